/*
 * Holds a response code and a nullable list of text data entries.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class BasketTextBean(val code: String?, val data: List<TextDataBean>?)
