/*
 * Holds one page of ReCommendListBean items, with page position, size, neighbour-page flags and a
 * nullable list.
 */
package com.melvavio.data.bean.recommend

data class SubAndIssueRecordDataBean(
        val pageNum: Int,
        val pageSize: Int,
        val hasPreviousPage: Boolean,
        val hasNextPage: Boolean,
        val list: List<ReCommendListBean>?
)
