/*
 * Wraps a response code with a list of PropItemBean entries; either may be null.
 */
package com.melvavio.data.bean.groupbean

import java.util.ArrayList

data class PropListBean(
    val code: String?,
    val data: ArrayList<PropItemBean>?
)
