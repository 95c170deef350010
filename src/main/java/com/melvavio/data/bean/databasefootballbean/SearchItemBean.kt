/*
 * Describes one search hit, with every field nullable and possibly absent.
 */
package com.melvavio.data.bean.databasefootballbean

data class SearchItemBean(
    val logo: String?,
    val name: String?,
    val id: String?,
    val teamName: String?,
    val teamLogo: String?,
)
