package com.melvavio.data.bean.groupbean

/**
 *@describe 投注赔率Bean
 */
data class GroupPayChatOddsBean(
    val code: String?,
    val data: MutableList<GroupPayChatOddsDataBean>?
)
