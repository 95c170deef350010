/*
 * Wraps a code string and a nullable ArrayList of CreateRoomBean entries.
 */
package com.melvavio.data.bean.groupbean

import java.util.ArrayList

data class JiubaCreateListBean(
    val code: String?,
    val data: ArrayList<CreateRoomBean>?
)
