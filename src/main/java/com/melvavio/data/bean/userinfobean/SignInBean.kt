/*
 * Holds a sign-in reply: a status code and a SignInDataBean payload, either of which may be null.
 */
package com.melvavio.data.bean.userinfobean

data class SignInBean(
    val code: String?,
    val data: SignInDataBean?
)
