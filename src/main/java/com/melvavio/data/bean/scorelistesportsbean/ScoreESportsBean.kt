/*
 * Groups a code, a date, ESportsBean items and ESportsMatchFilter entries; every field is nullable
 * and has no default.
 */
package com.melvavio.data.bean.scorelistesportsbean

data class ScoreESportsBean(
    val code: String?,
    val date: String?,
    val list: List<ESportsBean>?,
    val filter: List<ESportsMatchFilter>?
)
