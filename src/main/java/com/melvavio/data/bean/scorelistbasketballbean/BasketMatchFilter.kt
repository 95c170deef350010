/*
 * Holds one league's entry in a basketball match filter, with its match count, hot and NBA flags,
 * ids and display data, and passes it between Android components as a Parcelable. writeToParcel
 * and the private Parcel constructor must handle the twelve fields in the same order, and CREATOR
 * hands each parcel to that constructor.
 */
package com.melvavio.data.bean.scorelistbasketballbean

import android.os.Parcel
import android.os.Parcelable

data class BasketMatchFilter( var count: Int = 0,//比赛数量
                              var hot: Boolean = false,//是否为热门赛事
                              val nba: Boolean,//是否为nba
                              var leagueId: String? = null,
                              var leagueName: String? = null,
                              var racepinyin: String?,
                              var thirdIds: MutableList<String>? = null, //这个ID 可能是有多个
                              var click: Boolean = false,
    var leagueLogoUrl: String? = null,
    var betting: Boolean? = false,
    var itemType: Int,
    var bettingThirdIds: MutableList<String>? = null,

    ) : Parcelable{

    /**
     * Reads the fields back in writeToParcel's order. Booleans arrive as ints, where any nonzero
     * value means true, and betting is null when its leading marker is 0.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readInt(),
            parcel.createStringArrayList(),
    )

    /**
     * Builds a league entry from its basic data. It leaves hot, click and betting false, thirdIds
     * and the logo null, itemType 0 and bettingThirdIds at its null default.
     */
    constructor(leagueId: String?, name: String?, nba: Boolean, count: Int, pingyin: String?) : this(
            count,
            false,
            nba,
            leagueId,
            name,
        pingyin,
            null,
            false,
            null,
            false,
            0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeInt(if (hot) 1 else 0)
        parcel.writeInt(if (nba) 1 else 0)
        parcel.writeString(leagueId)
        parcel.writeString(leagueName)
        parcel.writeString(racepinyin)
        parcel.writeStringList(thirdIds)
        parcel.writeInt(if (click) 1 else 0)
        parcel.writeString(leagueLogoUrl)
        // 先写是否存在的标记，存在时再写值
        val betting = betting
        if (betting != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (betting) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(itemType)
        parcel.writeStringList(bettingThirdIds)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketMatchFilter> {
        override fun createFromParcel(parcel: Parcel): BasketMatchFilter {
            return BasketMatchFilter(parcel)
        }

        override fun newArray(size: Int): Array<BasketMatchFilter?> {
            return arrayOfNulls(size)
        }
    }
}
