/*
 * Callback forwarding one non-null message string through onMsg.
 */
package com.melvavio.newscore.listener

interface IHandlerMessageStrListener {
    fun onMsg(msgStr: String)
}
