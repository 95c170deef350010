/*
 * Bundles an optional list of ListOddEntity with an optional CompanyConfidence value.
 */
package com.melvavio.data.bean.oddsbean

data class OddsDataInfo(
    val listOdd: List<ListOddEntity>?,
    val companyConfidence: CompanyConfidence?
)
