/*
 * One row of plate statistics: a plate name, a match total, win, lose and draw percentages as
 * strings with matching counts as ints, plus optional plate and scheduleCount strings. The
 * secondary constructors fill the fields they leave out with null or 0. The Parcel constructor and
 * writeToParcel move all ten fields in the same interleaved order of strings and ints.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

data class FootBallOverPlateListBean(
        val plateName: String?,
        val totalCount: Int,
        val homeWinPer: String?, //总场-胜
        val homeLosePer: String?, //总场-负
        val homeDrawPer: String?, //总场-平
        val homeWinCount: Int,
        val homeLoseCount: Int,
        val homeDrawCount: Int,
        val plate: String?,
        val scheduleCount: String?
) : Parcelable {
    /**
     * Used when only the result split is known: plateName, plate and scheduleCount become null,
     * and totalCount becomes 0.
     */
    constructor(homeWinPer: String?, homeLosePer: String?,
                homeDrawPer: String?, homeWinCount: Int,
                homeLoseCount: Int, homeDrawCount: Int) :
            this(null, 0, homeWinPer, homeLosePer, homeDrawPer, homeWinCount,
                    homeLoseCount, homeDrawCount, null, null)

    /**
     * Adds the name and total, but still leaves plate and scheduleCount null.
     */
    constructor(plateName: String?, totalCount: Int,
                homeWinPer: String?, homeLosePer: String?,
                homeDrawPer: String?, homeWinCount: Int,
                homeLoseCount: Int, homeDrawCount: Int) :
            this(plateName, totalCount, homeWinPer, homeLosePer, homeDrawPer, homeWinCount,
                    homeLoseCount, homeDrawCount, null, null)

    /**
     * Reads the ten fields in declaration order. Parcel stores no field tags, so any mismatch with
     * writeToParcel would misalign every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * writeString accepts null and readString returns it, so the nullable strings survive the
     * round trip without the separate flags that FootBallOverPlateDataBean uses for its nested
     * objects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plateName)
        parcel.writeInt(totalCount)
        parcel.writeString(homeWinPer)
        parcel.writeString(homeLosePer)
        parcel.writeString(homeDrawPer)
        parcel.writeInt(homeWinCount)
        parcel.writeInt(homeLoseCount)
        parcel.writeInt(homeDrawCount)
        parcel.writeString(plate)
        parcel.writeString(scheduleCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FootBallOverPlateListBean> {
        override fun createFromParcel(parcel: Parcel): FootBallOverPlateListBean {
            return FootBallOverPlateListBean(parcel)
        }

        override fun newArray(size: Int): Array<FootBallOverPlateListBean?> {
            return arrayOfNulls(size)
        }
    }
}
