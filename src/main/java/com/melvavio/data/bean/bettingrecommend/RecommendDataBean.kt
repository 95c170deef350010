/*
 * Holds recommendation items and rate data under an expertId; only isOpen can be changed after
 * construction.
 */
package com.melvavio.data.bean.bettingrecommend

data class RecommendDataBean(
        val expertId: String?,
        val count: Int,
        var isOpen: Boolean,
        val list: ArrayList<RecommendItemBean>?,
        val dataList: ArrayList<RecommendRateData>?,
        val goodType: Int?
)
