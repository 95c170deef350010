/*
 * A football match record with league, team, date, handicap and status fields, a hot-league flag,
 * an optional list of item beans and a mutable isMore flag, made Parcelable so it can pass through
 * Android Parcels. writeToParcel writes each field in a fixed order and the Parcel constructor
 * reads them back in that same order, so a field added, removed or reordered in one must change in
 * the other. Booleans travel as 1/0 ints, and the nullable list is sent as a presence marker, a
 * count, then each item.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

data class FootBallInfoRmationBean(
        val thirdId: Int,
        val leagueId: String?,
        val leagueName: String?,
        val date: String?,
        val time: String?,
        val homeName: String?,
        val guestName: String?,
        val indexType: Int,
        val homeData: String?,
        val guestData: String?,
        val type: Int,
        val handicap: String?,
        val letHandicap: String?,
        val sizeHandicap: String?,
        val dataType: Int,
        val flag: Int,
        val statusOrigin: String?,
        val  hotLeague:Boolean=false,
        val itemList:List<FootballInfoRmationItemBean>?,
        var isMore:Boolean

) : Parcelable {
    /**
     * Rebuilds the bean by reading the Parcel in the order writeToParcel wrote it; hotLeague is
     * read from the Parcel here, so its default of false never applies.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() !=0,
            if (parcel.readInt()!=0) mutableListOf<FootballInfoRmationItemBean>().apply { for (i in 0 until parcel.readInt()){
                // The count is read once when the range is built, and each item then reads its own
                // fields through the item class's CREATOR, which must mirror that class's
                // writeToParcel.
                add(FootballInfoRmationItemBean.CREATOR.createFromParcel(parcel))
            } } else null,
            parcel.readInt()!=0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(thirdId)
        parcel.writeString(leagueId)
        parcel.writeString(leagueName)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(homeName)
        parcel.writeString(guestName)
        parcel.writeInt(indexType)
        parcel.writeString(homeData)
        parcel.writeString(guestData)
        parcel.writeInt(type)
        parcel.writeString(handicap)
        parcel.writeString(letHandicap)
        parcel.writeString(sizeHandicap)
        parcel.writeInt(dataType)
        parcel.writeInt(flag)
        parcel.writeString(statusOrigin)
        parcel.writeInt(if (hotLeague)1 else 0)
        // A list of two items is written as 1, 2, item, item; a null list is written as just 0,
        // which the reader turns back into null rather than an empty list.
        if (itemList!=null){
            parcel.writeInt(1)
        parcel.writeInt(itemList.size)
        itemList.forEach {
            it.writeToParcel(parcel, 0)
        } }else{
            parcel.writeInt(0)
        }
        // isMore comes after the whole list, so the reader must consume every item before it reads
        // this flag.
        parcel.writeInt(if (isMore)1 else 0)
    }

    /**
     * Zero declares that no file descriptors are carried in the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the class's static CREATOR field, which framework
     * unparceling looks up.
     */
    companion object CREATOR : Parcelable.Creator<FootBallInfoRmationBean> {
        override fun createFromParcel(parcel: Parcel): FootBallInfoRmationBean {
            return FootBallInfoRmationBean(parcel)
        }

        /**
         * Returns an array filled with nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<FootBallInfoRmationBean?> {
            return arrayOfNulls(size)
        }
    }
}
