/*
 * Carries thirdId, diaryTeam and diaryDesc across Parcels as mutable vars.
 */
package com.melvavio.data.bean.scorelistfootballbean

import android.os.Parcel
import android.os.Parcelable

data class DiaryDataBean(
    var thirdId: String?,
    var diaryTeam: Int,
    var diaryDesc: String?,
) : Parcelable {
    /**
     * Reads string, int, string in the order writeToParcel writes them. diaryTeam is non-null, so
     * it needs no presence marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thirdId)
        parcel.writeInt(diaryTeam)
        parcel.writeString(diaryDesc)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiaryDataBean> {
        override fun createFromParcel(parcel: Parcel): DiaryDataBean {
            return DiaryDataBean(parcel)
        }

        override fun newArray(size: Int): Array<DiaryDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
