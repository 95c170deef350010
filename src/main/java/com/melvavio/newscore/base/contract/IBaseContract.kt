/*
 * Declares the contract between one view type and the presenters of the app's screens:
 * IBaseContract itself is the view, extending IView, and each nested interface is a presenter
 * bound to it through IPresenter<IBaseContract>. The request-style methods take the query inputs
 * and return Unit, so results come back only through the separate getters, and a screen reads
 * those after issuing its requests. The nullability of each getter is part of the contract. A
 * non-null return type obliges an implementation to hold some value before any reply exists, while
 * a nullable one lets it report null.
 */
package com.melvavio.newscore.base.contract

import android.graphics.Bitmap
import android.net.Uri

import com.melvavio.data.bean.bettingrecommend.BettingBuyDataBean
import com.melvavio.data.bean.bettingrecommend.BettingBuyDataInfoBean
import com.melvavio.data.bean.bettingrecommend.BettingDiscountDataBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertDataBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertFocusDataBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertFocusPushDataBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertSearchDataBean
import com.melvavio.data.bean.bettingrecommend.BettingHotFocusDataBean
import com.melvavio.data.bean.bettingrecommend.BettingMatchDataBean
import com.melvavio.data.bean.bettingrecommend.BettingPayInfoDataBean
import com.melvavio.data.bean.bettingrecommend.BettingRecordBuyDataBean
import com.melvavio.data.bean.bettingrecommend.BettingRecordPushDataBean
import com.melvavio.data.bean.bettingrecommend.ExpertTopBean
import com.melvavio.data.bean.bettingrecommend.ExpertTopMatchBean
import com.melvavio.data.bean.bettingrecommend.PushJsonBean
import com.melvavio.data.bean.bettingrecommend.ReCommendPushInfoDataBean
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.data.bean.bettingrecommend.RecommendItemBean
import com.melvavio.data.bean.bettingrecommend.RewardDataBean
import com.melvavio.data.bean.bettingrecommend.RewardRankDataBean
import com.melvavio.data.bean.databasefootballbean.DataBaseFootBallBean
import com.melvavio.data.bean.databasefootballbean.IntegralDataBean
import com.melvavio.data.bean.databasefootballbean.RaceDataBean
import com.melvavio.data.bean.databasefootballbean.RaceItemBean
import com.melvavio.data.bean.databasefootballbean.ScbItemScoreBean
import com.melvavio.data.bean.databasefootballbean.SearchDataBean
import com.melvavio.data.bean.databasefootballbean.SeasonPlayerDataBean
import com.melvavio.data.bean.databasefootballbean.SeasonShooterDataBean
import com.melvavio.data.bean.databasefootballbean.WorldRankingDataBean
import com.melvavio.data.bean.groupbean.CreateRoomBean
import com.melvavio.data.bean.groupbean.GifDataBean
import com.melvavio.data.bean.groupbean.GroupCreateLevelPriceBean
import com.melvavio.data.bean.groupbean.GroupCreateOrderNumberBean
import com.melvavio.data.bean.groupbean.GroupCreatePayMoneyBean
import com.melvavio.data.bean.groupbean.GroupCurrentMatchListBean
import com.melvavio.data.bean.groupbean.GroupEditParameter
import com.melvavio.data.bean.groupbean.GroupHotSortListDataBean
import com.melvavio.data.bean.groupbean.GroupInfoBean
import com.melvavio.data.bean.groupbean.GroupInfoUserParameter
import com.melvavio.data.bean.groupbean.GroupLevelUpsBean
import com.melvavio.data.bean.groupbean.GroupMemberListBean
import com.melvavio.data.bean.groupbean.GroupMemberListDataBean
import com.melvavio.data.bean.groupbean.GroupMsgAdminParameter
import com.melvavio.data.bean.groupbean.GroupMsgChatBean
import com.melvavio.data.bean.groupbean.GroupMsgChatItemBean
import com.melvavio.data.bean.groupbean.GroupMsgChatParameter
import com.melvavio.data.bean.groupbean.GroupMsgListBean
import com.melvavio.data.bean.groupbean.GroupNofifyParameter
import com.melvavio.data.bean.groupbean.GroupNotifyMsgBean
import com.melvavio.data.bean.groupbean.GroupPayChatOddsDataBean
import com.melvavio.data.bean.groupbean.GroupPullBlackParameter
import com.melvavio.data.bean.groupbean.GroupQueryOrderNumberBean
import com.melvavio.data.bean.groupbean.GroupRecommendListBean
import com.melvavio.data.bean.groupbean.GroupRecommendListDataBean
import com.melvavio.data.bean.groupbean.GroupRedBagInfoBean
import com.melvavio.data.bean.groupbean.GroupRedBagInfoParameter
import com.melvavio.data.bean.groupbean.GroupRedBagParameter
import com.melvavio.data.bean.groupbean.GroupRedBagReceiveBean
import com.melvavio.data.bean.groupbean.GroupRenewLevelPriceBean
import com.melvavio.data.bean.groupbean.GroupSendRedBagParameter
import com.melvavio.data.bean.groupbean.JiuBaItemBean
import com.melvavio.data.bean.groupbean.PropInfoBean
import com.melvavio.data.bean.groupbean.PropItemBean
import com.melvavio.data.bean.groupbean.ReceiveOnLineMsgBean
import com.melvavio.data.bean.groupbean.ToolsDataBean
import com.melvavio.data.bean.information.InformationBean
import com.melvavio.data.bean.information.NavigationValueBean
import com.melvavio.data.bean.information.ValueInfo
import com.melvavio.data.bean.intelligencebean.DataListBean
import com.melvavio.data.bean.intelligencebean.FootBallInfoDataBean
import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchBean
import com.melvavio.data.bean.intelligencebean.FootBallOverDataBean
import com.melvavio.data.bean.intelligencebean.FootballOverLeagueInfoBean
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.mainbean.HomePagerBean
import com.melvavio.data.bean.oddsbean.BettingOddsInfoBean
import com.melvavio.data.bean.oddsbean.BottomOddsDetailsItem
import com.melvavio.data.bean.oddsbean.LiveOddsDateBean
import com.melvavio.data.bean.oddsbean.OddsDataInfo
import com.melvavio.data.bean.oddsbean.OddsDetailsDataInfo
import com.melvavio.data.bean.oddsbean.OddsMatchInfoBean
import com.melvavio.data.bean.recommend.ReCommendListBean
import com.melvavio.data.bean.scoredatalisfootballbean.LikeDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.analysisbean.AnalysisDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.data.bean.scoredatalisfootballbean.information.ExplainBean
import com.melvavio.data.bean.scoredatalisfootballbean.livedatabean.FootLineupBean
import com.melvavio.data.bean.scoredatalisfootballbean.livedatabean.StatisInfoDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.livedatabean.TrendFormBean
import com.melvavio.data.bean.scorelistbasketballbean.BaseKetAnalysisDataBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketDetailsLiveBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketNewRootBean
import com.melvavio.data.bean.scorelistbasketballbean.CompanyOddBean
import com.melvavio.data.bean.scorelistbasketballbean.DataOddInfoItemBean
import com.melvavio.data.bean.scorelistbasketballbean.MultiScreenBasketballBean
import com.melvavio.data.bean.scorelistbasketballbean.TextDataBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsAnalysisBean
import com.melvavio.data.bean.scorelistesportsbean.ESportsDetailsBean
import com.melvavio.data.bean.scorelistesportsbean.ScoreESportsBean
import com.melvavio.data.bean.scorelistfootballbean.ActionDataBean
import com.melvavio.data.bean.scorelistfootballbean.FootBallScoreListBean
import com.melvavio.data.bean.scorelistfootballbean.FootBallSearchBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.bean.scorelistfootballbean.ListCountBean
import com.melvavio.data.bean.smartbigdata.BigMatchDataBean
import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.data.bean.smartbigdata.DiffDataBean
import com.melvavio.data.bean.smartbigdata.ExpectationDataBean
import com.melvavio.data.bean.smartbigdata.FixedDataBean
import com.melvavio.data.bean.smartbigdata.HistoricalData
import com.melvavio.data.bean.smartbigdata.InstitutionalDataBean
import com.melvavio.data.bean.smartbigdata.MeasurementInfoBean
import com.melvavio.data.bean.smartbigdata.MeasurementMatchInfoBean
import com.melvavio.data.bean.smartbigdata.PeakValueDataBean
import com.melvavio.data.bean.smartbigdata.SmartVipInfoBean
import com.melvavio.data.bean.smartbigdata.StandardLawDataBean
import com.melvavio.data.bean.socialcircles.ArticleInfoDataBean
import com.melvavio.data.bean.socialcircles.BlackBean
import com.melvavio.data.bean.socialcircles.BranchInfoBean
import com.melvavio.data.bean.socialcircles.BranchMatchInfo
import com.melvavio.data.bean.socialcircles.CommentBean
import com.melvavio.data.bean.socialcircles.FocusDataBean
import com.melvavio.data.bean.socialcircles.HomeDataBean
import com.melvavio.data.bean.socialcircles.SocialCirclesHotTypeBean
import com.melvavio.data.bean.socialcircles.SocialCirclesPushDataBean
import com.melvavio.data.bean.socialcircles.UserDynamicBean
import com.melvavio.data.bean.socialcircles.UserInfoDataBean
import com.melvavio.data.bean.socialcircles.VIPPowerDataBean
import com.melvavio.data.bean.tennisbean.TennisMatchFilter
import com.melvavio.data.bean.tennisbean.TennisScoreDataBean
import com.melvavio.data.bean.tennisbean.TennisStatInfoBean
import com.melvavio.data.bean.userinfobean.AccountDataBean
import com.melvavio.data.bean.userinfobean.AdvertsBean
import com.melvavio.data.bean.userinfobean.CollectionDataBean
import com.melvavio.data.bean.userinfobean.ExtensionCouponDataBean
import com.melvavio.data.bean.userinfobean.LvInterestsDataBean
import com.melvavio.data.bean.userinfobean.RechargeDataIteBean
import com.melvavio.data.bean.userinfobean.TaskIntegralBean
import com.melvavio.data.bean.userinfobean.TaskListBean
import com.melvavio.data.bean.userinfobean.UpdataInfo
import com.melvavio.data.bean.userinfobean.qqinfobean.QQFansInfoBean
import com.melvavio.data.bean.vipinfo.CalPeripheralSprintHedge
import com.melvavio.data.bean.vipinfo.HedgeCalculator
import com.melvavio.data.bean.vipinfo.PeripheralHedge
import com.melvavio.data.bean.vipinfo.SprintHedge
import com.melvavio.data.bean.vipinfo.VipInfoBean

import java.io.File
import java.util.ArrayList

/**
 * Every nested interface below extends IPresenter<IBaseContract>, so all of them are typed against
 * this one view interface rather than a view of their own. Kotlin nested interfaces hold no
 * reference to an enclosing instance, so the nesting only scopes their names.
 */
interface IBaseContract : IView {

    //----------------------------------------主页------------------------------------------------------
    interface IMainPresenter : IPresenter<IBaseContract> {
        /**
         * requestCollected and requestVersionUpData take no arguments. Whatever they need beyond
         * that must come from the implementation's own state. getData returns a non-null
         * UpdataInfo, which is the same type IAboutPresenter.getData returns.
         */
        fun requestCollected()
        fun requestVersionUpData()
        fun getData(): UpdataInfo
    }

    //----------------------------------------启动页------------------------------------------------------
    interface ISplashpresenter : IPresenter<IBaseContract> {
        /**
         * getData is nullable, so the splash screen must handle a null AdvertsBean whether or not
         * requestData has run.
         */
        fun requestData()
        fun getData(): AdvertsBean?

    }

    //----------------------------------------登录页------------------------------------------------------
    interface IUserLoginPresenter : IPresenter<IBaseContract> {
        /**
         * phoneNum is required, while password, sms and invitationCode are each nullable. The
         * signature does not demand that any of the three be present, so any such check lives in
         * the caller or the implementation.
         */
        fun requestData(
            phoneNum: String, password: String?, sms: String?,
            invitationCode: String?
        )

        /**
         * captchaCode is the only nullable argument here. regionCode is non-null, but it is
         * nullable in the requestSendMsm of the two phone-setting presenters, so a caller holding
         * a String? must resolve it before using this overload.
         */
        fun requestSendMsm(
            requestType: Int, phoneNum: String, type: String, regionCode: String,
            captchaCode: String?
        )

        /**
         * Unlike requestData, password and sms are non-null here. The compiler therefore rejects a
         * registration call that lacks either, and only invitationCode may be null.
         */
        fun requestRegister(
            phoneNum: String, password: String, sms: String,
            invitationCode: String?
        )

        /**
         * All three arguments are non-null, and no invitation code is taken.
         */
        fun requestFindPassword(
            phoneNum: String,
            password: String, sms: String
        )

        /**
         * Takes no arguments, so anything this call needs must come from state the implementation
         * reaches by itself.
         */
        fun requestDeviceToken()

        /**
         * token is a non-null String. The meaning of each requestType value is agreed between
         * callers and the implementation, not fixed by this interface.
         */
        fun requestOtherLogin(requestType: Int, token: String)
    }

    //----------------------------------------手机号改变------------------------------------------------------
    interface ISettingPhoneChangerPresenter : IPresenter<IBaseContract> {
        /**
         * All three strings are non-null, so a caller must hold the old number, the new number and
         * the code before calling. This presenter has no getter, so any outcome reaches the view
         * outside this interface.
         */
        fun requestData(
            oldPhone: String, newPhone: String, code: String
        )

        /**
         * It has no captchaCode parameter and regionCode is nullable, unlike the requestSendMsm of
         * IUserLoginPresenter.
         */
        fun requestSendMsm(
            requestType: Int, phoneNum: String, type: String, regionCode: String?
        )

    }

    //----------------------------------------手机号注销------------------------------------------------------
    interface ISettingPhoneCancelPresenter : IPresenter<IBaseContract> {
        /**
         * Only the code is passed. Any phone number or account this request needs must therefore
         * come from the implementation's own state.
         */
        fun requestData(
            code: String
        )

        /**
         * This signature matches ISettingPhoneChangerPresenter.requestSendMsm exactly. The two
         * interfaces share no supertype declaring it, though, so shared calling code must be
         * written against each one separately.
         */
        fun requestSendMsm(
            requestType: Int, phoneNum: String, type: String, regionCode: String?
        )
    }

    //----------------------------------------用户昵称修改------------------------------------------------------
    interface IUserNickNameModifyPresenter : IPresenter<IBaseContract> {
        /**
         * nickName is non-null. With no getter here, any result of the change reaches the view
         * outside this interface.
         */
        fun requestData(nickName: String)
    }

    //----------------------------------------用户密码修改------------------------------------------------------
    interface IUserPassWordmodifyPresenter : IPresenter<IBaseContract> {
        /**
         * Both passwords are nullable, so the signature allows a call with either one missing. Any
         * check for that belongs to the caller or the implementation.
         */
        fun requestData(oldPassword: String?, newPassword: String?)
    }

    //----------------------------------------明星头像选择------------------------------------------------------
    interface IUserStarSelectPresenter : IPresenter<IBaseContract> {
        /**
         * getData returns a non-null List<String>. Before requestData(type) has produced anything,
         * an implementation must still return some list, such as an empty one.
         */
        fun requestData(type: Int)
        fun requestPutImg(type: Int, avatorURL: String)
        fun getData(): List<String>

    }

    //----------------------------------------用户反馈------------------------------------------------------
    interface IUserFeedBackSubmitPresenter : IPresenter<IBaseContract> {
        /**
         * picFils is a non-null java.util.ArrayList<File>, so a submission without pictures passes
         * an empty list rather than null. txt and number may both be null.
         */
        fun upLoadFeedBack(
            type: Int,
            txt: String?,
            number: String?,
            picFils: java.util.ArrayList<File>
        )

        /**
         * This requestQQInfo/getQQFansInfo pair is declared separately on four presenters: this
         * one, IUserCenterPresenter, IUserChatRealNamePresenter and IRechargePresenter. On all
         * four the getter is nullable, so each caller must handle a missing QQFansInfoBean.
         */
        fun requestQQInfo(type: Int)
        fun getQQFansInfo(): QQFansInfoBean?
    }

    //----------------------------------------用户基本信息------------------------------------------------------
    interface IUserInfoPresenter : IPresenter<IBaseContract> {
        /**
         * The Uri is nullable and nothing is returned, so null handling and the upload result are
         * both left to the implementation and the view.
         */
        fun upLoadingHeadImg(uri: Uri?)
    }

    //----------------------------------------设置主界面数据------------------------------------------------------
    interface ISettingScoreFootballPresenter : IPresenter<IBaseContract> {
        /**
         * A single Boolean is the only input. With no getter, the outcome is not read back through
         * this interface.
         */
        fun requestData(push: Boolean)
    }

    //----------------------------------------即时比分---------------------------------------------------
    interface IFootImmediatePresenter : IPresenter<IBaseContract> {
        /**
         * Two overloads share this name. Kotlin resolves between them by arity, so an
         * implementation must supply both the no-argument form and the String form.
         */
        fun requestData()
        fun requestData(data: String)
        /**
         * FootBallScoreListBean is non-null here, as on IAIPursuitPresenter, while
         * IGroupMsgMatchSelectListPresenter returns FootBallScoreListBean?. An implementation of
         * this interface cannot return null.
         */
        fun getData(): FootBallScoreListBean
        /**
         * ActionDataBean is nullable here, as on the betting home presenters: it stays null until
         * an action reply has arrived.
         */
        fun getActionData(): ActionDataBean?

        fun requestActionRed(type: Int)

        /**
         * The add/del pair takes the type Int first. The pair on IDetailsFootBallPresenter drops
         * that Int, while the pair on IESportsImmediatePresenter adds a gameType String, so the
         * pairs cannot be called interchangeably.
         */
        fun requestFocusAdd(type: Int, thirdId: String)
        fun requestFocusDel(type: Int, thirdId: String)
    }

    //----------------------------------------足球即时比分搜索---------------------------------------------------

    interface ISearchScoreFootballPresenter : IPresenter<IBaseContract> {
        /**
         * teamName is non-null and getData returns a non-null FootBallSearchBean. The
         * implementation must therefore hold a bean even before the first search.
         */
        fun requestData(teamName: String)
        fun requestFocusAdd(type: Int, thirdId: String)
        fun requestFocusDel(type: Int, thirdId: String)
        fun getData(): FootBallSearchBean
    }

    //---------------------------------------------------用户中心----------------------------------------------------------
    interface IUserCenterPresenter : IPresenter<IBaseContract> {
        /**
         * requestData takes only a type Int. This presenter exposes no getter besides
         * getQQFansInfo, so any user data that requestData loads is not read back through this
         * interface.
         */
        fun requestData(type: Int)
        fun requestQQInfo(type: Int)
        fun getQQFansInfo(): QQFansInfoBean?
    }

    //---------------------------------------------------足球赛事详情基本数据----------------------------------------------------------
    interface IDetailsFootBallPresenter : IPresenter<IBaseContract> {
        /**
         * This add/del pair takes only thirdId, with no leading type Int, unlike the pairs on the
         * list presenters.
         */
        fun requestFocusAdd(thirdId: String)
        fun requestFocusDel(thirdId: String)
        /**
         * thirdId is non-null here, but it is String? in the requestLike of
         * IDetailsESportsPresenter and IDetailsBasketBallPresenter. A caller with a nullable id
         * must resolve it before calling this one.
         */
        fun requestLike(type: Int, thirdId: String, side: Int)
        fun requestVideoUrl(thirdId: String)
        fun requestAdverts(type: Int)
        /**
         * getVideoUrl returns a non-null String here and in IDetailsBasketBallPresenter. An
         * implementation must therefore return some String before requestVideoUrl completes,
         * whereas the chat-room presenters declare String?.
         */
        fun getVideoUrl(): String
        /**
         * getAdvertData returns a non-null ArrayList, so an implementation must provide a list
         * even before requestAdverts has run.
         */
        fun getAdvertData(): ArrayList<AdvertBean>
        /**
         * requestVote and requestVoteCommit share the type and matchId arguments. getVoteData
         * returns a non-null PropInfoBean, so a value must exist before any vote request
         * completes.
         */
        fun requestVote(type: Int, matchId: String, isBlack: Boolean)
        fun requestVoteCommit(type: Int, matchId: String, commitType: Int)
        /**
         * getLikeData is non-null, so an implementation must hold a LikeDataBean before
         * requestLike has produced one.
         */
        fun getLikeData(): LikeDataBean
        fun getVoteData(): PropInfoBean
    }

    //----------------------------------------资讯--------------------------------------------
    interface IInformationPresenter : IPresenter<IBaseContract> {
        /**
         * requestNavigation feeds four nullable navigation getters, while requestData and
         * requestHotData are both paged by pageNum. Only one InformationBean getter exists for
         * those two paged requests.
         */
        fun requestNavigation()
        fun requestData(pageNum: Int)
        fun requestHotData(pageNum: Int)
        fun getData(): InformationBean
        /**
         * Each navigation getter is nullable on its own, so a caller must null-check each list
         * separately; one being present does not imply the others are.
         */
        fun getNavigationDataAll(): List<NavigationValueBean>?
        fun getNavigationDataFlash(): List<NavigationValueBean>?
        fun getNavigationDataHot(): List<NavigationValueBean>?
        fun getNavigationDataFootFlash(): List<NavigationValueBean>?
    }

    //----------------------------------------首页--------------------------------------------
    interface IHomePagerPresenter : IPresenter<IBaseContract> {
        /**
         * getData is nullable, so the home screen must handle a missing HomePagerBean.
         */
        fun requestData()
        fun getData(): HomePagerBean?
    }

    //----------------------------------------首页--------------------------------------------
    interface IHomePagerChildPresenter : IPresenter<IBaseContract> {
        /**
         * id is nullable and pager is a plain Int. getData returns a non-null List<ValueInfo>, so
         * an implementation needs some list before the first page arrives.
         */
        fun requestData(requestCode: Int, id: String?, pager: Int)
        fun getData(): List<ValueInfo>
    }

    //----------------------------------------资讯导航--------------------------------------------
    interface IInformationNavigationPresenter : IPresenter<IBaseContract> {
        /**
         * Same getData type as IInformationPresenter.getData, but with a single paged request
         * instead of two.
         */
        fun requestData(pageNum: Int)
        fun getData(): InformationBean
    }

    //----------------------------------------关于我们--------------------------------------------
    interface IAboutPresenter : IPresenter<IBaseContract> {
        /**
         * getData returns the same non-null UpdataInfo type as IMainPresenter.getData.
         */
        fun requestData()
        fun getData(): UpdataInfo
    }

    //----------------------------------------在线客服--------------------------------------------
    interface IOnlineServiceChatPresenter : IPresenter<IBaseContract> {
        /**
         * requestImg takes a nullable File, and getImgUrl is nullable, so the view must handle a
         * missing URL. getData returns a non-null ArrayList of messages.
         */
        fun requestImg(type: Int, myFileName: File?)
        fun requestData(type: Int)
        fun getData(): ArrayList<ReceiveOnLineMsgBean>
        fun getImgUrl(): String?
    }

    //----------------------------------------分析--------------------------------------------
    interface IAnalysisPresenter : IPresenter<IBaseContract> {
        /**
         * matchId may be null, but leagueId is non-null. getData returns a nullable
         * AnalysisDataBean.
         */
        fun requestData(matchId: String?, leagueId: String)
        fun getData(): AnalysisDataBean?
    }

    //----------------------------------------即使数据赔率--------------------------------------------
    interface IOddsPlatePresenter : IPresenter<IBaseContract> {
        /**
         * Both arguments are nullable Strings here, and getData returns OddsDataInfo?.
         * IOddsPresenter takes oddType as an Int and declares getData non-null, so the two
         * presenters cannot stand in for each other.
         */
        fun requestData(thirdId: String?, oddType: String?)
        fun getData(): OddsDataInfo?
    }

    /**
     * realName, idCard and verifyCode are non-null Strings. requestSendMsm takes no arguments at
     * all, so any number the code goes to must come from the implementation's own state.
     */
    interface IUserChatRealNamePresenter : IPresenter<IBaseContract> {
        fun requestData(
            type: Int,
            realName: String,
            idCard: String,
            verifyCode: String
        )

        fun requestQQInfo(type: Int)
        fun getQQFansInfo(): QQFansInfoBean?

        fun requestSendMsm()
    }

    //----------------------------------------赔率--------------------------------------------
    interface IOddsPresenter : IPresenter<IBaseContract> {
        /**
         * thirdId is non-null while oddCompanyIds may be null, and oddType is an Int here.
         */
        fun requestData(thirdId: String, oddType: Int, oddCompanyIds: String?)
        fun getData(): OddsDataInfo

        /**
         * Unlike requestData, thirdId is nullable here, and the extra panType Int selects among
         * results whose meaning is set by the implementation.
         */
        fun requestInfoData(
            thirdId: String?,
            oddType: Int,
            companyId: String?,
            panType: Int
        )

        /**
         * No getter on this interface returns a company list, so whatever requestOddsCompanyList
         * loads is not read back through IOddsPresenter's getters.
         */
        fun requestOddsCompanyList(oddsType: Int)

        /**
         * getInfoData is non-null here, while IOddsPlateInfoPresenter.getData returns the same
         * OddsDetailsDataInfo type as nullable.
         */
        fun getInfoData(): OddsDetailsDataInfo

        /**
         * getBettingInfoData is non-null, and no request method here is named after it. An
         * implementation must hold a BettingOddsInfoBean at all times.
         */
        fun getBettingInfoData(): BettingOddsInfoBean
    }

    //----------------------------------------赔率盘口详情-------------------------------------------
    interface IOddsPlateInfoPresenter : IPresenter<IBaseContract> {
        /**
         * Same parameters as IOddsPresenter.requestInfoData, except oddType is a String? here
         * instead of an Int. A caller moving between the two must convert it.
         */
        fun requestData(
            thirdId: String?,
            oddType: String?,
            companyId: String?,
            panType: Int
        )

        fun getData(): OddsDetailsDataInfo?
    }

    /**
     * requestData takes no arguments, and getData returns a non-null DataBaseFootBallBean that
     * must exist before the request completes.
     */
    interface IDataBaseFootballMainPresenter : IPresenter<IBaseContract> {
        fun requestData()
        fun getData(): DataBaseFootBallBean
    }

    //-------------------------------------------足球搜索联赛-----------------------------
    interface IDataBaseFootballSearchLeaguePresenter : IPresenter<IBaseContract> {
        /**
         * matchStr, page and pageSize may each be passed as null. What null means for paging is
         * left to the implementation.
         */
        fun requestData(
            requestType: Int,
            matchStr: String?,
            type: Int,
            page: Int?,
            pageSize: Int?
        )

        fun getData(): SearchDataBean
    }

    //-------------------------------------------国际排名-----------------------------
    interface IDataBaseFootballWorldRankingPresenter : IPresenter<IBaseContract> {
        /**
         * getDateList returns Strings, the same type as requestData's nullable date, so an entry
         * from that list can be passed back to requestData directly. location is an Int? while
         * kind must be given.
         */
        fun getData(): ArrayList<WorldRankingDataBean>
        fun getDateList(): ArrayList<String>
        fun requestData(
            date: String?,
            kind: Int,
            location: Int?
        )
    }

    //-------------------------------------------足球系列联赛-----------------------------
    interface IDataBaseFootballSeasonPresenter : IPresenter<IBaseContract> {
        /**
         * requestStart takes only the league id, while requestAdd and requestDel also take a
         * requestType Int. Since getState returns a plain Boolean, it must report a value even
         * before requestStart has run.
         */
        fun getState(): Boolean/*true已关注，false没有*/
        fun requestStart(leagueId: String?)
        fun requestAdd(requestType: Int, leagueId: String?)
        fun requestDel(requestType: Int, leagueId: String?)
    }

    //-------------------------------------------足球系列联赛积分榜-----------------------------

    interface IDataBaseSeasonIntegralPresenter : IPresenter<IBaseContract> {
        /**
         * leagueId and season are both nullable, and getData returns a non-null IntegralDataBean.
         */
        fun getData(): IntegralDataBean
        fun requestData(leagueId: String?, season: String?)
    }

    //--------------------------------------------足球系列联赛射手榜--------------------------------------
    interface IDataBaseSeasonShooterPresenter : IPresenter<IBaseContract> {
        /**
         * Same request signature as the integral presenter, but getData returns a non-null
         * ArrayList of shooter entries.
         */
        fun getData(): ArrayList<SeasonShooterDataBean>
        fun requestData(leagueId: String?, season: String?)
    }

    //---------------------------------------------足球系列联赛赛程（赛程/赛果）-----------------------------
    interface IDataBaseSeasonRacePresenter : IPresenter<IBaseContract> {
        /**
         * This presenter names its pair getRaceData/requestRaceData instead of
         * getData/requestData, with the same nullable leagueId and season as the other season
         * presenters.
         */
        fun getRaceData(): RaceDataBean
        fun requestRaceData(leagueId: String?, season: String?)
    }

    //-------------------------------------------足球系列联赛球员数据-----------------------------
    interface IDataBaseSeasonPlayerPresenter : IPresenter<IBaseContract> {
        /**
         * orders and page are plain Ints, while leagueId and season may be null. getData returns a
         * non-null ArrayList<SeasonPlayerDataBean>.
         */
        fun getData(): ArrayList<SeasonPlayerDataBean>
        fun requestData(
            requestType: Int,
            leagueId: String?,
            season: String?,
            orders: Int,
            page: Int
        )
    }

    /**
     * Declares the same members as IDataBaseSeasonPlayerPresenter, including getData returning
     * ArrayList<SeasonPlayerDataBean>. The two are still unrelated types, so an implementation of
     * one cannot be used where the other is expected unless it implements both.
     */
    interface IDataBaseSeasonTeamPresenter : IPresenter<IBaseContract> {
        fun getData(): ArrayList<SeasonPlayerDataBean>
        fun requestData(
            requestType: Int,
            leagueId: String?,
            season: String?,
            orders: Int,
            page: Int
        )
    }

    //-------------------------------------------足球电竞系列详情（赛程/赛果）-----------------------------
    interface IDataBaseWorldCupRaceBasePresenter : IPresenter<IBaseContract> {
        /**
         * Only a focus add/del pair with a non-null thirdId, and no getter.
         */
        fun requestFocusAdd(thirdId: String)
        fun requestFocusDel(thirdId: String)
    }

    /**
     * This presenter has two request/get pairs, one for each kind of data, and both requests take
     * the same requestType and nullable leagueId.
     */
    interface IDataBaseWorldCupBasePresenterModule : IPresenter<IBaseContract> {
        /**
         * Both levels are MutableList, so the type lets a caller add or remove entries. Whether
         * that changes the presenter's own data depends on whether the implementation returns its
         * internal list.
         */
        fun getData(): MutableList<MutableList<ScbItemScoreBean>>
        fun getRaceData(): ArrayList<RaceItemBean>

        fun requestData(requestType: Int, leagueId: String?)


        fun requestRaceData(requestType: Int, leagueId: String?)
    }

    //-------------------------------------------足球电竞系列排名详情-----------------------------
    interface IDataBaseHotLeaguePresenter : IPresenter<IBaseContract> {
        /**
         * Takes only a nullable leagueId and has no getter, so results reach the view outside this
         * interface.
         */
        fun requestData(
            leagueId: String?
        )
    }

    //-------------------------------------------足球盘口详情-----------------------------
    interface IOddsInfoFootBallPresenter : IPresenter<IBaseContract> {
        /**
         * getData returns a read-only List that must be non-null, while getMatchInfo may be null.
         * A caller can have odds rows without match info.
         */
        fun getData(): List<BottomOddsDetailsItem>
        fun requestData(thirdId: String?, oddsType: Int)
        fun getMatchInfo(): OddsMatchInfoBean?
    }

    //-------------------------------------------足球事件实时信息-----------------------------
    interface ILiveChildEventPresenter : IPresenter<IBaseContract> {
        /**
         * This presenter and the next four live-child presenters share the shape
         * requestData(thirdId: String?) plus a nullable getData. Each caller must handle null from
         * every one of them.
         */
        fun requestData(thirdId: String?)
        fun getData(): MatchDetailBean?
    }

    //-----------------------------------------足球滚球实时赔率-----------------------------
    interface ILiveChildRollingPresenter : IPresenter<IBaseContract> {
        fun requestData(thirdId: String?)
        fun getData(): LiveOddsDateBean?
    }

    //----------------------------------------足球文字直播数据-----------------------------
    interface ILiveChildTextPresenter : IPresenter<IBaseContract> {
        /**
         * startMsgId is nullable, unlike the one-argument live-child presenters. getData returns a
         * non-null List<MatchTextLive>, so an empty list, not null, is what can stand for no
         * entries.
         */
        fun requestData(
            thirdId: String?,
            startMsgId: String?
        )

        fun getData(): List<MatchTextLive>
    }

    //----------------------------------------足球阵容数据-----------------------------
    interface ILiveChildLineupPresenter : IPresenter<IBaseContract> {
        /**
         * Same shape as the other live-child presenters, with FootLineupBean? as the result.
         */
        fun requestData(thirdId: String?)
        fun getData(): FootLineupBean?
    }

    //----------------------------------------足球趋势线数据-----------------------------
    interface ILiveChildTrendPresenter : IPresenter<IBaseContract> {
        /**
         * Same shape again, returning TrendFormBean?.
         */
        fun requestData(thirdId: String?)
        fun getData(): TrendFormBean?
    }

    //----------------------------------------足球技术统计数据-----------------------------
    interface ILiveChildStatisticsPresenter : IPresenter<IBaseContract> {
        /**
         * Same shape again, returning StatisInfoDataBean?.
         */
        fun requestData(thirdId: String?)
        fun getData(): StatisInfoDataBean?
    }

    //----------------------------------------资讯说明-----------------------------
    interface IInformationExplainPresenter : IPresenter<IBaseContract> {
        /**
         * thirdId is nullable, but getData returns a non-null List<ExplainBean>.
         */
        fun requestData(thirdId: String?)
        fun getData(): List<ExplainBean>
    }

    //----------------------------------------电竞赛事列表-----------------------------
    interface IESportsImmediatePresenter : IPresenter<IBaseContract> {
        /**
         * date is nullable, and the focus pair adds a non-null gameType String. Every call in that
         * pair needs all three arguments.
         */
        fun requestData(type: Int, date: String?)


        /**
         * getData is nullable here and in IFocusESPresenter, which returns the same
         * ScoreESportsBean type.
         */
        fun getData(): ScoreESportsBean?
        fun requestFocusAdd(type: Int, thirdId: String, gameType: String)
        fun requestFocusDel(type: Int, thirdId: String, gameType: String)
    }

    //-----------------------------------电竞关注列表--------------------------
    interface IFocusESPresenter : IPresenter<IBaseContract> {
        /**
         * requestData takes no arguments. The focus pair has the same signature as in
         * IESportsImmediatePresenter.
         */
        fun requestData()
        fun getData(): ScoreESportsBean?
        fun requestFocusAdd(type: Int, thirdId: String, gameType: String)
        fun requestFocusDel(type: Int, thirdId: String, gameType: String)
    }

    //-----------------------------------电竞详情--------------------------
    interface IDetailsESportsPresenter : IPresenter<IBaseContract> {
        /**
         * gameType is a String in this focus pair but an Int in IESportsLivePresenter and
         * IESportsAnalysisPresenter, so a caller passing one value to both must convert it. The
         * advert request here is spelled requesAdverts.
         */
        fun getAdvertData(): ArrayList<AdvertBean>
        fun requestFocusAdd(thirdId: String, gameType: String)
        fun requestFocusDel(thirdId: String, gameType: String)
        fun requesAdverts(type: Int)
        fun requestLike(type: Int, thirdId: String?, side: Int)
        fun getLikeData(): LikeDataBean
    }

    //------------------------------电竞实时数据---------------------------------
    interface IESportsLivePresenter : IPresenter<IBaseContract> {
        /**
         * Same request signature as IESportsAnalysisPresenter. getData returns a non-null
         * ESportsDetailsBean that must exist before the request completes.
         */
        fun requestData(matchId: String?, gameType: Int)
        fun getData(): ESportsDetailsBean
    }
    //------------------------------电竞统计数据---------------------------------

    interface IESportsAnalysisPresenter : IPresenter<IBaseContract> {
        /**
         * Same inputs as IESportsLivePresenter, but getData returns a non-null
         * ESportsAnalysisBean.
         */
        fun requestData(matchId: String?, gameType: Int)
        fun getData(): ESportsAnalysisBean
    }

    //-------------------------------------------竞猜游戏公告-----------------------------
    interface IGroupNotifyMsgPresenter : IPresenter<IBaseContract> {
        /**
         * Two overloads of requestData that differ in arity: one takes only type, the other adds a
         * GroupNofifyParameter. Kotlin picks between them by argument count.
         */
        fun requestData(type: Int)
        fun requestData(
            type: Int,
            parameter: GroupNofifyParameter,
        )

        /**
         * getData is non-null, so an implementation must hold a GroupNotifyMsgBean before either
         * request returns.
         */
        fun getData(): GroupNotifyMsgBean
    }

    //-------------------------------------------竞猜游戏交流-----------------------------
    interface IGroupMsgChatPresenter : IPresenter<IBaseContract> {
        /**
         * The parameter object is non-null, and chatType is a further Int alongside type.
         */
        fun requestData(
            type: Int,
            parameter: GroupMsgChatParameter,
            chatType: Int
        )

        /**
         * matchId is nullable, and home is an Int rather than a Boolean, even though getHomeState
         * and getGuestState return Booleans.
         */
        fun requestTeamData(
            type: Int,
            matchId: String?,
            home: Int
        )

        /**
         * roomId is an Int here, matching getRoomId, but requestNoSpeaking takes roomId as a
         * String?.
         */
        fun requestJiubaData(
            type: Int,
            roomId: Int
        )

        fun requestTeamStateData(
            type: Int,
            matchId: String?
        )

        /**
         * status is a non-null String and thirdId may be null. getOddsData returns a nullable
         * list.
         */
        fun requestOdds(
            type: Int,
            status: String,
            thirdId: String?
        )

        /**
         * getToolsList is non-null while getGifList is nullable, so only the gif list needs a null
         * check.
         */
        fun requestToolsData(type: Int)

        /**
         * ballType is a plain Int, and the result is read through the nullable getGifList.
         */
        fun requestGifData(type: Int, ballType: Int)

        /**
         * The send calls take a nullable id and an Int roomId. requestToolsSendData also carries
         * total as a String?, so any numeric conversion of it is up to the implementation.
         */
        fun requestGifSendData(type: Int, id: String?, roomId: Int)
        fun requestToolsSendData(type: Int, id: String?, roomId: Int, total: String?)
        /**
         * roomId is a String? here, while getRoomId returns an Int and the send calls take an Int.
         * A caller must convert between the two forms.
         */
        fun requestNoSpeaking(roomId: String?, banId: String?)
        /**
         * Both ids are nullable, and the type Int comes last here rather than first as in most
         * methods of this interface.
         */
        fun requestRepository(informanterId: String?, suspecterId: String?, type: Int)
        /**
         * This signature matches IGroupMemberListPresenter.requestPullBlack, though the two
         * declarations are unrelated.
         */
        fun requestPullBlack(type: Int, parameter: GroupPullBlackParameter)
        /**
         * requestLeagueData takes only type here but type and id in IGroupHotSortListPresenter.
         * The matching getters here are nullable, while the hot-sort ones are non-null.
         */
        fun requestLeagueData(type: Int)
        fun requestLeagueGroup(type: Int, id: Int)

        /**
         * matchId is non-null here, unlike most matchId arguments in this interface.
         */
        fun requestCreateRoom(type: Int, matchId: String)

        /**
         * Both red-bag requests take the same GroupRedBagParameter, and their getters both return
         * GroupRedBagReceiveBean?. The two results are kept apart only by which getter is read.
         */
        fun requestRedBagClick(type: Int, parameter: GroupRedBagParameter)

        fun requestRedBagReceive(type: Int, parameter: GroupRedBagParameter)

        /**
         * getData, getTeamRoomId and getOddsData are nullable, while getRoomId returns a plain
         * Int. An implementation must therefore report some room number even before any request.
         */
        fun getData(): GroupMsgChatBean?
        fun getTeamRoomId(): String?
        fun getRoomId(): Int
        fun getLeagueList(): List<GroupHotSortListDataBean>?
        fun getLeagueGroupList(): List<GroupRecommendListDataBean>?
        fun getOddsData(): List<GroupPayChatOddsDataBean>?
        fun getJiubaList(): ArrayList<GroupMsgChatItemBean>
        /**
         * getJiubaList and getToolsList are non-null ArrayLists, so an empty list is what can
         * stand for no entries.
         */
        fun getToolsList(): ArrayList<ToolsDataBean>
        fun getGifList(): ArrayList<GifDataBean>?
        fun getRedBagClickData(): GroupRedBagReceiveBean?
        fun getRedBagReceiveData(): GroupRedBagReceiveBean?
        fun getGuestState(): Boolean
        /**
         * getHomeState and getGuestState return plain Booleans. Each must give a value even before
         * any data has loaded.
         */
        fun getHomeState(): Boolean
    }

    //-------------------------------------------竞猜游戏动画-----------------------------
    interface IGroupMsgChatAnimPresenter : IPresenter<IBaseContract> {
        /**
         * Same two requests as IGroupMsgLiveAnimPresenter, but getData is nullable here, while
         * that presenter declares MatchDetailBean non-null.
         */
        fun requestData(type: Int, thirdId: String?)
        fun requestVideoUrl(type: Int, thirdId: String?)
        fun getData(): MatchDetailBean?
        fun getVideoUrl(): String?

    }

    //-------------------------------------------竞猜游戏比分直播-----------------------------
    interface IGroupMsgLiveAnimPresenter : IPresenter<IBaseContract> {
        /**
         * requestData and requestVideoUrl have the same signatures as in
         * IGroupMsgChatAnimPresenter.
         */
        fun requestData(type: Int, thirdId: String?)
        fun requestVideoUrl(type: Int, thirdId: String?)
        /**
         * getData is non-null here, so an implementation must hold a MatchDetailBean before
         * requestData returns.
         */
        fun getData(): MatchDetailBean
        fun getVideoUrl(): String?
        fun requsetVoiceAdd(
            type: Int,
            roomId: Int
        )

        /**
         * The three voice methods all take the same type and Int roomId. They are told apart only
         * by name, so a caller must pick the right one.
         */
        fun requsetVoicePlayer(
            type: Int,
            roomId: Int
        )

        fun requsetVoiceClose(
            type: Int,
            roomId: Int
        )

        /**
         * This focus pair takes only a non-null thirdId.
         */
        fun requestFocusAdd(thirdId: String)
        fun requestFocusDel(thirdId: String)

        /**
         * requsetAnimChanger takes (type, roomId, thirdId), while requestAnimClose takes (type,
         * thirdId, roomId). The Int and String positions differ, so swapping the order fails to
         * compile rather than passing wrong values. thirdId is non-null here but nullable in
         * requestAnimClose.
         */
        fun requsetAnimChanger(type: Int, roomId: Int, thirdId: String)

        fun requestAnimClose(type: Int, thirdId: String?, roomId: Int)

        /**
         * getVoiceData and getVoicePlayerData are both nullable Strings.
         */
        fun getVoiceData(): String?

        fun getVoicePlayerData(): String?
    }

    //-------------------------------------分析比赛---------------
    interface IGroupMsgMatchSelectListPresenter : IPresenter<IBaseContract> {
        fun requestData()
        /**
         * Declared non-null here, so an implementation cannot return null from this getData.
         */
        fun getData(): FootBallScoreListBean
    }

    //------------------创建聊天群-----------------------
    interface IChatRoomPresenter : IPresenter<IBaseContract> {
        /**
         * matchId may be null, while home is an Int. getData returns a nullable String.
         */
        fun requestData(matchId: String?, home: Int)
        fun getData(): String?
    }

    //------------------竞猜游戏聊天记录-----------------------
    interface IGroupMsgListPresenter : IPresenter<IBaseContract> {
        /**
         * memberId is non-null, and getData returns a nullable GroupMsgListBean.
         */
        fun requestData(memberId: String)
        fun getData(): GroupMsgListBean?
    }

    //------------------竞猜游戏开启比赛编辑-----------------------
    interface IGroupMatchChatRoomPresenter : IPresenter<IBaseContract> {
        /**
         * matchId is nullable in requestMatch but non-null in requestVideoUrl. requestSwitch takes
         * no request-type Int. IJiubaChatRoomPresenter declares the same three requests.
         */
        fun requestMatch(requestType: Int, matchId: String?, sportType: Int)
        fun requestVideoUrl(requestType: Int, matchId: String, sportType: Int)
        fun requestSwitch(roomId: String?, matchId: String?, sportType: Int)
        /**
         * The two match getters split the result by type, MatchDetailBean? and
         * MultiScreenBasketballBean?, so a caller checks whichever one applies to the sportType it
         * requested.
         */
        fun getMatchData(): MatchDetailBean?
        fun getMatchBasketData(): MultiScreenBasketballBean?
        fun getVideoUrl(): String?


    }

    //------------------竞猜游戏创建群级别-----------------------
    interface IGroupCreateLevelPresenter : IPresenter<IBaseContract> {
        /**
         * The Int roomId is required here, while priceType is a further Int code.
         */
        fun requestData(
            type: Int,
            priceType: Int,
            roomId: Int
        )

        /**
         * The balance, order-number, pay and query requests line up by name with getBalanceData,
         * getOrderNumberData and getQueryOrderNumberData. The interface itself enforces no order
         * among them.
         */
        fun requestBalance(type: Int)
        fun requestOrderNumber(
            type: Int,
            productId: Int?,
            memberId: String,
            payType: Int,
            roomId: Int
        )

        /**
         * Only this pay presenter's requestPay takes a roomName. The other pay presenters take
         * just type and payCode.
         */
        fun requestPay(type: Int, payCode: String?, roomName: String?)
        fun requestQueryOrderNumber(type: Int, payCode: String?)
        fun getData(): GroupCreateLevelPriceBean
        /**
         * getRenewData has no request named after it and is non-null, so an implementation must
         * hold a GroupRenewLevelPriceBean at all times.
         */
        fun getRenewData(): GroupRenewLevelPriceBean
        /**
         * getBalanceData returns a plain Double, so some number must be reported before
         * requestBalance completes.
         */
        fun getBalanceData(): Double
        fun getOrderNumberData(): GroupCreateOrderNumberBean
        fun getQueryOrderNumberData(): GroupQueryOrderNumberBean
    }

    //------------------竞猜游戏创建成员编辑-----------------------
    interface IGroupAdminPresenter : IPresenter<IBaseContract> {
        /**
         * Takes only the edit parameter and has no getter.
         */
        fun requestData(parameter: GroupEditParameter)
    }

    //------------------竞猜游戏创建封面编辑-----------------------
    interface IGroupImgEditPresenter : IPresenter<IBaseContract> {
        /**
         * The nullable uri, roomId and adminId match the last three arguments of
         * IGroupCreateJoinPresenter's four-argument requestData, without its type.
         */
        fun requestData(uri: Uri?, roomId: Int?, adminId: String?)
    }

    //------------------竞猜游戏创建信息编辑-----------------------
    interface IGroupBaseEditPresenter : IPresenter<IBaseContract> {
        /**
         * Both parameter objects are nullable, so the signature allows a call with neither. What
         * each type value does with them is set by the implementation.
         */
        fun requestData(
            parameter: GroupEditParameter?,
            memberParameter: GroupInfoUserParameter?,
            type: Int
        )
    }

    //------------------竞猜游戏创建群成员-----------------------
    interface IGroupMemberListPresenter : IPresenter<IBaseContract> {
        /**
         * Delete, enable and disable share GroupInfoUserParameter, while requestPullBlack takes
         * its own GroupPullBlackParameter. getData returns a non-null GroupMemberListBean.
         */
        fun requestData(type: Int, roomId: Int)
        fun requestDel(type: Int, parameter: GroupInfoUserParameter)
        fun requestEnable(type: Int, parameter: GroupInfoUserParameter)
        fun requestDisable(type: Int, parameter: GroupInfoUserParameter)
        fun requestPullBlack(type: Int, parameter: GroupPullBlackParameter)
        fun getData(): GroupMemberListBean
    }

    //------------------竞猜游戏创建群成员-----------------------
    interface IGroupInactiveMemberPresenter : IPresenter<IBaseContract> {
        /**
         * roomId is a required Int.
         */
        fun requestData(
            type: Int,
            roomId: Int
        )

        /**
         * Deletion takes a mutable list of String ids rather than a parameter object, and
         * getNoActivsList returns a read-only list of member beans.
         */
        fun requestDel(type: Int, ids: MutableList<String>)
        fun getNoActivsList(): List<GroupMemberListDataBean>
    }

    //------------------------竞猜游戏创建群-------------------------------
    interface IGroupCreateJoinPresenter : IPresenter<IBaseContract> {
        /**
         * The two overloads differ in arity, four arguments against two. A call passing null for
         * uri therefore still resolves to the first overload without ambiguity.
         */
        fun requestData(type: Int, uri: Uri?, roomId: Int?, adminId: String?)
        fun requestData(type: Int, parameter: GroupInfoUserParameter)
        fun getData(): GroupInfoBean?
    }

    //------------------竞猜游戏创建群级别-----------------------
    interface IGroupCreatePayPresenter : IPresenter<IBaseContract> {
        /**
         * This pay presenter's requestData takes only type, and getData returns a non-null
         * GroupCreatePayMoneyBean.
         */
        fun requestData(type: Int)
        fun requestBalance(type: Int)
        /**
         * Unlike the other pay presenters, requestOrderNumber here takes no roomId. It carries the
         * match and room details instead, all as nullable Strings, including joinMoney.
         */
        fun requestOrderNumber(
            type: Int,
            productId: Int?,
            memberId: String,
            payType: Int,
            matchTime: String?,
            matchId: String?,
            roomName: String?,
            roomDesc: String?,
            joinMoney: String?
        )

        fun requestPay(type: Int, payCode: String?)
        fun requestQueryOrderNumber(type: Int, payCode: String?)
        fun getData(): GroupCreatePayMoneyBean
        fun getBalanceData(): Double
        fun getOrderNumberData(): GroupCreateOrderNumberBean
        fun getQueryOrderNumberData(): GroupQueryOrderNumberBean
    }

    //------------------竞猜游戏卡片界面选择-----------------------
    interface IGroupCardChoosePresenter : IPresenter<IBaseContract> {
        /**
         * Two independent requests, each paired with its own non-null list getter, so either list
         * can be read before its request has filled it.
         */
        fun requestRecommendData()
        fun requestGroupData()
        fun getGroup(): List<GroupRecommendListDataBean>
        fun getRecommend(): List<ReCommendListBean>
    }

    //------------------竞猜游戏创建赛事匹配-----------------------
    interface IGroupCurrentMatchPresenter : IPresenter<IBaseContract> {
        /**
         * matchId is nullable, and getData returns a non-null GroupCurrentMatchListBean.
         */
        fun requestData(matchId: String?)
        fun getData(): GroupCurrentMatchListBean
    }

    //------------------竞猜游戏群搜索-----------------------
    interface IGroupSearchPresenter : IPresenter<IBaseContract> {
        /**
         * keyword is non-null, and getData returns the same GroupRecommendListBean type as
         * IGroupRecommendPresenter.getData.
         */
        fun requestData(keyword: String)
        fun getData(): GroupRecommendListBean
    }

    //-------------------------------竞猜游戏排行榜-------------------------------
    interface IGroupHotSortListPresenter : IPresenter<IBaseContract> {
        /**
         * Both requests take type and id here, and both getters are non-null, unlike the
         * same-named methods on IGroupMsgChatPresenter.
         */
        fun requestLeagueData(type: Int, id: Int)
        fun requestLeagueGroup(type: Int, id: Int)

        fun getLeagueList(): List<GroupHotSortListDataBean>
        fun getLeagueGroupList(): List<GroupRecommendListDataBean>
    }

    //-----------------------------竞猜游戏推荐群-----------------------------------
    interface IGroupRecommendPresenter : IPresenter<IBaseContract> {
        /**
         * getHotTypeData returns the same element type, GroupHotSortListDataBean, as the hot-sort
         * league list.
         */
        fun requestHotTypeData(type: Int)
        fun getHotTypeData(): List<GroupHotSortListDataBean>
        fun requestData(type: Int)


        fun getData(): GroupRecommendListBean
    }

    //-----------------------------竞猜游戏群红包-------------------------------
    interface IGroupSendRedBagPresenter : IPresenter<IBaseContract> {
        /**
         * The overloads have the same arity and differ only in parameter type. Kotlin picks one by
         * the static type of the argument, and both types are non-null.
         */
        fun requestData(parameter: GroupInfoUserParameter)
        fun requestData(parameter: GroupSendRedBagParameter)

        /**
         * getMemberCount is a nullable String, so any numeric use must convert it and handle null.
         */
        fun getMemberCount(): String?
    }

    //-----------------------------竞猜游戏群红包详情-------------------------------
    interface IGroupRedBagInfoPresenter : IPresenter<IBaseContract> {
        /**
         * The parameter object is non-null, and getData returns a non-null GroupRedBagInfoBean.
         */
        fun requestData(type: Int, parameter: GroupRedBagInfoParameter)

        fun getData(): GroupRedBagInfoBean
    }

    //------------------------添加群成员---------------------------
    interface IGroupInfoPresenter : IPresenter<IBaseContract> {
        /**
         * Data, join and quit all take GroupInfoUserParameter. getData is non-null here but
         * nullable in IGroupCreateJoinPresenter and IGroupInfoPayPresenter.
         */
        fun requestData(type: Int, parameter: GroupInfoUserParameter)
        fun requestJoin(type: Int, parameter: GroupInfoUserParameter)
        fun requestQuit(type: Int, parameter: GroupInfoUserParameter)
        fun getData(): GroupInfoBean
    }

    //------------------------群升级---------------------------
    interface IGroupUpgradePresenter : IPresenter<IBaseContract> {
        /**
         * Mirrors IGroupCreateLevelPresenter's pay flow without priceType. getData returns a
         * non-null GroupLevelUpsBean.
         */
        fun requestData(
            type: Int,
            roomId: Int
        )

        fun requestBalance(type: Int)
        fun requestOrderNumber(
            type: Int,
            productId: Int?,
            memberId: String,
            payType: Int,
            roomId: Int
        )

        fun requestPay(type: Int, payCode: String?)
        fun requestQueryOrderNumber(type: Int, payCode: String?)
        fun getData(): GroupLevelUpsBean
        fun getBalanceData(): Double
        fun getOrderNumberData(): GroupCreateOrderNumberBean
        fun getQueryOrderNumberData(): GroupQueryOrderNumberBean
    }

    //------------------------群信息支付---------------------------
    interface IGroupInfoPayPresenter : IPresenter<IBaseContract> {
        /**
         * Here roomId is a non-null Int. The matching overload in IGroupCreateJoinPresenter takes
         * Int?, so a caller with an Int? must resolve the null first before using this presenter.
         * adminId is non-null here but nullable there.
         */
        fun requestData(type: Int, uri: Uri?, roomId: Int, adminId: String)
        /**
         * Same signature as the two-argument overload in IGroupCreateJoinPresenter.
         */
        fun requestData(type: Int, parameter: GroupInfoUserParameter)
        fun requestBalance(type: Int)
        fun requestOrderNumber(
            type: Int,
            productId: Int?,
            memberId: String,
            payType: Int,
            roomId: Int
        )

        /**
         * Same signature as IGroupInfoPresenter.requestQuit.
         */
        fun requestQuit(type: Int, parameter: GroupInfoUserParameter)
        fun requestPay(type: Int, payCode: String?)
        fun requestQueryOrderNumber(type: Int, payCode: String?)
        /**
         * Unlike the other pay presenters, the order-number and query getters here are nullable,
         * and so is getData. getBalanceData stays a plain Double.
         */
        fun getData(): GroupInfoBean?
        fun getBalanceData(): Double
        fun getOrderNumberData(): GroupCreateOrderNumberBean?
        fun getQueryOrderNumberData(): GroupQueryOrderNumberBean?
    }

    //------------------------创建群管理员管理---------------------------
    interface IGroupMsgAdminPresenter : IPresenter<IBaseContract> {
        /**
         * Takes only the admin parameter and has no getter.
         */
        fun requestData(parameter: GroupMsgAdminParameter)
    }

    //------------------------普通用户中心首页数据---------------------------
    interface IUserPropInfoPresenter : IPresenter<IBaseContract> {
        /**
         * page is required, while both date bounds may be null.
         */
        fun requestData(type: Int, page: Int, dateBegin: String?, dateEnd: String?)
        fun getData(): ArrayList<PropItemBean>
    }

    /**
     * Adds orderType and status Ints to the paging and nullable date range used by
     * IUserPropInfoPresenter.
     */
    interface IAccountInfoPresenter : IPresenter<IBaseContract> {
        fun requestData(
            type: Int,
            page: Int,
            orderType: Int,
            status: Int,
            dateBegin: String?,
            dateEnd: String?
        )

        fun getData(): ArrayList<AccountDataBean>
    }

    /**
     * No arguments, and a non-null TaskListBean getter.
     */
    interface ITaskMenuListPresenter : IPresenter<IBaseContract> {
        fun requestData()
        fun getData(): TaskListBean
    }

    /**
     * requestOtherData carries amount as a non-null String rather than a number, so any parsing is
     * left to the implementation.
     */
    interface IRechargePresenter : IPresenter<IBaseContract> {
        fun requestData(type: Int, rechargeType: Int)
        fun requestOtherData(
            type: Int,
            amount: String,
            rechargeType: Int
        )

        fun getQQFansInfo(): QQFansInfoBean?
        fun getData(): ArrayList<RechargeDataIteBean>
        /**
         * getGetNumber is non-null, so some String must be returned before any request completes.
         */
        fun getGetNumber(): String

        fun requestQQInfo(type: Int)
    }

    /**
     * requestImg takes only type here, with no File as in IOnlineServiceChatPresenter. getData is
     * a nullable String.
     */
    interface IOnlineServicePresenter : IPresenter<IBaseContract> {
        fun requestData(type: Int)
        fun requestImg(type: Int)
        fun getData(): String?
    }

    /**
     * Only a page number is passed, and one ArrayList getter is exposed. Whether pages accumulate
     * in it is up to the implementation.
     */
    interface ITaskIntegralListPresenter : IPresenter<IBaseContract> {
        fun requestData(page: Int)
        fun getData(): ArrayList<TaskIntegralBean>
    }

    /**
     * No arguments, and a non-null LvInterestsDataBean getter.
     */
    interface ILVListInterestsPresenter : IPresenter<IBaseContract> {
        fun requestData()
        fun getData(): LvInterestsDataBean
    }

    /**
     * Six arguments, of which only type is nullable. The signature matches
     * IBettingRecommendBasketListPresenter.requestData exactly.
     */
    interface IBettingRecommendListPresenter : IPresenter<IBaseContract> {
        fun requestData(
            requestType: Int,
            pageNum: Int,
            type: String?,
            orderBy: Int,
            level: Int,
            price: Int
        )

        fun getData(): ArrayList<RecommendDataBean>
    }

    /**
     * Takes only requestType and pageNum, and returns the same RecommendDataBean list type as the
     * non-AI list.
     */
    interface IBettingRecommendListAIPresenter : IPresenter<IBaseContract> {
        fun requestData(requestType: Int, pageNum: Int)

        fun getData(): ArrayList<RecommendDataBean>
    }

    /**
     * Compared with IBettingDetailsPresenter, requestData lacks isGood and there is no
     * requestAIData. The focus and expert methods match.
     */
    interface IBettingBasketDetailsPresenter : IPresenter<IBaseContract> {
        fun requestData(
            requestType: Int,
            pageNum: Int,
            matchId: String?
        )

        /**
         * This (requestType, followByUserId: String?, status) triple recurs on many presenters,
         * sometimes named requestFocus or requestFocusAdd.
         */
        fun requestFocusData(requestType: Int, followByUserId: String?, status: Int)
        fun requestExpertData(requestType: Int)
        fun getData(): ArrayList<RecommendDataBean>
        fun getExpertData(): ArrayList<BettingHotFocusDataBean>
    }

    interface IBettingDetailsPresenter : IPresenter<IBaseContract> {
        /**
         * isGood is an Int here, not a Boolean.
         */
        fun requestData(
            requestType: Int,
            pageNum: Int,
            matchId: String?,
            isGood: Int
        )
        /**
         * Uses the same paging and matchId as requestData but without isGood. Results are read
         * through the same getData.
         */
        fun requestAIData(
            requestType: Int,
            pageNum: Int,
            matchId: String?
        )

        fun requestFocusData(requestType: Int, followByUserId: String?, status: Int)
        fun requestExpertData(requestType: Int)
        fun getData(): ArrayList<RecommendDataBean>
        fun getExpertData(): ArrayList<BettingHotFocusDataBean>
    }

    interface IBettingRecommendInfoPresenter : IPresenter<IBaseContract> {
        /**
         * realAI is a Boolean flag beside the nullable tjId.
         */
        fun requestData(tjId: String?, realAI: Boolean)
        fun requestPayData(type: Int, tjId: String?)

        fun requestRewardData(type: Int, tjId: String?)
        /**
         * requestDisCount takes tjId here, while the basket and other info presenters take only
         * type and price.
         */
        fun requestDisCount(type: Int, price: String?, tjId: String?)

        fun requestFocusData(type: Int, followByUserId: String?, status: Int)
        fun requestStoreData(type: Int, tjId: String?, status: Int)
        /**
         * getData is nullable here but non-null on the basket and other info presenters, which
         * return the same BettingPayInfoDataBean type.
         */
        fun getData(): BettingPayInfoDataBean?
        fun getRewardData(): RewardDataBean?
        fun getDisCount(): BettingDiscountDataBean?
    }

    interface IBettingRecommendBasketListPresenter : IPresenter<IBaseContract> {
        /**
         * Same six-argument signature as IBettingRecommendListPresenter.requestData.
         */
        fun requestData(
            requestType: Int,
            pageNum: Int,
            type: String?,
            orderBy: Int,
            level: Int,
            price: Int
        )

        fun getData(): ArrayList<RecommendDataBean>
    }

    interface IBettingRecommendBasketInfoPresenter : IPresenter<IBaseContract> {
        /**
         * requestData takes only tjId, with no realAI flag.
         */
        fun requestData(tjId: String?)
        fun requestPayData(type: Int, tjId: String?)

        fun requestRewardData(type: Int, tjId: String?)
        fun requestDisCount(type: Int, price: String?)

        fun requestFocusData(type: Int, followByUserId: String?, status: Int)
        fun requestStoreData(type: Int, tjId: String?, status: Int)
        /**
         * getData is non-null, so an implementation must hold a BettingPayInfoDataBean before
         * requestData completes.
         */
        fun getData(): BettingPayInfoDataBean
        fun getRewardData(): RewardDataBean?
        fun getDisCount(): BettingDiscountDataBean?
    }

    interface IBettingRecommendOtherInfoPresenter : IPresenter<IBaseContract> {
        /**
         * Declares exactly the same members as IBettingRecommendBasketInfoPresenter, though the
         * two types are unrelated.
         */
        fun requestData(tjId: String?)
        fun requestPayData(type: Int, tjId: String?)

        fun requestRewardData(type: Int, tjId: String?)
        fun requestDisCount(type: Int, price: String?)

        fun requestFocusData(type: Int, followByUserId: String?, status: Int)
        fun requestStoreData(type: Int, tjId: String?, status: Int)
        fun getData(): BettingPayInfoDataBean
        fun getRewardData(): RewardDataBean?
        fun getDisCount(): BettingDiscountDataBean?
    }

    interface IBettingRecommendOtherListPresenter : IPresenter<IBaseContract> {
        /**
         * getData returns a non-null ArrayList<BettingBuyDataBean>.
         */
        fun requestData(type: Int)

        fun getData(): ArrayList<BettingBuyDataBean>
    }

    interface IBettingRecommendMatchListPresenter : IPresenter<IBaseContract> {
        /**
         * date is nullable, and getData returns a non-null BettingMatchDataBean.
         */
        fun requestData(type: Int, date: String?)

        fun getData(): BettingMatchDataBean
    }

    /**
     * Extends IPresenter<IBaseContract> like the others. Its requestData adds a nullable issuNum,
     * and requestPush takes a nullable PushJsonBean.
     */
    interface IBettingOtherMatchListActivity : IPresenter<IBaseContract> {
        fun requestData(type: Int, date: String?, issuNum: String?)
        fun requestPush(type: Int, param: PushJsonBean?)
        fun getData(): BettingMatchDataBean
    }

    interface IBettingBasketMatchListPresenter : IPresenter<IBaseContract> {
        /**
         * Same signature and getter type as IBettingRecommendMatchListPresenter.
         */
        fun requestData(type: Int, date: String?)

        fun getData(): BettingMatchDataBean
    }

    interface IBettingRecommendExpertRegisterPresenter : IPresenter<IBaseContract> {
        fun requestData()
        /**
         * All seven strings are nullable, so the signature allows a call with any of them missing,
         * and required-field checks fall to the caller or the implementation.
         */
        fun requestPush(
            type: Int,
            trueName: String?,
            expertNick: String?,
            idcard: String?,
            cardUrl: String?,
            desc: String?,
            phoneNumber: String?,
            sms: String?
        )

        /**
         * regionCode is non-null here, and the third argument is named msmType.
         */
        fun requestSendMsm(
            type: Int, phoneNum: String, msmType: String, regionCode: String,
        )

        /**
         * The uri is nullable, and getIdCardPic returns String?, the same type as requestPush's
         * cardUrl, so its value can be passed straight through.
         */
        fun upLoadingCardImg(type: Int, uri: Uri?)
        fun getData(): BettingExpertDataBean
        fun getIdCardPic(): String?
    }

    interface IBettingRecommendRecordBuyPresenter : IPresenter<IBaseContract> {
        /**
         * type and page are both required, and getData returns a non-null ArrayList.
         */
        fun requestData(type: Int, page: Int)
        fun getData(): ArrayList<BettingRecordBuyDataBean>
    }

    interface IBettingRecommendRecordPushPresenter : IPresenter<IBaseContract> {
        /**
         * The paging argument is named pageNum here.
         */
        fun requestData(type: Int, pageNum: Int)
        fun getData(): ArrayList<BettingRecordPushDataBean>
    }

    interface IExpertTopListPresenter : IPresenter<IBaseContract> {
        fun requestData(type: Int, pageNum: Int)
        /**
         * getData is nullable here but non-null on IExpertTopGroupPresenter, which returns the
         * same ExpertTopBean list type.
         */
        fun getData(): ArrayList<ExpertTopBean>?
    }

    interface IExpertTopGroupPresenter : IPresenter<IBaseContract> {
        fun requestData(type: Int, sportType: Int)
        fun getData(): ArrayList<ExpertTopBean>
        /**
         * getShow returns a plain Boolean, so it must give a value before requestData completes.
         * getMatchData is non-null.
         */
        fun getShow(): Boolean
        fun getMatchData(): ArrayList<ExpertTopMatchBean>
    }

    interface IExpertTopListFootPresenter : IPresenter<IBaseContract> {
        /**
         * Four Int arguments in a row: a positional mix-up among them still compiles, so named
         * arguments help here.
         */
        fun requestData(
            requestType: Int,
            type: Int,
            pageNum: Int,
            sportType: Int
        )

        fun requestFocusData(requestType: Int, followByUserId: String?, status: Int)
        fun getData(): ArrayList<ExpertTopBean>
    }

    interface IBettingRecommendPushPresenter : IPresenter<IBaseContract> {
        fun requestData(matchId: String?)
        /**
         * choose, type and releaseType are all Ints, and the five text arguments are all String?.
         * Swapping any two of the same type compiles silently, so named arguments guard against
         * that.
         */
        fun requestPush(
            requestType: Int,
            title: String?,
            content: String?,
            choose: Int,
            matchId: String?,
            type: Int,
            oddsid: String?,
            price: String?,
            releaseType: Int
        )

        /**
         * getData is nullable, with the same type as IBettingRecommendBasketPushPresenter.getData.
         */
        fun getData(): ReCommendPushInfoDataBean?
    }

    interface IBettingRecommendBasketPushPresenter : IPresenter<IBaseContract> {
        fun requestData(matchId: String?)
        /**
         * Same nine-argument signature as IBettingRecommendPushPresenter.requestPush, with the
         * same risk of swapping same-typed positions.
         */
        fun requestPush(
            requestType: Int,
            title: String?,
            content: String?,
            choose: Int,
            matchId: String?,
            type: Int,
            oddsid: String?,
            price: String?,
            releaseType: Int
        )

        fun getData(): ReCommendPushInfoDataBean?
    }

    interface IBettingRecommendBasketRecordBuyPresenter : IPresenter<IBaseContract> {
        /**
         * Same members as IBettingRecommendRecordBuyPresenter.
         */
        fun requestData(type: Int, page: Int)
        fun getData(): ArrayList<BettingRecordBuyDataBean>
    }

    interface IBettingRecommendBasketRecordPushPresenter : IPresenter<IBaseContract> {
        /**
         * Same members as IBettingRecommendRecordPushPresenter.
         */
        fun requestData(type: Int, pageNum: Int)
        fun getData(): ArrayList<BettingRecordPushDataBean>
    }

    interface IBettingRecommendBasketExpertInfoPresenter : IPresenter<IBaseContract> {
        /**
         * expertId and type are nullable, while price is a required Int. getExpertInfo is
         * nullable.
         */
        fun requestData(
            requestType: Int,
            pageNum: Int,
            type: String?,
            expertId: String?,
            price: Int
        )

        fun getData(): ArrayList<RecommendDataBean>
        fun getExpertInfo(): BettingBuyDataInfoBean?
    }

    interface IBettingRecommendExpertSearchPresenter : IPresenter<IBaseContract> {
        /**
         * Overloads by arity, (type) and (type, keyWord). keyWord is String?, the same element
         * type as getLabData, so a label can be passed back as the keyword.
         */
        fun requestData(type: Int)
        fun requestData(type: Int, keyWord: String?)
        /**
         * requestDataClear takes only type, and no getter is named after it.
         */
        fun requestDataClear(type: Int)
        fun requestFocusData(type: Int, followByUserId: String?, status: Int)
        fun getData(): ArrayList<BettingExpertSearchDataBean>
        fun getLabData(): ArrayList<String>
    }

    interface IBettingRecommendExpertInfoPresenter : IPresenter<IBaseContract> {
        fun requestData(
            requestType: Int,
            pageNum: Int,
            type: String?,
            expertId: String?,
            price: Int
        )

        /**
         * This overload has three arguments against five, so arity separates it from the paged
         * requestData. Its middle type is an Int here, not a String?.
         */
        fun requestData(requestType: Int, type: Int, expertId: String?)
        fun getData(): ArrayList<RecommendDataBean>
        /**
         * getDataLottery returns BettingBuyDataBean items, unlike getData's RecommendDataBean
         * items.
         */
        fun getDataLottery(): ArrayList<BettingBuyDataBean>
        fun getExpertInfo(): BettingBuyDataInfoBean?
    }

    interface IBettingRecommendExpertInfoAIPresenter : IPresenter<IBaseContract> {
        /**
         * Paged by pageNum with a nullable expertId. The shape matches the non-AI expert list
         * without type and price.
         */
        fun requestData(requestType: Int, pageNum: Int, expertId: String?)
        fun getData(): ArrayList<RecommendDataBean>
    }

    interface IBettingRecommendExpertFocusListPresenter : IPresenter<IBaseContract> {

        /**
         * requestMoreData takes no page number while requestData does. Both take a nullable
         * sportType and are read through the single getData.
         */
        fun requestMoreData(type: Int, sportType: Int?)
        fun requestFocusData(type: Int, followByUserId: String?, status: Int)
        fun requestData(type: Int, pageNum: Int, sportType: Int?)
        fun getData(): ArrayList<BettingHotFocusDataBean>
    }

    interface IBettingRecommendFocusPresenter : IPresenter<IBaseContract> {

        fun requestHotData(type: Int, sportType: Int?)
        fun requestPushData(type: Int, pageNo: Int, sportType: Int?)
        /**
         * requestFocusData here takes (type, sportType?) and is not the follow call. The follow
         * triple is requestFocusAdd on the next line.
         */
        fun requestFocusData(type: Int, sportType: Int?)
        fun requestFocusAdd(type: Int, followByUserId: String?, status: Int)
        /**
         * getFocusData is nullable, while the hot and push lists are non-null ArrayLists.
         */
        fun getFocusData(): BettingExpertFocusDataBean?
        fun getHotData(): ArrayList<BettingHotFocusDataBean>
        fun getPushData(): ArrayList<BettingExpertFocusPushDataBean>
    }

    interface IBettingRecommendCollectionListPresenter : IPresenter<IBaseContract> {
        /**
         * Same members as IBettingRecommendBasketCollectionListPresenter.
         */
        fun requestData(requestType: Int, pageNo: Int)
        fun getData(): ArrayList<CollectionDataBean>
    }

    interface IBettingRecommendBasketCollectionListPresenter : IPresenter<IBaseContract> {
        fun requestData(requestType: Int, pageNo: Int)
        fun getData(): ArrayList<CollectionDataBean>
    }

    interface IRewardRankingListPresenter : IPresenter<IBaseContract> {
        /**
         * tjId is nullable, while requestType, type and pageNo are required Ints.
         */
        fun requestData(
            requestType: Int,
            type: Int,
            tjId: String?,
            pageNo: Int
        )

        fun getData(): ArrayList<RewardRankDataBean>
    }

    interface IBettingRecommendHomePresenter : IPresenter<IBaseContract> {
        /**
         * getData returns ArrayList<AdvertBean>, the type that getAdvertData returns elsewhere.
         * getActionData is nullable.
         */
        fun requestData()
        fun getData(): ArrayList<AdvertBean>
        fun getActionData(): ActionDataBean?
        fun requestActionRed(type: Int)
    }

    interface IBettingRecommendBasketHomePresenter : IPresenter<IBaseContract> {
        /**
         * Same members as IBettingRecommendHomePresenter.
         */
        fun requestData()
        fun getData(): ArrayList<AdvertBean>
        fun getActionData(): ActionDataBean?
        fun requestActionRed(type: Int)
    }

    interface ISocialCirclesListPresenter : IPresenter<IBaseContract> {
        /**
         * time is a nullable String. requestZhanData here has no leading requestCode, unlike the
         * article, user-info and league presenters.
         */
        fun requestData(requestCode: Int, type: Int, time: String?)
        fun requestZhanData(type: Int, postIdOrCommentId: String?, status: Int)
        fun getData(): List<HomeDataBean>
    }

    interface ISocialCirclesListFocusPresenter : IPresenter<IBaseContract> {
        /**
         * No arguments, and a non-null List<FocusDataBean>.
         */
        fun requestData()
        fun getFocusData(): List<FocusDataBean>
    }

    interface ISocialCirclesPushListPresenter : IPresenter<IBaseContract> {
        /**
         * status is a String? here, while most status arguments in this contract are Ints.
         */
        fun requestData(type: Int, pageNo: Int, status: String?)
        fun getData(): SocialCirclesPushDataBean
    }

    interface IExpertBranchPresenter : IPresenter<IBaseContract> {
        /**
         * The user id parameter is named viewUerId. sport and pageNo are required Ints.
         */
        fun requestData(requestType: Int, viewUerId: String?, sport: Int, pageNo: Int)
        fun getData(): List<BranchInfoBean>
    }

    interface IExpertBranchInfoPresenter : IPresenter<IBaseContract> {
        /**
         * getData is nullable while getDataList is non-null, so rows can be present without the
         * match info.
         */
        fun requestData(requestType: Int, viewUerId: String?, lgId: String?, sport: Int, pageNo: Int)
        fun getData(): BranchMatchInfo?
        fun getDataList(): ArrayList<RecommendItemBean>
    }

    interface ISocialCirclesTypePresenter : IPresenter<IBaseContract> {
        /**
         * Two independent request/get pairs, each taking only a requestCode.
         */
        fun requestFocusData(requestCode: Int)
        fun requestHotTypeData(requestCode: Int)
        fun getFocusData(): List<FocusDataBean>
        fun getHotTypeData(): List<SocialCirclesHotTypeBean>
    }

    interface ISocialCirclesArticleInfoPresenter : IPresenter<IBaseContract> {
        /**
         * postId is nullable and getArticleData is non-null, so an implementation needs an
         * ArticleInfoDataBean before requestData completes.
         */
        fun requestData(requestCode: Int, postId: String?)

        /**
         * comment is a nullable String, so an empty submission is not excluded by the signature.
         */
        fun requestSubmit(requestCode: Int, postId: String?, comment: String?)

        fun requestZhanData(requestCode: Int, type: Int, postIdOrCommentId: String?, status: Int)

        fun getArticleData(): ArticleInfoDataBean

        /**
         * getCommentData is nullable.
         */
        fun getCommentData(): CommentBean?
    }

    interface ISocialCirclesUserInfoPresenter : IPresenter<IBaseContract> {
        /**
         * requestData takes only userId, while every other request here takes a leading
         * requestCode.
         */
        fun requestData(userId: String?)

        fun requestFocusData(requestCode: Int, followByUserId: String?, status: Int)

        fun requestPushData(requestCode: Int, expertUserId: String?, status: Int)

        /**
         * Takes a status Int, which the requestBlackData of ISocialCirclesBlackListPresenter
         * lacks.
         */
        fun requestBlackData(requestCode: Int, blackUserId: String?, status: Int)

        fun requestZhanData(requestCode: Int, type: Int, postIdOrCommentId: String?, status: Int)

        fun requestListData(requestCode: Int, userId: String?, pageNo: Int)

        /**
         * getUserData is non-null. getExpertData is nullable and has the same type as
         * ISocialCirclesUserInfoDynamicPresenter.getData.
         */
        fun getUserData(): UserInfoDataBean
        fun getExpertData(): UserDynamicBean?

        fun getListData(): List<HomeDataBean>
    }

    interface ISocialCirclesBlackListPresenter : IPresenter<IBaseContract> {
        fun requestData()
        /**
         * Takes only requestCode and a nullable id, with no status Int.
         */
        fun requestBlackData(requestCode: Int, blackUserId: String?)
        fun getData(): List<BlackBean>
    }

    interface ISocialCirclesSubmitPresenter : IPresenter<IBaseContract> {

        /**
         * picUrls holds Bitmap objects, not strings, so callers pass decoded images. zoneId, topic
         * and content may all be null.
         */
        fun requestData(
            zoneId: String?,
            topic: String?,
            content: String?,
            picUrls: ArrayList<Bitmap>
        )
    }

    interface ISocialCirclesLeagueInfoPresenter : IPresenter<IBaseContract> {

        /**
         * zoneId is nullable throughout.
         */
        fun requestData(zoneId: String?)

        fun requestListData(requestCode: Int, zoneId: String?, time: String?)
        fun requestZhanData(requestCode: Int, type: Int, postIdOrCommentId: String?, status: Int)
        fun requestFocusData(requestCode: Int, zoneId: String?, status: Int)

        fun getListData(): List<HomeDataBean>
        /**
         * getLeagueData returns a non-null FocusDataBean, the element type of the focus lists.
         */
        fun getLeagueData(): FocusDataBean
    }

    interface ISocialCirclesUserInfoDynamicPresenter : IPresenter<IBaseContract> {
        /**
         * expertId is nullable, and getData returns UserDynamicBean?.
         */
        fun requestData(requestType: Int, expertId: String?, type: Int, pageNum: Int)
        fun requestZhanData(type: Int, postIdOrCommentId: String?, status: Int)
        fun getData(): UserDynamicBean?
    }

    interface ISocialCirclesUserInfoJiubaListPresenter : IPresenter<IBaseContract> {
        fun requestData(expertId: String?)
        /**
         * Declared as a val, so implementations override it with a val or var property. Java
         * callers reach it as getData().
         */
        val data: ArrayList<CreateRoomBean>
    }

    interface IVIPInfoPresenter : IPresenter<IBaseContract> {
        /**
         * getData is nullable here, while IVIPListInterestsPresenter's getter is non-null.
         */
        fun requestData()
        fun getData(): VipInfoBean?
    }

    interface IVIPListInterestsPresenter : IPresenter<IBaseContract> {
        /**
         * No arguments, and a non-null VIPPowerDataBean getter.
         */
        fun requestData()

        fun getData(): VIPPowerDataBean
    }

    interface IExtensionRedCouponListPresenter : IPresenter<IBaseContract> {
        /**
         * Three required Ints, and a non-null ExtensionCouponDataBean getter.
         */
        fun requestData(requestType: Int, type: Int, pageNo: Int)

        fun getData(): ExtensionCouponDataBean
    }

    interface IBaseScoreFootBallPresenter : IPresenter<IBaseContract> {
        /**
         * This presenter and the next three base-score presenters declare the same two members,
         * with a no-argument requesAdverts, whereas the details presenters pass a type.
         */
        fun requesAdverts()
        fun getAdvertData(): ArrayList<AdvertBean>
    }

    interface IBaseScoreBasketBallPresenter : IPresenter<IBaseContract> {
        /**
         * Same members as IBaseScoreFootBallPresenter.
         */
        fun requesAdverts()
        fun getAdvertData(): ArrayList<AdvertBean>
    }

    interface IBaseScoreESportsPresenter : IPresenter<IBaseContract> {
        /**
         * Same members again.
         */
        fun requesAdverts()
        fun getAdvertData(): ArrayList<AdvertBean>
    }

    interface IBaseScoreTennisPresenter : IPresenter<IBaseContract> {
        /**
         * Same members again.
         */
        fun requesAdverts()
        fun getAdvertData(): ArrayList<AdvertBean>
    }

    interface IHedgingPeripheralPresenter : IPresenter<IBaseContract> {
        /**
         * orderBy and type are required, and getData is nullable.
         */
        fun requestData(orderBy: Int, type: Int)

        fun getData(): PeripheralHedge?
    }

    interface IHedgingPeripheralCalculatorPresenter : IPresenter<IBaseContract> {
        /**
         * bettingMoney and both odds arrive as nullable Strings while waterValue is already a
         * Double. The contract leaves any parsing, and any handling of null or non-numeric text,
         * to the implementation.
         */
        fun requestData(
            bettingMoney: String?,
            waterValue: Double,
            oddsOne: String?,
            oddsTwo: String?
        )

        /**
         * Nullable, with the same CalPeripheralSprintHedge type as
         * IHedgingSprintHedgeCalculatorPresenter.getData.
         */
        fun getData(): CalPeripheralSprintHedge?
    }

    interface IHedgingSprintHedgePresenter : IPresenter<IBaseContract> {
        /**
         * Only orderBy is passed, and getData is nullable.
         */
        fun requestData(orderBy: Int)

        fun getData(): SprintHedge?
    }

    interface IHedgingHedgeCalculatorPresenter : IPresenter<IBaseContract> {
        /**
         * All inputs are numeric: the two bettings are Ints and the rates are Doubles. Same-typed
         * arguments can still be swapped silently.
         */
        fun requestData(
            antiWaterRate: Double,
            bettingOne: Int,
            waterLevelOne: Double,
            bettingTwo: Int,
            waterLevelTwo: Double,
        )

        fun getData(): HedgeCalculator?
    }

    interface IHedgingSprintHedgeCalculatorPresenter : IPresenter<IBaseContract> {
        /**
         * Three Double rates sit side by side, and the four odds are String?. A positional swap
         * within either group compiles, so named arguments help.
         */
        fun requestData(
            betAmount: String?, awardRate: Double,
            antiPointRateSMG: Double,
            antiPointRate: Double,
            oddsOneSGM: String?,
            oddsTwoSGM: String?, oddsOne: String?, oddsTwo: String?
        )

        fun getData(): CalPeripheralSprintHedge?
    }

    interface IJiubaHomeListPresenter : IPresenter<IBaseContract> {
        /**
         * No arguments, and a non-null ArrayList<JiuBaItemBean>.
         */
        fun requestData()
        fun getData(): ArrayList<JiuBaItemBean>

    }

    interface IJiubaMeCreateListPresenter : IPresenter<IBaseContract> {
        /**
         * Two overloads by arity, () and (type). getRoomId is a nullable String.
         */
        fun requestData()
        fun requestData(type: Int)

        fun getData(): ArrayList<CreateRoomBean>
        fun getRoomId(): String?
    }

    interface IJiubaMeCenterPresenter : IPresenter<IBaseContract> {
        /**
         * Only a no-argument request and a nullable room id.
         */
        fun requestData()

        fun getRoomId(): String?
    }

    interface ILiveChildJiubaPresenter : IPresenter<IBaseContract> {
        /**
         * matchId is nullable, and the result list has the same element type as
         * IJiubaHomeListPresenter.getData.
         */
        fun requestData(matchId: String?)

        fun getData(): ArrayList<JiuBaItemBean>
    }

    interface IJiubaSignalChooseFootListPresenter : IPresenter<IBaseContract> {
        /**
         * The football choice list returns ImmediateMatch items, while the basketball one returns
         * BasketMatchBean.
         */
        fun requestData()

        fun getData(): ArrayList<ImmediateMatch>
    }

    interface IJiubaSignalChooseBasketListPresenter : IPresenter<IBaseContract> {
        /**
         * Same shape as the football choice list, with a different element type.
         */
        fun requestData()

        fun getData(): ArrayList<BasketMatchBean>
    }

    interface IJiubaCreateInfoPresenter : IPresenter<IBaseContract> {
        /**
         * roomStatus is the only Int. Price, times and duration are all nullable Strings, so any
         * numeric conversion falls to the implementation.
         */
        fun requestData(
            roomName: String?,
            roomBg: String?,
            roomPrice: String?,
            onTime: String?,
            keepHour: String?,
            roomStatus: Int,
            roomDesc: String?,
            welcomeText: String?
        )

        /**
         * The created room id comes back as a String?.
         */
        fun getRoomId(): String?
    }

    interface IJiubaChatRoomPresenter : IPresenter<IBaseContract> {
        /**
         * roomId is a String? here and in requestPay, unlike the Int room ids in
         * IGroupMsgChatPresenter.
         */
        fun requestClose(requestType: Int, roomId: String?)

        /**
         * These three match requests have the same signatures as in IGroupMatchChatRoomPresenter.
         */
        fun requestMatch(requestType: Int, matchId: String?, sportType: Int)
        fun requestSwitch(roomId: String?, matchId: String?, sportType: Int)
        fun requestVideoUrl(requestType: Int, matchId: String, sportType: Int)
        /**
         * The follow triple appears here under the name requestFocus.
         */
        fun requestFocus(requestType: Int, followByUserId: String?, status: Int)
        /**
         * No request-type Int here, and the result is read through the nullable getData.
         */
        fun requestData(roomId: String?)
        fun requestPay(requestType: Int, roomId: String?)

        /**
         * The getters are all nullable, and getData returns CreateRoomBean?, the same type as the
         * jiuba room lists.
         */
        fun getMatchData(): MatchDetailBean?
        fun getMatchBasketData(): MultiScreenBasketballBean?
        fun getVideoUrl(): String?
        fun getData(): CreateRoomBean?
    }

    interface IBasketScorePresenter : IPresenter<IBaseContract> {
        /**
         * date defaults to null, so requestData(matchType) compiles. Kotlin forbids an overriding
         * function from declaring its own default, so the default here applies to every
         * implementation.
         */
        fun requestData(matchType: Int, date: String? = null)
        /**
         * This focus pair takes a type Int and a non-null thirdId.
         */
        fun requestFocusAdd(type: Int, thirdId: String)
        fun requestFocusDel(type: Int, thirdId: String)
        /**
         * getData is non-null, so a BasketNewRootBean must exist before the first request.
         */
        fun getData(): BasketNewRootBean
    }

    interface IDetailsBasketBallPresenter : IPresenter<IBaseContract> {
        /**
         * thirdId is nullable here and in requestLike, but non-null in the focus pair and
         * requestVideoUrl.
         */
        fun requestData(thirdId: String?)
        fun requestFocusAdd(thirdId: String)
        fun requestFocusDel(thirdId: String)
        fun requestLike(type: Int, thirdId: String?, side: Int)
        fun requestVideoUrl(thirdId: String)
        fun requesAdverts(type: Int)
        /**
         * getData is non-null here but nullable as getMatchBasketData on the chat-room presenters.
         */
        fun getData(): MultiScreenBasketballBean
        /**
         * Non-null, as on IDetailsFootBallPresenter.
         */
        fun getVideoUrl(): String
        fun getAdvertData(): ArrayList<AdvertBean>
        fun getLikeData(): LikeDataBean
    }

    interface IDetailsBasketLivePresenter : IPresenter<IBaseContract> {
        /**
         * requestTextData needs a non-null thirdId, while the other two requests accept null.
         */
        fun requestData(requestType: Int, thirdId: String?, matchStatus: Int)
        fun requestTextData(requestType: Int, thirdId: String)
        fun requestJiubaData(requestType: Int, thirdId: String?)
        /**
         * getLiveData is nullable, while the text and jiuba lists are non-null.
         */
        fun getLiveData(): BasketDetailsLiveBean?
        fun getTextData(): List<TextDataBean>
        fun getJiubaData(): ArrayList<JiuBaItemBean>
    }

    interface IDetailsBasketAnalysisPresenter : IPresenter<IBaseContract> {
        /**
         * thirdId is non-null here, and getData is nullable.
         */
        fun requestData(thirdId: String)
        fun getData(): BaseKetAnalysisDataBean?
    }

    interface IDetailsBasketOddsPresenter : IPresenter<IBaseContract> {
        /**
         * oddsType is a String for basketball, while the football odds presenters use an Int.
         * oddsId in requestInfoData may be null.
         */
        fun requestData(thirdId: String, oddsType: String)
        fun requestInfoData(thirdId: String, oddsType: String, oddsId: String?)
        /**
         * Both getters return non-null lists.
         */
        fun getData(): List<CompanyOddBean>
        fun getInfoData(): List<DataOddInfoItemBean>
    }

    //-------------------------------------------足球AI追购列表-----------------------------
    interface IAIPursuitPresenter : IPresenter<IBaseContract> {
        /**
         * date is a non-null String here and in requestCountData, and dataType is a further Int.
         */
        fun requestData(type: Int, date: String, dataType: Int)
        /**
         * customizedType is nullable, and getCustomizedType returns the same String? type.
         */
        fun requestCustomized(type: Int, stateType: Int, customizedType: String?)
        fun requestRewardData(type: Int, aiType: Int)

        fun requestCountData(type: Int, date: String)
        fun requestFocusAdd(type: Int, thirdId: String)
        fun requestFocusDel(type: Int, thirdId: String)

        /**
         * getRewardData is nullable, while getCountData is non-null and must hold a ListCountBean
         * before requestCountData completes.
         */
        fun getData(): FootBallScoreListBean
        fun getRewardData(): RewardDataBean?
        fun getCountData(): ListCountBean
        /**
         * getVipPrice returns a plain Int, as on the smart-data presenters.
         */
        fun getCustomizedType(): String?
        fun getVipPrice(): Int
    }

    interface IFootInfoMatchDataPresenter : IPresenter<IBaseContract> {
        /**
         * date and infoType may be null, and getData is non-null.
         */
        fun requestData(date: String?, sourceType: Int, seasonType: Int, infoType: String?)
        fun getData(): FootBallInfoDataBean
    }

    interface IFootInfoOverDataPresenter : IPresenter<IBaseContract> {
        /**
         * All three strings are non-null. leagueIds is a single String, so its format is agreed
         * between caller and implementation.
         */
        fun requestData(startDate: String, endDate: String, leagueIds: String)
        fun getData(): FootBallOverDataBean
    }

    interface IFootInfoLeagueDataPresenter : IPresenter<IBaseContract> {
        /**
         * handicap is the only nullable argument. todayLeagueType and handicapType are required
         * Ints.
         */
        fun requestData(
            startDate: String,
            endDate: String,
            handicap: String?,
            todayLeagueType: Int,
            handicapType: Int
        )

        fun getData(): FootBallLeagueMatchBean
    }

    interface IFootInfoWaterDataPresenter : IPresenter<IBaseContract> {
        /**
         * All six arguments are non-null, with pkType a String and playType and gameTime Ints.
         */
        fun requestData(
            startDate: String,
            endDate: String,
            leagueId: String,
            playType: Int,
            gameTime: Int,
            pkType: String
        )

        /**
         * The home and guest lists are nullable, but the combined list is non-null. A caller must
         * null-check each side on its own.
         */
        fun getHomeList(): List<DataListBean>?
        fun getGuestList(): List<DataListBean>?
        fun getHomeAndGuestList(): List<DataListBean>
        /**
         * getLeagueInfo and getLeftData are non-null lists.
         */
        fun getLeagueInfo(): ArrayList<FootballOverLeagueInfoBean>
        fun getLeftData(): List<String>
    }

    interface ISmartBigDataListPresenter : IPresenter<IBaseContract> {
        /**
         * requestBuy takes a priceType Int, and getData is a nullable SmartVipInfoBean.
         */
        fun requestData(type: Int)
        fun requestBuy(
            type: Int,
            priceType: Int
        )


        /**
         * Nullable, so the list screen must handle a missing SmartVipInfoBean.
         */
        fun getData(): SmartVipInfoBean?
    }

    interface IDimensionCalculatorPresenter : IPresenter<IBaseContract> {
        /**
         * Only a no-argument request and the VIP price.
         */
        fun requestData()

        fun getVipPrice(): Int
    }

    interface IMeasurementPresenter : IPresenter<IBaseContract> {
        /**
         * time is nullable, and getData and getVipPrice are non-null.
         */
        fun requestData(time: String?)
        fun getData(): ArrayList<MeasurementInfoBean>
        fun getVipPrice(): Int
    }

    interface IMeasurementInfoPresenter : IPresenter<IBaseContract> {
        /**
         * matchId is nullable, and getData is non-null.
         */
        fun requestData(matchId: String?)
        fun getData(): MeasurementMatchInfoBean
    }

    interface IStandardLawPresenter : IPresenter<IBaseContract> {
        /**
         * This presenter and the fixed, goal-expectation and institutional presenters share
         * requestCompanyData(requestType, matchId?) and a four-argument requestData. companyIds is
         * one String? rather than a list, so its format is agreed with the implementation.
         */
        fun requestCompanyData(requestType: Int, matchId: String?)
        fun requestData(requestType: Int, matchId: String?, companyIds: String?, timeType: Int)
        fun getData(): ArrayList<StandardLawDataBean>
        fun getCompanyData(): ArrayList<CompanyData>
        fun getVipPrice(): Int
    }

    interface IUrasianFixedPresenter : IPresenter<IBaseContract> {
        /**
         * Same requests as IStandardLawPresenter, plus a nullable getValue.
         */
        fun requestCompanyData(requestType: Int, matchId: String?)
        fun requestData(requestType: Int, matchId: String?, companyIds: String?, timeType: Int)
        fun getData(): ArrayList<FixedDataBean>
        fun getCompanyData(): ArrayList<CompanyData>
        fun getVipPrice(): Int
        /**
         * getValue is nullable and has no request named after it.
         */
        fun getValue(): String?
    }

    interface IGoalExpectationPresenter : IPresenter<IBaseContract> {
        /**
         * Same members as IUrasianFixedPresenter, apart from the element type of getData.
         */
        fun requestCompanyData(requestType: Int, matchId: String?)
        fun requestData(requestType: Int, matchId: String?, companyIds: String?, timeType: Int)
        fun getData(): ArrayList<ExpectationDataBean>
        fun getCompanyData(): ArrayList<CompanyData>
        fun getVipPrice(): Int
        fun getValue(): String?
    }

    interface IDiffCompensationPresenter : IPresenter<IBaseContract> {
        /**
         * Takes only a nullable time, like IPeakValueCompensationPresenter.
         */
        fun requestData(time: String?)
        fun getData(): ArrayList<DiffDataBean>
        fun getVipPrice(): Int
    }

    interface IPeakValueCompensationPresenter : IPresenter<IBaseContract> {
        /**
         * Same shape as IDiffCompensationPresenter, with PeakValueDataBean items.
         */
        fun requestData(time: String?)
        fun getData(): ArrayList<PeakValueDataBean>
        fun getVipPrice(): Int
    }

    interface IInstitutionalPresenter : IPresenter<IBaseContract> {
        /**
         * Same requests as IStandardLawPresenter, with InstitutionalDataBean items.
         */
        fun requestCompanyData(requestType: Int, matchId: String?)
        fun requestData(requestType: Int, matchId: String?, companyIds: String?, timeType: Int)
        fun getData(): ArrayList<InstitutionalDataBean>
        fun getCompanyData(): ArrayList<CompanyData>
        fun getVipPrice(): Int
    }

    interface IHistoricalCompensationPresenter : IPresenter<IBaseContract> {
        /**
         * requestCompanyData takes a type Int instead of a matchId, and requestData takes a single
         * companyId rather than companyIds.
         */
        fun requestCompanyData(requestType: Int, type: Int)
        fun requestData(requestType: Int, companyId: String?, time: String?, type: Int)
        fun getData(): ArrayList<HistoricalData>
        fun getCompanyData(): ArrayList<CompanyData>
        fun getVipPrice(): Int
    }

    interface ISmartBigDataMatchListPresenter : IPresenter<IBaseContract> {
        /**
         * type is required, and both getters are non-null.
         */
        fun requestData(type: Int)
        fun getData(): ArrayList<BigMatchDataBean>
        fun getVipPrice(): Int
    }

    interface ISmartVipBuyPresenter : IPresenter<IBaseContract> {
        /**
         * Only one purchase request and no getter, so the outcome reaches the view outside this
         * interface.
         */
        fun requestBuy(requestType: Int)
    }

    //-------------------------------------------网球即时数据列表-----------------------------
    interface ITennisScorePresenter : IPresenter<IBaseContract> {
        /**
         * Like IBasketScorePresenter, date defaults to null and implementations cannot redeclare
         * that default.
         */
        fun requestData(matchType: Int, date: String? = null)
        /**
         * This focus pair matches IBasketScorePresenter's signatures.
         */
        fun requestFocusAdd(type: Int, thirdId: String)
        fun requestFocusDel(type: Int, thirdId: String)
        /**
         * getData returns ArrayList<TennisScoreDataBean>, while
         * IDetailsTennisLivePresenter.getData returns a single TennisScoreDataBean?.
         */
        fun getData(): ArrayList<TennisScoreDataBean>
        /**
         * getCurrentDate is non-null, so some String must be returned before any request.
         */
        fun getCurrentDate(): String
        /**
         * Non-null ArrayList of filters.
         */
        fun getFilterData(): ArrayList<TennisMatchFilter>
    }

    interface IDetailsTennisLivePresenter : IPresenter<IBaseContract> {
        /**
         * thirdId is nullable in both requests.
         */
        fun requestData(thirdId: String?)
        /**
         * pan is a nullable Int, so the signature allows a statistics request without it.
         */
        fun requestStatData(thirdId: String?, pan: Int?)
        /**
         * Both getters are nullable, so the live screen must handle each being absent.
         */
        fun getData(): TennisScoreDataBean?
        fun getStatData(): ArrayList<TennisStatInfoBean>?
    }

    interface IDetailsTennisPresenter : IPresenter<IBaseContract> {
        /**
         * This focus pair takes only a non-null thirdId.
         */
        fun requestFocusAdd(thirdId: String)
        fun requestFocusDel(thirdId: String)
        /**
         * Spelled requestAdverts and taking a type, as on IDetailsFootBallPresenter. getAdvertData
         * is non-null.
         */
        fun requestAdverts(type: Int)
        fun getAdvertData(): ArrayList<AdvertBean>
    }


}
