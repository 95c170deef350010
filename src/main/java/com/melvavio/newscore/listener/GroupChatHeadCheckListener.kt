/*
 * Callback passing a sender's id, nick and image string, all non-null.
 */
package com.melvavio.newscore.listener

interface GroupChatHeadCheckListener {
    fun checkListener(senderId: String, senderNick: String, sendImg: String)
}
