/*
 * Runs a search through the football repository and reports the result to the view, tagged with
 * the caller's requestType. A response with code "200" and non-null data is stored and the view is
 * told to refresh, any other response maps to noData, and a stream error maps to onError. The view
 * then reads the stored result through getData.
 */
package com.melvavio.newscore.databasefootball.fragment.searchfragment

import com.melvavio.data.bean.databasefootballbean.SearchBean
import com.melvavio.data.bean.databasefootballbean.SearchDataBean
import com.melvavio.data.repository.DataBaseFootBallRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DataBaseSearchBasePresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view as IView),
    IBaseContract.IDataBaseFootballSearchLeaguePresenter {
    private val repository: DataBaseFootBallRepository =
        dataManager.dataBaseFootBallRepository

    companion object {
        /**
         * Held in the companion, so every presenter instance shares it and the most recent
         * successful response replaces it; getData may only be called after one success has
         * assigned it, otherwise the lateinit access throws.
         */
        private lateinit var data: SearchDataBean
    }

    override fun requestData(
        requestType: Int,
        matchStr: String?,
        type: Int,
        page: Int?,
        pageSize: Int?
    ) {
        // loading is signalled before the subscription starts, using the same requestType that the
        // later callbacks receive.
        mView.loading(requestType)
        addSubscription(
            repository.getSearchLeagueMatchList(matchStr, type, page, pageSize),
            object : Observer<SearchBean> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: SearchBean) {
                    // code is compared as the string "200"; a non-200 code or null data both lead
                    // to noData rather than onError.
                    if (t.code == "200" && t.data != null) {
                        data = t.data!!
                        mView.responseData(requestType)
                    } else {
                        mView.noData(requestType)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(requestType)
                }
            }
        )
    }

    override fun getData(): SearchDataBean {
        return data
    }

}
