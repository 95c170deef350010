package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

/**
 * One league of the finished-match filter: num is its match count, ifTop 1 puts it in the top
 * grid, isClick is its selection on the filter screen.
 */
data class FootballOverLeagueInfoBean(
        val leagueId: Int,
        val leagueName: String?,
        val num: Int,
        val ifTop: Int,
        var isClick: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(leagueId)
        parcel.writeString(leagueName)
        parcel.writeInt(num)
        parcel.writeInt(ifTop)
        parcel.writeInt(if (isClick) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FootballOverLeagueInfoBean> {
        override fun createFromParcel(parcel: Parcel): FootballOverLeagueInfoBean {
            return FootballOverLeagueInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<FootballOverLeagueInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
