package com.melvavio.newscore.main.dialogfragment

/**
 * The chat's "send betting card" dialog: the same card picker as
 * BettingRecommendChatPushCardDialogFragment (newInstance(roomId), sends the chosen card to the room).
 */
typealias BettingRecommendChatDialogFragment = BettingRecommendChatPushCardDialogFragment
