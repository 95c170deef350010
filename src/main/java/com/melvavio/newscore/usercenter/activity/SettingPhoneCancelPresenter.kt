/*
 * Sends the account-cancel request and the SMS-code request to the user-center repository and
 * reports each outcome to the view. requestData shows loading first and answers through the
 * parameterless responseData and onError. requestSendMsm does not call loading and answers through
 * the overloads that take requestType, echoing it back unchanged.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SettingPhoneCancelPresenter (view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.ISettingPhoneCancelPresenter {

    private val userCenterRepository: UserCenterRepository = dataManager.userCenterRepository

    override fun requestData(code: String) {
        mView.loading()
        addSubscription(userCenterRepository.putUserPhoneCancel(MyApp.userInfo.user.userId, MyApp.userInfo.token,code), object : Observer<BaseJsonResult> {
            override fun onNext(t: BaseJsonResult) {

                // Success depends only on the code; any other code toasts the server msg.
                if (("200" == t.code)) {
                    mView.responseData()
                } else {
                    ToastUtils.toast(t.msg)
                    mView.onError()
                }
            }

            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: Throwable) {
                mView.onError()
            }
        })
    }

    override fun requestSendMsm(requestType: Int, phoneNum: String, type: String, regionCode: String?) {

        // The token, phone number, type and region code are forwarded, with null as the last
        // argument.
        addSubscription(userCenterRepository.sendSms(MyApp.userInfo.token, phoneNum,type, regionCode, null), object : Observer<UserInfoBean> {
            override fun onNext(t: UserInfoBean) {
                if ("200" != t.code ) {
                    ToastUtils.toast(t.msg)
                    mView.onError(requestType)
                } else {
                    // The view is told first, so the countdown starts before the success toast
                    // appears.
                    mView.responseData(requestType)
                    ToastUtils.toast(R.string.send_register_succ)
                }
            }

            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {}
            // Transport errors only reset the view; no toast is shown.
            override fun onError(e: Throwable) {
                mView.onError(requestType)
            }
        })
    }
}
