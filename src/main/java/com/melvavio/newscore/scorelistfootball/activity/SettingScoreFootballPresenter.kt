/*
 * Sends the user's football push-notification on/off choice to the server without giving the view
 * any feedback.
 */
package com.melvavio.newscore.scorelistfootball.activity

import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SettingScoreFootballPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.ISettingScoreFootballPresenter {
    private val scoreListFootBallRepository = getDataManager().scoreListFootBallRepository

    /**
     * The request carries the user token, the push flag and the fixed value "11". Every Observer
     * callback is empty, so success, the returned value and any error all leave the screen
     * unchanged.
     */
    override fun requestData(push: Boolean) {
        addSubscription(
            scoreListFootBallRepository.postFootballPushMsgSet(MyApp.userInfo.token, push, "11"),
            object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(value: String) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {

                }

            }
        )
    }
}
