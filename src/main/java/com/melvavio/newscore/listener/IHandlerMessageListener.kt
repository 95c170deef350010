/*
 * Callback forwarding an android.os.Message to the implementer through onMsg.
 */
package com.melvavio.newscore.listener

import android.os.Message

interface IHandlerMessageListener {
    fun onMsg(msg: Message)
}
