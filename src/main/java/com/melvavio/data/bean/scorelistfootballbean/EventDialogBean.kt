/*
 * Holds one football match event's display data (match, time, team names, scores, corners and
 * event type) plus display flags, and carries it across Android components as a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order, since values are read
 * back by position only.
 */
package com.melvavio.data.bean.scorelistfootballbean

import android.os.Parcel
import android.os.Parcelable

data class EventDialogBean(
    val thirdId: String?,
    var racename: String?,
    val time: String?,
    var hometeam: String?,
    var homeScore: String?,
    var homeCorner: String?,
    var guestteam: String?,
    var guestScore: String?,
    var guestCorner: String?,
    val eventType: String,
    var isAnim: Boolean = false,
    var isClean: Boolean = false,
    var showTime: Int = 5
):Parcelable {
    /**
     * Builds an event from the match data alone: isAnim and isClean start false and showTime keeps
     * its default of 5.
     */
    constructor(
        thirdId: String?,
        racename: String?,
        time: String?,
        hometeam: String?,
        homeScore: String?,
        homeCorner: String?,
        guestteam: String?,
        guestScore: String?,
        guestCorner: String?,
        eventType: String
    ) : this(
        thirdId,
        racename,
        time,
        hometeam,
        homeScore,
        homeCorner,
        guestteam,
        guestScore,
        guestCorner,
        eventType,
        false,
        false
    )

    /**
     * Reads fields in exactly the order writeToParcel writes them; eventType is non-null, so a
     * parcel holding null there throws at the !! assertion.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()!!,
        source.readInt() != 0,
        source.readInt() != 0,
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(thirdId)
        writeString(racename)
        writeString(time)
        writeString(hometeam)
        writeString(homeScore)
        writeString(homeCorner)
        writeString(guestteam)
        writeString(guestScore)
        writeString(guestCorner)
        writeString(eventType)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        writeInt((if (isAnim) 1 else 0))
        writeInt((if (isClean) 1 else 0))
        writeInt(showTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventDialogBean> = object : Parcelable.Creator<EventDialogBean> {
            override fun createFromParcel(source: Parcel): EventDialogBean = EventDialogBean(source)
            override fun newArray(size: Int): Array<EventDialogBean?> = arrayOfNulls(size)
        }
    }
}
