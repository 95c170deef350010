/*
 * Holds a start and end date, a result string and an optional TodayLeagueBean, made Parcelable for
 * Android. The nested bean is written after a 1/0 presence marker and handed to its own
 * writeToParcel and CREATOR, so both classes' layouts must stay in step.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

data class FootBallLeagueMatchBean(
        val startDate: String?,
        val result: String?,
        val todayLeague: TodayLeagueBean?,
        val endDate: String?
) : Parcelable {
    /**
     * Reads startDate, result, the marker with the optional nested bean, then endDate, matching
     * the write order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) TodayLeagueBean.CREATOR.createFromParcel(parcel) else null,
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDate)
        parcel.writeString(result)
        // When todayLeague is null only 0 is written, so endDate follows straight after the
        // marker.
        if (todayLeague != null) {
            parcel.writeInt(1)
        todayLeague.writeToParcel(parcel, 0)}else{
            parcel.writeInt(0)
        }
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FootBallLeagueMatchBean> {
        override fun createFromParcel(parcel: Parcel): FootBallLeagueMatchBean {
            return FootBallLeagueMatchBean(parcel)
        }

        override fun newArray(size: Int): Array<FootBallLeagueMatchBean?> {
            return arrayOfNulls(size)
        }
    }
}
