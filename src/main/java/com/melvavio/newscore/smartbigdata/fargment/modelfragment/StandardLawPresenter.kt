/*
 * Loads standard-law rows and the company list for one match, keeps each in a field, and signals
 * the view with responseData or noData so it can fetch the stored result through getData or
 * getCompanyData. The user id and token for both calls come from MyApp.userInfo. A vip1001 reply
 * stores a price read from msg and signals -1001 instead of requestType. Unsuccessful replies
 * leave the earlier lists untouched.
 */
package com.melvavio.newscore.smartbigdata.fargment.modelfragment

import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.data.bean.smartbigdata.SmartBigDataCompanyBean
import com.melvavio.data.bean.smartbigdata.StandardLawBean
import com.melvavio.data.bean.smartbigdata.StandardLawDataBean
import com.melvavio.data.repository.SmartBigDataRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

class StandardLawPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view),
        IBaseContract.IStandardLawPresenter {

    private val repository: SmartBigDataRepository = dataManager.smartBigDataRepository

    /**
     * Calls loading for requestType before subscribing; the other arguments go to
     * getStandardLawData as given.
     */
    override fun requestData(requestType: Int, matchId: String?, companyIds: String?, timeType: Int) {
        mView.loading(requestType)
        addSubscription(
                repository.getStandardLawData(MyApp.userInfo.user.userId, MyApp.userInfo.token, matchId, timeType, companyIds),
                object : Observer<StandardLawBean> {
                    override fun onError(e: Throwable) {
                        mView.noData(requestType)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: StandardLawBean) {
                        // vip1001 takes priority over every other check, so a vip1001 reply that
                        // also carries data is never shown.
                        if (t.code == "vip1001") {
                            // Not a VIP: msg carries the price, stored divided by 100
                            var vip = 0
                            try {
                                // A null msg keeps vip at 0, and a malformed one throws an
                                // exception that the catch absorbs, also leaving 0. "2500" yields
                                // 25, and "2599" also yields 25.
                                val m = t.msg?.toInt()
                                if ((m ?: 0) != 0) {
                                    vip = (m ?: 0) / 100
                                }
                            } catch (e: Exception) {
                            }
                            // Updated before noData(-1001) so the view sees the new price when it
                            // handles that signal.
                            vipPrice = vip
                            mView.noData(-1001)
                        } else if (t.code == "200" && t.data != null && (t.data?.size
                                        ?: 0) != 0) {
                            // Replaces the list only for a 200 code with a non-empty list; any
                            // other reply keeps the previous rows.
                            dataList = t.data!!
                            mView.responseData(requestType)

                        } else {
                            mView.noData(requestType)
                        }
                    }

                    override fun onComplete() {

                    }

                })

    }

    /**
     * No loading state is shown for this request. Its result reaches the view through the same
     * callbacks as requestData, with only requestType telling the two apart.
     */
    override fun requestCompanyData(requestType: Int, matchId: String?) {
        addSubscription(
                repository.getSmartBigDataCompanyList(MyApp.userInfo.user.userId, MyApp.userInfo.token, matchId, 1),
                object : Observer<SmartBigDataCompanyBean> {
                    override fun onError(e: Throwable) {
                        mView.noData(requestType)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: SmartBigDataCompanyBean) {
                        if (t.code == "200" && t.data != null && (t.data?.size
                                        ?: 0) != 0) {
                            companyDataList = t.data!!
                            mView.responseData(requestType)
                        } else {
                            mView.noData(requestType)
                        }
                    }

                    override fun onComplete() {
                    }

                })
    }

    /**
     * Returns the stored list directly, which is empty until a request succeeds.
     */
    override fun getData(): ArrayList<StandardLawDataBean> {
        return dataList
    }

    override fun getCompanyData(): ArrayList<CompanyData> {
        return companyDataList
    }

    override fun getVipPrice(): Int {
        return vipPrice
    }

    private var companyDataList: ArrayList<CompanyData> = ArrayList()
    private var dataList: ArrayList<StandardLawDataBean> = ArrayList()
    private var vipPrice = 0

}
