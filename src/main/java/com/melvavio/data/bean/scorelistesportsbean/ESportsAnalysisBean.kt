/*
 * Wraps a nullable AnalysisBean payload together with a nullable code string.
 */
package com.melvavio.data.bean.scorelistesportsbean

data class ESportsAnalysisBean (
        val code: String?,
        val data: com.melvavio.data.bean.scorelistesportsbean.AnalysisBean?
    )
