/*
 * Holds a response of a nullable code and a nullable string list.
 */
package com.melvavio.data.bean.userinfobean.chosestartbean

data class ChoseStartBean (
    val code: String?,
    val data: List<String>?
)
