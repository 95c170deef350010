/*
 * Drives an expert application: it loads the user's expert info, uploads an ID card image, sends
 * an SMS code and submits the encrypted application. The loaded info and the uploaded image URL
 * sit in the companion object, so every presenter instance shares them and they outlive any one
 * instance. getData is only usable after requestData has succeeded once, and getIdCardPic returns
 * null until an upload succeeds. requestPush takes cardUrl as a parameter rather than reading the
 * stored URL itself. Every request except requestData reports to mView with the caller's type,
 * while requestData uses the no-argument callbacks.
 */
package com.melvavio.newscore.recommend.activity

import android.net.Uri

import com.google.gson.Gson
import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.BettingExpertDataBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertInfoBean
import com.melvavio.data.bean.bettingrecommend.ExpertsApplyBean
import com.melvavio.data.bean.recommend.ExpertRegisterBean
import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.utils.AESUtil
import com.melvavio.data.utils.Sign
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.FileUtils
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * description： [BettingRecommendExpertRegisterActivity] Presenter
 */
class BettingRecommendExpertRegisterPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.IBettingRecommendExpertRegisterPresenter {

    //请求仓库
    private val repository = dataManager.bettingRecommendRepository
    /**
     * Used only by requestSendMsm.
     */
    private val userCenterRepository = dataManager.userCenterRepository

    //数据
    companion object {
        /**
         * Being lateinit, reading it through getData before any successful requestData throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var data: BettingExpertDataBean

        //上传的图片返回的url
        private var idCardPicUrl: String? = null
    }

    /**
     * A reply whose code is not "200", or whose data is null, is reported exactly like a transport
     * error, through the no-argument onError.
     */
    override fun requestData() {
        mView.loading()
        addSubscription(repository.getRecommendExpertsInfo(MyApp.userInfo.token, MyApp.userInfo.user.userId), object : Observer<BettingExpertInfoBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingExpertInfoBean) {
                if (t.code == "200" && t.data != null) {
                    BettingRecommendExpertRegisterPresenter.data = t.data!!
                    // Also writes isExpert into the shared MyApp.userInfo user object, so the
                    // status change reaches beyond this presenter.
                    MyApp.userInfo.user.expertsStatus = t.data?.isExpert
                    mView.responseData()
                } else {
                    mView.onError()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

        })
    }

    /**
     * If no cropped file is found, it toasts and returns before loading(type). The view therefore
     * gets neither loading nor onError for that attempt.
     */
    override fun upLoadingCardImg(type: Int, uri: Uri?) {
        val file = FileUtils.getCropFile(uri)
        if (file == null) {
            ToastUtils.toast(R.string.head_img_not_error)
            return
        }

        val params = HashMap<String, String>()
        params["userId"] = MyApp.userInfo.user.userId
        params["loginToken"] = MyApp.userInfo.token
        // The sign is computed over userId and loginToken for the "/user/uploadIdcard" path. The
        // same two values are sent as form parts below, so they must match this map.
        val sign = Sign.getSign("/user/uploadIdcard", params)

        val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)

        val parts = mutableListOf<MultipartBody.Part>()
        val part1 = MultipartBody.Part.createFormData("idcard", file.name, fileBody)
        parts.add(part1)

        val part2 = MultipartBody.Part.createFormData("userId", MyApp.userInfo.user.userId)
        parts.add(part2)

        val part3 = MultipartBody.Part.createFormData("loginToken", MyApp.userInfo.token)
        parts.add(part3)

        val part4 = MultipartBody.Part.createFormData("sign", sign)
        parts.add(part4)

        // Runs only after all parts are built, so the early return above never leaves the view in
        // a loading state.
        mView.loading(type)

        addSubscription(repository.uploadCardImg(parts), object : Observer<ResponseBody> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            // The body is read as a raw string and parsed here. A parse exception is swallowed and
            // leaves t null, which the next check turns into a failed upload.
            override fun onNext(responseBody: ResponseBody) {
                try {
                    val responseStr = responseBody.string()

                    var t: ExpertRegisterBean? = null
                    try {
                        t = Gson().fromJson(responseStr, ExpertRegisterBean::class.java)
                    } catch (e: Exception) {
                        // unparsable response is handled below as a failed upload
                    }
                    if (t == null) {
                        ToastUtils.toast(R.string.identity_picture_upload_failed)
                        mView.onError(type)
                        return
                    }

                    // Success needs code "200" and a non-null idCardFtUrl. On any other reply the
                    // server's msg is shown, and the URL from an earlier successful upload stays
                    // stored.
                    if (t.code == "200" && t.data != null && t.data?.idCardFtUrl != null) {
                        idCardPicUrl = t.data?.idCardFtUrl
                        mView.responseData(type)
                    } else {
                        ToastUtils.toast(t.msg)
                        mView.onError(type)
                    }
                } catch (e: IOException) {
                    // Reached when reading the body string throws. It is reported the same way as
                    // a network failure.
                    e.printStackTrace()
                    ToastUtils.toast(R.string.identity_picture_upload_failed)
                    mView.onError(type)
                }
            }

            override fun onError(e: Throwable) {
                ToastUtils.toast(R.string.identity_picture_upload_failed)
                mView.onError(type)
            }

        })
    }

    override fun getData(): BettingExpertDataBean {
        return data
    }

    override fun getIdCardPic(): String? {
        return idCardPicUrl
    }

    /**
     * Serializes the current userId plus the form fields to JSON with Gson, encrypts that string
     * with AESUtil.encrypt and sends it. The token is passed as a separate argument as-is.
     */
    override fun requestPush(type: Int, trueName: String?, expertNick: String?, idcard: String?, cardUrl: String?, desc: String?, phoneNumber: String?, sms: String?) {
        mView.loading(type)

        val expertsApplyBean = ExpertsApplyBean(MyApp.userInfo.user.userId, trueName, expertNick, idcard, cardUrl, desc, phoneNumber, sms)

        addSubscription(repository.pushRecommendExpertsApply(AESUtil.encrypt(Gson().toJson(expertsApplyBean)), MyApp.userInfo.token), object : Observer<BaseJsonResult> {
            override fun onNext(t: BaseJsonResult) {
                if (t.code == "200") {
                    mView.responseData(type)
                } else {
                    ToastUtils.toast(t.msg)
                    mView.onError(type)
                }
            }

            // A transport error calls onError with no toast, unlike a non-"200" reply, which shows
            // the server's msg first.
            override fun onError(e: Throwable) {
                mView.onError(type)
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

        })

    }

    /**
     * Calls no loading, and passes null as the last sendSms argument. On success
     * responseData(type) runs before the success toast appears.
     */
    override fun requestSendMsm(type: Int, phoneNum: String, msmType: String, regionCode: String) {
        addSubscription(userCenterRepository.sendSms(MyApp.userInfo.token, phoneNum, msmType, regionCode, null), object : Observer<UserInfoBean> {
            override fun onNext(t: UserInfoBean) {
                if (t.code == "200") {
                    mView.responseData(type)
                    ToastUtils.toast(R.string.send_register_succ)
                } else {
                    ToastUtils.toast(t.msg)
                    mView.onError(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

        })
    }

}
