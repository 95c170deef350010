/*
 * Wraps a code string with a nullable list of information notes.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.information

data class InformationExplainBean(
    val code: String?,
    val data: List<ExplainBean>?
)
