/*
 * Describes one match row with every field a nullable string, plus a mutable itemType that tells
 * row kinds apart.
 */
package com.melvavio.data.bean.smartbigdata

data class BigMatchDataBean(
        val matchId:String?,
        val matchTimeDay:String?,
        val matchTimeM:String?,
        val lgName:String?,
        val homeName:String?,
        val guestName:String?,
        val homeTeamId:String?,
        val guestTeamId:String?,
        val matchState:String?,
        val homeScore:String?,
        val guestScore:String?,
        val color:String?,
        var itemType:Int=0
){
    /**
     * Builds a row holding only a date, stored in matchTimeDay, and the given itemType; all other
     * fields are null.
     */
    constructor(date:String?,itemType:Int):this(null,date,null,null,null,null,null,null,null,null,null,null,itemType)
}
