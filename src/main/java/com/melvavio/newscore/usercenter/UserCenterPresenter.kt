/*
 * Fetches the user profile and the QQ fan info for the user center, each with the token stored in
 * MyApp.userInfo. Each request hands its caller's type back to the view callback, so the view can
 * tell which request answered. A profile is persisted through saveUserInfo, while fan info is kept
 * in the static data field, which getQQFansInfo returns.
 */
package com.melvavio.newscore.usercenter

import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.bean.userinfobean.qqinfobean.QQFansInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.saveUserInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UserCenterPresenter(view: IBaseContract)
    : BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IUserCenterPresenter {

    companion object {
        /**
         * This is lateinit, so getQQFansInfo throws until a requestQQInfo call has succeeded. It
         * is static, so the value is shared by all instances.
         */
        lateinit var data: QQFansInfoBean
    }

    private val userCenterRepository = dataManager.userCenterRepository
    override fun requestData(type: Int) {
        addSubscription(userCenterRepository.getUserInfo(MyApp.userInfo.token), object : Observer<UserInfoBean> {
            override fun onComplete() {


            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: UserInfoBean) {
                // Only codes 200 and 1013 are handled. Any other code reaches the view through no
                // callback.
                if (t.code == "200") {
                    saveUserInfo(t.user)
                    mView.responseData(type)
                } else if (t.code == "1013") {
                    //token过期
                    saveUserInfo(UserInfoBean())
                    MyApp.userLoginChanger = true
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }
        })
    }

    override fun requestQQInfo(type: Int) {
        addSubscription(userCenterRepository.getQQFansInfo(MyApp.userInfo.token), object : Observer<QQFansInfoBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: QQFansInfoBean) {
                // Both conditions are needed: a 200 code with null data is reported as an error,
                // just like a failed call.
                if (t.code == "200" && t.data != null) {
                    data = t
                    mView.responseData(type)
                } else {
                    mView.onError(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }
        })
    }

    override fun getQQFansInfo(): QQFansInfoBean {
        return data
    }
}
