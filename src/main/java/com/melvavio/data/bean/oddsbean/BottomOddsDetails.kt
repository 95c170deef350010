package com.melvavio.data.bean.oddsbean

/**
 * result is the only var field, so it alone can be reassigned after construction.
 */
data class BottomOddsDetails(
    var result: String?,
    val first: FirstOdd?,
    val matchInfo: OddsMatchInfoBean?,
    val matchoddlist: ArrayList<BottomOddsDetailsItem>?
)
