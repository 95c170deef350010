/*
 * Pairs a nullable company id and name with a mutable chick flag, so changing chick also changes
 * equals and hashCode.
 */
package com.melvavio.data.bean.oddsbean

data class OddsCompanyBean(
    val companyId: String?,
    val companyName: String?,
    var chick: Boolean
)
