/*
 * Runs the account flows: login, registration, password reset, SMS sending, third-party login and
 * device-token upload. Each flow is a repository call subscribed through addSubscription. A
 * response counts as success only when its code equals the string "200". Login, registration and
 * third-party login then save the user with saveUserInfo, set MyApp.userLoginChanger, notify the
 * view, and report registration when newregister is true. Methods taking requestType echo it back
 * through responseData and onError so the view can tell which call answered, and these methods
 * skip mView.loading().
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.saveUserInfo
import com.melvavio.newscore.utils.BaiduActionUtils
import com.melvavio.newscore.utils.MD5Util
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoginPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IUserLoginPresenter {

    private val userCenterRepository: UserCenterRepository = dataManager.userCenterRepository

    /**
     * Unlike requestRegister and requestFindPassword, the password goes to the repository as
     * given, without MD5Util. Password and sms are nullable, so one call covers both password and
     * SMS login.
     */
    override fun requestData(phoneNum: String, password: String?, sms: String?, invitationCode: String?) {
        mView.loading()
        addSubscription(userCenterRepository.getUserLogin(phoneNum, password, sms, invitationCode), object : Observer<UserInfoBean> {
            override fun onNext(t: UserInfoBean) {
                if (t.code != "200") {
                    // Code 1103 reaches the view as its own error value, and every other non-200
                    // code uses the no-argument onError. The server's msg is toasted in both
                    // cases.
                    if (t.code == "1103") {
                        mView.onError(1103)
                    } else {
                        mView.onError()
                    }
                    ToastUtils.toast(t.msg)
                } else {
                    // The user is saved and the change flag is set before responseData, so the
                    // view's handler runs after both.
                    saveUserInfo(t)
                    MyApp.userLoginChanger = true
                    // Only this login path calls actionTypeLogin; registration and third-party
                    // login do not.
                    BaiduActionUtils.actionTypeLogin()
                    mView.responseData()
                    //百度注册激活
                    if ( t.newregister == true){
                        baiduActionRegReporting()
                    }
                }
            }

            // Transport or stream failures reach the view without a toast, unlike non-200
            // responses.
            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}
        })
    }


    override fun requestRegister(phoneNum: String, password: String, sms: String, invitationCode: String?) {
        mView.loading()
        // The password is hashed before sending, and the !! throws NullPointerException if getMD5
        // returns null.
        addSubscription(userCenterRepository.register(phoneNum, MD5Util.getMD5(password)!!, sms, invitationCode), object : Observer<UserInfoBean> {
            override fun onNext(t: UserInfoBean) {
                if (t.code != "200") {
                    ToastUtils.toast(t.msg)
                    mView.onError()
                } else {
                    saveUserInfo(t)
                    MyApp.userLoginChanger = true
                    mView.responseData()
                    //百度注册激活
                    if ( t.newregister == true){
                        baiduActionRegReporting()
                    }
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}
        })
    }


    override fun requestFindPassword(phoneNum: String, password: String, sms: String) {
        mView.loading()
        // Sends the stored token with the phone, hashed password and SMS code. Success only
        // notifies the view and saves no user info.
        addSubscription(userCenterRepository.findPasd(MyApp.userInfo.token, phoneNum, MD5Util.getMD5(password)!!, sms), object : Observer<UserInfoBean> {
            override fun onNext(t: UserInfoBean) {
                if (t.code != "200") {
                    ToastUtils.toast(t.msg)
                    mView.onError()
                } else {
                    mView.responseData()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

        })
    }

    /**
     * requestType is never sent to the server; it is only passed back to the view. regionCode and
     * captchaCode go to sendSms as given.
     */
    override fun requestSendMsm(requestType: Int, phoneNum: String, type: String, regionCode: String, captchaCode: String?) {
        addSubscription(userCenterRepository.sendSms(MyApp.userInfo.token, phoneNum, type, regionCode, captchaCode), object : Observer<UserInfoBean> {
            override fun onNext(t: UserInfoBean) {
                if (t.code != "200") {
                    ToastUtils.toast(t.msg)
                    mView.onError(requestType)
                } else {
                    mView.responseData(requestType)
                    // The success toast shows after the view has been notified.
                    ToastUtils.toast(R.string.send_register_succ)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(requestType)
            }

            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}
        })
    }

    /**
     * The token is passed straight to getLoginOther. This path takes no invitation code and does
     * not call actionTypeLogin.
     */
    override fun requestOtherLogin(requestType: Int, token: String) {
        addSubscription(userCenterRepository.getLoginOther(token), object : Observer<UserInfoBean> {
            override fun onNext(t: UserInfoBean) {
                if (t.code == "200") {
                    saveUserInfo(t)
                    MyApp.userLoginChanger = true
                    mView.responseData(requestType)
                    //百度注册激活
                    if ( t.newregister == true){
                        baiduActionRegReporting()
                    }
                } else {
                    ToastUtils.toast(t.msg)
                    mView.onError(requestType)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(requestType)
            }

            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}
        })
    }

    override fun requestDeviceToken() {
        // Every callback is empty, so neither success nor failure reaches the view.
        addSubscription(userCenterRepository.upUMDeviceToken(MyApp.userInfo.token), object : Observer<String> {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(t: String) {
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    /**
     * 百度注册激活
     */
    private fun baiduActionRegReporting() {
        // Called from the three paths that can create an account: login, registration and
        // third-party login.
        BaiduActionUtils.actionTypeRegister()

    }

}
