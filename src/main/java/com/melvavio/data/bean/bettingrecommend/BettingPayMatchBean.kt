package com.melvavio.data.bean.bettingrecommend

/**
 * Every field is a nullable String, even scores, corners and odds, so callers must null-check and
 * parse before comparing or computing. Each Chinese comment describes the field declared just
 * above it, not the one below.
 */
data class BettingPayMatchBean(
    val choose: String?,
    //当前合买的类型  选择的赛事类型 例如：亚盘
    val lgName: String?,
    //联赛名字 例如 欧冠
    val matchId: String?,
    val matchDateTime: String?,
    //完整的时间格式 例如：2020-10-04 15:01:00
    val shortDateTime: String?,
    //排除年月日的时间格式  例如 10-04 15:01
    val homeName: String?,
    //主队名字
    val guestName: String?,
    //客队名字
    val homeScore: String?,
    //主队比分
    val guestScore: String?,
    //客队比分
    val homeCorner: String?,
    //主队角球
    val guestCorner: String?,
    //客队角球
    val homeHalf: String?,
    //主队半场
    val guestHalf: String?,
    //客队半场
    val matchStatus: String?,
    //赛事状态  就是赛事进行到哪里了  例如 半场 下半场 ・・・・・
    val hlogo: String?,
    //主队logo
    val glogo: String?,
    //客队logo
    val serNum: String?,
    //赛事的编号
    val hand: String?,
    //盘口  这个盘口是客队的（双方不平手盘或两方都视为不平手盘）
    val showHand: String?,
    //盘口 这个盘口是主队的
    val homeHand: String?,
    //亚盘 主队的赔率
    val guestHand: String?,
    //亚盘 客队的赔率
    val homeOd: String?,
    //亚盘 主队的描绘
    val guestOd: String?,
    //亚盘 客队的描绘
    val equ: String?,
    //欧赔 主队的赔率
    val hand1: String?,
    //欧赔 客队的赔率
    val homeOd1: String?,
    //亚盘 描述因素（无关）
    val guestOd1: String?,
    //亚盘 即时赔率盘口赔率
    val equ1: String?//注意此处 不要和showhand和equ这两个搞混了， 这个是亚盘 即时赔率的 盘口  对应的 赔率
    //下注那里  选择何方是 对于这个参数的判断 选择哪个盘 就是选择哪个队 选择方就是哪个队 ！！！！！！！  需要注意
)
