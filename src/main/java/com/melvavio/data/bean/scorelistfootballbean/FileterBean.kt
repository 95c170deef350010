/*
 * Holds one league filter entry (league id, name, pinyin, match count, hot and betting flags,
 * related match ids, item type and click state) and parcels it. The Parcel constructor reads
 * values back in the same order writeToParcel writes them.
 */
package com.melvavio.data.bean.scorelistfootballbean

import android.os.Parcel
import android.os.Parcelable

data class FileterBean(
        val betting: Boolean,
        val count: Int,
        val hot: Boolean,
        val raceId: String?,
        val racename: String?,
        var racepinyin: String?,
        val thirdId: List<String>?,
        var itemType: Int,
        var click: Boolean,
        var isCount: Boolean=false
) : Parcelable {
    /**
     * Each boolean is decoded from an int, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
    }

    /**
     * Shortcut for a league entry: leagueId, name and pingyin fill raceId, racename and
     * racepinyin. The entry starts clicked (click true), with betting false, no thirdId list,
     * itemType 0 and isCount false.
     */
    constructor(leagueId: String?, name: String?, hot: Boolean, count: Int,pingyin: String?) : this(false
    , count, hot, leagueId, name, pingyin,null,0,true,false){
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (betting) 1 else 0)
        parcel.writeInt(count)
        parcel.writeInt(if (hot) 1 else 0)
        parcel.writeString(raceId)
        parcel.writeString(racename)
        parcel.writeString(racepinyin)
        // A null list is written as a null marker, so createStringArrayList hands back null rather
        // than an empty list.
        parcel.writeStringList(thirdId)
        parcel.writeInt(itemType)
        parcel.writeInt(if (click) 1 else 0)
        parcel.writeInt(if (isCount) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Android
     * needs to rebuild it from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FileterBean> {
        override fun createFromParcel(parcel: Parcel): FileterBean {
            return FileterBean(parcel)
        }

        override fun newArray(size: Int): Array<FileterBean?> {
            return arrayOfNulls(size)
        }
    }

}
