/*
 * Carries three nullable share strings and three integer counts between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR hands that constructor to the framework.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

/**
 *
 *盘口
 */
data class SizePlateBean(
    //大球占比
    val overGoalPer: String?,
    //小球占比
    val underGoalPer: String?,
    //走水占比
    val drawGoalPer: String?,
    //大球次数
    val overGoalCount: Int,
    //小球次数
    val underGoalCount: Int,
    //走水次数
    val drawGoalCount: Int
) : Parcelable {
    /**
     * Reads the three strings first, then the three ints. A Parcel carries no field names, so
     * reordering here or in writeToParcel shifts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(overGoalPer)
        parcel.writeString(underGoalPer)
        parcel.writeString(drawGoalPer)
        parcel.writeInt(overGoalCount)
        parcel.writeInt(underGoalCount)
        parcel.writeInt(drawGoalCount)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SizePlateBean> {
            override fun createFromParcel(parcel: Parcel): SizePlateBean {
                return SizePlateBean(parcel)
            }

            override fun newArray(size: Int): Array<SizePlateBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
