/*
 * Callback passing a room id as a non-null Int through cradSend.
 */
package com.melvavio.newscore.listener

interface GroupCradSendListener {
    fun cradSend(roomId: Int)
}
