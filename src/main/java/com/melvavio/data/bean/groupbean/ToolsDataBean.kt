/*
 * Describes one tool with an integer cost; isClick is its only mutable field.
 */
package com.melvavio.data.bean.groupbean

data class ToolsDataBean(
    val id: Int,
    val name: String?,
    val expenses: Int,
    val url: String?,
    var isClick: Boolean
)
