/*
 * Sends the VIP purchase request for the smart big-data section on behalf of the current user and
 * turns the server's reply into calls on the view. requestBuy first calls loading with the
 * caller's type, then subscribes to the repository call. Code "200" leads to responseData, "555"
 * leads to noData(555) after a toast, and any other code or an error leads to noData with the
 * caller's type.
 */
package com.melvavio.newscore.smartbigdata.fargment

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.repository.SmartBigDataRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SmartVipBuyPresenter constructor(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.ISmartVipBuyPresenter {

    private val repository: SmartBigDataRepository = dataManager.smartBigDataRepository

    override fun requestBuy(requestType: Int) {
        mView.loading(requestType)
        // The user id and token are read from MyApp.userInfo at the moment of the call, not cached
        // in the presenter.
        addSubscription(repository.getSmartBigVipBuy(MyApp.userInfo.user.userId, MyApp.userInfo.token, 1), object : Observer<BaseJsonResult> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BaseJsonResult) {
                when (t.code) {
                    "200" -> {
                        //支付成功
                        mView.responseData(requestType)
                    }
                    "555" -> {
                        //余额不足
                        ToastUtils.toast(t.msg)
                        mView.noData(555)
                    }
                    else -> {
                        ToastUtils.toast(t.msg)
                        mView.noData(requestType)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // Unlike a non-200 code, an error shows no toast and reports failure with the
                // original request type.
                mView.noData(requestType)
            }

            override fun onComplete() {

            }
        })
    }
}
