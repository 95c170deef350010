/*
 * Immutable card data that pairs home and guest names with a time, a price and type codes; every
 * field may be null.
 */
package com.melvavio.data.bean.groupbean

data class GroupRecommendCardBean(
    val matchDateTime: String?,
    val price: Int?,
    val homeName: String?,
    val lgName: String?,
    val guestName: String?,
    val tjType: Int?,
    val tjId: String?,
    val releaseType: Int?
)
