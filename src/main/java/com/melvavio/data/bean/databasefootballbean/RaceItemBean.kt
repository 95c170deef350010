/*
 * A single round or stage of a fixture schedule that can be passed between Android components as a
 * Parcelable. It holds its round counters, an optional list of RaceMatchBean matches, an optional
 * isCurItem marker and a mutable isCheck flag. writeToParcel and the nested Creator must keep the
 * same field order. The match list and isCurItem are each prefixed with a presence flag, so null
 * reads back as null and not as an empty or zero value. Each match is written by its own
 * writeToParcel and read back through RaceMatchBean.CREATOR.
 */
package com.melvavio.data.bean.databasefootballbean

import android.os.Parcel
import android.os.Parcelable

/**
 * 赛程.   轮次/环节 信息
 */
data class RaceItemBean(
        /**比赛id*/
        val itemId: String?,
        /**当前比赛的名称*/
        val itemName: String?,
        /**轮次总数*/
        val rounds: Int,
        /**当前轮次*/
        val curRound: Int,
        /**小组数- 1:没有组*/
        val isZu: Int,
        /**轮次数据*/
        val matches: ArrayList<RaceMatchBean>?,
        /**当前赛程节点标识*/
        val isCurItem: Int?,
        /**是否被选中*/
        var isCheck: Boolean,
) : Parcelable {

    /**
     * Wraps a bare match list: ids and names are null, counts are 0, isCurItem is 0 rather than
     * null, and isCheck is false.
     */
    constructor(matches: ArrayList<RaceMatchBean>?) : this(null, null, 0, 0, 0, matches, 0, false)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(itemName)
        parcel.writeInt(rounds)
        parcel.writeInt(curRound)
        parcel.writeInt(isZu)
        // The list is written as 1, its size and then each match, or as a single 0 when it is
        // null.
        if (matches != null) {
            parcel.writeInt(1)
            parcel.writeInt(matches.size)
            matches.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else
            parcel.writeInt(0)
        // A value of 3 is written as 1, 3, and null is written as just 0. This keeps null apart
        // from a real 0.
        if (isCurItem != null) {
            parcel.writeInt(1)
            parcel.writeInt(isCurItem)
        } else
            parcel.writeInt(0)
        // The Boolean is written as an int, 1 or 0, and the reader turns any non-zero value back
        // into true.
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    class Creator : Parcelable.Creator<RaceItemBean> {
        override fun createFromParcel(parcel: Parcel): RaceItemBean {
            val itemId = parcel.readString()
            val itemName = parcel.readString()
            val rounds = parcel.readInt()
            val curRound = parcel.readInt()
            val isZu = parcel.readInt()
            var matches: ArrayList<RaceMatchBean>? = null
            // Mirrors the write order: it reads the flag, then the size, then that many matches.
            if (parcel.readInt() != 0) {
                matches = ArrayList()
                var size = parcel.readInt()
                while (size != 0) {
                    matches.add(RaceMatchBean.CREATOR.createFromParcel(parcel))
                    size--
                }
            }
            // isCurItem stays null unless the presence flag is non-zero, and only then is the
            // value read.
            var isCurItem: Int? = null
            if (parcel.readInt() != 0) {
                isCurItem = parcel.readInt()
            }
            val isCheck = parcel.readInt() != 0
            return RaceItemBean(itemId, itemName, rounds, curRound, isZu, matches, isCurItem, isCheck)
        }

        override fun newArray(size: Int): Array<RaceItemBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RaceItemBean> = RaceItemBean.Creator()
    }
}
