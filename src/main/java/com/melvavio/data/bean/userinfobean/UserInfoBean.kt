/*
 * Pairs a response code and message with a token and User, both defaulting to empty values.
 */
package com.melvavio.data.bean.userinfobean

data class UserInfoBean constructor(
    val code: String?,
    val msg: String?,
    val newregister: Boolean?,
    var token: String = "",
    var user: User = User()
) {
    constructor():this("","",false,"", User())
}
