/*
 * Wraps code and msg with a nullable list of HistoricalData entries.
 */
package com.melvavio.data.bean.smartbigdata

data class HistoricalCompensationBean(
    val code: String?,
    val msg: String?,
    val data: ArrayList<HistoricalData>?
)
