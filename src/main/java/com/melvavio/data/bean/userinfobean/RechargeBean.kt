package com.melvavio.data.bean.userinfobean

//充值选项
data class RechargeBean(
    val code: String?,
    val msg: String?,
    val data: ArrayList<RechargeOptionBean>?
)
