/*
 * Loads the VIP info for the smart big-data list and sends VIP purchase requests, reporting each
 * outcome to the view through loading, responseData or noData. The caller's type is passed through
 * to the view unchanged, except for one purchase code. The last fetched info is kept in a
 * companion field, so it is shared by all instances of this presenter and outlives any single one.
 * getData returns that value, or null if no fetch has succeeded yet.
 */
package com.melvavio.newscore.smartbigdata.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.smartbigdata.SmartBigVipInfo
import com.melvavio.data.bean.smartbigdata.SmartVipInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SmartBigDataListPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view), IBaseContract.ISmartBigDataListPresenter {

    private val repository = dataManager.smartBigDataRepository

    companion object {
        /**
         * Shared by every instance and overwritten only by a successful fetch, so a failed or
         * empty response leaves the previous info in place.
         */
        private var data: SmartVipInfoBean? = null
    }

    override fun requestData(type: Int) {
        mView.loading(type)
        addSubscription(
            repository.getSmartBigVipInfo(
                MyApp.userInfo.user.userId, MyApp.userInfo.token
            ),
            object : Observer<SmartBigVipInfo> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: SmartBigVipInfo) {
                    // The code is compared as a string; a "200" response with null data is
                    // reported to the view the same way as a failure.
                    if (t.code == "200" && t.data != null) {
                        data = t.data
                        mView.responseData(type)
                    } else {
                        mView.noData(type)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.noData(type)
                }
            })
    }

    override fun requestBuy(type: Int, priceType: Int) {
        mView.loading(type)
        addSubscription(
            repository.getSmartBigVipBuy(
                MyApp.userInfo.user.userId, MyApp.userInfo.token, priceType
            ),
            object : Observer<BaseJsonResult> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseJsonResult) {
                    // The server message is toasted for every purchase response, whether it
                    // succeeded or not, before the view is updated.
                    ToastUtils.toastCenter(t.msg)
                    if (t.code == "200") {
                        mView.responseData(type)
                    } else {
                        // For this code the view gets the fixed value 555 instead of the caller's
                        // type, so it can handle this case apart from other failures.
                        if (t.code == "555") {
                            mView.noData(555)
                        } else {
                            mView.noData(type)
                        }
                    }

                }

                override fun onError(e: Throwable) {
                    mView.noData(type)
                }
            })
    }

    override fun getData(): SmartVipInfoBean? {
        return data
    }

}
