/*
 * Holds a match filter entry (name, count, league id, game type and click state) and makes it
 * Parcelable so it can be passed through Android Bundles and Intents. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. gameType is written with a presence
 * flag so that null survives the round trip.
 */
package com.melvavio.data.bean.scorelistesportsbean

import android.os.Parcel
import android.os.Parcelable

data class ESportsMatchFilter(
    val name: String?,
    var count: Int = 0,
    var leagueId: String?,
    var gameType: Int? = 0,
    var click: Boolean,
) : Parcelable {
    /**
     * A zero flag gives gameType null, not its default 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeString(leagueId)
        // Presence flag followed by the value, or a single 0 when gameType is null
        gameType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: let { parcel.writeInt(0) }
        // click is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (click) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ESportsMatchFilter> {
        override fun createFromParcel(parcel: Parcel): ESportsMatchFilter {
            return ESportsMatchFilter(parcel)
        }

        override fun newArray(size: Int): Array<ESportsMatchFilter?> {
            return arrayOfNulls(size)
        }
    }

}
