/*
 * Holds the server addresses the app uses: paths relative to the API host, full H5 page addresses,
 * WebSocket endpoints and MQTT topic names. Three bases, HOST, HOST_H5 and HOST_WSS, are chosen
 * once, when the object is first initialized. If the newscore.server system property is set, they
 * use it. Otherwise getHost and getHostH5 decide from IS_TEST_STATE and the stored
 * configureChooseType preference. The const paths carry no host and are copied into callers at
 * compile time. The non-const vals join one of the three bases with a path, so they are fixed when
 * the bases are. Initializers run in textual order, so STAND_IN_SERVER must stay above the bases,
 * and the bases above every val built from them.
 */
package com.melvavio.data

import com.melvavio.data.utils.PreferenceUtil

/**
 * As a Kotlin object, its non-const vals are computed once, on first use of any non-const member,
 * and an assignment to IS_TEST_STATE counts as such a use. The three base addresses read
 * IS_TEST_STATE only during that one initialization, using the value it holds at that moment.
 * Later assignments do not recompute them. Const vals are compile-time strings inlined at their
 * use sites and do not trigger initialization.
 */
object BaseUrls {
    //true 测试服务器  false 正式服务器
    var IS_TEST_STATE = false

    /**
     * Returns a bare host name, with no scheme and no slash. With IS_TEST_STATE false, it always
     * gives the production API host. With it true, the production host is returned only when
     * PreferenceUtil already has its preferences and getInt, called with 1 as the fallback, reads
     * something other than 1. For example, a stored 2 gives the API host, while a stored 1 or a
     * null preferences object gives the test host. The null check keeps the preference read from
     * running before the preferences exist.
     */
    private fun getHost(): String {
        return if (IS_TEST_STATE) {
            //从【配置切换】选择
            if(PreferenceUtil.mSharedPreferences != null && PreferenceUtil.getInt("configureChooseType",1) != 1){
                "api.scoreapp.example"
            } else {
                "dev.scoretest.example"
            }
        } else {
            "api.scoreapp.example"
        }
    }

    /**
     * Makes the same decision as getHost over the same flag and preference, but its production
     * answer is the www host used for web pages. Its test answer is the same test host that
     * getHost returns, so in test mode the API and H5 addresses share one host.
     */
    private fun getHostH5(): String {
        return if (IS_TEST_STATE) {
            //从【配置切换】选择
            if(PreferenceUtil.mSharedPreferences != null && PreferenceUtil.getInt("configureChooseType",1) != 1){
                "www.scoreapp.example"
            } else {
                "dev.scoretest.example"
            }
        } else {
            "www.scoreapp.example"
        }
    }

    /**
     * 人工智能追号
     */
    private const val AI_PURSUIT_API = "intellectual/match/"

    /**
     * Each service prefix ends with a slash and has none in front. So a prefix plus an endpoint
     * name, such as getsms, yields user/getsms, a path relative to HOST. HOST ends with a slash,
     * so joining HOST and such a path leaves exactly one separator.
     */
    private const val USER_CENTER_API_HOST = "user/"
    private const val RECOMMEND_CENTER_API_HOST = "promotion/info/"
    /**
     * Used by the football list, detail, focus, video and search paths. It is also used by
     * GROUP_ODDS_DATA_URL and by both home page startup paths, so changing it moves all of them.
     */
    private const val FOOT_BALL_API_HOST = "footballapi/core/"
    private const val BASKET_BALL_API_HOST = "mobile_basketball/core/"
    /**
     * The football odds, Kelly and in-play paths build on this prefix rather than
     * FOOT_BALL_API_HOST, even though their endpoint names mention football matches.
     */
    private const val ODDS_CENTER_API_HOST = "oddscenter/core/"
    /**
     * The analysis paths, the football information paths and the DATABASE_FOOTBALL paths all
     * resolve under this prefix.
     */
    private const val FOOTBALL_DATA_HOST = "footballDataBase/core/"
    private const val ESPORTS_API_HOST = "esports/"
    private const val TENNIS_API_HOST = "tennis/"
    /**
     * The feedback and home page list paths build on this prefix. VERSION_UPDATE,
     * ADVERTS_LIST_URL, SPROTS_INFORMATION_API_HOST and BETTING_RECOMMEND_ADVERT_URL write the
     * same segment out literally, so they would not follow a change made here.
     */
    private const val INDEX_CENTER_API_HOST = "infomation/"

    /**
     * 群聊服务母链接分离R
     */
    private const val URL_SPLITTER_GROUP = "groupchatapi/"

    /**
     * "host:port" of a stand-in server that speaks plain http and ws, taken from the JVM system
     * property "newscore.server" (the tests and the start set it; a phone never does). When it is
     * set, HOST, HOST_H5 and HOST_WSS all point at it.
     */
    private val STAND_IN_SERVER: String? = System.getProperty("newscore.server")

    /**
     * 远程服务器 外网地址
     */
    val HOST = STAND_IN_SERVER?.let { "http://$it/" } ?: "https://${getHost()}/"
    private val HOST_H5 = STAND_IN_SERVER?.let { "http://$it/" } ?: "https://${getHostH5()}/"
    private val HOST_WSS = STAND_IN_SERVER?.let { "ws://$it/" } ?: "wss://${getHost()}/"

    /**
     * 系统服务
     */
    const val PERSONAL_CORE_UPLOAD_DEVICETOKEN_URL = "user/footballOwnConcern.syncUserDeviceId.do"//同步用户设备机器码

    /**
     * 版本升级
     * */
    const val VERSION_UPDATE = "infomation/channel/recent"

    /**
     * 资讯服务
     */
    private const val SPROTS_INFORMATION_API_HOST = "infomation/newsApi/"

    /**
     * Resolves to infomation/newsApi/tags/hot. Like the other information paths, it is relative
     * and needs HOST in front before it can be requested.
     */
    const val SPORTS_INFORMATION_HOT_TITLE_LIST_URL =
        SPROTS_INFORMATION_API_HOST + "tags/hot"//热门标签搜索

    const val SPORTS_INFORMATION_LIST_URL =
        SPROTS_INFORMATION_API_HOST + "news/list"//查询资讯列表

    /**
     * The list and template paths differ only in their last segment: news/list against
     * template/list.
     */
    const val SPORTS_INFORMATION_LIST_ALL_URL =
        SPROTS_INFORMATION_API_HOST + "template/list"//查询模板
    const val SPORTS_INFORMATION_INFO_LIST_URL =
        SPROTS_INFORMATION_API_HOST + "news/relation"//查询相关资讯列表

    /**
     * The {tagId} segment stays in the string literally. Nothing in this object substitutes it, so
     * it has to be replaced by whatever sends the request.
     */
    const val SPORTS_INFORMATION_LIST_BY_ID_URL =
        SPROTS_INFORMATION_API_HOST + "news/{tagId}/list"//根据模版id查询模版相关资讯列表
    
    /**
     * This is a val rather than a const because it depends on HOST_H5, so it is fixed at object
     * initialization. It is a full page address, not a path for HOST, and it ends with a slash so
     * a caller's suffix forms the final address.
     */
    val SPORTS_INFORMATION_INFO_URL = HOST_H5 + "news/appdetail/"//资讯详情

    /**
     * 广告列表
     * */
    const val ADVERTS_LIST_URL = "infomation/adverts/list"

    /**
     * 群聊
     * */
    const val GROUP_SEND_RED_BAG_LIST_URL = URL_SPLITTER_GROUP + "room/red/detail/sendOut/list"//查看我的红包

    /**
     * Resolves to groupchatapi/room/red/detail/list. The neighbouring group red bag paths add
     * sendOut or received before list.
     */
    const val GROUP_RED_BAG_CURRENT_LIST_URL = URL_SPLITTER_GROUP + "room/red/detail/list"//已发红包列表
    const val GROUP_RECEIVE_RED_BAG_LIST_URL = URL_SPLITTER_GROUP + "room/red/detail/received/list"//收红包列表

    /**
     * VIP特权
     * */
    const val VIP_INFO_MENU_LIST_URL = "user/vip/privileges"

    /**
     * 专家等级积分
     * */
    const val USER_LV_INTERESTS_LIST_URL = "mission/task/v01/getLevelModel"

    /**
     * 任务的积分列表
     * */
    const val USER_TASK_INTEGRAL_LIST_URL = "mission/task/v01/getPointList"

    /**
     * 用户中心
     * */
    const val USER_TASK_LIST_URL = "mission/task/v01/getMissionList"


    /**
     * A template of a const is itself constant, so the whole expression is still a compile-time
     * const, user/getsms. The user paths below follow the same pattern.
     */
    const val PESONAL_CORE_SMS_URL = "$USER_CENTER_API_HOST" + "getsms"//短信验证

    const val PESONAL_CORE_RESETPASSWORD_URL = "$USER_CENTER_API_HOST" + "resetpassword"//密码重置

    const val PESONAL_CORE_REGISTER_URL = "$USER_CENTER_API_HOST" + "register"//注册

    const val PERSONAL_CORE_USER_LOGIN_URL = "$USER_CENTER_API_HOST" + "login"//登录
    /**
     * Nested deeper under user/, this resolves to user/third/login/onekey.
     */
    const val PERSONAL_CORE_USER_SF_LOGIN_URL = "$USER_CENTER_API_HOST" + "third/login/onekey"

    const val PERSONAL_CORE_GET_USER_INFO_URL = "$USER_CENTER_API_HOST" + "getuserinfo"//请求个人信息

    const val PERSONAL_CORE_PUT_HEADIMG_URL = "$USER_CENTER_API_HOST" + "updateavator"//修改头像

    const val PERSONAL_CORE_PUT_NICKNAME_URL = "$USER_CENTER_API_HOST" + "updatenickname"//修改昵称

    const val PERSONAL_CORE_PUT_PASSWORD_URL = "$USER_CENTER_API_HOST" + "updatepassword"//修改密码

    const val PERSONAL_USER_CHAT_VERIFY_URL = "$USER_CENTER_API_HOST" + "expertUserInfo"//聊天验证账号

    /**
     * Built on RECOMMEND_CENTER_API_HOST, so it resolves to promotion/info/publishPromotionsNews
     * rather than a user/ path, despite its PERSONAL_CORE prefix.
     */
    const val PERSONAL_CORE_PROMOTION_URL = "$RECOMMEND_CENTER_API_HOST" + "publishPromotionsNews"//我的发布

    /**
     * 福利
     * */
    const val PERSONAL_CORE_USER_VIP_POWER_URL = "mission/task/v01/getVipLevelModel"

    /**
     * 福利号
     * */
    const val USER_ACCOUNT_LIST_URL = "mission/task/v01/getUserCountDetai"

    /**
     * 用户签到
     * */
    const val USER_SIGNIN_URL = "mission/task/v01/userSignIn"

    /**反馈建议*/
    const val PERSONAL_CORE_FEEDBACK_URL = INDEX_CENTER_API_HOST + "system/feedback"

    /**系统头像列表*/
    const val PERSONAL_CORE_FINDHEADICONS = USER_CENTER_API_HOST + "systemSettings/findHeadIcons"

    /**
     * Resolves to user/getqqnum.
     */
    const val PERSONAL_CORE_QQ_FANS_INFO_URL = USER_CENTER_API_HOST + "getqqnum"//QQ用户信息

    /**
     * Sits next to PERSONAL_CORE_PUT_HEADIMG_URL under the same user/ prefix. The two differ only
     * in the byurl suffix of the endpoint name.
     */
    const val PERSONAL_CORE_PUT_PHOTO_URL = USER_CENTER_API_HOST + "updateavatorbyurl"
    /**
     * Resolves to user/uploadIdcard.
     */
    const val PERSONAL_CORE_UPLOAD_ID_PICTURES = USER_CENTER_API_HOST + "uploadIdcard"//实名信息上传


    /**
     * 验证码
     */
    const val USER_FAST_CHAT_VER_SMS = URL_SPLITTER_GROUP + "syn/validate/phone"
    /**
     * USER_PHONE_CANCEL_URL and USER_PHONE_CHANGER_URL resolve to user/apply/destroy and
     * user/update/phone, while the SMS path above sits under groupchatapi/.
     */
    const val USER_PHONE_CANCEL_URL = USER_CENTER_API_HOST + "apply/destroy"
    const val USER_PHONE_CHANGER_URL = USER_CENTER_API_HOST + "update/phone"
    /**
     * 余额数据接口
     * */
    const val GROUP_QUERY_BALANCE_URL = USER_CENTER_API_HOST + "pay/balance"

    //足球比分
    const val SCORE_LIST_FOOTBALL_IMMED_NEW_URL =
        FOOT_BALL_API_HOST + "matchlist/v1/immediate"//足球即时比赛列表 新接口
    /**
     * The three football match list paths share matchlist/v1/ and differ only in the last segment:
     * immediate, ceaseless and result.
     */
    const val SCORE_LIST_FOOTBALL_SCHEDULE_URL =
        FOOT_BALL_API_HOST + "matchlist/v1/ceaseless"//足球赛程比赛列表
    const val SCORE_LIST_FOOTBALL_RESULT_URL =
        FOOT_BALL_API_HOST + "matchlist/v1/result"//足球结果比赛列表
    /**
     * Uses the dotted .do endpoint style instead of the slash style of its neighbours. Both styles
     * are plain suffixes under footballapi/core/, so nothing else changes between them.
     */
    const val SCORE_LIST_FOOTBALL_USER_SET_MSG =
        FOOT_BALL_API_HOST + "pushSetting.followUserPushSetting.do"//用户推送设置

    /**
     * Focus list, add and delete are sibling paths under focus/. The esports and tennis groups
     * name their removal endpoint cancel instead of delete.
     */
    const val SCORE_LIST_FOOTBALL_FOCUS_URL = FOOT_BALL_API_HOST + "focus/list"//用户关注的比赛
    const val SCORE_LIST_FOOTBALL_FOCUS_ADD_URL = FOOT_BALL_API_HOST + "focus/add"//加关注
    const val SCORE_LIST_FOOTBALL_FOCUS_DEL_URL =
        FOOT_BALL_API_HOST + "focus/delete"//取消关注

    const val SCORE_DATAILS_FOOTBALL_TOP_DATA_URL =
        FOOT_BALL_API_HOST + "details/matchinfo"//足球比赛详情页头部信息
    /**
     * Differs from SCORE_DATAILS_FOOTBALL_TOP_DATA_URL only by the v1/ segment,
     * details/v1/matchinfo against details/matchinfo, so the two reach separate endpoints.
     */
    const val SCORE_DATAILS_FOOTBALL_TOP_DATA_NEW_URL =
        FOOT_BALL_API_HOST + "details/v1/matchinfo"//足球比赛详情页头部信息
    const val FOOTBALL_DATAILS_LIVE_TXT_LIST_URL =
        FOOT_BALL_API_HOST + "details/footBallMatch.findLiveText.do"//足球比赛详情页文字直播数据
    const val FOOTBALL_DATAILS_LIVE_STATIS_URL =
        FOOT_BALL_API_HOST + "details/v1/statistical"//足球比赛详情页统计数据
    const val FOOTBALL_DATAILS_INFORMATION_EXPLAIN_URL =
        FOOT_BALL_API_HOST + "details/matchintel"//足球比赛讲解 and 情报 数据
    const val FOOTBALL_DATAILS_LINEUP_URL =
        FOOT_BALL_API_HOST + "line"//足球比赛详情页阵容数据

    const val FOOTBALL_DATAILS_ANALYSIS_URL =
        FOOTBALL_DATA_HOST + "footballDataBase.getAnalysis.do"//足球比赛详情页分析
    /**
     * Puts v1/ before the same endpoint name used by FOOTBALL_DATAILS_ANALYSIS_URL, giving
     * footballDataBase/core/v1/footballDataBase.getAnalysis.do.
     */
    const val FOOTBALL_DATAILS_ANALYSIS_JSON_URL =
        FOOTBALL_DATA_HOST + "v1/footballDataBase.getAnalysis.do"//足球比赛详情页分析
    const val FOOTBALL_DATAILS_UPDLIKE_URL =
        FOOT_BALL_API_HOST + "footBallMatch.updLike.do"//点赞提交

    /**
     * Resolves under oddscenter/core/. Its detail sibling below differs only in the Detail suffix
     * of the endpoint name.
     */
    const val FOOTBALL_DATAILS_MATCHODD_URL =
        ODDS_CENTER_API_HOST + "footBallMatch.matchOdd.do"//盘路数据

    const val FOOTBALL_DATAILS_MATCHODD_INFO_URL =
        ODDS_CENTER_API_HOST + "footBallMatch.matchOddDetail.do"//盘路数据单个详情

    /**
     * Both instant odds paths sit under oddscenter/core/: instant/odds and football/allcompanys.
     */
    const val FOOTBALL_DATAILS_LIVE_DOOS_URL =
        ODDS_CENTER_API_HOST + "instant/odds"//即时赔率

    const val FOOTBALL_DATAILS_LIVE_DOOS_COMPANY_URL =
        ODDS_CENTER_API_HOST + "football/allcompanys"//即时赔率-参数公司

    const val FOOTBALL_DATAILS_BETTING_ODDS_URL =
        ODDS_CENTER_API_HOST + "bettingodd"//足球凯利

    const val FOOTBALL_DATAILS_LIVE_TREND_URL =
        FOOT_BALL_API_HOST + "trendForm.findTrendForm.do"//足球比赛详情页趋势数据

    const val FOOTBALL_DATAILS_ROLLBALL_URL =
        ODDS_CENTER_API_HOST + "footballBallList.ballListDetail.do"//滚球数据

    /**
     * Shares the endpoint segment video/url with BASKETBALL_VIDEOPLAYER_LIVE_URL. The two differ
     * only by their sport prefix.
     */
    const val FOOTBALL_VIDEOPLAYER_LIVE_URL =
        FOOT_BALL_API_HOST + "video/url"//视频直播地址
    const val FOOTBALL_INFO_LIST_WATER_URL =
        FOOTBALL_DATA_HOST + "footballInformation.oddsStatictics.do"//足球资讯盘路统计信息

    const val FOOTBALL_TODAY_LEAGUEMATCH_URL =
        FOOTBALL_DATA_HOST + "footballInformation.todayLeague.do"//足球资讯今日联赛比赛列表查询

    const val FOOTBALL_INFO_LIST_URL =
        FOOTBALL_DATA_HOST + "footballInformation.todayInfoList.do"//足球资讯今日对阵

    const val FOOTBALL_INFO_LIST_OVER_URL =
        FOOTBALL_DATA_HOST + "footballInformation.finishData.do"//足球资讯一年以上对阵

    /**
     * AI_PURSUIT_API already ends with a slash, so this resolves to
     * intellectual/match/customizedByUser.
     */
    const val FOOTBALL_AIPURSUIT_CUSTOMIZED_URL =
        AI_PURSUIT_API + "customizedByUser"//专家定制方案

    /**
     * The list and total paths both carry v1/, giving intellectual/match/v1/getlist and
     * intellectual/match/v1/getlisttotal.
     */
    const val FOOTBALL_AIPURSUIT_LIST_URL =
        AI_PURSUIT_API + "v1/getlist"//人工智能追号列表数据

    const val FOOTBALL_AIPURSUIT_LIST_COUNT_URL =
        AI_PURSUIT_API + "v1/getlisttotal"//人工智能追号列表底部参与人数和金额数据

    const val FOOTBALL_SEARCH_URL =
        FOOT_BALL_API_HOST + "footballScore.vagueSearch.do"//足球搜索接口

    val COMMENT_PRIVATE_URL = "${HOST_H5}basic_comm_rule/"

    /**
     * The customer service paths have no prefix constant; each writes kefuservice/ out literally.
     */
    const val USER_ONLINE_SERVICE_CHAT_URL =
        "kefuservice/getConsumerMessageList"//客服消息列表
    const val USER_ONLINE_SERVICE_IMG_URL =
        "kefuservice/upload"//客服图片上传
    /**
     * Built from HOST_WSS, so it is wss on the API host, or plain ws under the property override.
     * It ends with a slash, so a caller's suffix completes the socket address.
     */
    val WS_SERVICE_ONLINE_CHART =
        "$HOST_WSS" + "kefuservice/websocket/consumer/"//客户中心聊天

    /**
     * USER_AGREEMENT_URL and USER_PRIVATE_URL end with a slash, naming directories on the H5 host.
     */
    val USER_AGREEMENT_URL = "${HOST_H5}useragreement/"

    val USER_PRIVATE_URL = "${HOST_H5}privacyagreement/"

    val SUBMIT_COMMENT_PRIVATE_URL = "${HOST_H5}comm_rule/"

    /**
     * Ends with an html file name rather than a slash, as do the pay, recharge and drawing pages
     * below it.
     */
    val CANCEL_ACCOUNT_H5_URL = "${HOST_H5}member/cancel_account.html"
    //付费阅读协议
    val PAY_AGREEMENT_H5_URL = "${HOST_H5}fufeiyuedu/index.html"
    //充值的时候的协议
    val RECHARGE_AGREEMENT_H5_URL = "${HOST_H5}recharge/desc.html"
    //提现的时候的协议
    val DRAWING_VALIDATE_H5_URL = "${HOST_H5}commonjs/drawing_validate.html"
    //充值相关接口
    const val USER_RECHARGE_OPTION_LIST_URL =
        "pay/user/options"// 充值选项
    /**
     * The recharge paths start with pay/user/ and have no shared constant. The balance query
     * instead resolves to user/pay/balance through USER_CENTER_API_HOST.
     */
    const val USER_RECHARGE_GET_PAY_URL =
        "pay/user/recharge/json"// 获取充值金额信息

    const val USER_RECHARGE_ITEM_MONEY_URL =
        "pay/user/queryRechargeOption"// 充值金额选项
    const val USER_RECHARGE_OTHER_MONEY_URL =
        "pay/user/queryAmountGet"// 充值比例金额

    /**
     * Resolves to pay/user/beanTransform.
     */
    const val USER_EXCHANGE_JD_URL =
        "pay/user/beanTransform"// 余额兑换豆

    /**
     *  电子竞技比分列表
     * */
    const val SCORE_LIST_E_SPORTS_IMMED_URL = ESPORTS_API_HOST + "matchInfoList"
    /**
     * The detail and analysis paths nest under match/ inside esports/.
     */
    const val SCORE_DETAILS_E_SPORTS_URL = ESPORTS_API_HOST + "match/detail"
    const val SCORE_DETAILS_E_SPORTS_ANALYSIS_URL = ESPORTS_API_HOST + "match/analysis"
    const val SCORE_E_SPORTS_FOCUS_LIST_URL = ESPORTS_API_HOST + "focus/list"// 关注列表
    const val SCORE_E_SPORTS_FOCUS_ADD_URL = ESPORTS_API_HOST + "focus/add"// 添加关注
    /**
     * Removal uses cancel here, as the tennis focus group does, while football uses delete.
     */
    const val SCORE_E_SPORTS_FOCUS_DEL_URL = ESPORTS_API_HOST + "focus/cancel"// 取消关注
    

    /**
     * 足球比分的数据库
     * */
    const val DATABASE_FOOTBALL_MAIN_URL =
        FOOTBALL_DATA_HOST + "h5LeagueData.findDataMenu.do"//首页数据
    /**
     * All DATABASE_FOOTBALL paths resolve under footballDataBase/core/ and use dotted .do endpoint
     * names, apart from worldrank/list.do, which adds a slash segment.
     */
    const val DATABASE_FOOTBALL_SEARCH_URL =
        FOOTBALL_DATA_HOST + "matchOrLeagues.search.do"//搜索联赛接口
    const val DATABASE_FOOTBALL_FOCUS_START_URL =
        FOOTBALL_DATA_HOST + "h5LeagueData.focusStatus.do"//赛事关注状态
    const val DATABASE_FOOTBALL_LEAGUE_INTEGRAL_URL =
        FOOTBALL_DATA_HOST + "h5LeagueData.findH5LeagueScore.do"//赛事积分榜
    const val DATABASE_FOOTBALL_LEAGUE_RACE_URL =
        FOOTBALL_DATA_HOST + "h5LeagueData.findH5LeagueRace.do"//赛事赛程数据
    const val DATABASE_FOOTBALL_LEAGUE_SHOOTING_URL =
        FOOTBALL_DATA_HOST + "ranking.shooting.do"//赛事射手榜数据
    const val DATABASE_FOOTBALL_LEAGUE_PLAYERS_URL =
        FOOTBALL_DATA_HOST + "ranking.player.do"//最佳球员数据
    const val DATABASE_FOOTBALL_LEAGUE_TEAM_URL =
        FOOTBALL_DATA_HOST + "ranking.teams.do"//赛事球队数据
    const val DATABASE_FOOTBALL_FOCUS_ADD_URL =
        FOOTBALL_DATA_HOST + "h5LeagueData.addFocusLeague.do"//赛事关注
    const val DATABASE_FOOTBALL_FOCUS_DEL_URL =
        FOOTBALL_DATA_HOST + "h5LeagueData.delFocusLeague.do"//删除关注赛事
    /**
     * Resolves to footballDataBase/core/worldrank/list.do.
     */
    const val DATABASE_FOOTBALL_WORLD_RANKING_URL =
        FOOTBALL_DATA_HOST + "worldrank/list.do"//世界排名数据

    /**
     * 篮球
     * */
    const val BASKETBALL_SCORE_IMMEDIATE_URL =
        BASKET_BALL_API_HOST + "basketballMatch.findNewLiveMatch.do"//篮球即时比赛列表
    /**
     * The immediate, result and schedule list paths differ only in the match state inside the
     * basketballMatch endpoint name.
     */
    const val BASKETBALL_SCORE_RESULT_URL =
        BASKET_BALL_API_HOST + "basketballMatch.findNewFinishedMatch.do"//篮球结果比赛列表
    const val BASKETBALL_SCORE_SCHEDULE_URL =
        BASKET_BALL_API_HOST + "basketballMatch.findNewScheduledMatch.do"//篮球赛程比赛列表
    /**
     * The focus list endpoint carries its own androidBasketballMatch prefix, yet it still resolves
     * under mobile_basketball/core/.
     */
    const val BASKETBALL_SCORE_FOCUS_URL =
        BASKET_BALL_API_HOST + "androidBasketballMatch.findFocusMatchList.do"//篮球关注比赛列表
    const val BASKETBALL_SCORE_FOCUS_ADD_URL =
        BASKET_BALL_API_HOST + "basketballMatchFocus.matchPushFocus.do"//加关注
    const val BASKETBALL_SCORE_FOCUS_DEL_URL =
        BASKET_BALL_API_HOST + "basketballMatchFocus.matchRemoveFocus.do"//取消关注
    const val BASKETBALL_DATAILS_HEAD_DATA_URL =
        BASKET_BALL_API_HOST + "basketballDetail.findScore.do"//篮球详情头部信息
    const val BASKETBALL_DATAILS_SCORE_LIVE_URL =
        BASKET_BALL_API_HOST + "basketballDetail.findlivedata.do"//篮球详情直播数据
    const val BASKET_DETAIL_ANALYSIS =
        BASKET_BALL_API_HOST + "basketballData.findAnalysis.do"//篮球详情分析
    /**
     * The basketball odds list and detail paths differ only by the Detail suffix.
     */
    const val BASKET_DETAIL_ODDS_LIST_URL =
        BASKET_BALL_API_HOST + "basketballDetail.findOdds.do"//篮球详情赔率列表
    const val BASKET_DETAIL_ODDS_INFO_URL =
        BASKET_BALL_API_HOST + "basketballDetail.findOddsDetail.do"//篮球详情赔率详情
    const val BASKET_DETAIL_TEXTLIVE =
        BASKET_BALL_API_HOST + "basketballDetail.findTextLive.do"//篮球文字直播

    const val BASKETBALL_VIDEOPLAYER_LIVE_URL =
        BASKET_BALL_API_HOST + "video/url"//视频直播地址


    /**
     * 电竞推送
     * */
    const val TOPIC_ESPORTS_SCORE = "topic_esports_match_list"//mqtt 订阅号
    /**
     * These are topic names, not paths. They are never joined to a host, so neither IS_TEST_STATE
     * nor the newscore.server property changes them.
     */
    const val TOPIC_ESPORTS_DATAILS_LIVE = "topic_esports_match_detail"

    /**
     * 网球接口
     * */
    const val TENNIS_SCORE_LIST_URL = TENNIS_API_HOST + "matchInfoList"//列表
    const val TENNIS_SCORE_DATAILS_INFO_URL = TENNIS_API_HOST + "matchInfo"
    const val TENNIS_SCORE_DATAILS_STATISTICS_INFO_URL =
        TENNIS_API_HOST + "matchStat"//统计入口
    const val TENNIS_SCORE_LIST_FOCUS_URL = TENNIS_API_HOST + "focus/list"// 关注列表
    const val TENNIS_SCORE_LIST_FOCUS_ADD_URL = TENNIS_API_HOST + "focus/add"// 添加关注
    const val TENNIS_SCORE_LIST_FOCUS_CANCEL_URL = TENNIS_API_HOST + "focus/cancel"// 取消关注

    const val TOPIC_TENNIS_SCORE = "topic_tennis_match_list"//mqtt 订阅号
    /**
     * The tennis topics follow the same underscored pattern as the esports topics above.
     */
    const val TOPIC_TENNIS_DATAILS_LIVE = "topic_tennis_match_detail"


    /**
     * 足球比分大类推送
     * */
    const val TOPIC_FOOT_BALL_SCORE = "USER.topic.strarray.schedule"//mqtt 订阅号
    /**
     * The football and basketball topics use a dotted USER.topic naming, unlike the underscored
     * esports and tennis topics.
     */
    const val TOPIC_FOOT_BALL_DATAILS_LIVE = "USER.topic.liveEvent"
    /**
     * 篮球比分大类推送
     * */
    const val TOPIC_BASKET_BALL_SCORE = "USER.topic.basketball"//mqtt 订阅号
    const val TOPIC_BASKET_BALL_DATAILS_LIVE = "USER.topic.detail.score"

    /**
     * A full H5 address fixed at object initialization, ending in promotions/detail.html.
     */
    val GROUP_BUY_H5_URL = HOST_H5 + "promotions/detail.html"

    /**
     * 群聊
     */
    const val GROUP_MSG_LIST_URL = URL_SPLITTER_GROUP + "roominfo/queryRoomInfos"//群聊列表
    const val GROUP_MSG_REPOSITORY_URL = URL_SPLITTER_GROUP + "roommember/corruption"

    /**
     * Resolves to groupchatapi/roominfo, a bare segment with no trailing name.
     */
    const val GROUP_INFO_BY_ROOMID_URL = URL_SPLITTER_GROUP + "roominfo"//通过群聊id获取对应的群聊信息
    const val GROUP_PAY_URL = URL_SPLITTER_GROUP + "roominfo/cost"//白名单验证确认加入
    const val GROUP_NOTIFY_MSG_URL = URL_SPLITTER_GROUP + "roomnotice/queryNotices"//查询群公告
    const val GROUP_JOIN_APPLY_URL = URL_SPLITTER_GROUP + "room/member/operate/join"//申请加入聊天
    const val GROUP_RECOMMEND_LIST_URL = URL_SPLITTER_GROUP + "room/member/operate/recommended"//推荐
    const val GROUP_MATCH_LIST_URL =
        URL_SPLITTER_GROUP + "room/member/operate/getMatchGroupList"//赛事群聊列表
    const val GROUP_RECOMMEND_HOT_TYPE_LIST_URL =
        URL_SPLITTER_GROUP + "room/type/top"//群聊大厅列表热门 type 类型数据
    const val GROUP_HOT_TYPE_LEAGUE_LIST_URL =
        URL_SPLITTER_GROUP + "room/type/category"//群聊大厅列表热门 type 类型数据
    const val GROUP_HOT_TYPE_LEAGUE_GROUP_LIST_URL =
        URL_SPLITTER_GROUP + "room/type/groupList"//群聊大厅列表热门 type  数据

    const val GROUP_SEND_RED_BAG_RECEIVE_URL = URL_SPLITTER_GROUP + "redpackets/get"//领取红包
    const val GROUP_SEND_RED_BAG_CLICK_URL = URL_SPLITTER_GROUP + "redpackets/click"//点击红包
    const val GROUP_NOTIFY_MSG_OPERATION_URL = URL_SPLITTER_GROUP + "roomnotice/operate"//编辑群公告

    const val GROUP_MEMBER_LIST_URL =
        URL_SPLITTER_GROUP + "roommember/queryRoomMembers"//查询群聊成员列表
    const val GROUP_NO_ACTIVES_MEMBER_LIST_URL =
        URL_SPLITTER_GROUP + "roommember/queryNoActives"//查询不活跃成员列表
    const val GROUP_MODIFY_NAME_URL = URL_SPLITTER_GROUP + "roominfo/updateRoomName"//修改群聊名称
    const val GROUP_MODIFY_IMG_URL = URL_SPLITTER_GROUP + "roominfo/updateRoomImg"//修改群聊图片
    const val GROUP_MODIFY_JOIN_STYLE_URL =
        URL_SPLITTER_GROUP + "roominfo/updateRoomValiType"//修改入群风格
    const val GROUP_MODIFY_DESC_URL = URL_SPLITTER_GROUP + "roominfo/updateRoomDesc"//修改群描述
    const val GROUP_DISMISS_URL = URL_SPLITTER_GROUP + "roominfo/dismiss"//解散群
    const val GROUP_MEMBER_DELETE_URL = URL_SPLITTER_GROUP + "roommember/delete"//成员移出
    const val GROUP_MEMBER_PULL_BLACK_URL =
        URL_SPLITTER_GROUP + "room/admin/operate/fobid"//群聊成员拉黑
    const val GROUP_MEMBER_SEND_MSG_ENALBLE_URL =
        URL_SPLITTER_GROUP + "room/admin/operate/enableSendMsg"//解除禁言
    const val GROUP_MEMBER_SEND_MSG_DISABLE_URL =
        URL_SPLITTER_GROUP + "room/admin/operate/disableSendMsg"//禁言
    const val GROUP_MODIFY_MEMBER_NAME_URL =
        URL_SPLITTER_GROUP + "room/member/operate/updateNickname"//修改成员名称
    const val GROUP_SEARCH_LIST_URL =
        URL_SPLITTER_GROUP + "room/member/operate/search"//群聊大厅搜索
    const val GROUP_QUIT_APPLY_URL =
        URL_SPLITTER_GROUP + "room/member/operate/quit"//申请群聊退群

    const val GROUP_VOICE_LIVE_MATCH_ADD =
        URL_SPLITTER_GROUP + "room/member/operate/sendLive"//开启语音直播
    const val GROUP_VOICE_LIVE_MATCH_CLOSE =
        URL_SPLITTER_GROUP + "room/member/operate/closeLive"//关闭语音直播
    const val GROUP_VOICE_LIVE_MATCH_PLAYER =
        URL_SPLITTER_GROUP + "room/member/operate/getLive"//获取语音直播

    /**
     * Although it is listed with the group chat paths, it is built on FOOT_BALL_API_HOST. It
     * resolves to footballapi/core/findscolls, not to anything under groupchatapi/.
     */
    const val GROUP_ODDS_DATA_URL =
        FOOT_BALL_API_HOST + "findscolls"//盘路统计 大小球 亚盘
    const val GROUP_SEND_RED_BAG_URL = URL_SPLITTER_GROUP + "redpackets/send"//发红包
    const val GROUP_MSG_CHART_LIST_URL =
        URL_SPLITTER_GROUP + "message/getMessageList"//群聊消息列表

    /**
     * Both room level paths share groupchatapi/roomlevel/: queryContinues and queryUps.
     */
    const val GROUP_RENEW_LEVEL_PRICS_URL = URL_SPLITTER_GROUP + "roomlevel/queryContinues"
    const val GROUP_QUERY_UPS_LIST_URL = URL_SPLITTER_GROUP + "roomlevel/queryUps"

    const val GROUP_CARD_LIST_URL = URL_SPLITTER_GROUP + "room/member/operate/list"

    const val GROUP_BETTING_CARD_SEND_URL = URL_SPLITTER_GROUP + "sender/tjcard"//发送推荐卡片
    const val GROUP_BETTING_EXPERT_CARD_SEND_URL = URL_SPLITTER_GROUP + "sender/usercard"//发送专家卡片

    const val GROUP_CREATE_GIF_GET_URL = URL_SPLITTER_GROUP + "gif/list"//表情列表
    const val GROUP_CREATE_GIF_SEND_URL = URL_SPLITTER_GROUP + "gif/send"//发送表情
    const val GROUP_CREATE_TOOLS_GET_URL = URL_SPLITTER_GROUP + "tools/list"//道具列表
    const val GROUP_CREATE_TOOLS_SEND_URL = URL_SPLITTER_GROUP + "tools/send"//发送道具


    /**
     * The room level, batch delete and match room paths all sit under groupchatapi/, split only by
     * their middle segment.
     */
    const val GROUP_CREATE_PAY_MONEY_URL =
        URL_SPLITTER_GROUP + "roomlevel/getMatchPayInfo"//关注群聊小红球需要支付的金额
    const val GROUP_CREATE_LEVEL_PRICS_URL = URL_SPLITTER_GROUP + "roomlevel/queryAll"//正常群聊的金额
    const val GROUP_BATCH_DEL_MEMBER_URL = URL_SPLITTER_GROUP + "roommember/batchDelete"//批量删除
    const val GROUP_CREATE_BY_MATCHID_URL =
        URL_SPLITTER_GROUP + "roominfo/createMatchRoom"//通过赛事id创建群聊
    const val GROUP_MATCH_ANIM_CHANGER =
        URL_SPLITTER_GROUP + "roominfo/changeMatch"//切换赛事动画
    const val GROUP_DATAILS_CREATE_STATE_URL =
        URL_SPLITTER_GROUP + "roominfo/validateInMatch"//查看某场比赛是否已经加入，未加入的话需要支付多少金额
    const val GROUP_DATAILS_CREATE_URL =
        URL_SPLITTER_GROUP + "roominfo/createTeamRoom"//创建球队群聊
    const val GROUP_DATAILS_CLOSE_MATCH_URL =
        URL_SPLITTER_GROUP + "roominfo/deleteMatch"//关闭该赛事对应的群聊

    const val GROUP_UP_ROOM_NOTICE_URL = URL_SPLITTER_GROUP + "roommember/updRoomNotice"
    const val GROUP_CREATE_ORDER_NUMBER_URL =
        URL_SPLITTER_GROUP + "room/pay/create"//创建小红球订单

    const val GROUP_QUERY_ORDER_NUMBER_URL =
        URL_SPLITTER_GROUP + "room/pay/info"//查询小红球订单
    const val GROUP_INFO_BY_USERID_AND_ROOMID_URL =
        URL_SPLITTER_GROUP + "room/member/operate/group/info"//通过userid 和roomId 获取群聊信息

    /**
     * 即时消息
     */
    val WS_SERVICE_GROUP_CHART_URL = "/groupchatapi/messageSocket"//群聊消息
    val WS_SERVICE_GROUP_CHART =
        "$HOST_WSS" + WS_SERVICE_GROUP_CHART_URL.removePrefix("/")
    val WS_SERVICE_FOOTBALL_URL = "$HOST_WSS" + "scorepush/football/"
    val WS_SERVICE_BASKETBALL_URL = "$HOST_WSS" + "scorepush/basketball/"
    val WS_SERVICE_ESPORTS_URL = "$HOST_WSS" + "scorepush/esports/"
    /**
     * Unlike the football, basketball and esports socket addresses, scorepush/smaller has no
     * trailing slash, so any suffix joins its last segment directly.
     */
    val WS_SERVICE_TENNIS_URL = "$HOST_WSS" + "scorepush/smaller"

    //首页接口数据
    const val HOME_PAGER_LIST_URL = "$INDEX_CENTER_API_HOST" + "main/index"

    /**
     * Same string as HOME_PAGER_LIST_URL, infomation/main/index, so both names reach one endpoint.
     */
    const val HOME_PAGER_DATA_URL = "$INDEX_CENTER_API_HOST" + "main/index"

    /**
     * The startup picture and audit paths use FOOT_BALL_API_HOST, not INDEX_CENTER_API_HOST.
     */
    const val HOME_PAGER_STARTPIC_URL = FOOT_BALL_API_HOST + "mainPage.findAndroidStartupPic.do"

    const val HOME_PAGER_START_AUDIT_URL = FOOT_BALL_API_HOST + "mainPage.findAudit.do"//启动审核

    /**
     * 账户
     */
    val PERSONAL_CORE_H5_ADD_BALANCE_URL = "$HOST_H5" + "account/?accountType=1#/recharge"//余额充值


    /**
     * Ends with league/, so a caller's suffix lands inside that directory on the H5 host.
     */
    val INTELLIGENCE_FOOTBALL_H5_URL = HOST_H5 + "league/"

    //足球详情
    val PLAYER_FOOTBALL_INFO_H5_URL = HOST_H5 + "football/player-"//球员信息

    /**
     * 对冲
     */
    const val HEDGING_CALPERIPHERALHEDGE_URL = "promotion/hedgePromotion/calPeripheralHedge"
    /**
     * The hedging paths share promotion/hedgePromotion/ with no prefix constant; each spells it
     * out.
     */
    const val HEDGING_CALSPRINTHEDGE_URL = "promotion/hedgePromotion/calSprintHedge"
    const val HEDGING_HEDGECALCULATOR_URL = "promotion/hedgePromotion/hedgeCalculator"
    const val HEDGING_PERIPHERALHEDGE_URL = "promotion/hedgePromotion/peripheralHedge"
    const val HEDGING_SPRINTHEDGE_URL = "promotion/hedgePromotion/sprintHedge"

    /**
     * 专家推介
     */
    private const val BETTING_RECOMMEND_API_HOST = "tj/"
    /**
     * Resolves under infomation/main/ rather than tj/, although it is grouped with the
     * recommendation paths.
     */
    const val BETTING_RECOMMEND_ADVERT_URL = "infomation/main/tj/swiper"//推介轮播广告
    const val BETTING_RECOMMEND_HOME_LIST_URL = BETTING_RECOMMEND_API_HOST + "list"//列表接口
    const val BETTING_RECOMMEND_EXPERT_TOP_LIST_URL = BETTING_RECOMMEND_API_HOST + "experts/expertTopList"//历史战绩
    const val BETTING_RECOMMEND_EXPERT_FOCUS_URL = BETTING_RECOMMEND_API_HOST + "follow/queryFocusExpert"//关注专家
    const val BETTING_RECOMMEND_EXPERT_FOCUS_PUSH_URL = BETTING_RECOMMEND_API_HOST + "follow/queryRecentDynamic"//关注专家最新动态
    const val BETTING_RECOMMEND_HOT_FOCUS_URL = BETTING_RECOMMEND_API_HOST + "follow/queryHotExpert"//热门专家

    const val BETTING_RECOMMEND_EXPERT_BRAHCH_LIST_URL = BETTING_RECOMMEND_API_HOST + "experts/goodLeagueSpread"//查询联赛专家分布
    /**
     * Adds Detail to the endpoint name of BETTING_RECOMMEND_EXPERT_BRAHCH_LIST_URL, staying under
     * tj/experts/.
     */
    const val BETTING_RECOMMEND_EXPERT_BRAHCH_MATCH_LIST_URL = BETTING_RECOMMEND_API_HOST + "experts/goodLeagueSpreadDetail"//查询联赛专家分布详情

    const val BETTING_RECOMMEND_SEARCH_EXPERT_URL = BETTING_RECOMMEND_API_HOST + "follow/queryExpert"//搜索专家
    const val BETTING_RECOMMEND_SEARCH_HISTORY_URL = BETTING_RECOMMEND_API_HOST + "follow/queryHistory"//搜索历史
    const val BETTING_RECOMMEND_SEARCH_HISTORY_CLEAR_URL = BETTING_RECOMMEND_API_HOST + "follow/clearQueryHistory"//清除搜索历史
    const val BETTING_RECOMMEND_RECORD_PUSH_URL = BETTING_RECOMMEND_API_HOST + "myRelease"//我的推荐
    const val BETTING_RECOMMEND_RECORD_BUY_URL = BETTING_RECOMMEND_API_HOST + "view/mybuy"//我的购买

    /**
     * The tab before the plus is whitespace only; the value is tj/ft/add/list.
     */
    const val BETTING_RECOMMEND_MATCH_LIST_URL = BETTING_RECOMMEND_API_HOST	+ "ft/add/list"//索引页-搜索推荐赛事
    const val BETTING_RECOMMEND_MATCH_LIST_PUSH_URL = BETTING_RECOMMEND_API_HOST + "addMultiTj"//实时-多场-发布
    const val BETTING_RECOMMEND_MATCH_LIST_BUY_URL = BETTING_RECOMMEND_API_HOST + "multiTjlist"//实时-多场-已购买

    const val BETTING_RECOMMEND_APPLY_BUY_URL = BETTING_RECOMMEND_API_HOST + "view/buy"//推荐购买接口
    /**
     * Resolves under mission/discount/v01/ and does not use the tj/ prefix.
     */
    const val BETTING_RECOMMEND_APPLY_DISCOUNT_URL = "mission/discount/v01/getDiscount"//对章活动折扣
    const val BETTING_RECOMMEND_PUSH_INFO_URL = BETTING_RECOMMEND_API_HOST	+ "ft/add/detail"//推荐发布主信息列表详情
    /**
     * The basketball version of BETTING_RECOMMEND_PUSH_INFO_URL, with bb/ inserted to give
     * tj/bb/ft/add/detail.
     */
    const val BETTING_RECOMMEND_BASKET_PUSH_INFO_URL =
        BETTING_RECOMMEND_API_HOST + "bb/ft/add/detail"//推荐
    const val BETTING_RECOMMEND_BASKET_PUSH_COMMIT_URL = BETTING_RECOMMEND_API_HOST + "bb/add"//篮球推荐提交

    const val BETTING_RECOMMEND_CHAT_SEND_LIST_URL = BETTING_RECOMMEND_API_HOST + "myBuyable"//聊天人员列表
    const val BETTING_RECOMMEND_CHAT_EXPERT_SEND_LIST_URL = BETTING_RECOMMEND_API_HOST + "experts/getInfo"//专家信息

    const val BETTING_RECOMMEND_BASKET_RECORD_PUSH_URL = BETTING_RECOMMEND_API_HOST + "bb/myRelease"//篮球我的推荐
    /**
     * The football details path is tj/view/v1/details, while the basketball one inserts bb/ as
     * tj/view/bb/v1/details.
     */
    const val BETTING_RECOMMEND_CHECK_INFO_URL = BETTING_RECOMMEND_API_HOST + "view/v1/details"//查看列表详情
    const val BETTING_RECOMMEND_CHECK_AI_INFO_URL = BETTING_RECOMMEND_API_HOST + "view/ai/details"//AI详情

    const val BETTING_RECOMMEND_REWARD_CONTENT_URL = BETTING_RECOMMEND_API_HOST + "reward/rewardModel"//悬赏通知数据
    const val BETTING_RECOMMEND_REWARD_TOP_INFO_URL = BETTING_RECOMMEND_API_HOST + "reward/rewardTopInfo"//悬赏头部信息
    const val BETTING_RECOMMEND_REWARD_RANK_URL = BETTING_RECOMMEND_API_HOST + "reward/rewardRank"//悬赏排行
    const val BETTING_RECOMMEND_REWARD_COMMIT_URL = BETTING_RECOMMEND_API_HOST + "reward/rewardApply"//悬赏提交
    const val BETTING_RECOMMEND_REPORT_CONTENT_URL = BETTING_RECOMMEND_API_HOST + "report/reportModel"//举报通知数据
    const val BETTING_RECOMMEND_REPORT_COMMIT_URL = BETTING_RECOMMEND_API_HOST + "report/reportTj"//举报提交

    const val BETTING_RECOMMEND_BASKET_RECORD_BUY_URL = BETTING_RECOMMEND_API_HOST + "view/bb/mybuy"//篮球购买
    /**
     * Resolves to tj/view/bb/v1/details.
     */
    const val BETTING_RECOMMEND_BASKET_CHECK_INFO_URL = BETTING_RECOMMEND_API_HOST + "view/bb/v1/details"//篮球查看详情
    const val BETTING_RECOMMEND_PUSH_COMMIT_URL = BETTING_RECOMMEND_API_HOST + "add"//提交主消息
    const val BETTING_RECOMMEND_DESCINFO_EDIT_URL = BETTING_RECOMMEND_API_HOST + "experts/updateDescInfo"//介绍语修改
    const val BETTING_RECOMMEND_EXPERTS_INFO_URL = BETTING_RECOMMEND_API_HOST + "experts/info"//专家信息
    const val BETTING_RECOMMEND_EXPERTS_APPLY_URL = BETTING_RECOMMEND_API_HOST + "experts/apply/post"//成为专家
    /**
     * BETTING_RECOMMEND_BASKET_HOME_LIST_URL and BETTING_BASKET_MATCH_LIST_URL write tj/ literally
     * instead of using BETTING_RECOMMEND_API_HOST, so they would not follow a change to that
     * prefix.
     */
    const val BETTING_RECOMMEND_BASKET_HOME_LIST_URL = "tj/bb/list"
    const val BETTING_BASKET_MATCH_LIST_URL = "tj/bb/ft/add/list"//索引页-搜索推荐赛事

    const val BETTING_RECOMMEND_STORE_LIST_URL = BETTING_RECOMMEND_API_HOST + "store/listStoredTj"//已采集

    /**
     * The store and list paths share tj/store/: storeTj and listStoredTj.
     */
    const val BETTING_RECOMMEND_STORE_URL = BETTING_RECOMMEND_API_HOST + "store/storeTj"//采集

    const val BETTING_RECOMMEND_AI_LIST_URL = BETTING_RECOMMEND_API_HOST + "aiList"

    /**
     * Ends with accessToken= and no value, so text appended by the caller becomes that query
     * parameter's value directly.
     */
    val INVITATION_FRIENDS_H5_URL = HOST_H5 + "hd/invite.html?accessToken="//邀请好友链接
    /**
     * These three paths share mission/guess/v01/ and end in datelist, ratio and add.
     */
    const val GROUP_CHAT_FOOTBALL_PROP_LIST_URL =  "mission/guess/v01/datelist"
    const val GROUP_CHAT_FOOTBALL_PROP_GET_URL = "mission/guess/v01/ratio"
    const val GROUP_CHAT_FOOTBALL_PROP_ADD_URL = "mission/guess/v01/add"


    /**
     * Both expert pages are H5 addresses with no trailing slash or extension.
     */
    val BETTING_EXPERT_AGREEMENT_URL = HOST_H5 + "nmediaagreement"//专家协议
    val BETTING_EXPERT_LEVEL_URL = HOST_H5 + "zhuangjiadengji"//专家等级


    /**
     * The activity paths sit directly under activity/ with no prefix constant.
     */
    const val ACTION_EXTENSION_RULE_DATA_URL = "activity/getRuleList"//推广活动规则列表
    const val ACTION_EXTENSION_LIST_DATA_URL = "activity/getCouponByType"//推广活动数据列表
    const val ACTION_EXTENSION_RECEIVE_GET_DATA_URL = "activity/getCoupon"//领取品牌推广活动的优惠卷
    const val ACTION_EXTENSION_RECEIVE_DATA_URL = "activity/getPopMsg"//得到弹窗品牌信息

    /**
     * The paths in this group resolve under groupchatapi/jiubamanager/.
     */
    const val JIUBA_GET_CREATE_ROOM_PREPARE_URL = URL_SPLITTER_GROUP + "jiubamanager/preparecreatejiuba"//得到创建酒吧的准备数据
    const val JIUBA_GET_CREATE_ROOM_SUBMIT_URL = URL_SPLITTER_GROUP + "jiubamanager/createjiuba"//创建酒吧
    const val JIUBA_GET_CREATE_LIST_URL = URL_SPLITTER_GROUP + "jiubamanager/getjiubacreatedlist"//我创建的酒吧

    const val JIUBA_ROOM_JOIN_PAY_URL = URL_SPLITTER_GROUP + "jiubamanager/payjiuba"//酒吧加入支付接口
    const val JIUBA_ROOM_INFO_CLOSE_URL = URL_SPLITTER_GROUP + "jiubamanager/closejiuba"//解散酒吧
    const val JIUBA_ROOM_MATCH_CHANGER_URL = URL_SPLITTER_GROUP + "jiubamanager/switchmatch"//切换赛事
    const val JIUBA_ROOM_INFO_CHAT_NOSPEAKING_URL = URL_SPLITTER_GROUP + "jiubamanager/addbaneduser"//禁言
    const val JIUBA_GET_ME_JOIN_ROOM_LIST_URL = URL_SPLITTER_GROUP + "jiubamanager/getjoinrecords"//我加入的酒吧
    const val JIUBA_ROOM_INFO_CHAT_LIST_URL = URL_SPLITTER_GROUP + "jiubamanager/getJiubaMessageList"//酒吧图文直播列表

    /**
     * 酒吧首页列表
     */
    const val JIUBA_GET_HOME_LIST_URL = URL_SPLITTER_GROUP + "jiubamanager/getjiubalist"//酒吧首页列表
    const val JIUBA_GET_ROOM_INFO_URL = URL_SPLITTER_GROUP + "jiubamanager/getjiubainfo"//获取酒吧信息
    /**
     * A fixed absolute address that does not use HOST_H5, so neither IS_TEST_STATE, the preference
     * nor the newscore.server property changes it.
     */
    val JIUBA_TEXT_LIVE_AGREEMENT_H5_URL = "https://www.scoretest.example/commonjs/jiuba/agreement.html"//酒吧图文直播协议

    /**
     * 社圈活动接口
     */
    const val SOCIAL_CIRCLES_HOME_LIST_URL = "zone/v01/initByType"//社圈列表
    /**
     * The zone paths write zone/v01/ out literally in each string.
     */
    const val SOCIAL_CIRCLES_HOME_HOT_TYPE_LIST_URL = "zone/v01/queryZoneByType"//社圈列表热门 type 类型数据
    const val SOCIAL_CIRCLES_HOME_FOCUS_LIST_URL = "zone/v01/queryUserFollwZone"//社圈列表 关注过的社圈 type 类型数据
    const val SOCIAL_CIRCLES_HOME_ZHAN_URL = "zone/v01/userLikeCommentOrPost"//社圈列表点赞接口
    const val SOCIAL_CIRCLES_LEAGUE_INFO_SUBMIT_URL = "zone/v01/queryZoneById"//获取某赛事的社圈信息，根据news_id获取对应的资讯信息以及点赞和关注情况
    const val SOCIAL_CIRCLES_LEAGUE_INFO_LIST_URL = "zone/v01/initZonePostInfo"//获取某赛事的社圈列表信息
    const val SOCIAL_CIRCLES_LEAGUE_FOCUS_URL = "zone/v01/followZone"//对某赛事的社圈做关注取关操作
    const val SOCIAL_CIRCLES_USER_FOCUS_URL = "zone/v01/followUser"//对某个用户做关注取关操作操作

    /**
     * Resolves to tj/follow/bookExpert, although it is grouped with the zone paths.
     */
    const val SOCIAL_CIRCLES_USERINFO_BOOKEXPERT_URL = "tj/follow/bookExpert"//预约专家
    /**
     * Uses the same endpoint name as SOCIAL_CIRCLES_USER_INFO_SUBMIT_URL, but under v02 instead of
     * v01, so the two reach different versions.
     */
    const val SOCIAL_CIRCLES_USERINFO_DYNAMIC_URL = "zone/v02/getUserFolowInfo"//社圈个人动态

    const val SOCIAL_CIRCLES_USERINFO_BLACK_LIST_URL = "zone/v01/listBlackUser"//黑名单相关操作查询
    /**
     * The black list query and black list action differ only in listBlackUser against blackUser.
     */
    const val SOCIAL_CIRCLES_USERINFO_BLACK_URL = "zone/v01/blackUser"//黑名单相关操作

    const val SOCIAL_CIRCLES_USER_ARTICLE_SUBMIT_URL = "zone/v01/getUserPostInfo"//社圈某条动态
    const val SOCIAL_CIRCLES_USERINFO_PUSH_LIST_URL = "zone/v01/getUserSelfPostInfo"//社圈发帖
    const val SOCIAL_CIRCLES_USER_INFO_SUBMIT_URL = "zone/v01/getUserFolowInfo"//用户详情带加关注取关数等
    const val SOCIAL_CIRCLES_ARTICLE_INFO_URL = "zone/v01/getPostInfoDetail"//发帖详情带点赞关注
    const val SOCIAL_CIRCLES_ARTICLE_INFO_SUBMIT_URL = "zone/v01/commentPostInfo"//评论回复
    const val SOCIAL_CIRCLES_SUBMIT_URL = "zone/v01/pulishPostInfo"//发帖提交


    /**
     * 大数据接口
     * */
    const val SMART_BIG_DATA_GOAL_EXPECTATION_URL = "bigData/v01/getGoalExpectation"//进失球期望
    /**
     * The big data paths all share bigData/v01/ with no prefix constant.
     */
    const val SMART_BIG_DATA_INSTITUTIONAL_INTENT_URL = "bigData/v01/getInstitutionalIntent"//机构意图
    const val SMART_BIG_DATA_URASIAN_FIXED_URL = "bigData/v01/geteUrasianFixed"//欧亚定档
    const val SMART_BIG_DATA_STANDARD_LAW_URL = "bigData/v01/getStandardLaw"//标准法则
    const val SMART_BIG_DATA_HISTORICAL_COMPENSATION_URL = "bigData/v01/getHistoryCompensation"//历史时空
    const val SMART_BIG_DATA_PEAK_VALUE_COMPENSATION_URL = "bigData/v01/getPeakValue"//巅峰数据
    const val SMART_BIG_DATA_DIFF_COMPENSATION_URL = "bigData/v01/getDiff"//差值计算
    const val SMART_BIG_DATA_IMMEDIATE_COMPENSATION_URL = "bigData/v01/getTheSpotAttitude"//即时态度
    const val SMART_BIG_DATA_MATCH_LIST_URL = "bigData/v01/getMatchListByType"//大数据赛事列表
    const val SMART_BIG_DATA_COMPANY_CHOOSE_URL = "bigData/v01/getCompany"//公司选择
    const val SMART_BIG_DATA_MEASUREMENT_COMPENSATION_URL = "bigData/v01/getHLIndexNumList"//测算指数查询列表
    const val SMART_BIG_DATA_MEASUREMENT_INFO_COMPENSATION_URL = "bigData/v01/getHLIndexNum"//测算指数查询详情
    const val SMART_BIG_DATA_VIP_INFO_URL = "bigData/v01/getVipInfo"//大数据VIP信息
    /**
     * The last of the bigData/v01/ paths. Like the rest of this group, it is a relative const that
     * needs HOST in front before a request.
     */
    const val SMART_BIG_DATA_VIP_BUY_URL = "bigData/v01/buyBigData"//购买大数据


}
