/*
 * Holds a response envelope: a code string, an untyped uptm value and the nullable
 * AnalysisDataBean body.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class AnalysisBean(
    val code: String?,
    val uptm: Any?,
    val data: AnalysisDataBean?
)
