/*
 * Holds one match entry with scores, team ranks, win, peace and lose counts, and choose and hit
 * values; every field is nullable, so readers must handle missing values.
 */
package com.melvavio.data.bean.smartbigdata

data class DiffDataBean(
        val type:Int?,
        val matchId:String?,
        val lgName:String?,
        val homeName:String?,
        val guestName:String?,
        val matchTime:String?,
        val homeScore:String?,
        val guestScore:String?,
        val matchState:String?,
        val homeRank:Int?,
        val guestRank:Int?,
        val win:Int?,
        val peace:Int?,
        val lose:Int?,
        val choose:Int?,
        val hit:Int?,
        val color:String?
)
