package com.melvavio.data.bean.userinfobean

/**
 * Only bankCode and tradeAmount may be null; the other three are required.
 */
data class RechargeParameter(
    var bankCode: String?, //充值渠道code
    var platform: String, //平台
    var tradeAmount: String?, //充值的金额
    var userId: String,  //用户id
    var goodsCode: String, //充值默认金额code
)
