package com.melvavio.data.bean.userinfobean

//账户明细
data class AccountDataBean(
        val createTime: String?,
        val orderType: Int? = 0,//  0 购买  1 调用   2充值  ,3现金红包可提现 4转账  5 平台红包 6抽奖 7退款8流水红包（新增交易文案）9体验卡
        val amount: String?,
        val info: String?,
        val tjId: String?,
        val tk: String?,
        val tjPrice: String?,
        val inCome: String?,
        val discount: String?,
        val detail: String?,
        var isOpen: Boolean,
        //0 足球 1 篮球
        val sportType: Int?,
        val tjType: Int?)
