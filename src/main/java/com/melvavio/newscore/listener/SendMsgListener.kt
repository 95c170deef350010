/*
 * Callback carrying an image string, a message text and a VIP flag.
 */
package com.melvavio.newscore.listener

interface SendMsgListener {

    fun sendMsg(
        userImg: String,
        msg: String,
        isVip: Boolean
    )
}
