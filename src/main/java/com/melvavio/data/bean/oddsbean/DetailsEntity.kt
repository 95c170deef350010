package com.melvavio.data.bean.oddsbean

import android.os.Parcel
import android.os.Parcelable

/**
 * One odds entry of ListOddEntity.details / fpDetails; isChecked marks the one picked on the odds
 * screen.
 */
data class DetailsEntity(var isChecked: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailsEntity> {
        override fun createFromParcel(parcel: Parcel): DetailsEntity {
            return DetailsEntity(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DetailsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
