/*
 * Fetches football search results and sends follow and unfollow requests for a match, reporting
 * back to the view that created it. requestData first signals loading. It then either stores a
 * successful result in a companion-held field and tells the view to read it through getData, or
 * reports noData or onError. The follow calls change the local follow record before the server
 * call and undo that change when the call fails.
 */
package com.melvavio.newscore.scorelistfootball.activity

import com.melvavio.data.bean.scorelistfootballbean.FootBallSearchBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SearchScoreFootballPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view as IView),
    IBaseContract.ISearchScoreFootballPresenter {
    companion object {
        /**
         * Kept in the companion object, so every presenter instance shares the last stored result.
         * It stays uninitialized until the first successful search, and reading it earlier throws.
         */
        private lateinit var data: FootBallSearchBean
    }

    private val scoreListFootBallRepository = getDataManager().scoreListFootBallRepository

    /**
     * The repository call takes the user token and the keyword; its results arrive through the
     * Observer handed to addSubscription alongside it.
     */
    override fun requestData(teamName: String) {
        getMView().loading()
        addSubscription(
            scoreListFootBallRepository.getFootballSearchList(MyApp.userInfo.token, teamName),
            object : Observer<FootBallSearchBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(value: FootBallSearchBean) {
                    // A result of "200" with a null or empty list, such as a keyword matching
                    // nothing, goes to noData, just like any other result code.
                    if (value.result == "200"
                        && value.ballMatchItems != null
                        && value.ballMatchItems?.size != 0
                    ) {
                        // Stored before responseData so that the view's getData call reads this
                        // new value.
                        data = value
                        getMView().responseData()
                    } else getMView().noData()
                }

                override fun onError(e: Throwable) {
                    getMView().onError()
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Only valid once onNext has stored a value.
     */
    override fun getData(): FootBallSearchBean {
        return data
    }

    override fun requestFocusAdd(type: Int, thirdId: String) {
        // The local follow record changes before the request. A failed call restores the local
        // record.
        FocusUtils.saveFocusFootBallAdd(thirdId)
        addSubscription(
            scoreListFootBallRepository.getFootballScoreToFocusAdd(thirdId),
            object : Observer<String> {
                override fun onSubscribe(d: Disposable) {

                }

                // On success a toast is shown and type is passed straight back to the view.
                override fun onNext(value: String) {
                    ToastUtils.toast(R.string.score_foot_focus_add_text)
                    getMView().responseData(type)
                }

                override fun onError(e: Throwable) {
                    FocusUtils.saveFocusFootBallDel(thirdId)
                }

                override fun onComplete() {
                }
            }
        )

    }

    override fun requestFocusDel(type: Int, thirdId: String) {
        // As with add, the local record is removed before the server call and is restored if
        // it fails.
        FocusUtils.saveFocusFootBallDel(thirdId)
        addSubscription(
            scoreListFootBallRepository.getFootballScoreToFocusDel(thirdId),
            object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(value: String) {
                    ToastUtils.toast(R.string.score_foot_focus_del_text)
                    getMView().responseData(type)
                }

                override fun onError(e: Throwable) {
                    FocusUtils.saveFocusFootBallAdd(thirdId)
                }

                override fun onComplete() {

                }

            }
        )
    }
}
