package com.melvavio.data.bean.userinfobean

//账户数据列表
data class AccountListBean(
        val code: String?,
    val data: ArrayList<AccountDataBean>?)
