/*
 * Response holder with a nullable code and a nullable list of ToolsDataBean, plus a non-null Int
 * beans.
 */
package com.melvavio.data.bean.groupbean

data class GroupChatToolsBean(val code: String?, val beans: Int, val data: ArrayList<ToolsDataBean>?)
