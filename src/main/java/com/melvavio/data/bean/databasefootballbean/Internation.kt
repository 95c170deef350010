/*
 * Describes one intercontinental league and parcels its fields in the fixed order kind, leagueId,
 * lgName, pic. Creator reads them back in that same order.
 */
package com.melvavio.data.bean.databasefootballbean

import android.os.Parcel
import android.os.Parcelable

//数据库赛事列表子类数据  洲际赛事
data class Internation (
    val kind: Int,
    val leagueId: Int,
    val lgName: String?,
    val pic: String?
):Parcelable{

    /**
     * Builds an entry from an id and a name only, with kind 0 and no picture.
     */
    constructor(leagueId: Int, lgName: String):this(0,leagueId,lgName,null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(kind)
        parcel.writeInt(leagueId)
        // Strings are written as nullable, so null names and pictures survive the round trip.
        parcel.writeString(lgName)
        parcel.writeString(pic)
    }

    class Creator : Parcelable.Creator<Internation> {
        override fun createFromParcel(parcel: Parcel): Internation {
            return Internation(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Internation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Internation> = Creator()
    }
}
