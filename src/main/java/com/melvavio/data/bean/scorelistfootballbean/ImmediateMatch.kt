package com.melvavio.data.bean.scorelistfootballbean

import com.melvavio.data.bean.bettingrecommend.RewardDataBean

/**
 * thirdId 唯一标识
 * homeScore 主队比分
 * guestScore 客队比分
 * raceId 联赛ID
 * keepTime 用时
 * kickguest 客队点球
 * kickhome 主队点球
 * otguest 客队加时
 * othome 主队加时
 * txt 赛事直播
 */
data class ImmediateMatch(
        val thirdId: String?,//唯一标识
        var racename: String?,
        var time: String?,//开赛时间
        var hometeam: String?,//主队名称
        var homeScore: String?,//主队当前比分 比分
        var guestteam: String?,//客队名称
        var guestScore: String?,//客队当前比分 比分
        val byMatchId: String?,//百分比赛事国际id
        val date: String?,//用：赛事时间显示，如果是分组标题赛事日期
        val firstOdds: HashMap<String, OddsBean>?,//赔率信息
        var guestCorner: String?,//客队角球
        var guestHalfCorner: String?,//客队半场角球
        var guestHalfScore: String?,//客队半场比分
        val guestId: String?,//客队唯一标识
        val guestImg: String?,//客队logo
        val guestRank: String?,
        var guest_rc: String?,//客队红牌 足篮比分
        var guest_yc: String?,//客队黄牌 足篮比分
        val havePromotion: Boolean,//是否有宣传
        var homeCorner: String?,//主队角球
        var homeHalfCorner: String?,//主队半场角球
        var homeHalfScore: String?,//主队半场比分
        val homeId: String?,//主队唯一标识
        val homeImg: String?,//主队图片
        val homeRank: String?,
        var home_rc: String?,//主队红牌 足篮比分
        var home_yc: String?,//主队黄牌 足篮比分
        var keepTime: String?,//用时
        var kickguest: String?,//客队点球  足篮比分
        var kickhome: String?,//主队点球 足篮比分
        val langText: Any?,//中文、繁体、英文
        val matchOdds: HashMap<String, OddsBean>?,//赔率信息
        val neutralityAndEventTypeDto: FootBallUnconventionalBean?,//足球中立赛事，或者点球大战 数据类型 null没有
        var otguest: String?,//客队加时 足篮比分
        var othome: String?,//主队加时 足篮比分
        val overTime: String?,
        val raceColor: String?,
        val androidColor: String?,//安卓系统专用赛事颜色
        val raceId: String?,//联赛ID
        var remark: String?,
        val sourceType: String?,//赔率来源
        var statusOrigin: String?,
        val timeLineData: ArrayList<MatchTimeLiveBean>?,//赛事时间轴
        var txt: String?,//赛事直播
        val videoId: String?,//视频ID
        val videoUrl: String?,//视频链接
        val weather: String?,//天气
        var winner: String?,//获胜的球队
        var asiaOddColorIdLeft: Int,//让球左赔颜色
        var asiaOddColorIdMedium: Int,//让球中赔颜色
        var asiaOddColorIdRight: Int,//让球右赔颜色
        var euroOddColorIdLeft: Int,//初赔左颜色
        var euroOddColorIdMedium: Int,//初赔平颜色
        var euroOddColorIdRight: Int,//初赔右颜色
        var sizeOddColorIdLeft: Int,//大小球左赔颜色
        var sizeOddColorIdMedium: Int,//大小球中赔颜色
        var sizeOddColorIdRight: Int,//大小球右赔颜色
        var homeTeamTextColorId: Int,//主队颜色
        var guestTeamTextColorId: Int,//客队颜色
        var itemBackGroundColorId: Int = 0,//item背景的颜色
        var shortNum: Int,
        var isTop: Boolean = false,//是否置顶-自己标记
        val haveBattle: Boolean? = false,//是否有阵容
        var itemType: Int = 0,//0赛事 1标题  2足球曲球
        var hasAnim: Boolean,//是否有动画
        val serNum: String?,
        val zcNum: String?,
        val bdNum: String?,
        val hotLeagueHot: String?,//联赛热度
        var numType: Int,
        val purScore: String?,//上一秒的比分
        val purMin: String?,//上次收到比分的时间
        var isPurWin: Boolean,//上一个球是否是主队
        val happenType: String?,//最新进球的类型
        val pursuitInfoList: ArrayList<AIPursuitTypeBean>?,//AI追球信息 list
        val rewardData: RewardDataBean?,//打赏信息
        var isDiaryOpen: Boolean,//足球日志的开关闭
        var diaryData: DiaryDataBean?,//足球日志数据

        ) {

    // Builds a match row (itemType 0) from just the id, names, start time and scores. Here
    // thirdId, homeScore and guestScore must be non-null. Every other field is null, 0 or false,
    // so all color ids are 0 until set later. All secondary constructors pass arguments by
    // position, and most neighbouring parameters are String?. Inserting or reordering a primary
    // parameter therefore still compiles but shifts values into the wrong fields. As a data class,
    // equals, hashCode and copy cover every primary parameter, var ones included, so changing a
    // score changes the hash of a row held in a hash-based set.
    constructor(
            thirdId: String,//唯一标识
            racename: String?,
            time: String?,//开赛时间
            hometeam: String?,//主队名称
            homeScore: String,//主队当前比分 比分
            guestteam: String?,//客队名称
            guestScore: String//客队当前比分 比分

    ) : this(thirdId, racename, time, hometeam, homeScore, guestteam, guestScore,
            null, null, null, null, null, null, null,
            null, null, null, null, false,
            null, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null, null, null,
            0, 0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            false, false, 0, false,
            null, null, null, null, 0, null, null, false,
            null, null, null, false, null
    )

    // Row carrying only date and itemType; with itemType 1 the date is the group heading. thirdId
    // is null here, so code that keys rows on thirdId has to accept null.
    constructor(
            date: String?,//用：赛事时间显示，如果是分组标题赛事日期
            itemType: Int) : this(null,
            null, null, null, null,
            null, null, null, date, null,
            null, null, null, null, null,
            null, null, null, false,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0,
            false, false, itemType, false,
            null, null, null, null, 0, null, null, false,
            null, null, null, false, null
    )

    // Full match row built from the feed fields. byMatchId, both logos, langText,
    // neutralityAndEventTypeDto, overTime, androidColor, videoUrl and weather are not taken and
    // stay null. So does everything from numType on: purScore, happenType, pursuitInfoList,
    // rewardData and diaryData are null, and isPurWin and isDiaryOpen are false. haveBattle is
    // passed straight through, so it can be null here despite its false default. shortNum, numType
    // and every color id start at 0.
    constructor(
            thirdId: String?,//唯一标识
            racename: String?,
            time: String?,//开赛时间
            hometeam: String?,//主队名称
            homeScore: String?,//主队当前比分 比分
            guestteam: String?,//客队名称
            guestScore: String?,//客队当前比分 比分
            date: String?,//用：赛事时间显示，如果是分组标题赛事日期
            firstOdds: HashMap<String, OddsBean>?,//赔率信息
            guestCorner: String?,//客队角球
            guestHalfCorner: String?,//客队半场角球
            guestHalfScore: String?,//客队半场比分
            guestId: String?,//客队唯一标识
            guestRank: String?,
            guest_rc: String?,//客队红牌 足篮比分
            guest_yc: String?,//客队黄牌 足篮比分
            homeCorner: String?,//主队角球
            homeHalfCorner: String?,//主队半场角球
            homeHalfScore: String?,//主队半场比分
            homeId: String?,//主队唯一标识
            homeRank: String?,
            home_rc: String?,//主队红牌 足篮比分
            home_yc: String?,//主队黄牌 足篮比分
            keepTime: String?,//用时
            kickguest: String?,//客队点球  足篮比分
            kickhome: String?,//主队点球 足篮比分
            matchOdds: HashMap<String, OddsBean>?,//赔率信息
            otguest: String?,//客队加时 足篮比分
            othome: String?,//主队加时 足篮比分
            raceColor: String?,
            raceId: String?,//联赛ID
            remark: String?,
            sourceType: String?,//赔率来源
            statusOrigin: String?,
            txt: String?,//赛事直播
            videoId: String?,//视频ID
            winner: String?,//获胜的球队
            haveBattle: Boolean?,//是否有阵容
            itemType: Int,//0赛事 1标题  2足球曲球
            hasAnim: Boolean,//是否有动画
            serNum: String?,
            zcNum: String?,
            bdNum: String?,
            timeLineData: ArrayList<MatchTimeLiveBean>?,//赛事时间轴
            hotLeagueHot: String?,//联赛热度

    ) : this(thirdId, racename, time, hometeam, homeScore, guestteam, guestScore,
            null, date, firstOdds, guestCorner,
            guestHalfCorner, guestHalfScore, guestId, null,
            guestRank, guest_rc, guest_yc, false,
            homeCorner, homeHalfCorner, homeHalfScore, homeId, null,
            homeRank, home_rc, home_yc, keepTime, kickguest, kickhome, null,
            matchOdds, null, otguest, othome, null,
            raceColor, null, raceId, remark, sourceType, statusOrigin,
            timeLineData, txt, videoId, null, null,
            winner, 0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0, 0, false, haveBattle, itemType, hasAnim,
            serNum, zcNum, bdNum, hotLeagueHot, 0, null, null, false,
            null, null, null, false, null
    )

    // Row holding only rewardData plus itemType. Every match field, thirdId and the scores
    // included, is null, so code showing this item type must not read match data.
    constructor(data: RewardDataBean?, itemType: Int) : this(null,
            null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, false,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, 0, 0, 0,
            0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, false, false, itemType
            , false, null, null, null, null, 0, null,
            null, false, null
            , null, data, false, null
    )
}
