package com.melvavio.data.api

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.recommend.SubAndIssueRecordBean
import com.melvavio.data.bean.socialcircles.VIPPowerDataBean
import com.melvavio.data.bean.userinfobean.AccountListBean
import com.melvavio.data.bean.userinfobean.AdvertsBean
import com.melvavio.data.bean.userinfobean.ExchangeInfoBean
import com.melvavio.data.bean.userinfobean.ExtensionCouponBean
import com.melvavio.data.bean.userinfobean.ExtensionRuleBean
import com.melvavio.data.bean.userinfobean.LvInterestsBean
import com.melvavio.data.bean.userinfobean.RechargeBean
import com.melvavio.data.bean.userinfobean.RechargeItemBean
import com.melvavio.data.bean.userinfobean.RechargePayBean
import com.melvavio.data.bean.userinfobean.SignInBean
import com.melvavio.data.bean.userinfobean.TaskIntegralListBean
import com.melvavio.data.bean.userinfobean.TaskListBean
import com.melvavio.data.bean.userinfobean.UpdataInfo
import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.bean.userinfobean.chosestartbean.ChoseStartBean
import com.melvavio.data.bean.userinfobean.qqinfobean.QQFansInfoBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserCenterApi {
    /**
     * 认证
     * @param loginToken String
     * @param userId String
     * @param realName String
     * @param idCard String
     * @param phoneNumber String
     * @param verifyCode String
     * @return Observable<BaseJsonResult>
     */
    @FormUrlEncoded
    @POST("user/expertUserInfo")
    fun putUserChatVerify(
        @Field("loginToken") loginToken: String,
        @Field("userId") userId: String,
        @Field("realName") realName: String,
        @Field("idCard") idCard: String,
        @Field("phoneNumber") phoneNumber: String?,
        @Field("verifyCode") verifyCode: String
    ): Observable<BaseJsonResult>

    /**
     * 注销码
     * @param userId String
     * @param loginToken String
     * @param code String
     * @return Observable<BaseJsonResult>
     */
    @GET("user/apply/destroy")
    fun putUserPhoneCancel(
        @Query("userId") userId: String,
        @Query("loginToken") loginToken: String,
        @Query("code") code: String
    ): Observable<BaseJsonResult>


    /**
     * 修改手机号
     * @param userId String
     * @param loginToken String
     * @param oldPhone String
     * @param newPhone String
     * @param code String
     * @return Observable<BaseJsonResult>
     */
    @GET("user/update/phone")
    fun putUserPhoneChanger(
        @Query("userId") userId: String,
        @Query("loginToken") loginToken: String,
        @Query("oldPhone") oldPhone: String,
        @Query("newPhone") newPhone: String,
        @Query("code") code: String
    ): Observable<BaseJsonResult>


    /**
     * 获取recommendArticles 猜的文章
     * @param loginToken String
     * @param pageNum String
     * @param pageSize String
     * @return Observable<SubAndIssueRecordBean>
     */
    @FormUrlEncoded
    @POST("promotion/info/publishPromotionsNews")
    fun getRecommendArticles(
        @Field("loginToken") loginToken: String,
        @Field("pageNum") pageNum: String,
        @Field("pageSize") pageSize: String
    ): Observable<SubAndIssueRecordBean>

    /**
     * 登录
     * @param phoneNum String
     * @param password String
     * @param sms String
     * @param invitationCode String
     * @return Observable<UserInfoBean>
     */
    @FormUrlEncoded
    @POST("user/login")
    fun getUserLogin(
        @Field("phoneNum") phoneNum: String,
        @Field("password") password: String?,
        @Field("sms") sms: String?,
        @Field("invitationCode") invitationCode: String?
    ): Observable<UserInfoBean>

    /**
     * 重置密码
     * @param loginToken String
     * @param phoneNum String
     * @param password String
     * @param sms String
     * @return Observable<UserInfoBean>
     */
    @FormUrlEncoded
    @POST("user/resetpassword")
    fun findPasd(
        @Field("loginToken") loginToken: String,
        @Field("phoneNum") phoneNum: String,
        @Field("password") password: String,
        @Field("sms") sms: String
    ): Observable<UserInfoBean>


    /**
     * 获取用户VIP权利描述
     * @param userId String
     * @param loginToken String
     * @return Observable<VIPPowerDataBean>
     */
    @GET("mission/task/v01/getVipLevelModel")
    fun getVipPowerDescInfo(
        @Query("userId") userId: String,
        @Query("loginToken") loginToken: String
    ): Observable<VIPPowerDataBean>


    /**
     * 兑换金钻
     * @param userId String
     * @param amount String
     * @param channel String
     * @return Observable<ExchangeInfoBean>
     */
    @FormUrlEncoded
    @POST("pay/user/beanTransform")
    fun exchangeJD(
        @Field("userId") userId: String,
        @Field("amount") amount: String,
        @Field("channel") channel: String
    ): Observable<ExchangeInfoBean>


    /**
     * 获取乐币明细列表
     * @param userId String
     * @param pageNo Int
     * @param limit String
     * @param orderType Int
     * @param status Int
     * @param dateBegin String
     * @param dateEnd String
     * @return Observable<AccountListBean>
     */
    @GET("mission/task/v01/getUserCountDetai")
    fun getAccountList(
        @Query("userId") userId: String,
        @Query("pageNo") pageNo: Int,
        @Query("limit") limit: String,
        @Query("orderType") orderType: Int,
        @Query("status") status: Int,
        @Query("dateBegin") dateBegin: String?,
        @Query("dateEnd") dateEnd: String?
    ): Observable<AccountListBean>


    /**
     * 按类型获取券列表
     * @param userId String
     * @param type Int
     * @param pageNo Int
     * @param pageSize Int
     * @return Observable<ExtensionCouponBean>
     */
    @GET("activity/getCouponByType")
    fun getExtensionActionList(
        @Query("userId") userId: String,
        @Query("type") type: Int,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<ExtensionCouponBean>


    /**
     * 获取赚金券规则
     * @return Observable<ExtensionRuleBean>
     */
    @GET("activity/getRuleList")
    fun getExtensionRuleInfo(
    ): Observable<ExtensionRuleBean>


    /**
     * 获取vip充值选项列表
     * @return Observable<RechargeBean>
     */
    @GET("pay/user/options")
    fun getRechargeOptionList(): Observable<RechargeBean>


    /**
     * 获取vip充值选项列表
     * @param userId String
     * @param type Int
     * @return Observable<RechargeItemBean>
     */
    @FormUrlEncoded
    @POST("pay/user/queryRechargeOption")
    fun getRechargeOptionItem(
        @Field("userId") userId: String,
        @Field("type") type: Int
    ): Observable<RechargeItemBean>


    /**
     * VIP充值
     * @param body RequestBody
     * @return Observable<RechargePayBean>
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("pay/user/recharge/json")
    fun getRechargeGetPay(@Body body: RequestBody): Observable<RechargePayBean>

    /**
     * 友盟推送code
     * @param loginToken String
     * @return Observable<String>
     */
    @FormUrlEncoded
    @POST("user/footballOwnConcern.syncUserDeviceId.do")
    fun upUMDeviceToken(@Field("loginToken") loginToken: String): Observable<String>


    /**
     * 检测更新信息
     * @param loginToken String
     * @return Observable<UpdataInfo>
     */
    @GET("infomation/channel/recent")
    fun upDataInfo(@Query("loginToken") loginToken: String): Observable<UpdataInfo>


    /**
     * 一键登录
     * @param token String
     * @return Observable<UserInfoBean>
     */
    @GET("user/third/login/onekey")
    fun getLoginOther(@Query("token") token: String): Observable<UserInfoBean>


    /**
     * 获取手机验证码
     * @param loginToken String
     * @param phoneNum String
     * @param type String
     * @param regionCode String
     * @param captchaCode String
     * @return Observable<UserInfoBean>
     */
    @GET("user/getsms")
    fun sendSms(
        @Query("loginToken") loginToken: String,
        @Query("phoneNum") phoneNum: String?,
        @Query("type") type: String,
        @Query("regionCode") regionCode: String?,
        @Query("captchaCode") captchaCode: String?
    ): Observable<UserInfoBean>


    /**
     * 注册
     * @param phoneNum String
     * @param password String
     * @param sms String
     * @param invitationCode String
     * @return Observable<UserInfoBean>
     */
    @FormUrlEncoded
    @POST("user/register")
    fun register(
        @Field("phoneNum") phoneNum: String,
        @Field("password") password: String,
        @Field("sms") sms: String,
        @Field("invitationCode") invitationCode: String?
    ): Observable<UserInfoBean>


    /**
     * 上传头像
     * @param imgs List<MultipartBody.Part>?
     * @return Observable<ResponseBody>
     */
    @Multipart
    @POST("user/updateavator")
    fun uploadAvatar(@Part imgs: List<MultipartBody.Part>?): Observable<ResponseBody>


    /**
     * 获取可选头像列表
     * @param loginToken String
     * @return Observable<ChoseStartBean>
     */
    @GET("user/systemSettings/findHeadIcons")
    fun getStarHeadImgList(@Query("loginToken") loginToken: String): Observable<ChoseStartBean>


    /**
     * 获取资料详情
     * @param loginToken String
     * @return Observable<UserInfoBean>
     */
    @GET("user/getuserinfo")
    fun getUserInfo(@Query("loginToken") loginToken: String): Observable<UserInfoBean>


    /**
     * 修改昵称
     * @param loginToken String
     * @param nickname String
     * @return Observable<UserInfoBean>
     */
    @FormUrlEncoded
    @POST("user/updatenickname")
    fun putUserNickNameToServices(
        @Field("loginToken") loginToken: String,
        @Field("nickname") nickname: String
    ): Observable<UserInfoBean>


    /**
     * 修改密码
     * @param loginToken String
     * @param oldPassword String
     * @param newPassword String
     * @return Observable<UserInfoBean>
     */
    @FormUrlEncoded
    @POST("user/updatepassword")
    fun putUserPassWordToServices(
        @Field("loginToken") loginToken: String,
        @Field("oldPassword") oldPassword: String?,
        @Field("newPassword") newPassword: String?
    ): Observable<UserInfoBean>


    /**
     * 修改头像同步接口
     * @param loginToken String
     * @param avatorURL String
     * @return Observable<UserInfoBean>
     */
    @FormUrlEncoded
    @POST("user/updateavatorbyurl")
    fun putUserIgmToServices(
        @Field("loginToken") loginToken: String,
        @Field("avatorURL") avatorURL: String
    ): Observable<UserInfoBean>

    /**
     * 签到
     * @param userId String
     * @return Observable<SignInBean>
     */
    @GET("mission/task/v01/userSignIn")
    fun putUserSignIn(@Query("userId") userId: String): Observable<SignInBean>


    /**
     * 获取用户金币列表  积分
     * @param userId String
     * @return Observable<TaskIntegralListBean>
     */
    @GET("mission/task/v01/getPointList")
    fun getTaskIntegralList(
        @Query("userId") userId: String,
        @Query("pageNo") pageNo: Int,
        @Query("limit") limit: Int
    ): Observable<TaskIntegralListBean>


    /**
     * 获取任务列表
     * @param userId String
     * @return Observable<TaskListBean>
     */
    @GET("mission/task/v01/getMissionList")
    fun getTaskList(@Query("userId") userId: String): Observable<TaskListBean>


    /**
     * 上传反馈
     * @param params MutableMap<String, String>
     * @param partList List<MultipartBody.Part>?
     * @return Observable<BaseJsonResult>
     */
    @Multipart
    @POST("infomation/system/feedback")
    fun uploadFeedBack(
        @QueryMap params: Map<String, String?>,
        @Part partList: List<MultipartBody.Part>?
    ): Observable<BaseJsonResult>


    /**
     * 获取广告页
     * @return Observable<AdvertsBean>
     */
    @GET("infomation/adverts/list")
    fun getAdvertsList(@Query("location") location: String): Observable<AdvertsBean>


    /**
     * 获取等级权益
     * @param userId String
     * @return Observable<LvInterestsBean>
     */
    @GET("mission/task/v01/getLevelModel")
    fun getLvInterestsList(@Query("userId") userId: String): Observable<LvInterestsBean>


    /**
     * 获取余币余额列表详情
     * @param userId String
     * @param amount String
     * @param type Int
     * @return Observable<BaseJsonResult>
     */
    @FormUrlEncoded
    @POST("pay/user/queryAmountGet")
    fun getRechargeOtherItem(
        @Field("userId") userId: String,
        @Field("amount") amount: String,
        @Field("type") type: Int
    ): Observable<BaseJsonResult>

    /**
     * 获取QQ粉丝群数据
     * @param loginToken String
     * @return Observable<QQFansInfoBean>
     */
    @GET("user/getqqnum")
    fun getQQFansInfo(@Query("loginToken") loginToken: String): Observable<QQFansInfoBean>


}
