/*
 * Holds an optional list of ChatHistoryBean entries, which may itself be null.
 */
package com.melvavio.data.bean.groupbean

data class ChatReceiveDataBean(
    val chatHistory: List<ChatHistoryBean>?
)
