/*
 * Attaches a nullable date string to an optional list of DataDetailsEntity.
 */
package com.melvavio.data.bean.oddsbean

data class OddsDetailsEntity(
    val date: String?,
    val details: List<DataDetailsEntity>?
)
