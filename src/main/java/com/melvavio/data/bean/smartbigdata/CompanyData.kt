/*
 * Carries a company id, a name and a mutable click flag, and can be passed through an Android
 * Parcel.
 */
package com.melvavio.data.bean.smartbigdata

import android.os.Parcel
import android.os.Parcelable

data class CompanyData(
        val companyId:String?,
        val name:String?,
        var click:Boolean
):Parcelable{
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CompanyData> = Creator()
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(companyId)
                parcel.writeString(name)
                // click is stored as an int: 1 for true, 0 for false.
                parcel.writeInt(if (click) 1 else 0)
        }

        class Creator : Parcelable.Creator<CompanyData> {
                override fun createFromParcel(source: Parcel): CompanyData {
                        // Reads fields in the order writeToParcel wrote them, and any nonzero int
                        // becomes true.
                        return CompanyData(source.readString(), source.readString(), source.readInt() != 0)
                }

                override fun newArray(size: Int): Array<CompanyData?> {
                        return arrayOfNulls(size)
                }
        }
}
