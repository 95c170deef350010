/*
 * Holds paging metadata and the items of one page, such as page number, size, totals and
 * neighbouring pages.
 */
package com.melvavio.data.bean.information

/**
 * Only list is mutable, so a page's items can be replaced after construction; only pages has a
 * default, 0.
 */
data class Value(
    val endRow: Int,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    var list: List<ValueInfo>?,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
    val navigatePages: Int,
    val navigatepageNums: List<Int>,
    val nextPage: Int,
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int? = 0,
    val prePage: Int,
    val size: Int,
    val startRow: Int,
    val total: Int
)
