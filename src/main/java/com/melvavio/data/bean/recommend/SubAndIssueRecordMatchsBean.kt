/*
 * Carries eight nullable strings about a league and a match, and lets Android pass them between
 * components by writing and reading them as a parcel in one fixed order.
 */
package com.melvavio.data.bean.recommend

import android.os.Parcel
import android.os.Parcelable

data class SubAndIssueRecordMatchsBean(
    val leagueId: String?,
    val leagueName: String?,
    val date: String?,
    val time: String?,

    val matchId: String?,
    val homeTeam: String?,
    val guestTeam: String?,
    val screenings: String?
) : Parcelable {

    /**
     * Writes fields in constructor order, and createFromParcel reads them back in that same order,
     * so adding or moving a field means changing both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(leagueId)
        parcel.writeString(leagueName)
        parcel.writeString(date)
        parcel.writeString(time)

        parcel.writeString(matchId)
        parcel.writeString(homeTeam)
        parcel.writeString(guestTeam)
        parcel.writeString(screenings)
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when rebuilding instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SubAndIssueRecordMatchsBean> {
        override fun createFromParcel(parcel: Parcel): SubAndIssueRecordMatchsBean {
            return SubAndIssueRecordMatchsBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),

                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots stay null for the caller to fill.
         */
        override fun newArray(size: Int): Array<SubAndIssueRecordMatchsBean?> {
            return arrayOfNulls(size)
        }
    }


}
