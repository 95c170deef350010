/*
 * Fetches the match list for one category and keeps the result in companion fields, which the
 * activity reads back through getData and getVipPrice after a callback. A "vip1001" response
 * stores the parsed VIP price and sends noData(-1001). A "200" response with a non-empty list
 * stores the list and sends responseData(). Any other response, an empty list, or a network error
 * sends noData().
 */
package com.melvavio.newscore.smartbigdata.activity

import com.melvavio.data.bean.smartbigdata.BigDataListBean
import com.melvavio.data.bean.smartbigdata.BigMatchDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SmartBigDataMatchListPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view), IBaseContract.ISmartBigDataMatchListPresenter {

    private val repository = dataManager.smartBigDataRepository

    companion object {
        /**
         * Both fields are shared across instances. dataList is replaced only on a non-empty
         * success, so after a failure getData still returns the last list that was loaded.
         */
        private var vipPrice = 0
        private var dataList = ArrayList<BigMatchDataBean>()
    }

    override fun requestData(type: Int) {
        mView.loading()
        addSubscription(
            repository.getSmartBigDataMatchList(
                MyApp.userInfo.user.userId, MyApp.userInfo.token, type
            ), object : Observer<BigDataListBean> {
                override fun onNext(t: BigDataListBean) {
                    if (t.code == "vip1001") {
                        // The message carries the VIP price in cents
                        var price: Int?
                        price = try {
                            t.msg?.toInt()
                        } catch (e: Exception) {
                            0
                        }
                        vipPrice = if ((price ?: 0) != 0) {
                            (price ?: 0) / 100
                        } else {
                            0
                        }
                        // vipPrice is set before this call because the view reads it through
                        // getVipPrice while handling -1001.
                        mView.noData(-1001)
                    } else if (t.code == "200" && t.data != null) {
                        // An empty list is treated like a failure, so the activity clears its rows
                        // instead of showing only the header.
                        if (t.data?.size == 0) {
                            mView.noData()
                        } else {
                            dataList = t.data!!
                            mView.responseData()
                        }
                    } else {
                        mView.noData()
                    }

                }

                override fun onError(e: Throwable) {
                    mView.noData()
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                }
            }
        )
    }

    override fun getData(): ArrayList<BigMatchDataBean> {
        return dataList
    }

    override fun getVipPrice() = vipPrice
}
