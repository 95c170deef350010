/*
 * Holds a search response: a code string plus nullable grouped results.
 */
package com.melvavio.data.bean.databasefootballbean

data class SearchBean(
    val code: String?,
    val data: SearchDataBean?,
)
