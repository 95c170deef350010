/*
 * Holds a flat set of nullable String values and can be passed through a Parcel, e.g. in an Intent
 * or Bundle. No field is typed as a number, so callers must parse any numeric value themselves and
 * handle null.
 */
package com.melvavio.data.bean.groupbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PropInfoBean(
        val homeWin: String?,
        val homeTotal: String?,
        val equalWin: String?,
        val equalTotal: String?,
        val guestWin: String?,
        val guestTotal: String?,

        val totalHig: String?,
        val higTotal: String?,
        val totalLow: String?,
        val lowTotal: String?,

        val allGoal: String?,//双方进球有球数
        val allTotal: String?,//双方进球保险额
        val noneGoal: String?,//双方进球无球数
        val nonTota: String?,//双方进球无球保险额

        val homeFirstGoal: String?,//先进球有球数
        val homeFirstTotal: String?,//先进球有球保险金
        val guestFirstGoal: String?,//先进球无球数
        val guestFirstTotal: String?,//先进球无球保险金

        val noFirstGoal: String?,//双方无进球有球数
        val noFirstTotal: String?,//双方无进球有球保险金

        val myGuess: String?,//我的竞猜（滚球专用）
        val sizeOds: String?//盘口
) : Parcelable
