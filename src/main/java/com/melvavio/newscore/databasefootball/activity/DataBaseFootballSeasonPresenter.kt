/*
 * Runs the league follow requests for the season screen and reports each result to the view.
 * requestStart fetches whether the league is followed, stores the answer in a companion flag that
 * getState returns, and then calls responseData(). requestAdd and requestDel pass their request
 * code to loading, responseData and onError, so the view can tell which call finished. A reply
 * counts as success only when its code is "200"; otherwise its msg is toasted and onError is
 * called.
 */
package com.melvavio.newscore.databasefootball.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.databasefootballbean.SeasonFocusStartBean
import com.melvavio.data.repository.DataBaseFootBallRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DataBaseFootballSeasonPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.IDataBaseFootballSeasonPresenter {

    private val repository: DataBaseFootBallRepository = dataManager.dataBaseFootBallRepository
    companion object {
        /**
         * Kept in the companion object, so every presenter instance shares it and it lasts beyond
         * one screen. It is false until a start request succeeds, and add or delete never change
         * it.
         */
        private var state = false
    }

    override fun requestStart(leagueId: String?) {
        // Calls loading without a code, unlike the add and delete requests.
        mView.loading()
        addSubscription(repository.getLeagueFocusStart(leagueId), object : Observer<SeasonFocusStartBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: SeasonFocusStartBean) {
                if (t.code == "200") {
                    // A null data field is treated as not followed.
                    state = if (t.data == null) false else t.data!!
                    mView.responseData()
                } else {
                    ToastUtils.toast(t.msg)
                    mView.onError()
                }
            }

            override fun onError(e: Throwable) {
                // A transport or parsing failure ends the loading without a toast.
                mView.onError()
            }
        })
    }

    override fun requestAdd(requestType: Int, leagueId: String?) {
        mView.loading(requestType)
        addSubscription(repository.getLeagueFocusAdd(leagueId), object : Observer<BaseJsonResult> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BaseJsonResult) {
                if (t.code == "200") {
                    // The shared state flag is not updated here; the view tracks the change in its
                    // own isFocusState.
                    mView.responseData(requestType)
                } else {
                    ToastUtils.toast(t.msg)
                    mView.onError(requestType)
                }
            }

            // A failed request ends the loading with onError(requestType); the view keeps its
            // current follow state.
            override fun onError(e: Throwable) {
                mView.onError(requestType)
            }

        })
    }

    override fun requestDel(requestType: Int, leagueId: String?) {
        mView.loading(requestType)
        addSubscription(repository.getLeagueFocusDel(leagueId), object : Observer<BaseJsonResult> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BaseJsonResult) {
                if (t.code == "200") {
                    mView.responseData(requestType)
                } else {
                    ToastUtils.toast(t.msg)
                    mView.onError(requestType)
                }
            }

            override fun onError(e: Throwable) {
                // Same handling as in requestAdd: the view keeps its current follow state.
                mView.onError(requestType)
            }


        })
    }

    override fun getState(): Boolean {
        return state
    }
}
