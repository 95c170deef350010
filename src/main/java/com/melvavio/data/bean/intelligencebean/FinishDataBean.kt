/*
 * Holds four integer record counts, five optional nested detail objects and an optional list of
 * league entries, and carries them across an Android Parcel. writeToParcel writes the four counts
 * first. Each nullable field then gets an int marker (1 present, 0 absent), followed by that
 * object's own serialized data. CREATOR.createFromParcel consumes the same sequence and rebuilds
 * the instance. Parcel data has no field names, so both methods must keep identical field order;
 * changing one side alone shifts every later read.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode and copy cover all ten constructor fields; any new field must
 * also be added to both Parcelable methods below.
 */
data class FinishDataBean (
    val totalCount: Int,//历史交战战绩总数
    val homeWinCount: Int,//主队战绩：胜场数
    val homeDrawCount: Int,//主队战绩：平场数
    val homeLoseCount: Int,//主队战绩：负场数
    val plateData: FootBallOverPlateDataBean?,//盘路：全场
    val halfPlateData: FootBallOverPlateDataBean?,//盘路：半场
    val firstGoalData: FootballOverFirstDataBean?,//进球先后：先进球
    val firstLossData: FootballOverFirstDataBean?,//进球先后：先失球
    val additionalData: AdditionalDataBean?,//角球+罚牌
    val leagueInfo: ArrayList<FootballOverLeagueInfoBean>?//历史交战数据
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCount)
        parcel.writeInt(homeWinCount)
        parcel.writeInt(homeDrawCount)
        parcel.writeInt(homeLoseCount)
        // A presence marker precedes each nullable object so the reader knows whether a body
        // follows; nested writes receive 0 rather than the incoming flags.
        if (plateData != null) {
            parcel.writeInt(1)
            plateData.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (halfPlateData != null) {
            parcel.writeInt(1)
            halfPlateData.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (firstGoalData != null) {
            parcel.writeInt(1)
            firstGoalData.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (firstLossData != null) {
            parcel.writeInt(1)
            firstLossData.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (additionalData != null) {
            parcel.writeInt(1)
            additionalData.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // A list is written as marker 1, its size, then each element: two entries give 1, 2, item,
        // item, null gives a lone 0, and an empty list gives 1, 0.
        if (leagueInfo != null) {
            parcel.writeInt(1)
            parcel.writeInt(leagueInfo.size)
            for (item in leagueInfo) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FinishDataBean> {
        override fun createFromParcel(parcel: Parcel): FinishDataBean {
            val totalCount = parcel.readInt()
            val homeWinCount = parcel.readInt()
            val homeDrawCount = parcel.readInt()
            val homeLoseCount = parcel.readInt()
            // Any nonzero marker counts as present; it must be read before choosing whether to
            // call the nested CREATOR, or the following values would be misread.
            val hasPlateData = parcel.readInt() != 0
            val plateData = if (hasPlateData) FootBallOverPlateDataBean.CREATOR.createFromParcel(parcel) else null
            val hasHalfPlateData = parcel.readInt() != 0
            val halfPlateData = if (hasHalfPlateData) FootBallOverPlateDataBean.CREATOR.createFromParcel(parcel) else null
            val hasFirstGoalData = parcel.readInt() != 0
            val firstGoalData = if (hasFirstGoalData) FootballOverFirstDataBean.CREATOR.createFromParcel(parcel) else null
            val hasFirstLossData = parcel.readInt() != 0
            val firstLossData = if (hasFirstLossData) FootballOverFirstDataBean.CREATOR.createFromParcel(parcel) else null
            val hasAdditionalData = parcel.readInt() != 0
            val additionalData = if (hasAdditionalData) AdditionalDataBean.CREATOR.createFromParcel(parcel) else null
            val hasLeagueInfo = parcel.readInt() != 0
            val leagueInfo = if (hasLeagueInfo) {
                // This size sets both the initial capacity and the repeat count, so a written
                // empty list comes back as an empty list rather than null.
                val leagueInfoSize = parcel.readInt()
                val leagueInfoArrayList = ArrayList<FootballOverLeagueInfoBean>(leagueInfoSize)
                repeat(leagueInfoSize) {
                    leagueInfoArrayList.add(FootballOverLeagueInfoBean.CREATOR.createFromParcel(parcel))
                }
                leagueInfoArrayList
            } else null
            return FinishDataBean (
                totalCount, homeWinCount, homeDrawCount, homeLoseCount,
                plateData, halfPlateData, firstGoalData, firstLossData,
                additionalData, leagueInfo)
        }

        override fun newArray(size: Int): Array<FinishDataBean?> = arrayOfNulls(size)
    }
}
