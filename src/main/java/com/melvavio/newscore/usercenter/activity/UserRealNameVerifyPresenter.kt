/*
 * Performs the network calls behind the real-name verification screen, turning repository
 * Observables into callbacks on the view. Each request reads the token and user fields from
 * MyApp.userInfo. A result counts as success only when its code equals the string "200"; any other
 * code or a thrown error reaches the view's onError. QQ customer service info is kept in a
 * companion field shared by every instance, so getQQFansInfo is valid only after some
 * requestQQInfo call has succeeded.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.bean.userinfobean.qqinfobean.QQFansInfoBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 用户实名验证
 */
class UserRealNameVerifyPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.IUserChatRealNamePresenter {
    companion object {
        /**
         * Shared across all presenter instances; reading it before the first successful
         * requestQQInfo throws UninitializedPropertyAccessException.
         */
        lateinit var data: QQFansInfoBean
    }

    private val repository: UserCenterRepository = dataManager.userCenterRepository

    override fun requestData(type: Int, realName: String, idCard: String, verifyCode: String) {
        // Shows the loading overlay first; the success, failure-code and error paths all end in a
        // view callback that hides it again.
        mView.loading(type)
        addSubscription(repository.putUserChatVerify(MyApp.userInfo.token, MyApp.userInfo.user.userId, realName, idCard, MyApp.userInfo.user.phoneNum, verifyCode),
                object : Observer<BaseJsonResult> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: BaseJsonResult) {
                        if ("200" == t.code) {
                            ToastUtils.toast(R.string.real_name_success_tips)
                            // Sets the cached verify status before the view finishes, so later
                            // reads of MyApp.userInfo see status 1.
                            MyApp.userInfo.user.verifyStatus = 1
                            mView.responseData(type)
                        } else {
                            ToastUtils.toast(t.msg)
                            mView.onError(type)
                        }
                    }

                    // A transport failure gets a fixed toast string, whereas a non-"200" reply
                    // shows the server's own msg.
                    override fun onError(e: Throwable) {
                        mView.onError(type)
                        ToastUtils.toast(R.string.picture_put_failed)
                    }

                    override fun onComplete() {
                    }
                })
    }

    override fun requestSendMsm() {
        // The phone number comes from MyApp.userInfo, not from anything typed on the screen.
        addSubscription(repository.sendSms(MyApp.userInfo.token, MyApp.userInfo.user.phoneNum, "sendOnly", "", null),
                object : Observer<UserInfoBean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(homeBean: UserInfoBean) {
                        // Failure uses the untyped onError, which restores the button colour
                        // without starting the countdown.
                        if ("200" != homeBean.code) {
                            ToastUtils.toast(homeBean.msg)
                            mView.onError()
                        } else {
                            mView.responseData()
                            ToastUtils.toast(R.string.send_register_succ)
                        }
                    }

                    override fun onError(t: Throwable) {
                        mView.onError()
                    }

                    override fun onComplete() {

                    }
                })
    }

    override fun requestQQInfo(type: Int) {
        addSubscription(repository.getQQFansInfo(MyApp.userInfo.token), object : Observer<QQFansInfoBean> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(qQFansInfoBean: QQFansInfoBean) {
                // A "200" reply with null data is also treated as failure, so the stored bean
                // always has data.
                if (qQFansInfoBean.code != "200" || qQFansInfoBean.data == null) {
                    mView.onError(type)
                } else {
                    data = qQFansInfoBean
                    mView.responseData(type)
                }
            }

            override fun onError(t: Throwable) {
                mView.onError(type)
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Returns the shared companion field and throws if no requestQQInfo call has succeeded yet.
     */
    override fun getQQFansInfo(): QQFansInfoBean {
        return data
    }
}
