/*
 * Asks the repository for the current user's VIP info and turns the reply into one of two view
 * callbacks. A reply with code "200" and data.status 1 calls responseData. Any other reply first
 * stores a price and then calls noData, and an error calls noData too. The price lives in a
 * companion field shared by every instance, and the view reads it through getVipPrice after
 * noData.
 */
package com.melvavio.newscore.smartbigdata.activity

import com.melvavio.data.bean.smartbigdata.SmartBigVipInfo
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DimensionCalculatorPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view),
        IBaseContract.IDimensionCalculatorPresenter{

    private val repository = dataManager.smartBigDataRepository

    override fun requestData() {
        val subscriber = object : Observer<SmartBigVipInfo> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: SmartBigVipInfo) {
                if (t.code == "200") {
                    if (t.data != null) {
                        if (t.data?.status == 1) {
                            mView.responseData()//已购买，刷新页面
                            return
                        }
                    }
                }
                // Integer division drops the remainder: 1990 becomes 19 and 50 becomes 0, while
                // missing data or a missing price gives 0.
                vipPrice = if (t.data?.price == 0) 0 else (t.data?.price?: 0) / 100
                mView.noData()//未购买
            }

            override fun onError(e: Throwable) {
                // Errors are shown as not purchased, but vipPrice keeps whatever an earlier reply
                // stored.
                mView.noData()//未购买
            }
        }
        // Reads the user id and token from MyApp.userInfo when the request is built.
        addSubscription(repository.getSmartBigVipInfo(MyApp.userInfo.user.userId, MyApp.userInfo.token), subscriber)

    }

    override fun getVipPrice(): Int{
        return vipPrice
    }

    companion object {
        /**
         * Companion state outlives any one presenter, so a new screen can show the last stored
         * price until a reply replaces it.
         */
        private var vipPrice: Int = 0
    }
}
