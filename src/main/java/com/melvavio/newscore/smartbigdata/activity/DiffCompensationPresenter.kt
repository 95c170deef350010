/*
 * Fetches the list for one date from the smart big data repository, using the user's id and token,
 * and maps the reply onto the view callbacks. A "vip1001" code is read as a price request and
 * leads to noData(-1001). A "200" code with a non-empty list leads to responseData. An empty list,
 * any other code or an error leads to noData(). The list and price are stored in the companion
 * object, so every presenter instance shares them.
 */
package com.melvavio.newscore.smartbigdata.activity

import com.melvavio.data.bean.smartbigdata.DiffBean
import com.melvavio.data.bean.smartbigdata.DiffDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DiffCompensationPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.IDiffCompensationPresenter {
    companion object {
        /**
         * Both values outlive the screen, so a new presenter first returns whatever the last reply
         * left here.
         */
        private var vipPrice = 0
        private var dataList = ArrayList<DiffDataBean>()
    }

    private val repository = dataManager.smartBigDataRepository

    override fun requestData(time: String?) {
        mView.loading()
        addSubscription(repository.getDiffCompensationData(MyApp.userInfo.user.userId, MyApp.userInfo.token, time), object : Observer<DiffBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: DiffBean) {
                if (t.code == "vip1001") {
                    var vip = 0
                    try {
                        // A null or non-numeric msg leaves the price at 0.
                        vip = t.msg?.toInt() ?: 0
                    } catch (e: Exception) {

                    }
                    // the price arrives in cents
                    vipPrice = if (vip == 0) 0 else vip / 100
                    mView.noData(-1001)
                } else if (t.code == "200" && t.data != null) {
                    t.data?.let {
                        if (it.size == 0) {
                            mView.noData()
                        } else {
                            // The reference is replaced, not copied; the activity copies the rows
                            // into its own list.
                            dataList = t.data!!
                            mView.responseData()
                        }
                    }
                } else {
                    mView.noData()
                }
            }

            // Failures look to the view the same as an empty result.
            override fun onError(e: Throwable) {
                mView.noData()
            }
        })
    }

    override fun getData(): ArrayList<DiffDataBean> {
        return dataList
    }

    override fun getVipPrice(): Int {
        return vipPrice
    }

}
