package com.melvavio.data.bean.userinfobean

//充值列表子项
data class RechargeDataIteBean(
    val amountGet: Int,
    val amountRec: Int,
    var isClick: Boolean
)
