/*
 * Fetches the measurement list for a given time and tells the view which outcome occurred. A
 * "vip1001" code stores a price and calls noData(-1001). A "200" code with a non-empty list stores
 * the list and calls responseData. Anything else, including errors, calls noData. The list and
 * price live in the companion, so they are shared and outlive any one instance.
 */
package com.melvavio.newscore.smartbigdata.activity

import com.melvavio.data.bean.smartbigdata.MeasurementBean
import com.melvavio.data.bean.smartbigdata.MeasurementInfoBean
import com.melvavio.data.repository.SmartBigDataRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IMeasurementPresenter
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class MeasurementPresenter(view: IBaseContract)
    : BaseActivityPresenter<IBaseContract>(view), IMeasurementPresenter{

    companion object {
        /**
         * This is kept from the last non-empty success; an empty or failed response does not clear
         * it.
         */
        private var dataList: ArrayList<MeasurementInfoBean> = ArrayList()
        private var vipPrice = 0
    }

    private val repository: SmartBigDataRepository = getDataManager().smartBigDataRepository

    override fun requestData(time: String?) {
        getMView().loading()
        addSubscription(repository.getMeasurementCompensationData(MyApp.userInfo.user.userId, MyApp.userInfo.token, time), object : Observer<MeasurementBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: MeasurementBean) {
                if(t.code == "vip1001") {
                    // The message is parsed as an integer, and a non-zero value is divided by 100
                    // with integer division. For example, "2990" gives 29, while a null message or
                    // one that is not a number gives 0.
                    vipPrice = try {
                        (t.msg?.toInt() ?: 0).let {
                            if (it != 0) it / 100 else it
                        }
                    }catch (e: Exception) {
                        0
                    }
                    getMView().noData(-1001)
                }else if(t.code == "200" && t.data != null && t.data?.size != 0) {
                    dataList = t.data!!
                    getMView().responseData()
                }else{
                    getMView().noData()
                }
            }

            override fun onError(e: Throwable) {
                getMView().noData()
            }

        })
    }

    override fun getData(): ArrayList<MeasurementInfoBean> {
        return dataList
    }

    /**
     * This returns the last price parsed from a "vip1001" response; a later successful response
     * does not reset it.
     */
    override fun getVipPrice(): Int {
        return vipPrice
    }

}
