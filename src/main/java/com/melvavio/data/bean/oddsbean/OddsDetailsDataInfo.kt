/*
 * Groups a nullable result string with an optional list of OddsDetailsEntity entries.
 */
package com.melvavio.data.bean.oddsbean

data class OddsDetailsDataInfo(
    val result: String?,
    val details: List<OddsDetailsEntity>?
)
