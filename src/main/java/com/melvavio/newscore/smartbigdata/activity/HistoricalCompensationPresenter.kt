/*
 * Fetches compensation records or a company list from SmartBigDataRepository using the current
 * user's id and token, and keeps the results for the view to read back. Each request reports
 * through the view: responseData on a non-empty "200" reply, noData(-1001) when the code is
 * "vip1001", and noData(requestType) otherwise or on error. The view then reads the results
 * through getData, getCompanyData or getVipPrice. These three values live in the companion object,
 * so every presenter instance reads and writes the same ones.
 */
package com.melvavio.newscore.smartbigdata.activity

import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.data.bean.smartbigdata.HistoricalCompensationBean
import com.melvavio.data.bean.smartbigdata.HistoricalData
import com.melvavio.data.bean.smartbigdata.SmartBigDataCompanyBean
import com.melvavio.data.repository.SmartBigDataRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HistoricalCompensationPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IHistoricalCompensationPresenter {
    private val repository: SmartBigDataRepository = dataManager.smartBigDataRepository

    /**
     * Type 5 reads the historical compensation feed and type 6 the immediate one. Any other type
     * returns before loading is signalled, so the view gets no callback at all.
     */
    override fun requestData(requestType: Int, companyId: String?, time: String?, type: Int) {
        val observable = when (type) {
            5 -> repository.getHistoricalCompensationData(MyApp.userInfo.user.userId, MyApp.userInfo.token, companyId, time)
            6 -> repository.getImmCompensationData(MyApp.userInfo.user.userId, MyApp.userInfo.token, companyId, time)
            else -> null
        }
        if (observable == null) return
        mView.loading(requestType)
        addSubscription(observable, object : Observer<HistoricalCompensationBean> {
            override fun onNext(t: HistoricalCompensationBean) {
                if ("vip1001" == t.code) {
                    // msg carries the VIP price in cents
                    var price: Int? = try {
                        t.msg?.toInt()
                    } catch (e: Exception) {
                        0
                    }
                    if ((price ?: 0) != 0) price = (price ?: 0) / 100
                    vipPrice = price ?: 0
                    mView.noData(-1001)
                    return
                }
                // Only a non-empty list replaces dataList. After an empty, non-200 or failed
                // reply, getData still returns the list stored by the last successful call.
                if ("200" == t.code && t.data != null && t.data!!.size != 0) {
                    dataList = t.data!!
                    mView.responseData(requestType)
                } else {
                    mView.noData(requestType)
                }
            }

            override fun onError(e: Throwable) {
                mView.noData(requestType)
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

        })
    }

    override fun requestCompanyData(requestType: Int, type: Int) {
        // Unlike requestData, this does not call mView.loading first. The third repository
        // argument is passed as null.
        addSubscription(repository.getSmartBigDataCompanyList(MyApp.userInfo.user.userId, MyApp.userInfo.token, null, type), object : Observer<SmartBigDataCompanyBean> {
            override fun onNext(t: SmartBigDataCompanyBean) {
                if ("200" == t.code && t.data != null && t.data!!.size != 0) {
                    companyDataList = t.data!!
                    mView.responseData(requestType)
                } else {
                    mView.noData(requestType)
                }
            }

            override fun onError(e: Throwable) {
                mView.noData(requestType)
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

        })
    }

    override fun getCompanyData(): ArrayList<CompanyData> {
        return companyDataList
    }

    override fun getData(): ArrayList<HistoricalData> {
        return dataList
    }

    override fun getVipPrice(): Int {
        return vipPrice
    }

    companion object {
        private var vipPrice = 0 //vip价格
        private var companyDataList = ArrayList<CompanyData>() //公司列表
        private var dataList = ArrayList<HistoricalData>()
    }
}
