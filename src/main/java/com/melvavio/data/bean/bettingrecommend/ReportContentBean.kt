/*
 * Pairs a string code with a nullable ArrayList of ReportContentDataBean entries.
 */
package com.melvavio.data.bean.bettingrecommend

import java.util.ArrayList

data class ReportContentBean(
    val code: String?,
    val data: ArrayList<ReportContentDataBean>?,
)
