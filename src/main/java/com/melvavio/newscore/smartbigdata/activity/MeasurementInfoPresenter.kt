/*
 * Fetches one match's measurement data and keeps the last successful result for the view.
 * requestData shows loading and subscribes to the repository call. It then calls responseData or
 * noData, and getData hands back the stored bean.
 */
package com.melvavio.newscore.smartbigdata.activity

import com.melvavio.data.bean.smartbigdata.MeasurementMatchBean
import com.melvavio.data.bean.smartbigdata.MeasurementMatchInfoBean
import com.melvavio.data.repository.SmartBigDataRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IMeasurementInfoPresenter
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class MeasurementInfoPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view),IMeasurementInfoPresenter{

    companion object {
        /**
         * This lives in the companion, so every instance shares it. It keeps the last successful
         * result even after later requests fail.
         */
        private var data: MeasurementMatchInfoBean? = null
    }

    private val repository: SmartBigDataRepository = getDataManager().smartBigDataRepository

    override fun requestData(matchId: String?) {
        getMView().loading()
        addSubscription(repository.getMeasurementInfoCompensationData(MyApp.userInfo.user.userId, MyApp.userInfo.token, matchId), object : Observer<MeasurementMatchBean>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: MeasurementMatchBean) {
                // The data is stored before responseData is called because the view reads it back
                // through getData. A code other than "200", or null data, leads to noData.
                if(t.code == "200" && t.data != null) {
                    data = t.data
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

    override fun getData(): MeasurementMatchInfoBean {
        // This throws if no successful response has been stored yet.
        return data!!
    }

}
