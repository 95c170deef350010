package com.melvavio.data.bean.userinfobean

//充值选项具体内容
data class RechargeOptionBean(
    val code: String?,
    val name: String?,
    val bLogo: String?,
    val sLogo: String?
)
