/*
 * Opens the push-card dialog for the chat fragment's room and hands it a PushCardClickListener,
 * which reaches the fragment again through this listener's public chatFragment.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.view.View
import com.melvavio.newscore.main.dialogfragment.BettingRecommendChatPushCardDialogFragment

internal class ChatPushCardClickListener(val chatFragment: GroupMsgChatFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialogFragment = BettingRecommendChatPushCardDialogFragment.newInstance(chatFragment.roomId)
        dialogFragment.show(chatFragment.childFragmentManager, "BettingRecommendChatPushCardDialogFragment")
        dialogFragment.setViewOnClickListener(PushCardClickListener(this))
        chatFragment.hideInputOtherView()
    }
}
