/*
 * Holds one mutable league filter entry and makes it Parcelable by hand. writeToParcel writes
 * count, leagueId, leagueName, click and ids in that order, and CREATOR rebuilds the object
 * through the private Parcel constructor, which reads them back in the same order.
 */
package com.melvavio.data.bean.tennisbean

import android.os.Parcel
import android.os.Parcelable

/**
 * 赛事过滤条件
 */
data class TennisMatchFilter(
    var count: Int = 0,
    var leagueId: String? = null,
    var leagueName: String? = null,
    var click: Boolean = false,
    var ids: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(count)
            writeString(leagueId)
            writeString(leagueName)
            // click is stored as 1 or 0, and the reader takes any nonzero int as true.
            writeInt(if (click) 1 else 0)
            writeStringList(ids)
        }
    }

    class Creator : Parcelable.Creator<TennisMatchFilter> {
        override fun createFromParcel(source: Parcel): TennisMatchFilter {
            return TennisMatchFilter(source)
        }

        override fun newArray(size: Int): Array<TennisMatchFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TennisMatchFilter> = Creator()
    }

    /**
     * Each read must match the write order above, or fields take each other's values.
     */
    private constructor(src: Parcel) : this(
        count = src.readInt(),
        leagueId = src.readString(),
        leagueName = src.readString(),
        click = src.readInt() != 0,
        ids = src.createStringArrayList()
    )
}
