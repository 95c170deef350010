/*
 * Holds home and guest lists; either may be null, and both are mutable.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class RecentRecordBean(val home: MutableList<RecentRecordDataBean>?,
                            val guest: MutableList<RecentRecordDataBean>?,
)
