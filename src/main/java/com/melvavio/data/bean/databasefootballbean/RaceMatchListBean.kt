/*
 * Holds one football match row (league, teams, scores, handicap and over/under odds, head-to-head
 * lines) and carries it between Android components through a Parcel. writeToParcel writes every
 * property in declaration order, and Creator.createFromParcel reads them back in the same order,
 * so both must be changed together. Any added, removed or reordered field shifts every later read.
 * The nullable fightInfo list is written as a presence flag, a size and then each string. The
 * companion CREATOR exposes the Creator in the form the Parcelable contract expects.
 */
package com.melvavio.data.bean.databasefootballbean

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode and copy cover all 34 constructor properties, and fightInfo is
 * compared by list contents.
 */
data class RaceMatchListBean(
    val matchId: String?, //赛事唯一id
    val scheduleId: String?, //赛程id
    val leagueId: String?,
    val leagueName: String?, //联赛
    val leagueColor: String?, //联赛颜色
    val season: String?, //赛季
    val round: String?, // 轮次id
    val subId: String?, // 细分赛季id
    val groupId: String?, // 分组id
    val groupType: String?, //联赛类型 1 杯赛 0 联赛
    val groupName: String?, //联赛子赛事
    val matchTime: String?, //比赛日期
    val matchState: Int, //比赛状态
    val homeTeamId: String?, //主队id
    val homeTeamName: String?, //主队名
    val guestTeamId: String?, //客队id
    val guestTeamName: String?, //客队名
    val homeOrder: String?, //主队排名
    val guestOrder: String?, //客队排名
    val homeScore: Int, //主队分数
    val guestScore: Int, //客队分数
    val homeHalfScore: Int, //主队半场
    val guestHalfScore: Int, //客队半场
    val letGoal: String?, //主队让球
    val letUpOdd: String?, //主队让球赔率
    val letDownOdd: String?, //客队让球赔率
    val letResult: String?, //让球结果
    val totGoal: String?, //大小球
    val totUpOdd: String?, //大球赔率
    val totDownOdd: String?, //小球赔率
    val totResult: String?, //大小球结果
    val fightInfo: ArrayList<String>?, //交锋战绩
    val remark: String?, //备注
    val corner: String? //角球数信息
) : Parcelable {
    /**
     * Builds a row from only these four values, passed by position into the primary constructor:
     * matchTime 12th, matchState 13th, homeTeamName 15th, guestTeamName 17th. Every other String
     * and the list are null, and all four scores are 0, so the scores alone don't show whether
     * such a row is a real 0-0.
     */
    constructor(
        matchTime: String,
        matchState: Int,
        homeTeamName: String,
        guestTeamName: String
    ) : this(
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        matchTime,
        matchState,
        null,
        homeTeamName,
        null,
        guestTeamName,
        null,
        null,
        0,
        0,
        0,
        0,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )

    /**
     * Writes fields strictly in declaration order; flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(matchId)
        parcel.writeString(scheduleId)
        parcel.writeString(leagueId)
        parcel.writeString(leagueName)
        parcel.writeString(leagueColor)
        parcel.writeString(season)
        parcel.writeString(round)
        parcel.writeString(subId)
        parcel.writeString(groupId)
        parcel.writeString(groupType)
        parcel.writeString(groupName)
        parcel.writeString(matchTime)
        // Int fields use writeInt and are never null, so the reader must call readInt at exactly
        // these positions: matchState and the four scores.
        parcel.writeInt(matchState)
        parcel.writeString(homeTeamId)
        parcel.writeString(homeTeamName)
        parcel.writeString(guestTeamId)
        parcel.writeString(guestTeamName)
        parcel.writeString(homeOrder)
        parcel.writeString(guestOrder)
        parcel.writeInt(homeScore)
        parcel.writeInt(guestScore)
        parcel.writeInt(homeHalfScore)
        parcel.writeInt(guestHalfScore)
        parcel.writeString(letGoal)
        parcel.writeString(letUpOdd)
        parcel.writeString(letDownOdd)
        parcel.writeString(letResult)
        parcel.writeString(totGoal)
        parcel.writeString(totUpOdd)
        parcel.writeString(totDownOdd)
        parcel.writeString(totResult)
        // Encodes the list as 1, its size and each string, or as a lone 0 when null. For example
        // ["a", "b"] gives 1, 2, "a", "b". An empty list gives 1, 0, which keeps it distinct from
        // null.
        if (fightInfo != null) {
            parcel.writeInt(1)
            parcel.writeInt(fightInfo.size)
            for (item in fightInfo) {
                parcel.writeString(item)
            }
        } else {
            parcel.writeInt(0)
        }
        // These follow the variable-length list, so the reader must consume the whole list before
        // reading them.
        parcel.writeString(remark)
        parcel.writeString(corner)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RaceMatchListBean> {
        /**
         * Silences the warning from the unchecked list cast further down.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RaceMatchListBean {
            val matchId = parcel.readString()
            val scheduleId = parcel.readString()
            val leagueId = parcel.readString()
            val leagueName = parcel.readString()
            val leagueColor = parcel.readString()
            val season = parcel.readString()
            val round = parcel.readString()
            val subId = parcel.readString()
            val groupId = parcel.readString()
            val groupType = parcel.readString()
            val groupName = parcel.readString()
            val matchTime = parcel.readString()
            val matchState = parcel.readInt()
            val homeTeamId = parcel.readString()
            val homeTeamName = parcel.readString()
            val guestTeamId = parcel.readString()
            val guestTeamName = parcel.readString()
            val homeOrder = parcel.readString()
            val guestOrder = parcel.readString()
            val homeScore = parcel.readInt()
            val guestScore = parcel.readInt()
            val homeHalfScore = parcel.readInt()
            val guestHalfScore = parcel.readInt()
            val letGoal = parcel.readString()
            val letUpOdd = parcel.readString()
            val letDownOdd = parcel.readString()
            val letResult = parcel.readString()
            val totGoal = parcel.readString()
            val totUpOdd = parcel.readString()
            val totDownOdd = parcel.readString()
            val totResult = parcel.readString()
            var fightInfo: ArrayList<String>? = null
            // Any nonzero flag means the list was written; 0 leaves fightInfo null.
            if (parcel.readInt() != 0) {
                // The size read from the parcel sets both the capacity and the loop count. With 0
                // the loop never runs and an empty list results.
                var count = parcel.readInt()
                // elements are taken as read, including nulls
                val list = ArrayList<String?>(count)
                while (count != 0) {
                    list.add(parcel.readString())
                    count--
                }
                fightInfo = list as ArrayList<String>
            }
            val remark = parcel.readString()
            val corner = parcel.readString()
            // Values are passed by position, so this order must match the primary constructor's
            // declaration order.
            return RaceMatchListBean(
                matchId,
                scheduleId,
                leagueId,
                leagueName,
                leagueColor,
                season,
                round,
                subId,
                groupId,
                groupType,
                groupName,
                matchTime,
                matchState,
                homeTeamId,
                homeTeamName,
                guestTeamId,
                guestTeamName,
                homeOrder,
                guestOrder,
                homeScore,
                guestScore,
                homeHalfScore,
                guestHalfScore,
                letGoal,
                letUpOdd,
                letDownOdd,
                letResult,
                totGoal,
                totUpOdd,
                totDownOdd,
                totResult,
                fightInfo,
                remark,
                corner
            )
        }

        /**
         * Returns an array of the given size filled with nulls, as Parcel needs when it reads
         * typed arrays.
         */
        override fun newArray(size: Int): Array<RaceMatchListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RaceMatchListBean> = Creator()
    }
}
