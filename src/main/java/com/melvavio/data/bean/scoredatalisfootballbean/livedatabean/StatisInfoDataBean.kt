/*
 * Pairs home and guest statistics; the no-argument constructor leaves both null.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.livedatabean

data class StatisInfoDataBean(
        val guestStatis: TeamStatis?,//客队数据
        val homeStatis: TeamStatis?//主队数据
) {
    constructor() : this(null, null)
}
