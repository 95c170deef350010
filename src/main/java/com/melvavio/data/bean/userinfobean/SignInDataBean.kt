/*
 * Sign-in record in which only num, jf and additional can be reassigned.
 */
package com.melvavio.data.bean.userinfobean

data class SignInDataBean(
        val beginDate:String?,
        val toDayStatus:String?,
        var num:Int,
        val toDayStr:String?,
        var jf:String?,
        var additional:String?
)
