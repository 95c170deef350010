/*
 * Defines the shared constants that the rest of the module compares against or uses as lookup
 * keys: string keys, match and event status codes, tab indices, socket message types, odds
 * categories and two handicap value tables. Most entries are internal const val, so the compiler
 * copies each value into every place it is used inside the module, and changing one means
 * recompiling those callers. The two arrays and GROUP_MSG_TYPE are ordinary public top-level
 * properties instead. Many codes are strings of digits, so matching is by exact text. Several
 * different names share the same value, so a comparison against the value alone cannot tell which
 * name was meant.
 */
package com.melvavio.newscore

import android.Manifest

internal const val STATE_SCORE_TYPE = "stateScoreType"

internal const val START_DATE = "startDate"

internal const val END_DATE = "endDate"

internal const val STATE_REDCARD_TYPE = "stateRedCardType"

internal const val LEAGUE_INFO = "leagueInfo"

internal const val STATE_TIME_TYPE = "stateTimeType"

/**
 * The six per-side voice switches come in home/guest pairs whose key strings differ only in the
 * trailing _home or _guest.
 */
internal const val SETTING_GOAL_VOICE_HOME = "goal_ball_voice_home"//是否开启主队进球声音

internal const val SETTING_GOAL_VOICE_GUEST = "goal_ball_voice_guest"//是否开启客队进球声音

internal const val SETTING_RED_CARD_VOICE_HOME = "red_card_voice_home"//是否开启主队红卡声音

internal const val SETTING_RED_CARD_VOICE_GUEST = "red_card_voice_guest"//是否开启客队红卡声音

internal const val SETTING_DIAN_BALL_VOICE_HOME = "dian_ball_voice_home"//是否开启主队点球声音

internal const val SETTING_DIAN_BALL_VOICE_GUEST = "dian_ball_voice_guest"//是否开启客队点球声音

internal const val SETTING_GOAL_TIPS = "goal_tips"

internal const val SETTING_GOAL_DIALOG = "goal_dialog"//是否开启进球弹窗

internal const val SETTING_RED_CARD_SHAKE="red_card_shake" //是否开启红卡震动

internal const val SETTING_RED_CARD_SOUND="red_card_sound"  //是否开启红卡声音

internal const val SETTING_RED_CARD_DIALOG="red_card_dialog" //是否开启红卡弹窗

internal const val SETTING_CORNER_CARD_SHAKE="corner_card_shake" //是否开启角球震动

internal const val SETTING_CORNER_CARD_SOUND="corner_card_sound"  //是否开启角球声音

internal const val SETTING_CORNER_CARD_DIALOG="corner_card_dialog" //是否开启角球弹窗

internal const val SETTING_DIAN_SHAKE="dian_shake" //是否开启常规赛-点球震动

internal const val SETTING_DIAN_SOUND="dian_sound" //是否开启常规赛-点球声音

internal const val SETTING_DIAN_DIALOG="dian_dialog" //是否开启常规赛-点球弹窗

internal const val SETTING_NAME_DESC_BASKET="nameDesc"

internal const val SETTING_GOAL_SHAKE="goal_shake" //是否开启进球震动

internal const val SETTING_GOAL_SOUND="goal_sound"  //是否开启进球声音

internal const val SETTING_FOOTBALL_PUSH_FOCUS="football_push"//是否开启足球推送消息

internal const val SETTING_ADVERT_PERSONALITY_SWITCH = "setting_advert_personality_switch" // 广告个性化设置 开关

/**
 * Arrays cannot be const, so this is a plain public val holding an Array<String>. Its single
 * element is the platform's permission name string, in the form that permission-request calls
 * expecting a String array accept.
 */
val MNEED_PERMISSIONS = arrayOf(
    Manifest.permission.READ_PHONE_STATE
)

/**
 * WEI_KAI and WEIKAI both hold "0", as does BEFOUR_LIVE further down, so a match against any one
 * of them also matches the others.
 */
internal const val WEI_KAI = "0"

internal const val WEIKAI = "0"

internal const val EXPIRETIME = "ExpireTime"

internal const val FORGET_KEY = "forget"

internal const val REGISTER_KEY= "register"

/**
 * Declared as a Float literal, so it can be used directly in float arithmetic without converting
 * from Int.
 */
internal const val REFRASH_OFFSET_END = 80f

internal const val SHOW_URL = "showUrl"

internal const val SHOW_TITLE = "title"

/**
 * Football tab indices run IMMEDIA_FRAGMENT 0, AIPURSUIT_FRAGMENT 1, RESULT_FRAGMENT 2,
 * SCHEDULE_FRAGMENT 3 and FOCUS_FRAGMENT 4. ROLLBALL_FRAGMENT also equals 0.
 */
internal const val FOCUS_FRAGMENT = 4

internal const val AIPURSUIT_FRAGMENT = 1

//当前tab的下标 内部

internal const val CURRENT_INDEX = "currentIndex"

internal const val CURRENT_DATE_KEY = "currentDateKey"

/**
 * The per-sport date keys share one base string: the plain one has no suffix and the others append
 * _es, _basket or _tennis.
 */
internal const val OPERATION_CURRENT_DATE = "operation_current_date"

internal const val OPERATION_CURRENT_DATE_ES = "operation_current_date_es"

internal const val OPERATION_CURRENT_DATE_BASKET = "operation_current_date_basket"

internal const val OPERATION_CURRENT_DATE_TENNIS = "operation_current_date_tennis"

//欧赔

internal const val ODDS_EURO = "euro"

internal const val ODDS_SIZE = "asiaSize"

internal const val ODDS_LET = "asiaLet"

//凯利

internal const val ODDS_KAILI = "kaili"

//让球数据

internal const val ODDS_ASIA_CUPS = "oddsAsiaCups"

internal const val ODDS_ASIA_STR = "oddsAsiaStr"

internal const val ODDS_SIZE_CUPS = "oddsSizeCups"

internal const val ODDS_SIZE_STR = "oddsSizeStr"

/**
 * PRE_MATCH, END and DETERMINED are Int, while status codes such as WANCHANG "-1" are String.
 * Kotlin rejects == between Int and String, so one side has to be converted before they can be
 * compared.
 */
internal const val PRE_MATCH = 0

internal const val END = -1

internal const val DETERMINED = -2

internal const val GAME_TYPE = "gameTypeKey"

/**
 * QIUXIAO, DAIDING, YAOZHAN, ZHONGDUAN and TUICHI take the five distinct text values "-10" to
 * "-14", all separate from the end code "-1".
 */
internal const val QIUXIAO = "-10"

//轮询推迟消息

internal const val TUICHI = "-14"

//轮询中断消息

internal const val ZHONGDUAN = "-13"

//轮询腰斩消息

internal const val YAOZHAN = "-12"

/**
 * DIANQIU "5" equals SHANGBANCHANG_JIASHI_JIESHU, and JIASHI "4" equals
 * SHANGBANCHANG_JIASHI_KAISHI, so these pairs are indistinguishable by value.
 */
internal const val DIANQIU = "5"

internal const val DAIDING = "-11"

internal const val JIASHI = "4"

//轮询完场消息

internal const val WANCHANG = "-1"

/**
 * XIABANCHANG and JIESHU_XIABANCHANG are both "3", just as SHANGBANCHANG and SHANGBANCHANG_JIESHU
 * are both "1". A check for one name in each pair also passes for the other.
 */
internal const val XIABANCHANG = "3"

internal const val JIESHU_XIABANCHANG = "3"

internal const val SHANGBANCHANG = "1"

internal const val SHANGBANCHANG_JIESHU = "1"

/**
 * Esports status codes are Int rather than String: 1 and 3, plus the consecutive block 11 to 15.
 */
internal const val ES_WEIKAI = 1

internal const val ES_ZHONGDUAN = 11

internal const val ES_QUXIAO = 12

internal const val ES_YANQI = 13

internal const val ES_YAOZHAN = 14

internal const val ES_DAIDING = 15

internal const val ES_WANCHANG = 3

internal const val SHANGBANCHANG_JIASHI_JIESHU = "5"

internal const val XIABANCHANG_JIASHI_JIESHU = "7"

internal const val SHANGBANCHANG_JIASHI_KAISHI = "4"

/**
 * Three names share the SHANGBANCHANG_JIASHI_KAISHI prefix, holding "4", "14" and "15". A test
 * against one of them does not match the other two.
 */
internal const val SHANGBANCHANG_JIASHI_KAISHI2 = "14"

internal const val SHANGBANCHANG_JIASHI_KAISHI3 = "15"

internal const val XIABANCHANG_JIASHI_KAISHI = "6"

internal const val XIABANCHANG_KAISHI2 = "13"

internal const val XIABANCHANG_JIASHI_KAISHI3 = "17"

/**
 * The XIABANCHANG_JIASHI_KAISHI variants are "6", "16" and "17", and the XIABANCHANG_KAISHI
 * variants are "12" and "13". Each name is a separate exact-text value.
 */
internal const val XIABANCHANG_JIASHI_KAISHI2 = "16"

internal const val XIABANCHANG_KAISHI = "12"

internal const val SHANGBANCHANG_KAISHI = "10"

/**
 * These three codes are consecutive, "260" to "262", and are compared as text.
 */
internal const val SHANGTING_BUSHI = "260"

internal const val SHANGTING_BUSHITWO = "261"

internal const val WEIXIAN_QUYU = "262"

//中场

internal const val ZHONGCHANG = "2"

internal const val DIANQIU_KAISHI = "18"

internal const val ES_IMMEDIA_FRAGMENT = 0

internal const val ES_RESULT_FRAGMENT = 1

/**
 * ES_DOTA 2 and ES_JXZ 2 hold the same value, while ES_LOL is 1 and ES_CSGO is 3.
 */
internal const val ES_DOTA = 2

internal const val ES_CSGO = 3

internal const val ES_LOL = 1

internal const val ES_JXZ = 2

//事件常量

internal const val HUIFU_148 = "148"

internal const val ZHANTING_149 = "149"

internal const val CLEAN_EVENT = "257"

//伙伴部落常量

internal const val GROUP_STATE_ADOPT = "1"

/**
 * Group states are the text values "1" to "3", so they must be compared against strings, not
 * integers.
 */
internal const val GROUP_STATE_AUDIT = "2"

internal const val GROUP_STATE_NOT_THROUGH = "3"

internal const val GROUP_ROOM_ID = "groupRoomId"

internal const val GROUP_ROOM_ID_LIST = "groupRoomIdList"

internal const val GROUP_ROOM_NAME = "groupName"

internal const val GROUP_ADMIN_ID = "groupAdminId"

internal const val GROUP_EDIT_INFO = "groupEditInfo"

internal const val GROUP_AITE_TIPS = "groupAiteTips"

internal const val GROUP_NEW_MSG_TIPS = "groupNewMsgTips"

internal const val GROUP_RED_BAG_TIPS = "groupRedBagTips"

internal const val GROUP_CHART_THIRDID = "groupChartThirdId"

/**
 * Red-bag list selectors use 3, 4 and 5.
 */
internal const val GROUP_RED_BAG_LIST_CURRENT = 3

internal const val GROUP_RED_BAG_LIST_RECEIVE = 4

internal const val GROUP_RED_BAG_LIST_SEND = 5

/**
 * Message type integers cover 0 to 6, 8, and 13 to 23. GROUP_MSG_TYPE_RED_BAG below reuses 3.
 */
internal const val GROUP_MSG_TYPE_SIMPLE = 0

internal const val GROUP_MSG_TYPE_SYSTEM = 1

internal const val GROUP_MSG_TYPE_TEXT = 2

internal const val GROUP_MSG_TYPE_SERVICES = 3

internal const val GROUP_MSG_TYPE_ERROR = 4

internal const val GROUP_MSG_TYPE_REDBAG = 5

internal const val GROUP_MSG_TYPE_VIP_JOIN = 6

internal const val GROUP_MSG_TYPE_ROOM_CARD = 8

/**
 * Holds 3, the same as GROUP_MSG_TYPE_SERVICES and not the same as GROUP_MSG_TYPE_REDBAG (5), so
 * matching on 3 hits both names.
 */
internal const val GROUP_MSG_TYPE_RED_BAG = 3

internal const val GROUP_MSG_TYPE_TOOLS = 13

internal const val GROUP_MSG_TYPE_GIF = 14

internal const val GROUP_MSG_TYPE_REFRESH = 15

internal const val GROUP_MSG_TYPE_TOOLS_TIPS = 16

internal const val GROUP_MSG_TYPE_EXPERT_CARD = 17

internal const val GROUP_MSG_TYPE_RECOMMEND_CARD = 18

internal const val GROUP_MSG_TYPE_VERIFY = 19

internal const val GROUP_MSG_TYPE_SEND_OK = 20

internal const val GROUP_MSG_PHONE_VERIFY = 21

internal const val GROUP_MSG_MATCH_CHANGER_JIUBA = 22

internal const val  GROUP_MSG_MATCH_CHANGER_CLOSE_JIUBA = 23

/**
 * This second set reuses integers from the GROUP_MSG_TYPE_ set; for example, 1 is both
 * GROUP_MSG_PULL_BLACK and GROUP_MSG_TYPE_SYSTEM. The value alone therefore does not say which set
 * it belongs to.
 */
internal const val GROUP_MSG_PULL_BLACK = 1

internal const val GROUP_MSG_CHECK_RECOMMEND = 2

internal const val GROUP_MSG_CHECK_OPEN_VIP = 3

internal const val GROUP_MSG_MATCH_LIVE_OPEN = 9

internal const val GROUP_MSG_MATCH_LIVE_CLOSE = 10

internal const val GROUP_MSG_MATCH_CHANGER = 11

internal const val GROUP_MSG_MATCH_CLOSE = 12

/**
 * COMMON is 2 and LUCK is 1; the numeric order is the reverse of the declaration order.
 */
internal const val GROUP_RED_BAG_COMMON = 2

internal const val GROUP_RED_BAG_LUCK = 1

/**
 * The four edit modes are distinct integers 1 to 4.
 */
internal const val MODIFY_GROUP_NAME = 1

internal const val MODIFY_GROUP_DESC = 2

internal const val MODIFY_GROUP_JOIN_STYLE = 3

internal const val MODIFY_GROUP_MEMBER_NAME = 4

internal const val VIP_BUY_REQUEST_RESULT = -1001

internal const val REBIND_SEND = "sendRebind"

internal const val SEND_NICK = "sendNick"

internal const val SEND_IMG = "sendImg"

internal const val SEND_MSG = "sendMsg"

internal const val SEND_TITLE = "sendBean"

internal const val VERIFY_KEY = "sendOnly"

internal const val DESTROY_SEND = "sendDestroy"

internal const val DATA_BEAN = "data_bean"

internal const val SETTING_RELURT_CODE = 100

internal const val TYPE = "type"

internal const val TYPE_KEY = "type_key"

internal const val POSITION = "position"

internal const val TITLE_TYPE = 999

internal const val PLATE = "plate"

internal const val POINT = "point"

internal const val SIZE_HANDICAP = "sizeHandicap"

/**
 * Penalty codes "9" and "10" continue directly after the goal and red-card codes that end at "8".
 */
internal const val HOME_DIAN_QIU_EVENT = "9"

internal const val GUEST_DIAN_QIU_EVENT = "10"

/**
 * Goal and red-card codes run "1" to "8". Each cancel code is its event code plus one, and each
 * guest code is the home code plus four. For example, home goal "1" and cancel "2" become guest
 * goal "5" and cancel "6".
 */
internal const val HOME_GOAL_EVENT = "1"

internal const val HOME_GOAL_CANCEL_EVENT = "2"

internal const val HOME_RED_CARD_EVENT = "3"

internal const val HOME_RED_CARD_CANCEL_EVENT = "4"

internal const val GUEST_GOAL_EVENT = "5"

internal const val GUEST_GOAL_CANCEL_EVENT = "6"

internal const val GUEST_RED_CARD_EVENT = "7"

internal const val GUEST_RED_CARD_CANCEL_EVENT = "8"

/**
 * Corner codes break that pattern: home cancel "11", guest cancel "12", home "13", guest "14".
 * "11" also equals KAI_QIU.
 */
internal const val HOME_CORNER_CARD_CANCEL_EVENT = "11"

internal const val GUEST_CORNER_CARD_EVENT = "14"

internal const val GUEST_CORNER_CARD_CANCEL_EVENT = "12"

internal const val HOME_CORNER_CARD_EVENT = "13"

internal const val KAI_QIU = "11"

internal const val JIESHU_All = "20"

internal const val HOST_RANKING = "Host_ranking"

/**
 * SETTING_RANKING and SETTING_RANKING_BASKET both hold "ranking", so any lookup keyed by either
 * name reaches the same entry.
 */
internal const val SETTING_RANKING = "ranking"

internal const val SETTING_RANKING_BASKET = "ranking"

internal const val RANKING_DATA_HOME = "rankingDataHome"

internal const val RANKING_DATA_GUEST = "rankingDataGuest"

internal const val RANKING_STR = "rankingStr"


/**
 * Score list styles are 0, 3, 4 and 5 and are not consecutive.
 */
internal const val SCORE_FOOT_STYLE_HORIZONTAL = 0

internal const val SCORE_FOOT_STYLE_VERTICAL = 3

internal const val SCORE_FOOT_STYLE_AI_VERTICAL = 4

internal const val SCORE_FOOT_STYLE_AI_REWARD = 5

internal const val SCORE_CHOOSE_TYPE = "scoreChooseType"

internal const val SCORE_FOOT_STYLE_TYPE = "scoreFootStyleType"

internal const val QUEUE_UP_EVENT = "134"

internal const val TEAM_APPROACH_EVENT = "133"

internal const val SHOUSHANG = "132"

/**
 * Some event codes are negative digit strings, such as "-105996", "-1111" and "-10599". Because
 * they are text, the minus sign is part of the exact match.
 */
internal const val HUANGPAI_SIX_ADD_EVENT = "-105996"

internal const val QU_XIAO_EVENT = "256"

internal const val OUT_LINE_EVENT = "228"

internal const val HANDSHAKE_EVENT = "136"

internal const val COIN_TOSS_EVENT = "137"

internal const val JIESHU_EVENT = "999999"

internal const val VAR_GOAL_EVENT = "102"

internal const val VAR_RED_CARD_EVENT = "105"

internal const val VAR_GOAL_EVENT2 = "535"

internal const val QIUTAN_EVENT = "-1111"

internal const val SEGMENTED_STATISTICS_EVENT = "-10599"

internal const val LOGIN_KEY = "login"

internal const val SETTING_LANGUAGE = "languageType"

internal const val SETTING_CORNER = "corner"

internal const val SETTING_EVENT = "is_event"

internal const val SETTING_TOP = "is_top"

internal const val CUSTOMIZED_TYPE = "customizedType"

/**
 * Each sport keeps its focus list under its own key, and the football key has no sport prefix.
 */
internal const val FOCUS_IDS = "focus_ids"

internal const val BASKET_FOCUS_IDS = "basket_focus_ids"

internal const val ESPORTS_FOCUS_IDS = "esports_focus_ids"

internal const val TENNIS_FOCUS_IDS = "tennis_focus_ids"

/**
 * FOCUS_ADD and FOCUS_DEL are 1 and -1, exact negatives of each other.
 */
internal const val FOCUS_ADD = 1

internal const val FOCUS_DEL = -1

/**
 * Basketball event codes pair home 2xxx with guest 3xxx sharing the last three digits, for example
 * 2005 and 3005. EVENT_GUEST_FOUL2 "3007" has no home partner among these names.
 */
internal const val EVENT_HOME_BACKBOARD = "2005"

internal const val EVENT_GUEST_BACKBOARD = "3005"

internal const val EVENT_HOME_FOUL = "2006"

internal const val EVENT_GUEST_FOUL = "3006"

internal const val EVENT_GUEST_FOUL2 = "3007"

internal const val EVENT_HOME_READY_PENALTY_1 = "2021"

internal const val EVENT_HOME_READY_PENALTY_2 = "2022"

internal const val EVENT_HOME_READY_PENALTY_3 = "2023"

internal const val EVENT_GUEST_READY_PENALTY_1 = "3021"

internal const val EVENT_GUEST_READY_PENALTY_2 = "3022"

internal const val EVENT_GUEST_READY_PENALTY_3 = "3023"

/**
 * "1052" and "1053" also equal HOME_WEIXIAN2 and HOME_QIUMENQIU, so the sport must be known before
 * matching these codes.
 */
internal const val EVENT_GF_STOP = "1052"

internal const val EVENT_TV_STOP = "1053"

internal const val EVENT_HOME_LOST_PENALTY = "2001"

internal const val EVENT_GUEST_LOST_PENALTY = "3001"

internal const val EVENT_HOME_LOST_2 = "2002"

internal const val EVENT_GUEST_LOST_2 = "3002"

internal const val EVENT_HOME_LOST_3 = "2003"

internal const val EVENT_GUEST_LOST_3 = "3003"

internal const val EVENT_HOME_WIN_PENALTY = "2011"

internal const val EVENT_GUEST_WIN_PENALTY = "3011"

internal const val EVENT_HOME_WIN_2 = "2012"

internal const val EVENT_GUEST_WIN_2 = "3012"

internal const val EVENT_HOME_WIN_3 = "2013"

internal const val EVENT_GUEST_WIN_3 = "3013"

internal const val EVENT_HOME_STOP_SHORT = "2050"

internal const val EVENT_GUEST_STOP_SHORT = "3050"

internal const val EVENT_HOME_STOP_LONG = "2051"

internal const val EVENT_GUEST_STOP_LONG = "3051"

internal const val EVENT_HOME_CAPPING = "2052"

internal const val EVENT_GUEST_CAPPING = "3052"

/**
 * Period start codes follow the pattern "10n0" for n from 1 to 4. The end codes for periods 1 to 3
 * are the start code plus one, for example "1010" and "1011".
 */
internal const val EVENT_START_1 = "1010"

internal const val EVENT_START_2 = "1020"

internal const val EVENT_START_3 = "1030"

internal const val EVENT_START_4 = "1040"

internal const val EVENT_STOP = "1050"

internal const val EVENT_STOP_END = "1051"

internal const val EVENT_HOME_VIOLATION = "2030"

internal const val EVENT_GUEST_VIOLATION = "3030"

internal const val EVENT_HOME_DEPARTURE = "2031"

internal const val EVENT_GUEST_DEPARTURE = "3031"

internal const val EVENT_HOME_AN_ERROR = "2032"

internal const val EVENT_GUEST_AN_ERROR = "3032"

internal const val EVENT_HOME_SUBSTITUTION = "2033"

internal const val EVENT_GUEST_SUBSTITUTION = "3033"

internal const val EVENT_HOME_ILLEGAL = "2034"

internal const val EVENT_GUEST_ILLEGAL = "3034"

internal const val EVENT_END_1 = "1011"

internal const val EVENT_END_2 = "1021"

internal const val EVENT_END_3 = "1031"

/**
 * EVENT_END "1100" and EVENT_JUMP "1101" sit outside the per-period range.
 */
internal const val EVENT_END = "1100"

internal const val EVENT_JUMP = "1101"

/**
 * Most home/guest pairs below differ by 1024, for example HOME_JINGGONG "1024" and GUEST_JINGGONG
 * "2048", or HOME_QIUMENQIU "1053" and GUEST_QIUMENQIU "2077". Several values also equal
 * basketball codes: "1030" equals EVENT_START_3, and "2050" to "2052" equal the home stop and
 * capping codes.
 */
internal const val HOME_QIUMENQIU = "1053"

internal const val HOME_JINGGONG = "1024"

internal const val GUEST_JINGGONG = "2048"

internal const val HOME_JINGGONG1 = "1075"

internal const val GUEST_JINGGONG1 = "2099"

internal const val HOME_JIAOQIU = "1025"

internal const val GUEST_JIAOQIU = "2049"

internal const val HOME_WEIXIAN = "1026"

internal const val GUEST_WEIXIAN = "2050"

/**
 * This pair does not follow the 1024 offset: "1052" and "2100" differ by 1048.
 */
internal const val HOME_WEIXIAN2 = "1052"

internal const val GUEST_WEIXIAN2 = "2100"

internal const val HOME_RENYI = "1027"

internal const val GUEST_RENYI = "2051"

internal const val HOME_RENYI_QIU = "1028"

internal const val GUEST_RENYI_QIU = "2052"

internal const val HOME_JINQIU = "1029"

internal const val GUEST_JINQIU = "2053"

internal const val HOME_JINQIU_OUT = "1030"

internal const val GUEST_JINQIU_OUT = "2054"

internal const val HOME_HONGPAI = "1032"

internal const val GUEST_HONGPAI = "2056"

/**
 * Both own-goal codes lie in the 20xx range, "2057" and "2059", unlike the other home codes, which
 * start with 10.
 */
internal const val HOME_WULONG_OUT = "2057"

internal const val GUEST_WULONG_OUT = "2059"

internal const val HOME_HUANGPAI = "1034"

internal const val GUEST_HUANGPAI = "2058"

internal const val HOME_YUEWEI = "1043"

internal const val GUEST_YUEWEI = "2067"

internal const val HOME_SHEZHENG = "1039"

internal const val GUEST_SHEZHENG = "2063"

internal const val HOME_SHEPIAN = "1040"

internal const val GUEST_SHEPIAN = "2064"

internal const val HOME_SHEPIAN_TWO = "1041"

internal const val GUEST_SHEPIAN_TWO = "2065"

internal const val HOME_HUANGUI = "1042"

internal const val GUEST_HUANGUI = "2066"

internal const val HOME_HONGPAI_OUT = "1047"

internal const val GUEST_HONGPAI_OUT = "2071"

internal const val HOME_HUANGPAI_OUT = "1048"

internal const val GUEST_HUANGPAI_OUT = "2072"

internal const val HOME_HUANG_HONG = "1045"

internal const val GUEST_HUANG_HONG = "2069"

internal const val HOME_HUANG_HONG_OUT = "1046"

internal const val GUEST_HUANG_HONG_OUT = "2070"

internal const val HOME_KONGQIU = "1051"

internal const val GUEST_KONGQIU = "2075"

internal const val HOME_JIAOQIU_OUT = "1050"

internal const val GUEST_JIAOQIU_OUT = "2074"

internal const val HOME_DIANQIU = "1031"

internal const val GUEST_DIANQIU = "2055"

internal const val HOME_BALL_OUT_LINE_BOTTOM = "1066"

internal const val GUEST_BALL_OUT_LINE_BOTTOM = "2090"

internal const val HOME_CUTOFF_EVENT = "1058"

internal const val GUEST_CUTOFF_EVENT = "2082"

internal const val HOME_FASHI = "1060"

internal const val GUEST_FASHI = "2084"

internal const val HOME_JIEWAI = "1054"

internal const val GUEST_JIEWAI = "2078"

internal const val HOME_HUANREN = "1055"

internal const val GUEST_HUANREN = "2079"

internal const val HOME_SHEPIAN1 = "1065"

internal const val GUEST_SHEPIAN1 = "2089"


/**
 * Partners HOME_QIUMENQIU "1053" with the usual 1024 offset.
 */
internal const val GUEST_QIUMENQIU = "2077"

/**
 * Odds categories are the consecutive integers 1 to 5.
 */
internal const val ODDS_TYPE_ASIA = 1

internal const val ODDS_TYPE_EUR = 2

internal const val ODDS_TYPE_SIZE = 3

internal const val ODDS_TYPE_CORNER = 4

internal const val ODDS_TYPE_BETTING = 5

/**
 * For Asian, European and over/under odds, each half-time code is its full-time code plus three:
 * asia 1 to 4, euro 2 to 5, size 3 to 6. Corner odds use 11 and 12.
 */
internal const val ODDS_ASIA_FULL = 1

/**
 * BIG is a text value placed among integer odds codes and cannot be compared with them directly.
 */
internal const val BIG = "big"

internal const val ODDS_EURO_FULL = 2

internal const val ODDS_SIZE_FULL = 3

internal const val ODDS_SIZE_HALF = 6

internal const val ODDS_ASIA_HALF = 4

internal const val ODDS_EURO_HALF = 5

internal const val ODDS_CORNER_FULL = 11

internal const val ODDS_CORNER_HALF = 12

/**
 * Sport tab indices are FOOT_BALL_FRAGMENT 0, BASKET_BALL_FRAGMENT 1, E_SPORTS_FRAGMENT 2,
 * TENNIS_BALL_FRAGMENT 3 and SNOOKER_BALL_FRAGMENT 4.
 */
internal const val BASKET_BALL_FRAGMENT = 1

internal const val BASKETBALL_RBNOTSHOW = "basketball_rbNotShow"

internal const val BASKETBALL_RBSECOND = "basketball_rbSecond"

internal const val BASKETBALL_RBOCOMPENSATE = "basketball_rbOCompensate"

/**
 * The letter case in this value is reversed compared with its neighbours, and string keys match
 * case-sensitively, so it must be used exactly as written.
 */
internal const val BASKETBALL_rbSizeBall = "basketball_RBSIZEBALL"

/**
 * Basketball tabs run immediate 0, result 1, schedule 2, focus 3, unlike football, where result is
 * 2. The same number can therefore name a different tab in each sport.
 */
internal const val IMMEDIA_FRAGMENT = 0

internal const val IMMEDIA_BASKET_FRAGMENT = 0

internal const val SECOND_QUARTER = 2

internal const val RESULT_FRAGMENT =2

internal const val SCHEDULE_FRAGMENT = 3

internal const val SCHEDULE_BASKET_FRAGMENT = 2

internal const val RESULT_BASKET_FRAGMENT = 1

internal const val FOOT_BALL_FRAGMENT = 0

internal const val ROLLBALL_FRAGMENT = 0

/**
 * Socket message types 1 to 7 are declared here and in the next block; the SOCKET_TYPE_ values
 * further down use 9 to 13, 15 and 16.
 */
internal const val SOCKET_TYPE_STATUS = 1

internal const val SOCKET_TYPE_ODDS = 2

internal const val SOCKET_TYPE_EVENT = 3

internal const val SOCKET_TYPE_ALL = 4

internal const val INFO_TYPE = "infoType"

internal const val E_SPORTS_FRAGMENT =2

/**
 * Ball codes run 0 to 4. Each sport's code is one higher than its tab index, for example
 * BALL_TENNIS 4 against TENNIS_BALL_FRAGMENT 3.
 */
internal const val BALL_NOTE = 0

internal const val BALL_FOOT = 1

internal const val BALL_BASKET = 2

internal const val BALL_ESPORT = 3

internal const val BALL_TENNIS = 4

internal const val SOCKET_TYPE_NAME_CHANGER = 5

internal const val SOCKET_TYPE_NAME_EVENT = 6

internal const val SOCKET_TYPE_NAME_TIME = 7

internal const val TENNIS_BALL_FRAGMENT = 3

internal const val HANDICAP = "handicap"

internal const val LET_HANDICAP = "letHandicap"

internal const val BALL_LIVE = "ballLive"

/**
 * Running tennis states are the positive integers 1 to 5.
 */
internal const val TENNIS_STATUS_ONE = 1

internal const val TENNIS_STATUS_TWO = 2


internal const val TENNIS_STATUS_THREE = 3

internal const val TENNIS_STATUS_FOUR = 4

internal const val TENNIS_STATUS_FIVE = 5
/**
 * Non-running tennis states are 0, -1, -2, -3, -4 and -7. TENNIS_STATUS_OVER -1 equals END.
 */
internal const val TENNIS_STATUS_WEIKAI =0 //未开

internal const val TENNIS_STATUS_OVER =-1 //完场

internal const val TENNIS_STATUS_ZHONGDUAN =-2//中断

internal const val TENNIS_STATUS_TUICHI =-3 //推迟

internal const val TENNIS_STATUS_DAIDING =-4//待定

internal const val TENNIS_STATUS_QUXIAO =-7//取消

/**
 * Tennis tab indices run 0 to 3 in the same order as basketball.
 */
internal const val IMMEDIA_TENNIS_FRAGMENT = 0

internal const val RESULT_TENNIS_FRAGMENT = 1

internal const val SCHEDULE_TENNIS_FRAGMENT = 2

internal const val FOCUS_TENNIS_FRAGMENT = 3

internal const val FOCUS_BASKET_FRAGMENT = 3

internal const val SNOOKER_BALL_FRAGMENT = 4

internal const val THIRD_ID = "thirdId"

internal const val SOCKET_TYPE_ADD_TIME = 11

internal const val SOCKET_TYPE_DESC = 13

internal const val SOCKET_TYPE_LIST_CHANGER = 9

internal const val SOCKET_TYPE_LIVE_SCORE_CHANGER = 16

internal const val SOCKET_TYPE_QT_ALL = 10

internal const val SOCKET_TYPE_QT = 12

internal const val SOCKET_TYPE_LIVE_ODDS = 15

//赛事筛选

internal const val SCREEN_ALL_BASKET = 0

/**
 * Both "all" selectors are 0.
 */
internal const val SCREEN_ALL_ESPORTS = 0

/**
 * Basketball, esports and tennis screen keys are the base key string with a _basket, _esports or
 * _tennis suffix.
 */
internal const val SCREEN_TYPE_KEY = "screen_type_key"

internal const val SCREEN_DATA_KEY = "screen_data_key"

internal const val SCREEN_LEAGUE_KEY = "screen_league_key"

internal const val SCREEN_TYPE_KEY_BASKET = "screen_type_key_basket"

internal const val SCREEN_TYPE_KEY_ESPORTS = "screen_type_key_esports"

internal const val SCREEN_DATA_KEY_BASKET = "screen_data_key_basket"

internal const val SCREEN_DATA_KEY_ESPORTS = "screen_data_key_esports"

internal const val SCREEN_DATA_KEY_TENNIS = "screen_data_key_tennis"

internal const val SCREEN_LEAGUE_KEY_BASKET = "screen_league_key_basket"

internal const val SCREEN_LEAGUE_KEY_ESPORTS = "screen_league_key_esports"

internal const val SCREEN_LEAGUE_KEY_TENNIS = "screen_league_key_tennis"

//所有赛事筛选

internal const val SCREEN_TYPE_KEY_IMMEDIATE = "screen_type_key_immediate"

/**
 * Football screen keys per tab use the suffixes _immediate, _result, _schedule and _focus; the
 * later sport blocks append the sport after that tab suffix.
 */
internal const val SCREEN_TYPE_KEY_RESULT = "screen_type_key_result"

internal const val SCREEN_TYPE_KEY_SCHEDULE = "screen_type_key_schedule"

internal const val SCREEN_TYPE_KEY_FOCUS = "screen_type_key_focus"

internal const val SCREEN_LEAGUE_IMMEDIATE = "screen_league_immediate"

internal const val SCREEN_LEAGUE_RESULT = "screen_league_result"

internal const val SCREEN_LEAGUE_SCHEDULE = "screen_league_schedule"

internal const val SCREEN_LEAGUE_FOCUS = "screen_league_focus"

//所有赛事筛选 篮球

internal const val SCREEN_TYPE_KEY_IMMEDIATE_BASKET = "screen_type_key_immediate_basket"

internal const val SCREEN_TYPE_KEY_RESULT_BASKET = "screen_type_key_result_basket"

internal const val SCREEN_TYPE_KEY_SCHEDULE_BASKET = "screen_type_key_schedule_basket"

internal const val SCREEN_TYPE_KEY_FOCUS_BASKET = "screen_type_key_focus_basket"

internal const val SCREEN_LEAGUE_IMMEDIATE_BASKET = "screen_league_immediate_basket"

internal const val SCREEN_LEAGUE_RESULT_BASKET = "screen_league_result_basket"

internal const val SCREEN_LEAGUE_SCHEDULE_BASKET = "screen_league_schedule_basket"

internal const val SCREEN_LEAGUE_FOCUS_BASKET = "screen_league_focus_basket"

//所有赛事筛选 电竞

internal const val SCREEN_TYPE_KEY_IMMEDIATE_ESPORTS = "screen_type_key_immediate_esports"

internal const val SCREEN_TYPE_KEY_RESULT_ESPORTS = "screen_type_key_result_esports"

internal const val SCREEN_TYPE_KEY_SCHEDULE_ESPORTS = "screen_type_key_schedule_esports"

internal const val SCREEN_TYPE_KEY_FOCUS_ESPORTS = "screen_type_key_focus_esports"

internal const val SCREEN_LEAGUE_IMMEDIATE_ESPORTS = "screen_league_immediate_esports"

internal const val SCREEN_LEAGUE_RESULT_ESPORTS = "screen_league_result_esports"

internal const val SCREEN_LEAGUE_SCHEDULE_ESPORTS = "screen_league_schedule_esports"

internal const val SCREEN_LEAGUE_FOCUS_ESPORTS = "screen_league_focus_esports"

//所有赛事筛选 网球

internal const val SCREEN_LEAGUE_IMMEDIATE_TENNIS = "screen_league_immediate_tennis"

internal const val SCREEN_LEAGUE_RESULT_TENNIS = "screen_league_result_tennis"

internal const val SCREEN_LEAGUE_SCHEDULE_TENNIS = "screen_league_schedule_tennis"

internal const val SCREEN_LEAGUE_FOCUS_TENNIS = "screen_league_focus_tennis"

internal const val SCREEN_SER_DATA_KEY = "screen_ser_data_key"

internal const val SCREEN_ZC_DATA_KEY = "screen_zc_data_key"

internal const val SCREEN_BD_DATA_KEY = "screen_bd_data_key"

//投注项筛选

internal const val SCREEN_ALL = 0 //全部

/**
 * Filter categories run 0 to 8. SCREEN_NBA_BASKET reuses 1, the same value as SCREEN_HOT.
 */
internal const val SCREEN_HOT = 1 //热门

internal const val SCREEN_BETTING = 2 //投注项

internal const val SCREEN_FOOT_BETTING = 3 //足球角球 角球

internal const val SCREEN_BD_BETTING = 4 //篮球大小 篮板

internal const val SCREEN_CONDITION = 5 //条件

internal const val SCREEN_ODDS = 6 //赔率

internal const val SCREEN_RANKING = 7 //排名

internal const val SCREEN_STATE = 8 //状态

/**
 * Esports schedule is 2 and ES_FOCUS_FRAGMENT is 3, matching the basketball and tennis layout.
 */
internal const val ES_SCHEDULE_FRAGMENT = 2

internal const val SCREEN_NBA_BASKET = 1 //nba

internal const val TASK_MENU_JUMP_CODE_BREAK = 888

internal const val USER_AGREEMENT_DIALOG_KEY = "userAgreementDialogKey"

internal const val USER_PERMISSION_DIALOG_KEY = "userPermissionDialogKey"

internal const val VERSION_NUM_KEY = "versionNumKey"

internal const val COMMENT_PRIVATE_KEY = "commentPrivateKey"

internal const val SUBMIT_PRIVATE_KEY = "submitPrivateKey"

internal const val BETTING_PAY_RISK_TIPS_KEY = "payRiskTipsKey"

internal const val DIALOG_SETTING_SHOW_KEY = "dialog_setting_show_key"

/**
 * HALF_FULL_SCORE starts with a capital letter, unlike its neighbours, and keys match
 * case-sensitively.
 */
internal const val SINGLE_SCORE = "single_score"

internal const val HALF_FULL_SCORE = "Half_full_score"

internal const val SCORE_DIFFERENCE = "score_difference"

internal const val PROMOTION_ID = "promotionId"

/**
 * These jump codes do not line up with the SCREEN_ filter numbers: odds is 6 there and 2 here, so
 * a value from one set does not map to the same-named entry in the other.
 */
internal const val SCREEN_RESULT_JUMP_CODE_LEAGUE = 1

internal const val SCREEN_RESULT_JUMP_CODE_ODDS = 2

internal const val SCREEN_RESULT_JUMP_CODE_RANKING = 3

internal const val SCREEN_RESULT_JUMP_CODE_STATE = 4

internal const val SCREEN_RESULT_JUMP_CODE_CONDITION = 5

/**
 * The HUIFU_, ZHANTING_ and ZHONGDUAN_ codes are three-digit strings in the 100s, 300s, 400s and
 * 500s, compared by exact text.
 */
internal const val HUIFU_301 = "301"

internal const val HUIFU_517 = "517"

internal const val ZHONGDUAN_101 = "101"

internal const val MATCH_DIARY_STATE_KEY = "matchDiaryStateKey"

internal const val MATCH_DIARY_DESC_KEY = "matchDiaryDescKey"

/**
 * SOURCE_TYPE is the key string, and SOURCE_TYPE_RB 1 and SOURCE_TYPE_QIUTAN 3 are its Int values.
 */
internal const val SOURCE_TYPE = "sourceType"

internal const val SOURCE_TYPE_RB = 1

internal const val SOURCE_TYPE_QIUTAN = 3

internal const val HESHUI =  "311"

internal const val ZHANTING_302 = "302"

internal const val ZHANTING_303 = "303"

internal const val ZHANTING_304 = "304"

internal const val ZHANTING_305 = "305"

internal const val ZHANTING_306 = "306"

internal const val ZHANTING_308 = "308"

internal const val ZHANTING_309 = "309"

internal const val ZHANTING_310 = "310"

internal const val ZHANTING_313 = "313"

internal const val ZHANTING_315 = "315"

internal const val ZHANTING_317 = "317"

internal const val ZHANTING_401 = "401"

internal const val ZHANTING_402 = "402"

internal const val ZHANTING_403 = "403"

internal const val ZHANTING_407 = "407"

internal const val ZHANTING_409 = "409"

internal const val ZHANTING_410 = "410"

internal const val ZHANTING_417 = "417"

internal const val ZHANTING_418 = "418"

internal const val ZHANTING_518 = "518"

internal const val ZHANTING_532 = "532"

internal const val ZHONGDUAN_515 = "515"

internal const val ZHONGDUAN_516 = "516"

internal const val EXPERTS_APPLY = "experts_apply"

internal const val SEASON_TYPE = "seasonType"

/**
 * Declared apart from the other ZHANTING_4xx codes but part of the same text-code family.
 */
internal const val ZHANTING_408 = "408"

/**
 * The constant name is singular while its value "leagueIds" is plural; callers must use the value
 * as written.
 */
internal const val LEAGUE_ID = "leagueIds"

internal const val DATABASE_SEARCH_CONTENT_KEY = "DataBase_Search_Content_Key"

internal const val HALF_GAME = 50

internal const val EXPERT_ID = "expertId"

/**
 * Region indices run 0 to 5. DATABASE_INTER_MATCH_TYPE 99999 is a separate value from
 * DATABASE_TYPE_INTER 2.
 */
internal const val DATABASE_TYPE_EUROPE = 0

internal const val DATABASE_TYPE_ASIA = 1

internal const val DATABASE_TYPE_INTER = 2

internal const val DATABASE_TYPE_AMERICA = 3

internal const val DATABASE_TYPE_AFRICA = 4

internal const val DATABASE_TYPE_OCEANIA = 5

internal const val DATABASE_INTER_MATCH_TYPE = 99999 // 国际赛事type

internal const val ODDS_TYPE_ASIA_COMPANY = "odds_type_asia_company" // 亚盘公司

internal const val ODDS_TYPE_EUR_COMPANY = "odds_type_eur_company" // 欧赔公司

internal const val ODDS_TYPE_SIZE_COMPANY = "odds_type_size_company" // 大小公司

internal const val LEFT_LIST = "left_list"

internal const val ISTOP_MATCH_KEY_IMMEDIATE_BASKET = "istop_match_key_immediate_basket"

internal const val ISTOP_MATCH_KEY_FOCUS_BASKET = "istop_match_key_focus_basket"

internal const val GUIDED_OPERATION_KEY = "guidedOperationKey"

/**
 * The four loading states are distinct negative integers, so each can be tested with plain
 * equality.
 */
internal const val LOADING_DATA_START = -101010

internal const val LOADING_DATA_SUCCESS = -111000

internal const val LOADING_DATA_ERROR = -100110

internal const val LOADING_DATA_NOTDATA = -110111

internal const val ODD_TYPE = "oddType"

/**
 * GAME_CANCLE -4 and GAME_CUT -3 equal TENNIS_STATUS_DAIDING and TENNIS_STATUS_TUICHI
 * respectively, so these names cannot be told apart by value.
 */
internal const val GAME_CANCLE = -4

internal const val GAME_CUT = -3

internal const val GAME_DELAY= -5

/**
 * The success code is the text "200", not the integer, so it only matches a string result.
 */
internal const val SUCCESS_REQUEST_RESULT = "200"

internal const val TEN_MIN_TONGJI = 14

internal const val ES_FOCUS_FRAGMENT = 3

internal const val FIRST_QUARTER = 1

/**
 * Live states are the strings "1", "0" and "-1", spread across ON_LIVE, BEFOUR_LIVE and
 * ENDED_LIVE.
 */
internal const val ON_LIVE = "1"

internal const val JQ = "jq"

internal const val OP = "op"

/**
 * HANDICAP_TYPE is the key string, and HANDICAP_TYPE_PLATE 1 and HANDICAP_TYPE_SIZE 2 are its Int
 * values.
 */
internal const val HANDICAP_TYPE ="handicapType"

internal const val HANDICAP_TYPE_PLATE = 1

internal const val HANDICAP_TYPE_SIZE = 2

/**
 * A public var rather than a const: it is not copied into call sites, can be reassigned at
 * runtime, and every read sees the latest assignment.
 */
var GROUP_MSG_TYPE = "groupMsg"

/**
 * Each details location is its list location plus ten, for example football "112" and "122". The
 * splash location "333" stands apart.
 */
internal const val ADVERTS_LOCATION_FOOT = "112"
internal const val ADVERTS_LOCATION_BASKET = "113"
internal const val ADVERTS_LOCATION_ES = "114"
internal const val ADVERTS_LOCATION_TENNIS = "115"

internal const val ADVERTS_LOCATION_FOOT_DETAILS = "122"
internal const val ADVERTS_LOCATION_BASKET_DETAILS = "123"
internal const val ADVERTS_LOCATION_ES_DETAILS = "124"
internal const val ADVERTS_LOCATION_TENNIS_DETAILS = "125"
internal const val ADVERTS_LOCATION_SPLASH_MAIN = "333"

/**
 * Quarters 1 to 4 continue directly into overtime as OT1 5, OT2 6 and OT3 7, giving one unbroken
 * period sequence.
 */
internal const val FOURTH_QUARTER =4

internal const val THIRD_QUARTER =3

internal const val OT1 = 5

internal const val OT2 = 6

internal const val OT3 = 7

/**
 * Runs from "1.75" to "3.75" in steps of 0.25, followed by "99" and "999". Whole numbers here are
 * written as "2" and "3", not "2.0", so an exact-text match must use the same form.
 */
val HANDICAP_SIZE = arrayOf("1.75", "2", "2.25", "2.5", "2.75", "3", "3.25", "3.5", "3.75", "99","999")

/**
 * Holds 26 strings: 13 non-negative lines from "0.0" to "3.0" in steps of 0.25, the 12 matching
 * negatives from "-0.25" to "-3.0", then "999". Whole numbers carry ".0" here, unlike
 * HANDICAP_SIZE.
 */
val HANDICAPA_SIAN = arrayOf("0.0","0.25", "0.5", "0.75", "1.0", "1.25", "1.5",
    "1.75", "2.0", "2.25", "2.5", "2.75", "3.0", "-0.25","-0.5","-0.75","-1.0","-1.25","-1.5","-1.75","-2.0","-2.25","-2.5","-2.75","-3.0","999")

internal const val BEFOUR_LIVE  = "0"

internal const val ENDED_LIVE  = "-1"

/**
 * Key string under which a ball type value is stored or passed.
 */
internal const val BALL_TYPE = "ballType"
