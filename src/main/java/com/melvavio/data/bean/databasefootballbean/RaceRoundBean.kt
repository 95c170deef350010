/*
 * Holds a title and a checked flag and copies them through an Android Parcel, writing the title
 * and then the flag as 1 or 0, and reading them back in that same order.
 */
package com.melvavio.data.bean.databasefootballbean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RaceRoundBean(
    var title: String,
    var isCheck: Boolean
):Parcelable{
    /**
     * The reads must follow writeToParcel's order, and the non-null assertion throws if the string
     * slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()!=0){
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(if (isCheck)1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RaceRoundBean> {
        override fun createFromParcel(parcel: Parcel): RaceRoundBean {
            return RaceRoundBean(parcel)
        }

        override fun newArray(size: Int): Array<RaceRoundBean?> {
            return arrayOfNulls(size)
        }
    }
}
