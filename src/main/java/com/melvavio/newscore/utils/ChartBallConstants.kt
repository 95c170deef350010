/*
 * Shared chat-room constants: integer codes for message requests and loading states, string codes
 * for message and scroll types, and three emoji image tables. localMap turns a bracketed text
 * token into a drawable resource and is filled by the init block the first time the object is
 * touched. Every member is a public var, so any caller can reassign a value for the whole process.
 */
package com.melvavio.newscore.utils

import com.melvavio.newscore.R

object ChartBallConstants {
    //聊天室

    var localMap: MutableMap<String, Int> = HashMap()

    //篮球足球切换到聊天室单独标示
    public var FOOT_BALL_TYPE = 0
    /**
     * FOOT_BALL_TYPE 0 and BASKET_BALL_TYPE 1 tell the two ball types apart when switching to the
     * chat room.
     */
    public var BASKET_BALL_TYPE = 1

    /**
     * 5 * 60 * 1000 = 300,000 ms, which is five minutes.
     */
    public var SHOW_TIME_LONG: Long? = 5 * 60 * 1000L
    /**
     * 8 * 3600 * 1000 = 28,800,000 ms, which is eight hours; both durations are nullable Longs, so
     * readers must unwrap them.
     */
    public var SHOW_TIME_LONG_FULL: Long? = 8 * 3600 * 1000L

    //消息请求
    public var GET_MSG_LIST = 0
    //消息在线人数个数请求
    public var MSG_ON_LINE_COUNT = 3

    //消息列表更新
    public var MSG_UPDATA_LIST = 5
    //消息列表@消息
    public var MSG_SEND_TO_ME = 6
    //消息列表更新计时
    public var MSG_UPDATA_TIME = 7
    /**
     * Send, report and praise use 1 to 3, which overlap the request and loading codes, so each
     * group's values only mean something within that group.
     */
    var SEND_MESSAGE = 1
    var REPORT_CONTENT = 2
    var PRAISE_UP = 3
    var MATCH_TYPE = "type"
    //初始化加载聊天室
    public var START_LOADING = 0
    //加载成功
    public var SUCCESS_LOADING = 1
    //加载失败
    public var ERROR_LOADING = 2
    //加载到底
    public var NODATA_LOADING = 3
    //历史消息刷新成功
    public var SUCCESS_REFRASH_HISTORY = 8
    //历史消息刷新失败
    public var ERROR_REFRASH_HISTORY = 9

    //     消息类型：1普通消息,2@我消息,3消息服务器消息，4在线，5进入房间
    public var TYPE_MSG = "1"
    public var TYPE_MSG_TO_ME = "2"
    public var TYPE_MSG_SERVER = "3"
    public var TYPE_MSG_ON_LINE = "4"
    public var TYPE_MSG_JOIN_ROOM = "5"
    //初始化消息条数
    public var LOADING_MSG_SIZE = "30"
    //    上下拉刷新类型
    public var SLIDE_TYPE_MSG_HISTORY = "-1"
    /**
     * As strings, -1 marks history, 1 marks new messages and 0 marks a single message.
     */
    public var SLIDE_TYPE_MSG_NEW = "1"
    public var SLIDE_TYPE_MSG_ONE = "0"

    //    添加比分
    public var ADDKEYHOME = "homeAdd"
    public var ADDKEYGUEST = "guestAdd"

    /**
     * localIconName and localIcon are parallel: each holds 16 items in the same order, and entry i
     * of one names entry i of the other, so any edit must keep them aligned.
     */
    var localIconName = intArrayOf(
        R.string.local_juyijing,
        R.string.local_shihuale,
        R.string.local_zailaiyijiao,
        R.string.local_mengkuanle,
        R.string.local_yayajing,
        R.string.local_dacaipan,
        R.string.local_jinggaoni,
        R.string.local_sesese,
        R.string.local_qiudatui,
        R.string.local_youqingguanlaoye,
        R.string.local_fubaila,
        R.string.local_shoumila,
        R.string.local_touzhele,
        R.string.local_shangtiantai,
        R.string.local_chitule,
        R.string.local_xihushuiya
    )

    var localIcon = intArrayOf(
        R.mipmap.chart_ball_juyijing,//菊一紧
        R.mipmap.chart_ball_shihuale,//石化了
        R.mipmap.chart_ball_zailaiyijiao,//再来一角
        R.mipmap.chart_ball_mengkuanle,//懵圈了
        R.mipmap.chart_ball_yayajing,//压压惊
        R.mipmap.chart_ball_dacaipan,//打裁判
        R.mipmap.chart_ball_jinggaoni,//警告你
        R.mipmap.chart_ball_sesese,//射射射
        R.mipmap.chart_ball_qiudatui,//求大腿
        R.mipmap.chart_ball_youqingguanlaoye,//有请关老爷
        R.mipmap.chart_ball_fubaila,//腐败啦
        R.mipmap.chart_ball_shoumila,//收米啦
        R.mipmap.chart_ball_touzhele,//偷着乐
        R.mipmap.chart_ball_shangtiantai,//上天台
        R.mipmap.chart_ball_chitule,//吃土了
        R.mipmap.chart_ball_xihushuiya//西湖水呀
    )
    //gif图标
    var localGifIcon = intArrayOf(
        R.mipmap.chat_gif_anim_1,
        R.mipmap.chat_gif_anim_2,
        R.mipmap.chat_gif_anim_3,
        R.mipmap.chat_gif_anim_4,
        R.mipmap.chat_gif_anim_5,
        R.mipmap.chat_gif_anim_6,
        R.mipmap.chat_gif_anim_7,
        R.mipmap.chat_gif_anim_8,
        R.mipmap.chat_gif_anim_9,
        R.mipmap.chat_gif_anim_10,
        R.mipmap.chat_gif_anim_11,
        R.mipmap.chat_gif_anim_12,
        R.mipmap.chat_gif_anim_13,
        R.mipmap.chat_gif_anim_14,
        R.mipmap.chat_gif_anim_15,
        R.mipmap.chat_gif_anim_16,
        R.mipmap.chat_gif_anim_17,
        R.mipmap.chat_gif_anim_18,
        R.mipmap.chat_gif_anim_19,
        R.mipmap.chat_gif_anim_20,
        R.mipmap.chat_gif_anim_21,
        R.mipmap.chat_gif_anim_22,
        R.mipmap.chat_gif_anim_23,
        R.mipmap.chat_gif_anim_24
    )

    /**
     * This runs after localMap's initializer because Kotlin initializes object members in
     * declaration order, so localMap must stay declared above it. It maps the same 16 images as
     * localIcon, keyed by their bracketed names; as a HashMap, its iteration order is not this
     * insertion order.
     */
    init {
        localMap.put("[吃土了]", R.mipmap.chart_ball_chitule)
        localMap.put("[打裁判]", R.mipmap.chart_ball_dacaipan)
        localMap.put("[腐败啦]", R.mipmap.chart_ball_fubaila)
        localMap.put("[警告你]", R.mipmap.chart_ball_jinggaoni)
        localMap.put("[菊一紧]", R.mipmap.chart_ball_juyijing)
        localMap.put("[懵圈了]", R.mipmap.chart_ball_mengkuanle)
        localMap.put("[求大腿]", R.mipmap.chart_ball_qiudatui)
        localMap.put("[射射射]", R.mipmap.chart_ball_sesese)
        localMap.put("[上天台]", R.mipmap.chart_ball_shangtiantai)
        localMap.put("[石化了]", R.mipmap.chart_ball_shihuale)
        localMap.put("[收米啦]", R.mipmap.chart_ball_shoumila)
        localMap.put("[偷着乐]", R.mipmap.chart_ball_touzhele)
        localMap.put("[西湖水呀]", R.mipmap.chart_ball_xihushuiya)
        localMap.put("[压压惊]", R.mipmap.chart_ball_yayajing)
        localMap.put("[有请关老爷]", R.mipmap.chart_ball_youqingguanlaoye)
        localMap.put("[再来一角]", R.mipmap.chart_ball_zailaiyijiao)
    }
}
