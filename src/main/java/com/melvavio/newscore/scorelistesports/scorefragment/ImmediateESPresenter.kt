/*
 * Fetches the live e-sports score list with the user's token, a type and an optional date. It
 * keeps the last good response in a companion-object field shared by all instances and drives the
 * view's loading, responseData, noData and onError callbacks. Follow and unfollow change
 * FocusUtils before the server call, undo the change on failure, and call responseData(type)
 * whether the call succeeds or fails.
 */
package com.melvavio.newscore.scorelistesports.scorefragment

import com.melvavio.data.bean.scorelistesportsbean.ScoreESportsBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ImmediateESPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IESportsImmediatePresenter {

    companion object {
        /**
         * Shared through the companion object, so it survives presenter recreation; empty or
         * failed responses leave the previous list in place for getData().
         */
        private var data: ScoreESportsBean? = null
    }

    private val repository = dataManager.scoreListESportsRepository

    override fun requestData(type: Int, date: String?) {
        mView.loading()
        addSubscription(
            repository.getESportsScoreToImmediate(MyApp.userInfo.token, type, date),
            object : Observer<ScoreESportsBean> {
                override fun onComplete() {}
                override fun onNext(t: ScoreESportsBean) {
                    // Only code "200" with a non-empty list counts as data. It is assigned before
                    // responseData() because the fragment reads it back through getData() inside
                    // that callback.
                    if (t.code == "200" && t.list != null && t.list?.size != 0) {
                        data = t
                        mView.responseData()
                    } else {
                        mView.noData()
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError()
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    override fun requestFocusAdd(type: Int, thirdId: String, gameType: String) {
        // Local focus store and toast update before the request; a failure rolls the local change
        // back.
        FocusUtils.saveFocusESportsAdd(thirdId + "#" + gameType)
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        addSubscription(repository.getESportsScoreFocusAdd(thirdId, gameType), object : Observer<String> {
            override fun onComplete() {
            }

            // Reverts the local add so FocusUtils matches the server again, then still notifies
            // the view.
            override fun onError(e: Throwable) {
                FocusUtils.saveFocusESportsDel(thirdId + "#" + gameType)
                mView.responseData(type)
            }

            override fun onNext(t: String) {
                mView.responseData(type)
            }

            override fun onSubscribe(d: Disposable) {
            }

        })
    }

    /**
     * Mirror of requestFocusAdd: the removal is applied to FocusUtils first and re-added if the
     * request fails.
     */
    override fun requestFocusDel(type: Int, thirdId: String, gameType: String) {
        FocusUtils.saveFocusESportsDel(thirdId + "#" + gameType)
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        addSubscription(repository.getESportsScoreFocusDel(thirdId, gameType), object : Observer<String> {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                // Restores the follow that was removed optimistically, then notifies the view as
                // on success.
                FocusUtils.saveFocusESportsAdd(thirdId + "#" + gameType)
                mView.responseData(type)
            }

            override fun onNext(t: String) {
                mView.responseData(type)
            }

            override fun onSubscribe(d: Disposable) {
            }

        })
    }

    /**
     * Returns the shared cached response, or null if no request has succeeded in this process yet.
     */
    override fun getData(): ScoreESportsBean? {
        return data
    }
}
