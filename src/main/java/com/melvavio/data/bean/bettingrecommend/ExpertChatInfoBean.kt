/*
 * Carries one expert's chat profile: the rates and hit counts are strings, while the level and
 * contiHit are integers, all nullable.
 */
package com.melvavio.data.bean.bettingrecommend

data class ExpertChatInfoBean(
        val expertId: String?,

        val nickName: String?,

        val photoUrl: String?,

        val expertLevel: Int?,

        val profitRate: String?,

        val winRate: String?,

        val nearHit: String?,

        val nearTotal: String?,

        val contiHit:Int?
)
