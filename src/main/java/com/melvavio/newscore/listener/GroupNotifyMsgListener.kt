package com.melvavio.newscore.listener

interface GroupNotifyMsgListener {
    /**
     * @param type 1 取消 2 忽略 3 加入
     * @param noticeId 通知ID
     */
    fun btnOnClickListener(type: Int, noticeId: Int)
}
