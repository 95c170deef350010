/*
 * Holds one match's data for a hedge (teams, league, two handicaps, odds and company names, scores
 * and status) and makes it Parcelable by hand. writeToParcel writes fourteen strings, then four
 * ints, then a 1/0 presence flag followed by the nested HedgeBetInfoVo when present.
 * CREATOR.createFromParcel reads the values back in that same order. Any field added or moved must
 * be changed on both sides at once.
 */
package com.melvavio.data.bean.vipinfo

import android.os.Parcel
import android.os.Parcelable

/**
 * 对冲
 * 外围联赛对冲实体类
 * homeTeam:String,主队
 * guestTeam:String,客队
 * leagueName:String,联赛名称
 * matchId:String,比赛ID
 *
 */

data class PeripheralHedgeVo(
    var matchTime:String?,
    var homeTeam:String?,
    var guestTeam:String?,
    var leagueName:String?,
    var serNum:String?,
    var handicapOne:String?,
    var handicapTwo:String?,
    var oddsOne:String?,
    var oddsTwo:String?,
    var teamNameOne:String?,
    var teamNameTwo:String?,
    var matchId:String?,
    var companyNameOne:String?,
    var companyNameTwo:String?,
    var homeScore:Int,
    var guestScore:Int,
    var matchStatus:Int,
    var halfWin:Int,
    var hedgeBetInfo: HedgeBetInfoVo?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PeripheralHedgeVo> {
        override fun createFromParcel(parcel: Parcel): PeripheralHedgeVo {
            // Kotlin evaluates these arguments left to right, so the positional reads match the
            // writes one for one; swapping two reads would silently put values into the wrong
            // fields.
            return PeripheralHedgeVo(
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
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                    if (parcel.readInt() != 0) {
                        // A nonzero flag (writeToParcel writes 1) means the nested object's fields
                        // follow next in the parcel; 0 means nothing more was written, so nothing
                        // is read and hedgeBetInfo stays null.
                        HedgeBetInfoVo.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
        }


        /**
         * Returns an array of the requested size filled with nulls, for example size 3 gives
         * [null, null, null].
         */
        override fun newArray(size: Int): Array<PeripheralHedgeVo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(matchTime)
        parcel.writeString(homeTeam)
        parcel.writeString(guestTeam)
        parcel.writeString(leagueName)
        parcel.writeString(serNum)
        parcel.writeString(handicapOne)
        parcel.writeString(handicapTwo)
        parcel.writeString(oddsOne)
        parcel.writeString(oddsTwo)
        parcel.writeString(teamNameOne)
        parcel.writeString(teamNameTwo)
        parcel.writeString(matchId)
        parcel.writeString(companyNameOne)
        parcel.writeString(companyNameTwo)
        parcel.writeInt(homeScore)
        parcel.writeInt(guestScore)
        parcel.writeInt(matchStatus)
        parcel.writeInt(halfWin)
        // The flag comes before the nested object so that the reader knows whether to read
        // further; without it a null hedgeBetInfo could not be told apart from one with data.
        if(null !=hedgeBetInfo){
            parcel.writeInt(1)
            // The !! is needed because hedgeBetInfo is a var, so the null check above does not
            // smart-cast it.
            hedgeBetInfo!!.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }

    }
}
