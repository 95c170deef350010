/*
 * Sends a new nickname for the logged-in user, identified by MyApp.userInfo.token, to the server
 * and reports the outcome to the view. requestData calls loading() first and then subscribes to
 * the repository call. A transport error calls onError. A reply code other than "200" also calls
 * onError and toasts the server message. A "200" reply toasts a success string and calls
 * responseData.
 */
package com.melvavio.newscore.usercenter.activity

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
 * 设置-昵称修改-Presenter
 */
class UserNickNameModifyPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IUserNickNameModifyPresenter {

    private val userCenterRepository: UserCenterRepository = getDataManager().userCenterRepository

    override fun requestData(nickName: String) {
        mView.loading()
        addSubscription(userCenterRepository.putUserNickNameToServices(
            MyApp.userInfo.token,
            nickName
        ), object : Observer<UserInfoBean>{

            override fun onSubscribe(d: Disposable) { }

            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onComplete() { }

            override fun onNext(t: UserInfoBean) {
                // Codes are compared as strings, so only the exact text "200" counts as success.
                if (t.code != "200") {
                    mView.onError()
                    ToastUtils.toastCenter(t.msg)
                    return
                }
                ToastUtils.toastCenter(R.string.user_modify_tips_text)
                mView.responseData()
            }
        })
    }
}
