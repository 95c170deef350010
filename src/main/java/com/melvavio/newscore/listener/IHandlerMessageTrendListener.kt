/*
 * Callback passing a nullable code and a nullable time string through onMsg.
 */
package com.melvavio.newscore.listener

interface IHandlerMessageTrendListener {
    fun onMsg(code: String?, time: String?)
}
