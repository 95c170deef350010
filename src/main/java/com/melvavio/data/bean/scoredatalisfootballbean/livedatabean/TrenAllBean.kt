/*
 * Groups trend entries into separate home and guest lists, either possibly null.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.livedatabean

data class TrenAllBean(
        val home: List<TrendBean>?,//主队
        val guest: List<TrendBean>?//客队
)
