/*
 * Loads one page of 30 hot-list items from SportsInformationRepository through addSubscription and
 * reports the outcome to the view. loading is called before the request. responseData follows a
 * code "200" reply with a non-empty list, noData follows any other reply, and onError follows a
 * failure. A successful reply is stored in the companion's data, which the view reads back through
 * getData inside responseData.
 */
package com.melvavio.newscore.sportsinformation.activity

import com.melvavio.data.bean.information.InformationBean
import com.melvavio.data.repository.SportsInformationRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InformationNavigationPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.IInformationNavigationPresenter {

    private var sportsInformationRepository: SportsInformationRepository = getDataManager().sportsInformationRepository

    override fun requestData(pageNum: Int) {
        mView.loading()
        addSubscription(sportsInformationRepository.getSportsInformationHotList(pageNum, 30), object : Observer<InformationBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: InformationBean) {
                // 列表为空或缺失时视为无数据
                if (t.code == "200" && (t.value?.list?.size ?: 0) != 0) {
                    data = t
                    mView.responseData()
                } else {
                    mView.noData()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

        })
    }

    companion object {
        /**
         * Because data sits in the companion object, every presenter instance shares it. As a
         * lateinit property, reading it through getData before the first successful onNext throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var data: InformationBean
    }

    override fun getData(): InformationBean {
        return data
    }


}
