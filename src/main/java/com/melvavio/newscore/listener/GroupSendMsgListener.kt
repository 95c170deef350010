package com.melvavio.newscore.listener

interface GroupSendMsgListener {
    /**
     * @param isVip 立刻购买 true
     */
    fun sendMsg(userImg: String, msg: String, isVip: Boolean)
}
