/*
 * Parcelable value class of win, lose and draw figures; fields go into the Parcel as three strings
 * then three ints, and the Parcel constructor reads them back in that same order.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

/**
 * Win / lose / draw shares and counts of FootBallOverPlateDataBean.goalPlate.
 */
data class GoalPlateBean(
        val homeWinPer: String?,
        val homeLosePer: String?,
        val homeDrawPer: String?,
        val homeWinCount: Int,
        val homeLoseCount: Int,
        val homeDrawCount: Int
) : Parcelable {
    /**
     * Reading order must match writeToParcel; the shares are nullable strings, the counts plain
     * ints.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(homeWinPer)
        parcel.writeString(homeLosePer)
        parcel.writeString(homeDrawPer)
        parcel.writeInt(homeWinCount)
        parcel.writeInt(homeLoseCount)
        parcel.writeInt(homeDrawCount)
    }

    /**
     * No file descriptors, hence 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalPlateBean> {
        override fun createFromParcel(parcel: Parcel): GoalPlateBean {
            return GoalPlateBean(parcel)
        }

        /**
         * Slots start null for the caller to fill.
         */
        override fun newArray(size: Int): Array<GoalPlateBean?> {
            return arrayOfNulls(size)
        }
    }
}
