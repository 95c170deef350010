/*
 * Loads the eurasian fixed odds for a match, and the list of companies for that match, from the
 * smart big data repository. It stores each result in a field and tells the view what happened
 * through loading, noData or responseData. The view then reads the stored values through the
 * getters. It should read them only after one of those callbacks has fired, because until a
 * successful response the getters return empty lists, null or 0.
 */
package com.melvavio.newscore.smartbigdata.fargment.modelfragment

import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.data.bean.smartbigdata.FixedDataBean
import com.melvavio.data.bean.smartbigdata.SmartBigDataCompanyBean
import com.melvavio.data.bean.smartbigdata.UrasianFixedBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * @description：欧赔数据
 */
class UrasianFixedPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IUrasianFixedPresenter {

    private val repository = dataManager.smartBigDataRepository

    /**
     * Calls loading before it subscribes. Each emitted response then ends in exactly one of three
     * calls: noData(-1001) for the VIP code, noData(requestType) for an empty or failed response,
     * or responseData(requestType).
     */
    override fun requestData(requestType: Int, matchId: String?, companyIds: String?,timeType:Int) {
        mView.loading(requestType)
        addSubscription(
            repository.getUrasianFixedData(
                MyApp.userInfo.user.userId,
                MyApp.userInfo.token,
                matchId,timeType,
                companyIds
            ),
            object : Observer<UrasianFixedBean> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: UrasianFixedBean) {
                    // Assigned before the code check, so a VIP or failed response still overwrites
                    // the value, possibly with null.
                    value = t.data?.eurasianFixedData

                    // The VIP code gets the separate value -1001, so the view can tell a paywall
                    // apart from plain empty data.
                    if (t.code == "vip1001") {
                        // msg carries the VIP price in cents
                        vipPrice = try {
                            (t.msg?.toInt() ?: 0) / 100
                        } catch (e: Exception) {
                            // A msg that is not numeric gives a price of 0. Integer division drops
                            // the fraction, so "1990" becomes 19.
                            0
                        }

                        mView.noData(-1001)
                    } else {
                        // A non-200 code, missing data, a null list or an empty list are all
                        // reported as no data, and dataList keeps its previous contents.
                        if (t.code != "200" || t.data == null ||
                            t.data?.list == null ||
                            t.data != null && t.data?.list != null && t.data?.list?.size == 0
                        ) {
                            mView.noData(requestType)
                            return
                        }

                        // The check above has ruled out a null list, so the non-null assertion
                        // relies on that order.
                        dataList = t.data?.list!!

                        mView.responseData(requestType)
                    }
                }

                // A network or parsing failure is reported the same way as an empty response.
                override fun onError(e: Throwable) {
                    mView.noData(requestType)
                }
            })
    }

    /**
     * Unlike requestData, this does not call loading first. The number 3 is passed to the
     * repository unchanged.
     */
    override fun requestCompanyData(requestType: Int, matchId: String?) {
        addSubscription(
            repository.getSmartBigDataCompanyList(
                MyApp.userInfo.user.userId,
                MyApp.userInfo.token, matchId, 3
            ),
            object : Observer<SmartBigDataCompanyBean> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: SmartBigDataCompanyBean) {
                    if (t.code != "200" || t.data == null ||
                        t.data != null && t.data?.size == 0
                    ) {
                        mView.noData(requestType)
                        return
                    }

                    // The list is replaced only on a non-empty success. On any failure the earlier
                    // company list stays in place.
                    companyDataList = t.data!!

                    mView.responseData(requestType)
                }

                override fun onError(e: Throwable) {
                    mView.noData(requestType)
                }
            }
        )
    }

    /**
     * Returns the field's own list, so changes made by the caller also change the presenter's
     * state.
     */
    override fun getCompanyData(): ArrayList<CompanyData> {
        return companyDataList
    }

    override fun getData(): ArrayList<FixedDataBean> {
        return dataList
    }

    override fun getValue(): String? {
        return value
    }

    override fun getVipPrice(): Int {
        return vipPrice
    }

    /**
     * These fields are declared below the methods but are still set when the object is built, so
     * the getters never return null lists.
     */
    private var companyDataList = ArrayList<CompanyData>()
    private var dataList = ArrayList<FixedDataBean>()
    private var value: String? = null
    private var vipPrice = 0
}
