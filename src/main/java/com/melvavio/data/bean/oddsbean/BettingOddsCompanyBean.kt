package com.melvavio.data.bean.oddsbean

/**
 * data may be null rather than an empty list, so check it before iterating.
 */
data class BettingOddsCompanyBean(
    val code: String?,
    val data: ArrayList<OddsCompanyBean>?
)
