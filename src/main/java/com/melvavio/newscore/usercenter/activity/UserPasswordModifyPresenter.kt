/*
 * Submits the old and new password hashes for the logged-in user's token and reports back to the
 * view. requestData calls loading() first. A transport error calls onError and shows a toast. A
 * reply code other than "200" calls onError and toasts the server message. A "200" reply calls
 * responseData, which closes the screen without a success toast.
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
 * 设置-密码修改-Presenter
 */
class UserPasswordModifyPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IUserPassWordmodifyPresenter {

    private val userCenterRepository: UserCenterRepository = getDataManager().userCenterRepository

    override fun requestData(oldPassword: String?, newPassword: String?) {
        mView.loading()
        addSubscription(userCenterRepository.putUserPassWordToServices(
            MyApp.userInfo.token,
            oldPassword,
            newPassword
        ), object : Observer<UserInfoBean>{
            override fun onSubscribe(d: Disposable) { }

            override fun onError(e: Throwable) {
                mView.onError()
                ToastUtils.toast(R.string.picture_put_failed)
            }

            override fun onComplete() { }

            override fun onNext(t: UserInfoBean) {
                // Only the exact string "200" counts as success; on any other code the server's
                // msg is shown centred.
                if (t.code != "200") {
                    mView.onError()
                    ToastUtils.toastCenter(t.msg)
                    return
                }
                mView.responseData()
            }

        })
    }


}
