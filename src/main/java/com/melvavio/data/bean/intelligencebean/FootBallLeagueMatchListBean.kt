/*
 * Carries one league's summary row and makes it Parcelable. The row holds num, leagueName,
 * leagueId, total, the win, draw and lost counts, their percentages kept as strings, and color and
 * date strings. All properties are val, so a changed row needs a new instance, for example through
 * copy.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

data class FootBallLeagueMatchListBean(
    val num: Int,
    val leagueName: String?,
    val leagueId: Int,
    val total: Int,
    val winPercent: String?,
    val drawPercent: String?,
    val lostPercent: String?,
    val winCount: Int,
    val drawCount: Int,
    val lostCount: Int,
    val color:String?,
    val date:String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in this order: num, leagueName, leagueId, total, the three percentages,
     * the three counts, color, date. createFromParcel reads them in exactly this order, so a new
     * field must go at the same place in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(num)
        parcel.writeString(leagueName)
        parcel.writeInt(leagueId)
        parcel.writeInt(total)
        parcel.writeString(winPercent)
        parcel.writeString(drawPercent)
        parcel.writeString(lostPercent)
        parcel.writeInt(winCount)
        parcel.writeInt(drawCount)
        parcel.writeInt(lostCount)
        parcel.writeString(color)
        parcel.writeString(date)
    }

    class Creator : Parcelable.Creator<FootBallLeagueMatchListBean> {
        override fun createFromParcel(`in`: Parcel): FootBallLeagueMatchListBean {
            // The arguments are positional, so each read fills the constructor parameter at the
            // same index, which matches the order in writeToParcel.
            return FootBallLeagueMatchListBean(
                `in`.readInt(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<FootBallLeagueMatchListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FootBallLeagueMatchListBean> = Creator()
    }
}
