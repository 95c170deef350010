/*
 * Loads the basketball score list for one of four tabs through the repository and hands each
 * successful result to the view, which reads it back through getData. The latest list lives in a
 * companion field, so every instance of this presenter shares it. The presenter also sends follow
 * and unfollow requests, changing the local followed set first and reversing that change when the
 * request fails. After the followed tab loads, its match ids are saved to preferences.
 */
package com.melvavio.newscore.scorelistbasketball.scorefragment

import com.melvavio.data.bean.scorelistbasketballbean.BasketNewRootBean
import com.melvavio.data.repository.ScoreListBasketBallRepository
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BasketScorePresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IBasketScorePresenter {

    private val scoreListBasketBallRepository: ScoreListBasketBallRepository =
        dataManager.scoreListBasketBallRepository

    companion object {
        private const val KEY_BASKET_FOCUS_IDS = "basket_focus_ids"
        /**
         * This is shared by every presenter instance and stays unset until the first response that
         * carries match data.
         */
        private lateinit var data: BasketNewRootBean
    }

    /**
     * matchType selects the source: 0 and 3 take no date, while 1 and 2 pass date through. Any
     * other value leaves observable null.
     */
    override fun requestData(matchType: Int, date: String?) {
        var observable: Observable<BasketNewRootBean>? = null
        when (matchType) {
            0 -> observable = scoreListBasketBallRepository.getBasketScoreToImmed(
                MyApp.userInfo.user.userId,
                MyApp.userInfo.token
            )
            1 -> observable = scoreListBasketBallRepository.getBasketScoreToResult(
                MyApp.userInfo.user.userId,
                MyApp.userInfo.token,
                date
            )
            2 -> observable = scoreListBasketBallRepository.getBasketScoreToSchedule(
                MyApp.userInfo.user.userId,
                MyApp.userInfo.token,
                date
            )
            3 -> observable = scoreListBasketBallRepository.getBasketScoreToFocus(
                MyApp.userInfo.user.userId,
                MyApp.userInfo.token
            )
        }
        // An unknown matchType reports an error at once, without calling loading or starting a
        // request.
        if (observable == null) {
            mView.onError()
            return
        }
        mView.loading()
        addSubscription(observable, object : Observer<BasketNewRootBean> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(basketNewRootBean: BasketNewRootBean) {
                // A null list leaves data untouched, so getData still returns the previous list.
                // For the followed tab it also clears the saved ids.
                if (basketNewRootBean.matchData == null) {
                    mView.noData()
                    if (matchType == 3) PreferenceUtil.commitString(KEY_BASKET_FOCUS_IDS, "")
                    return
                }
                // data must be assigned before responseData, because the view pulls the new list
                // through getData.
                data = basketNewRootBean
                mView.responseData()
                // The saved ids are rewritten only for the followed tab, so they mirror that tab's
                // latest list.
                if (matchType == 3) upDataFocusIds()
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onComplete() {}
        })
    }

    override fun requestFocusAdd(type: Int, thirdId: String) {
        // The local focus set and toast change before the request; an error rolls the local change
        // back, and responseData(type) fires either way.
        FocusUtils.saveFocusBasketAdd(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        addSubscription(
            scoreListBasketBallRepository.getBasketScoreAddFocusById(
                MyApp.userInfo.user.userId, MyApp.userInfo.token, thirdId
            ), object : Observer<String> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: String) {
                    mView.responseData(type)
                }

                // Removing the id again undoes the optimistic add made before the request.
                override fun onError(e: Throwable) {
                    FocusUtils.saveFocusBasketDel(thirdId)
                    mView.responseData(type)
                }
                override fun onComplete() {}
            })
    }

    override fun requestFocusDel(type: Int, thirdId: String) {
        // Same order as adding: local removal and toast come first; an error restores the local
        // record.
        FocusUtils.saveFocusBasketDel(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        addSubscription(
            scoreListBasketBallRepository.getBasketScoreDeleteFocusById(
                MyApp.userInfo.user.userId, MyApp.userInfo.token, thirdId
            ), object : Observer<String> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: String) {
                    mView.responseData(type)
                }

                // Adding the id back undoes the optimistic delete.
                override fun onError(e: Throwable) {
                    FocusUtils.saveFocusBasketAdd(thirdId)
                    mView.responseData(type)
                }
                override fun onComplete() {}
            })
    }

    /**
     * Calling this before any response with match data throws
     * UninitializedPropertyAccessException, because data is lateinit.
     */
    override fun getData(): BasketNewRootBean {
        return data
    }

    // Stores the thirdIds of the focused matches as a comma-separated list
    private fun upDataFocusIds() {
        // The key is cleared before the rebuild, so an exception during the rebuild leaves it
        // empty rather than stale.
        PreferenceUtil.commitString(KEY_BASKET_FOCUS_IDS, "")
        val focusIds = StringBuilder()
        data.matchData?.forEach { item ->
            focusIds.append(item.thirdId).append(",")
        }
        // For example, thirdIds "a1" and "b2" build "a1,b2,", and dropping the last character
        // gives "a1,b2". An empty or null list stores "".
        val ids = if (focusIds.isEmpty()) "" else focusIds.toString().substring(0, focusIds.toString().length - 1)
        PreferenceUtil.commitString(KEY_BASKET_FOCUS_IDS, ids)
    }
}
