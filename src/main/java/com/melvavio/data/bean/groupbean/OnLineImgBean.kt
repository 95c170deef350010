/*
 * Wraps a code string and a nullable ArrayList of plain strings.
 */
package com.melvavio.data.bean.groupbean

import java.util.ArrayList

data class OnLineImgBean(
    val code: String?,
    val data: ArrayList<String>?
)
