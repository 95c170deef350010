/*
 * Bundles two nullable strings, an integer total and four optional lists of nested records, and
 * carries them through an Android Parcel. writeToParcel writes the strings and the total, then
 * each list as a presence marker, a size and its elements in order. CREATOR.createFromParcel reads
 * those values back in the identical sequence and passes them to the constructor. Parcel entries
 * are positional, so both methods must list the fields in the same order. Each nested bean's own
 * write and read must match in the same way.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

/**
 * 足球资讯
 */
data class FootBallInfoDataBean (
    val result: String?,
    val currentDate: String?,
    val totalSize: Int,//资讯 场
    val leagueCountList: ArrayList<FootBallLeagueMatchInfoBean>?,//获取资讯的联赛
    val sizeHandicapList: ArrayList<FootBallInfoHandicapBean>?,//大小球盘数据
    val letHandicapList: ArrayList<FootBallInfoHandicapBean>?,//让球盘数据
    val informationList: List<FootBallInfoRmationBean>?//资讯
    ): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and the matching readString returns null for it, so the two
        // string fields need no presence marker of their own.
        parcel.writeString(result)
        parcel.writeString(currentDate)
        parcel.writeInt(totalSize)
        // Every list uses the same layout: 1, size, elements when present, or a lone 0 when null;
        // an empty list is written as 1, 0 and reads back empty, not null.
        if (leagueCountList != null) {
            parcel.writeInt(1)
            parcel.writeInt(leagueCountList.size)
            for (item in leagueCountList) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        if (sizeHandicapList != null) {
            parcel.writeInt(1)
            parcel.writeInt(sizeHandicapList.size)
            for (item in sizeHandicapList) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        if (letHandicapList != null) {
            parcel.writeInt(1)
            parcel.writeInt(letHandicapList.size)
            for (item in letHandicapList) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        // informationList is declared as List, so whatever List implementation a caller passes is
        // written element by element, while the reader always rebuilds it as an ArrayList.
        if (informationList != null) {
            parcel.writeInt(1)
            parcel.writeInt(informationList.size)
            for (item in informationList) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FootBallInfoDataBean> {
        override fun createFromParcel(parcel: Parcel): FootBallInfoDataBean {
            val result = parcel.readString()
            val currentDate = parcel.readString()
            val totalSize = parcel.readInt()
            val hasLeagueCountList = parcel.readInt() != 0
            val leagueCountList = if (hasLeagueCountList) {
                val leagueCountListSize = parcel.readInt()
                val leagueCountListArrayList = ArrayList<FootBallLeagueMatchInfoBean>(leagueCountListSize)
                repeat(leagueCountListSize) {
                    leagueCountListArrayList.add(FootBallLeagueMatchInfoBean.CREATOR.createFromParcel(parcel))
                }
                leagueCountListArrayList
            } else null
            // The size handicap list must be read before the let handicap list; both hold
            // FootBallInfoHandicapBean, so swapping them would silently assign each list's records
            // to the other field.
            val hasSizeHandicapList = parcel.readInt() != 0
            val sizeHandicapList = if (hasSizeHandicapList) {
                val sizeHandicapListSize = parcel.readInt()
                val sizeHandicapListArrayList = ArrayList<FootBallInfoHandicapBean>(sizeHandicapListSize)
                repeat(sizeHandicapListSize) {
                    sizeHandicapListArrayList.add(FootBallInfoHandicapBean.CREATOR.createFromParcel(parcel))
                }
                sizeHandicapListArrayList
            } else null
            val hasLetHandicapList = parcel.readInt() != 0
            val letHandicapList = if (hasLetHandicapList) {
                val letHandicapListSize = parcel.readInt()
                val letHandicapListArrayList = ArrayList<FootBallInfoHandicapBean>(letHandicapListSize)
                repeat(letHandicapListSize) {
                    letHandicapListArrayList.add(FootBallInfoHandicapBean.CREATOR.createFromParcel(parcel))
                }
                letHandicapListArrayList
            } else null
            val hasInformationList = parcel.readInt() != 0
            val informationList = if (hasInformationList) {
                val informationListSize = parcel.readInt()
                val informationListArrayList = ArrayList<FootBallInfoRmationBean>(informationListSize)
                repeat(informationListSize) {
                    informationListArrayList.add(FootBallInfoRmationBean.CREATOR.createFromParcel(parcel))
                }
                informationListArrayList
            } else null

            // Arguments follow constructor order; informationList receives an ArrayList, which
            // satisfies its List type.
            return FootBallInfoDataBean(result,currentDate,
                totalSize, leagueCountList, sizeHandicapList,
                letHandicapList, informationList)
        }

        override fun newArray(size: Int): Array<FootBallInfoDataBean?> = arrayOfNulls(size)
    }
}
