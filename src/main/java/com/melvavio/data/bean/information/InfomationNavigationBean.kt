/*
 * Holds a response carrying a code, a success flag and a nullable list of navigation entries.
 */
package com.melvavio.data.bean.information

data class InfomationNavigationBean(
    val code: Int,
    val data: Any?,
    val success: Boolean,
    val value: List<NavigationValueBean>?
)
