/*
 * Loads tennis match lists and sends follow and unfollow requests through repository observables
 * subscribed with addSubscription. Results land in companion lists shared by every presenter
 * instance, which the view reads through the getters after responseData(). Follow changes update
 * the local followed set and show a toast before the request, and undo the local change on error.
 * Each follow reply, success or failure, calls responseData(type) so the view can refresh.
 */
package com.melvavio.newscore.scoreilsttennis.scorefragment

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.tennisbean.TennisMatchFilter
import com.melvavio.data.bean.tennisbean.TennisScoreBean
import com.melvavio.data.bean.tennisbean.TennisScoreDataBean
import com.melvavio.data.repository.ScoreListTennisRepository
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class TennisScorePresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.ITennisScorePresenter {

    private val repository: ScoreListTennisRepository = dataManager.scoreListTennisRepository

    /**
     * matchType 0, 1 and 2 request the dated list, 3 the followed list; any other value reports
     * onError and sends no request.
     */
    override fun requestData(matchType: Int, date: String?) {
        var mObservable: Observable<TennisScoreBean>? = null
        when (matchType) {
            0, 1, 2 ->
                mObservable = repository.getTennisScoreList(date, matchType)
            3 ->
                mObservable = repository.getTennisScoreListFocus()
        }
        if (mObservable == null) {
            mView.onError()
            return
        } else {
            mView.loading()
        }

        addSubscription(mObservable, object : Observer<TennisScoreBean> {
            override fun onSubscribe(d: Disposable) {}

            override fun onComplete() {}

            override fun onNext(scoreListTennisBean: TennisScoreBean) {
                // Both lists are cleared first, so they hold only this response; a code other than
                // "200" leaves them empty and the view shows no data.
                filter.clear()
                data.clear()
                if (scoreListTennisBean.code == "200") {
                    if (scoreListTennisBean.matchFilter != null && scoreListTennisBean.matchFilter?.size != 0)
                        filter.addAll(scoreListTennisBean.matchFilter!!)
                    if (scoreListTennisBean.list != null && scoreListTennisBean.list?.size != 0)
                        data.addAll(scoreListTennisBean.list!!)
                }
                // For the followed list, the stored id string is rebuilt from the response or set
                // to "" when the list is empty.
                if (matchType == 3) {
                    if (scoreListTennisBean.list != null && scoreListTennisBean.list?.size != 0) {
                        upDataFocusIds()
                    } else {
                        PreferenceUtil.commitString("tennis_focus_ids", "")
                    }
                }
                // A response without a date falls back to the present date.
                currentDate = scoreListTennisBean.date ?: DateUtil.getMomentDate()
                mView.responseData()
            }

            override fun onError(e: Throwable) {
                // The lists keep their previous contents because they are cleared only in onNext.
                mView.noData()
            }
        })
    }

    override fun requestFocusAdd(type: Int, thirdId: String) {
        // The local followed set and the toast are updated before the request. A failed request
        // rolls the local change back.
        FocusUtils.saveFocusTennisAdd(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        addSubscription(repository.getTennisScoreListFocusAdd(thirdId), object : Observer<BaseJsonResult> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(o: BaseJsonResult) {
                mView.responseData(type)
            }

            override fun onError(e: Throwable) {
                // Undoes the local add made before the request.
                FocusUtils.saveFocusTennisDel(thirdId)
                mView.responseData(type)
            }

            override fun onComplete() {}

        })
    }

    override fun requestFocusDel(type: Int, thirdId: String) {
        FocusUtils.saveFocusTennisDel(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        addSubscription(repository.getTennisScoreListFocusCancel(thirdId), object : Observer<BaseJsonResult> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(baseJsonResult: BaseJsonResult) {
                mView.responseData(type)
            }

            override fun onError(e: Throwable) {
                // Undoes the local removal made before the request.
                FocusUtils.saveFocusTennisAdd(thirdId)
                mView.responseData(type)
            }

            override fun onComplete() {}

        })
    }

    override fun getData(): ArrayList<TennisScoreDataBean> {
        // Returns the shared list itself; the fragment copies it with addAll before the next
        // response clears it.
        return data
    }

    override fun getFilterData(): ArrayList<TennisMatchFilter> {
        return filter
    }

    override fun getCurrentDate(): String {
        return currentDate
    }

    /**
     * Joins the loaded ids with commas and drops the trailing one, so ids 5 and 8 store "5,8"; the
     * empty commit first is then overwritten.
     */
    private fun upDataFocusIds() {
        PreferenceUtil.commitString("tennis_focus_ids", "")
        var builder: StringBuilder = StringBuilder()
        for (item in data) {
            builder.append("${item.id},")
        }
        val jinTianFocusStr = builder.toString().removeSuffix(",")
        PreferenceUtil.commitString("tennis_focus_ids", jinTianFocusStr)
    }

    companion object {
        /**
         * Companion storage is shared across instances, so a response in one presenter replaces
         * what every other instance returns.
         */
        private var data = ArrayList<TennisScoreDataBean>()
        private var filter = ArrayList<TennisMatchFilter>()

        private var currentDate = DateUtil.getMomentDate()
    }
}
