/*
 * Three callbacks: two pass sender id and nick, one an int type and id.
 */
package com.melvavio.newscore.listener

interface GroupCheckListener {
    fun jbCheckListener(senderId: String, senderNick: String)
    fun atCheckListener(senderId: String, senderNick: String)
    fun checkListener(type: Int, id: String)
}
