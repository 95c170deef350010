/*
 * Carries one match's teams, logos, half and full scores and race details, and implements
 * Parcelable so it can be flattened into a Parcel and rebuilt. writeToParcel and CREATOR handle
 * the seventeen fields positionally in the same order, so both must change together.
 */
package com.melvavio.data.bean.mainbean

import android.os.Parcel
import android.os.Parcelable

data class HotMatchBean(
    val date: String?,
    val guestHalfScore: Int,
    val guestId: String?,
    val guestImg: String?,
    val guestScore:Int,
    val guestteam: String?,
    val homeHalfScore: Int,
    val homeId: Int,
    val homeImg: String?,
    val homeScore: Int,
    val hometeam: String?,
    val raceColor: String?,
    val raceId: String?,
    val racename: String?,
    val statusOrigin: String?,
    val thirdId: String?,
    val time: String?
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing tags the fields, so order alone identifies each value; writeString accepts null for
     * the nullable Strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeInt(guestHalfScore)
        dest.writeString(guestId)
        dest.writeString(guestImg)
        dest.writeInt(guestScore)
        dest.writeString(guestteam)
        dest.writeInt(homeHalfScore)
        dest.writeInt(homeId)
        dest.writeString(homeImg)
        dest.writeInt(homeScore)
        dest.writeString(hometeam)
        dest.writeString(raceColor)
        dest.writeString(raceId)
        dest.writeString(racename)
        dest.writeString(statusOrigin)
        dest.writeString(thirdId)
        dest.writeString(time)
    }


    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up for
     * Parcelable types.
     */
    companion object CREATOR : Parcelable.Creator<HotMatchBean> {
        // Reads fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): HotMatchBean {
            // Arguments are evaluated left to right, so each read fills the parameter it was
            // written from.
            return HotMatchBean(
                parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(),
                parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        /**
         * Used when a Parcel reads a typed array of these beans.
         */
        override fun newArray(size: Int): Array<HotMatchBean?> {
            return arrayOfNulls(size)
        }
    }
}
