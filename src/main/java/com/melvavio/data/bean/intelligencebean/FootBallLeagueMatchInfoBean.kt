/*
 * Holds one league entry with its id, name, ifTop, num and three flags, and makes it Parcelable.
 * The two extra constructors build a name-only entry with leagueId and ifTop set to 0 and betting
 * and focus set to false. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order, or every value after the first mismatch lands in the wrong field.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

data class FootBallLeagueMatchInfoBean(
    var leagueId: Int,
    var leagueName: String?,
    var ifTop: Int,
    var num: String?,
    // 是否有盘口
    var betting: Boolean,
    // 是否关注
    var focus: Boolean,
    // 搜索是否点击
    var isClick: Boolean
) : Parcelable {
    /**
     * In this constructor num is always null.
     */
    constructor(leagueName: String, isClick: Boolean) : this(
        0,
        leagueName = leagueName,
        0,
        num = null,
        false,
        false,
        isClick
    )

    /**
     * This constructor works like the one above, but it keeps the given num and accepts a null
     * name.
     */
    constructor(leagueName: String?, num: String?, isClick: Boolean) : this(
        0,
        leagueName = leagueName,
        0,
        num,
        false,
        false,
        isClick
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(leagueId)
        parcel.writeString(leagueName)
        parcel.writeInt(ifTop)
        parcel.writeString(num)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (betting) 1 else 0)
        parcel.writeInt(if (focus) 1 else 0)
        parcel.writeInt(if (isClick) 1 else 0)
    }

    class Creator : Parcelable.Creator<FootBallLeagueMatchInfoBean> {
        override fun createFromParcel(`in`: Parcel): FootBallLeagueMatchInfoBean {
            return FootBallLeagueMatchInfoBean(
                `in`.readInt(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readString(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FootBallLeagueMatchInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FootBallLeagueMatchInfoBean> = Creator()
    }
}
