/*
 * Bundles a type code, a handicap string and two nullable lists of match beans so they can be
 * passed as a Parcelable. writeToParcel and the Parcel constructor must agree field by field: the
 * int and string first, then each list in turn. Nested beans are written with their own
 * writeToParcel and read back through their CREATOR, so their formats sit inline inside this one.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

/**
 *赛事集合
 */
data class TodayLeagueBean(
    //赛事类型
    val type: Int,
    //让球
    val handicaps: String?,
    //赛事
    val leagueInfo: ArrayList<FootBallLeagueMatchInfoBean>?,
    //赛事
    val todayLeagueList: List<FootBallLeagueMatchListBean>?
) : Parcelable {
    // Each list is stored as a presence flag, then its size, then the items without per-item markers
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // Size is read only when the flag is non-zero, because a null list writes just 0.
            // Example: a two-item list writes 1, then 2, then both beans.
            val size = parcel.readInt()
            ArrayList<FootBallLeagueMatchInfoBean>(size).apply {
                repeat(size) { add(FootBallLeagueMatchInfoBean.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            // todayLeagueList is declared as List but is always rebuilt as an ArrayList. An empty
            // list comes back empty, not null.
            ArrayList<FootBallLeagueMatchListBean>(size).apply {
                repeat(size) { add(FootBallLeagueMatchListBean.CREATOR.createFromParcel(parcel)) }
            }
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(handicaps)
        // Must mirror the read side: flag, then size, then items, with leagueInfo before
        // todayLeagueList.
        if (leagueInfo != null) {
            parcel.writeInt(1)
            parcel.writeInt(leagueInfo.size)
            for (bean in leagueInfo) {
                // Nested beans get flags 0 whatever flags this call received.
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (todayLeagueList != null) {
            parcel.writeInt(1)
            parcel.writeInt(todayLeagueList.size)
            for (bean in todayLeagueList) {
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TodayLeagueBean> {
            override fun createFromParcel(parcel: Parcel): TodayLeagueBean {
                return TodayLeagueBean(parcel)
            }

            override fun newArray(size: Int): Array<TodayLeagueBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
