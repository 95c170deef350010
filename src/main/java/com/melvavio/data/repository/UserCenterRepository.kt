/*
 * Forwards each user-center request to the injected UserCenterApi through a method of the same or
 * similar name and returns the API's RxJava Observable unchanged. It adds no caching, threading,
 * mapping or error handling of its own. The only state is the API reference passed to the
 * constructor, so the methods share nothing and need no call order. Most calls identify the user
 * by a login token or a user id that the caller supplies. exchangeJD is the one method that fixes
 * an argument instead of passing every argument through.
 */
package com.melvavio.data.repository

import com.melvavio.data.api.UserCenterApi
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

import retrofit2.http.Field
import retrofit2.http.Part

/**
 * The API reference is the class's only field and nothing mutates it, so results depend only on
 * the arguments and on what the API returns.
 */
class UserCenterRepository(private val userCenterApi: UserCenterApi){
    fun getUserInfo(loginToken: String): Observable<UserInfoBean> {
        return userCenterApi.getUserInfo(loginToken)
    }

    /**
     * Password and sms are both nullable, as is invitationCode, and each is forwarded exactly as
     * given, null included; no check is made here that at least one credential is present.
     */
    fun getUserLogin(phoneNum: String, password: String?,sms:String?,invitationCode:String?): Observable<UserInfoBean> {
        return userCenterApi.getUserLogin(phoneNum, password,sms,invitationCode)
    }

    /**
     * Unlike getUserLogin, password and sms are non-null here; only invitationCode may be null.
     */
    fun register(
        @Field("phoneNum") phoneNum: String,
        @Field("password") password: String,
        @Field("sms") sms: String,
        @Field("invitationCode") invitationCode: String?
    ): Observable<UserInfoBean> {
        return userCenterApi.register(phoneNum, password,sms,invitationCode)
    }

    /**
     * Only type is required; phoneNum, regionCode and captchaCode may be null and are forwarded as
     * null.
     */
    fun sendSms(loginToken: String, phoneNum: String?,type:String,regionCode:String?,captchaCode:String?): Observable<UserInfoBean> {
        return userCenterApi.sendSms(loginToken, phoneNum,type, regionCode,captchaCode)
    }

    /**
     * The caller must build the multipart parts, and the result is the raw ResponseBody, left
     * unparsed here.
     */
    fun uploadAvatar(@Part imgs: List<MultipartBody.Part>): Observable<ResponseBody> {
        return userCenterApi.uploadAvatar(imgs)
    }

    fun putUserNickNameToServices(loginToken: String, nickname: String): Observable<UserInfoBean> {
        return userCenterApi.putUserNickNameToServices(loginToken, nickname)
    }

    /**
     * Both passwords are nullable and forwarded unchanged; nothing here checks that they are
     * non-empty or differ.
     */
    fun putUserPassWordToServices(
        loginToken: String,
        oldPassword: String?,
        newPassword: String?
    ): Observable<UserInfoBean> {
        return userCenterApi.putUserPassWordToServices(
            loginToken,
            oldPassword,
            newPassword
        )
    }

    /**
     * Only the login token is sent, and the result is a plain String rather than a bean.
     */
    fun upUMDeviceToken(loginToken: String): Observable<String> {
        return userCenterApi.upUMDeviceToken(loginToken)
    }

    fun findPasd(loginToken: String,phoneNum:String,password:String,sms:String):
            Observable<UserInfoBean> {
        return userCenterApi.findPasd(loginToken,phoneNum,password,sms)
    }
    /**
     * QQ信息获取
     */
    fun getQQFansInfo(loginToken: String): Observable<QQFansInfoBean> {
        return userCenterApi.getQQFansInfo(loginToken)
    }

    /**
     * 获取明星头像
     */
    fun getStarHeadImgList(loginToken:String): Observable<ChoseStartBean> {
        return userCenterApi.getStarHeadImgList(loginToken)
    }

    /**
     * 更新头像信息
     */
    fun putUserIgmToServices(loginToken:String,avatorURL:String): Observable<UserInfoBean>{
        return userCenterApi.putUserIgmToServices(loginToken,avatorURL)
    }
    /**
     * 更新获取信息
     */
    fun upDataInfo(loginToken:String): Observable<UpdataInfo>{
        return userCenterApi.upDataInfo(loginToken)
    }
    /**
     * 获取推荐文章列表
     */
    fun getRecommendArticles(loginToken:String,pageNum:String,pageSize:String):
            Observable< SubAndIssueRecordBean> {
        return userCenterApi.getRecommendArticles(loginToken,pageNum,pageSize)
    }
    /**
     * 提交反馈
     */
    fun uploadFeedBack(params: Map<String, String?>,
                       partList: List<MultipartBody.Part>):Observable<BaseJsonResult>{
        return userCenterApi.uploadFeedBack(params,partList)
    }
    /**
     * 用户认证
     */
    fun putUserChatVerify(loginToken:String,userId:String,realName:String,idCard:String,phoneNumber:String?,verifyCode:String):Observable<BaseJsonResult>{
        return userCenterApi.putUserChatVerify(loginToken,userId,realName,idCard,phoneNumber,verifyCode)
    }

    /**
     * 签到
     */
    fun putUserSignIn(userId: String): Observable<SignInBean>{
        return userCenterApi.putUserSignIn(userId)
    }

    /**
     * 充值列表
     */
    fun getRechargeOptionList(): Observable<RechargeBean>{
        return userCenterApi.getRechargeOptionList()
    }

    /**
     * 充值
     */
    fun rechargeGetPay(body: RequestBody): Observable<RechargePayBean>{
        return userCenterApi.getRechargeGetPay(body)
    }

    /**
     * 列表充值
     */
    fun getRechargeOptionItem(userId: String, type: Int): Observable<RechargeItemBean>{
        return userCenterApi.getRechargeOptionItem(userId, type)
    }

    /**
     * 其他金额充值
     */
    fun getRechargeOtherItem(userId: String, amount: String, type: Int): Observable<BaseJsonResult>{
        return userCenterApi.getRechargeOtherItem(userId, amount, type)
    }

    /**
     * 兑换京东卡
     */
    fun exchangeJD(userId: String, amount: String): Observable<ExchangeInfoBean>{
        return userCenterApi.exchangeJD(userId, amount, "1")
    }

    /**
     * 获取任务中心列表
     */
    fun getTaskList(userId: String): Observable<TaskListBean>{
        return userCenterApi.getTaskList(userId)
    }

    /**
     * 积分明细
     */
    fun getTaskIntegralList(userId: String, pageNo: Int, limit: Int): Observable<TaskIntegralListBean>{
        return userCenterApi.getTaskIntegralList(userId, pageNo, limit)
    }

    /**
     * 会员等级权益
     */
    fun getLvInterestsList(userId: String): Observable<LvInterestsBean>{
        return userCenterApi.getLvInterestsList(userId)
    }

    /**
     * 额度明细列表
     */
    fun getAccountList(userId: String, pageNo: Int, limit: String, orderType: Int, status: Int, dateBegin: String?, dateEnd: String?): Observable<AccountListBean>{
        return userCenterApi.getAccountList(userId, pageNo, limit, orderType, status, dateBegin, dateEnd)
    }

    /**
     * 三方登录
     */
    fun getLoginOther(token: String): Observable<UserInfoBean>{
        return userCenterApi.getLoginOther(token)
    }

    /**
     * 会员权益描述说明
     */
    fun getVipPowerDescInfo(userId: String,loginToken:String): Observable<VIPPowerDataBean>{
        return userCenterApi.getVipPowerDescInfo(userId,loginToken)
    }

    /**
     * 推广赚彩金列表
     */
    fun getExtensionActionList(userId: String,type: Int,pageNo: Int,pageSize: Int): Observable<ExtensionCouponBean>{
        return userCenterApi.getExtensionActionList(userId,type,pageNo,pageSize)
    }

    /**
     * 推广赚彩金规则
     */
    fun getExtensionRuleInfo(): Observable<ExtensionRuleBean>{
        return userCenterApi.getExtensionRuleInfo()
    }

    /**
     * 广告列表
     */
    fun getAdvertsList(location: String): Observable<AdvertsBean>{
        return userCenterApi.getAdvertsList(location)
    }
    /**
     *修改手机号
     */
    fun putUserPhoneChanger(userId:String,loginToken:String,oldPhone: String,newPhone:String,code:String): Observable<BaseJsonResult>{
        return userCenterApi.putUserPhoneChanger(userId,loginToken,oldPhone,newPhone,code)
    }

    /**
     * 账户注销
     */
    fun putUserPhoneCancel(userId: String,loginToken:String,code:String): Observable<BaseJsonResult>{
        return userCenterApi.putUserPhoneCancel(userId,loginToken,code)
    }
}
