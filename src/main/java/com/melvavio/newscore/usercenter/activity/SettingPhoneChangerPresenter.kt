/*
 * Turns the phone-change screen's two actions into repository calls and reports each outcome back
 * to the view. Both requests send the logged-in user's token from MyApp.userInfo, and the change
 * request also sends the user id. Each request is registered through addSubscription. A reply
 * counts as success only when its code equals the string "200"; otherwise its msg is toasted and
 * the matching error callback runs.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Desc:   修改绑定手机presenter
 */
class SettingPhoneChangerPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.ISettingPhoneChangerPresenter {

    private val userCenterRepository: UserCenterRepository = dataManager.userCenterRepository
    override fun requestData(oldPhone: String, newPhone: String, code: String) {
        // Shows the loading overlay first; every outcome below, whether success, a non-200 reply
        // or a thrown error, calls back so the view can hide it.
        mView.loading()
        addSubscription(userCenterRepository.putUserPhoneChanger(
            MyApp.userInfo.user.userId,MyApp.userInfo.token,
            oldPhone,newPhone,code),object :Observer<BaseJsonResult>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BaseJsonResult) {
                // String comparison: any value other than exactly "200" takes the error branch.
                if(t.code == "200"){
                    ToastUtils.toastCenter(R.string.user_setting_phone_changer_success)
                    mView.responseData()
                }else{
                    ToastUtils.toast(t.msg)
                    mView.onError()
                }
            }

            override fun onError(e: Throwable) {
                // Errors from the stream show no toast here; the view only hides its overlay.
                mView.onError()
            }

        })
    }

    /**
     * requestType is not sent to the server; it is only echoed back so the view knows which
     * request finished. The last argument to sendSms is always null.
     */
    override fun requestSendMsm(requestType: Int, phoneNum: String, type: String ,regionCode:String?) {
        addSubscription(userCenterRepository.sendSms(
            MyApp.userInfo.token,phoneNum,type,regionCode,null)
            ,object :Observer<UserInfoBean>{
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: UserInfoBean) {
                    if(t.code == "200"){
                        // The view is told first, so the countdown starts before the success toast
                        // appears.
                        mView.responseData(requestType)
                        ToastUtils.toast(R.string.send_register_succ)
                    }else{
                        ToastUtils.toast(t.msg)
                        mView.onError(requestType)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(requestType)
                }
            })
    }
}
