package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

/**
 * One match row for recent-record analysis. Scores and matchResult are non-null Int, but the
 * handicap and over/under result codes are nullable, so null-check them before mapping 0/1.
 * Handicap strings are display-only.
 */
data class RecentRecordDataBean(
    val date:String?,                  //  比赛时间
    val leagueName:String?,            //  赛事名称
    val matchId:String?,               //  比赛id
    val leagueId:String?,              //  赛事id
    val homeTeamId:String?,            //  主队id
    val guestTeamId:String?,           //  客队id
    val homeTeam:String?,              //  主队名称
    val guestTeam:String?,             //  客队名称
    val homeScore:Int,                 //  主队比分
    val guestScore:Int,                //  客队比分
    val homeHalfScore:Int,             //  半场主队比分
    val guestHalfScore:Int,            //  半场客队比分
    val matchResult:Int,               //  比赛结果
    val letHandicap:String?,           //  亚让盘  显示使用
    val sizeHandicap:String?,          //  大小球  显示使用
    val letResult:Int?,                //  亚让结果  0-赢 1-输
    val sizeResult:Int?,               //  大小球结果  0-大 1-小
    val matchHalfResult:Int?,          //  半场胜负  1-主胜 2-平 3-主输
    val letHalfHandicap:String?,       //  半场亚让盘  显示使用
    val sizeHalfHandicap:String?,      //  半场大小球  显示使用
    val letHalfResult:Int?,            //  半场亚让结果  0-赢 1-输
    val sizeHalfResult:Int?            //  半场大小球结果  0-大 1-小
)
