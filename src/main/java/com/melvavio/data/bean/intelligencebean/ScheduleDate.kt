/*
 * Parcelable pair of nullable date and weekday strings, written and read in that order.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

/**
 * One day of the schedule picker: the date and its weekday text.
 */
data class ScheduleDate(val date: String?, val week: String?) : Parcelable {
    /**
     * Date is read first, then week, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(week)
    }

    /**
     * 0: the bean holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleDate> {
        override fun createFromParcel(parcel: Parcel): ScheduleDate {
            return ScheduleDate(parcel)
        }

        /**
         * Gives null-filled slots of the asked size.
         */
        override fun newArray(size: Int): Array<ScheduleDate?> {
            return arrayOfNulls(size)
        }
    }
}
