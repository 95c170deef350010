/*
 * Loads the user's followed e-sports matches from the repository and keeps the last good response
 * in a companion-object field, so every presenter instance shares it through getData(). A good
 * response is stored, the view is told to draw it, and the "esports_focus_ids" preference is
 * rebuilt from its matches. An empty or non-200 response shows the empty state and clears that
 * preference instead. Follow and unfollow change FocusUtils before the server call, undo that
 * change if the call fails, and call responseData(type) on the view either way.
 */
package com.melvavio.newscore.scorelistesports.scorefragment

import com.melvavio.data.bean.scorelistesportsbean.ScoreESportsBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FocusESPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IFocusESPresenter {

    companion object {
        /**
         * Lives in the companion object, so it outlives this instance and is shared by all of
         * them; noData and error paths leave it holding the previous list.
         */
        private var data:ScoreESportsBean?=null
    }
    private val repository = dataManager.scoreListESportsRepository

    override fun requestData() {
        mView.loading()
        addSubscription(repository.getESportsScoreToFocusList(), object : Observer<ScoreESportsBean> {
            override fun onComplete() {}
            override fun onNext(t: ScoreESportsBean) {
                // Success needs code "200" and a non-empty list; a null list or a size of 0 both
                // go to the empty branch.
                if (t.code == "200" && t.list != null && t.list?.size != 0) {
                    data=t
                    mView.responseData()
                    // Runs after data is assigned, so the id string is built from the list just
                    // received.
                    upDataFocusIds()
                } else {
                    mView.noData()
                    PreferenceUtil.commitString("esports_focus_ids","")
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onSubscribe(d: Disposable) {}
        })
    }

    override fun requestFocusAdd(type: Int,thirdId: String, gameType: String) {
        // The local focus store and toast change before the request; an error rolls the local
        // change back.
        FocusUtils.saveFocusESportsAdd(thirdId+"#"+gameType)
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        addSubscription(repository.getESportsScoreFocusAdd(thirdId, gameType), object : Observer<String> {
            override fun onComplete() {}
            override fun onNext(t: String) {
                mView.responseData(type)
            }
            override fun onError(e: Throwable) {
                // Undoes the optimistic add; the view is still notified so it can refresh its
                // focus state.
                FocusUtils.saveFocusESportsDel(thirdId+"#"+gameType)
                mView.responseData(type)
            }
            override fun onSubscribe(d: Disposable) {}
        })
    }

    /**
     * Mirror of requestFocusAdd: the removal is applied locally first and re-added if the request
     * fails.
     */
    override fun requestFocusDel(type: Int,thirdId: String, gameType: String) {
        FocusUtils.saveFocusESportsDel(thirdId+"#"+gameType)
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        addSubscription(repository.getESportsScoreFocusDel(thirdId, gameType), object : Observer<String> {
            override fun onComplete() {}
            override fun onNext(t: String) {
                mView.responseData(type)
            }
            override fun onError(e: Throwable) {
                FocusUtils.saveFocusESportsAdd(thirdId+"#"+gameType)
                mView.responseData(type)
            }
            override fun onSubscribe(d: Disposable) {}
        })
    }

    override fun getData(): ScoreESportsBean? {
        return data
    }

    /**
     * Builds entries of the form "matchId#gameType" joined by commas; for matches 11 (gameType 1)
     * and 12 (gameType 2) the builder holds "11#1,12#2," and the stored value is "11#1,12#2".
     */
    private fun upDataFocusIds(){
        PreferenceUtil.commitString("esports_focus_ids","")
        val idSb = java.lang.StringBuilder()
        data?.list?.forEach {
            idSb.append("${it.matchId}#${it.gameType},")
        }
        var focusIds=""
        // drop the trailing comma; an empty list leaves the ids empty
        try {
            focusIds=idSb.substring(0,idSb.toString().length - 1)
        }catch (e : Exception){
        }
        PreferenceUtil.commitString("esports_focus_ids",focusIds)
    }
}
