/*
 * Fetches one expert ranking for a ranking type and sport for the current user. It keeps the
 * returned expert list, hot-match list and show flag, then tells the view which outcome occurred.
 * requestData calls the view's loading() first, and the repository's observable reports through
 * the anonymous Observer. On a "200" code the three fields are replaced and responseData() is
 * called; any other code, like any error, calls noData(). The view reads the results afterwards
 * through getData, getMatchData and getShow, so they hold the new values only once responseData()
 * has been called.
 */
package com.melvavio.newscore.recommend.fragment

import com.melvavio.data.bean.bettingrecommend.ExpertTopBean
import com.melvavio.data.bean.bettingrecommend.ExpertTopListBean
import com.melvavio.data.bean.bettingrecommend.ExpertTopMatchBean
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * data, matchData and show belong to each instance of this presenter, so every instance reads
 * and overwrites only its own lists. The result of its latest request wins.
 */
class ExpertTopGroupPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view),
        IBaseContract.IExpertTopGroupPresenter {
    private var repository: BettingRecommendRepository

    /**
     * Kotlin runs initializers in text order, so this block runs before the property initializers
     * at the bottom of the class and must not read show, data or matchData.
     */
    init {
        repository = dataManager.bettingRecommendRepository
    }

    /**
     * @param type 榜单分类
     * @param sportType 球类
     */
    override fun requestData(type: Int, sportType: Int) {
        mView.loading()
        addSubscription(repository.getExpertTopList(MyApp.getUserInfo().user.userId, MyApp.getUserInfo().token, type, sportType, 0, 0, 0, 1),
                object : Observer<ExpertTopListBean> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: ExpertTopListBean) {
                        if (t.code == "200") {
                            // A null or empty list replaces the previous contents with an empty
                            // list, so earlier results are not shown.
                            if (t.data != null && !t.data!!.isEmpty()) {
                                data = t.data!!
                            } else {
                                data = ArrayList()
                            }

                            if (t.hotmatch != null && !t.hotmatch!!.isEmpty()) {
                                matchData = t.hotmatch!!
                            } else {
                                matchData = ArrayList()
                            }

                            // Any value other than the exact string "1", including null, gives
                            // false.
                            show = t.show == "1"
                            mView.responseData()
                        } else {
                            mView.noData()
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.noData()
                    }
                })
    }

    /**
     * Returns the current list object itself. A caller holding it keeps the old list after the
     * next successful response assigns a new one.
     */
    override fun getData(): ArrayList<ExpertTopBean> {
        return data
    }

    override fun getMatchData(): ArrayList<ExpertTopMatchBean> {
        return matchData
    }

    override fun getShow(): Boolean {
       return show
    }

    private var show = false
    private var data: ArrayList<ExpertTopBean> = ArrayList()
    private var matchData: ArrayList<ExpertTopMatchBean> = ArrayList()
}
