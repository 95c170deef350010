/*
 * Holds one row of team figures, mostly nullable strings plus two ints, and copies it through an
 * Android Parcel. writeToParcel writes the sixteen strings from target to note, then promotion and
 * itemType. The Parcel constructor reads them back positionally in that same order, so adding or
 * moving a field needs matching changes on both sides and in ScbItem's nested reads.
 */
package com.melvavio.data.bean.databasefootballbean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ScbItemScoreBean(
    val target: String?,
    /**
     * 排名
     */
    val teamOrder: String?,
    val teamId: String?,
    val teamImg: String?,
    val teamName: String?,
    val points: String?,
    val matches: String?,
    val win: String?,
    val draw: String?,
    val lose: String?,
    val goals: String?,
    val loseGoal: String?,
    val netWin: String?,
    val quaColor: String?,
    val minus: String?,
    val note: String?,
    val promotion: Int,
    /**
     * 分组名Header
     */
    var itemType: Int
) : Parcelable {
    /**
     * Arguments are positional: the sixteenth readString fills note, and the two readInt calls
     * fill promotion and then itemType.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )
    /**
     * Builds a row carrying only itemType, teamName and quaColor; teamName is the fifth argument
     * and quaColor the fourteenth, every other string is null and promotion is 0.
     */
    constructor(itemType: Int,teamName:String?,quaColor:String?):this(null,null,null,null,teamName,null,null,null,null,null,null,
        null,null,quaColor, null,null,0,itemType)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(target)
        parcel.writeString(teamOrder)
        parcel.writeString(teamId)
        parcel.writeString(teamImg)
        parcel.writeString(teamName)
        parcel.writeString(points)
        parcel.writeString(matches)
        parcel.writeString(win)
        parcel.writeString(draw)
        parcel.writeString(lose)
        parcel.writeString(goals)
        parcel.writeString(loseGoal)
        parcel.writeString(netWin)
        parcel.writeString(quaColor)
        parcel.writeString(minus)
        parcel.writeString(note)
        parcel.writeInt(promotion)
        parcel.writeInt(itemType)


    }

    /**
     * This returns 0 because the written data contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScbItemScoreBean> {
        override fun createFromParcel(parcel: Parcel): ScbItemScoreBean {
            return ScbItemScoreBean(parcel)
        }

        override fun newArray(size: Int): Array<ScbItemScoreBean?> {
            return arrayOfNulls(size)
        }
    }
}
