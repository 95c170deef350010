/*
 * Holds two nullable lists of result strings, home and guest, both reassignable.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class FiveMatchResultBean(
    var homeResult: List<String>?,
    var guestResult: List<String>?
)
