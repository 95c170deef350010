package com.melvavio.data.bean.oddsbean

/**
 * 公司可信度
 */
data class CompanyConfidence(var oddsType: Int?,
                             var companys: Int?,
                             var hwType: Int?,
                             var hwNum: Int?,
                             var gwType: Int?,
                             var gwNum: Int?,
                             var dwType: Int?,
                             var dwNum: Int?,
                             var totScore: String?) {

}
