/*
 * Holds a single non-null dingzhiType string, unlike the nullable fields of the other beans.
 */
package com.melvavio.data.bean.scorelistfootballbean

data class CustomizedBean(
    val dingzhiType: String
)
