/*
 * Parcelable value class for the first-goal statistics; writeToParcel and the Parcel constructor
 * form a pair that must stay in the same order, and CREATOR links them for unparcelling.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

/**
 * First goal / first loss statistics of FinishDataBean.
 */
data class FootballOverFirstDataBean(
        val rate: String?,
        val totalCount: Int,
        val homeWinPer: String?,
        val homeLosePer: String?,
        val homeDrawPer: String?,
        val homeWinCount: Int,
        val homeLoseCount: Int,
        val homeDrawCount: Int
) : Parcelable {
    /**
     * Order mirrors writeToParcel: rate, totalCount, the three share strings, then the three
     * counts; a mismatch would put an Int slot into a String field or the reverse.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rate)
        parcel.writeInt(totalCount)
        parcel.writeString(homeWinPer)
        parcel.writeString(homeLosePer)
        parcel.writeString(homeDrawPer)
        parcel.writeInt(homeWinCount)
        parcel.writeInt(homeLoseCount)
        parcel.writeInt(homeDrawCount)
    }

    /**
     * 0 since the bean holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FootballOverFirstDataBean> {
        /**
         * Called when reading from a Parcel; delegates to the Parcel constructor.
         */
        override fun createFromParcel(parcel: Parcel): FootballOverFirstDataBean {
            return FootballOverFirstDataBean(parcel)
        }

        override fun newArray(size: Int): Array<FootballOverFirstDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
