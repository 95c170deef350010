package com.melvavio.data.bean.userinfobean

//充值列表
data class RechargeItemBean(
    val code: String?,
    val msg: String?,
    val data: ArrayList<RechargeDataIteBean>?
)
