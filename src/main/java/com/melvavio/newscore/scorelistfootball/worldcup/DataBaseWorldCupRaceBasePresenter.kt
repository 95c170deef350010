/*
 * Sends focus add and remove requests for matches on the World Cup pages and is the presenter both
 * page fragments create. The two methods mirror each other. Each writes the change locally through
 * FocusUtils, shows a toast, and hands the repository call to addSubscription. On error, each
 * writes the opposite change.
 */
package com.melvavio.newscore.scorelistfootball.worldcup

import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DataBaseWorldCupRaceBasePresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IDataBaseWorldCupRaceBasePresenter {

    /**
     * The repository comes from the dataManager supplied by the base presenter.
     */
    private val scoreListFootBallRepository = dataManager.scoreListFootBallRepository

    override fun requestFocusAdd(thirdId: String) {
        // The local save and the toast come before the request's result. An error rolls the local
        // state back.
        FocusUtils.saveFocusFootBallAdd(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        addSubscription(
            scoreListFootBallRepository.getFootballScoreToFocusAdd(thirdId),
            object : Observer<String> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: String) {

                }

                override fun onError(e: Throwable) {
                    // Only the stored focus is reverted here; the toast already shown and the icon
                    // the fragment switched are left as they are.
                    FocusUtils.saveFocusFootBallDel(thirdId)
                }

                override fun onComplete() {

                }
            },
        )
    }

    /**
     * This is the reverse of requestFocusAdd: the local delete and its toast happen first, and a
     * failed request re-adds the focus locally.
     */
    override fun requestFocusDel(thirdId: String) {
        FocusUtils.saveFocusFootBallDel(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        addSubscription(
            scoreListFootBallRepository.getFootballScoreToFocusDel(thirdId),
            object : Observer<String> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: String) {

                }

                override fun onError(e: Throwable) {
                    // Re-adding undoes the local delete made before the request.
                    FocusUtils.saveFocusFootBallAdd(thirdId)
                }

                override fun onComplete() {

                }
            },
        )
    }

}
