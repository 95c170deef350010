/*
 * Pairs a nullable text value with an integer count and parcels them as a string followed by an
 * int, which createFromParcel must read back in that same order.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

data class FootBallInfoHandicapBean (
    val handicap: String?,//玩法
    val count: Int)//场次
    : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(handicap)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FootBallInfoHandicapBean> {
        override fun createFromParcel(parcel: Parcel): FootBallInfoHandicapBean {
            val handicap = parcel.readString()
            val count = parcel.readInt()
            return FootBallInfoHandicapBean(handicap,count)
        }

        override fun newArray(size: Int): Array<FootBallInfoHandicapBean?> = arrayOfNulls(size)
    }
}
