/*
 * Callback handing one non-null ChatHistoryBean through sendLocalImg.
 */
package com.melvavio.newscore.listener

import com.melvavio.data.bean.groupbean.ChatHistoryBean

interface LocalImgClickListener {
    fun sendLocalImg(chatHistoryBean: ChatHistoryBean)
}
