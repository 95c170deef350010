/*
 * Parcelable value class for one statistic row; the Parcel constructor and writeToParcel must keep
 * the same field order, and CREATOR rebuilds instances through that constructor.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of FootBallInfoRmationBean.itemList: a home and a guest value of one statistic.
 */
data class FootballInfoRmationItemBean(
        val indexType: Int,
        val homeData: String?,
        val guestData: String?,
        val type: Int,
        val handicap: String?,
        val flag: Int
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes (int, two strings, int, string, int), so
     * moving one line shifts every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(indexType)
        parcel.writeString(homeData)
        parcel.writeString(guestData)
        parcel.writeInt(type)
        parcel.writeString(handicap)
        parcel.writeInt(flag)
    }

    /**
     * 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FootballInfoRmationItemBean> {
        override fun createFromParcel(parcel: Parcel): FootballInfoRmationItemBean {
            return FootballInfoRmationItemBean(parcel)
        }

        /**
         * Array slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<FootballInfoRmationItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
