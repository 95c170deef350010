/*
 * Loads football match details and a match video URL for a view, keeping the latest accepted
 * result in a field. The view reads that field back through getData or getVideoUrl. Each request
 * passes the caller's type value unchanged to every view callback, so one view can tell which
 * request answered. Requests are registered through addSubscription. The view should read a field
 * only after responseData for that request, because the lateinit fields throw if read before a
 * success.
 */
package com.melvavio.newscore.groupcenter.fragment

import com.melvavio.data.bean.oddsbean.VideoUrlBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.repository.ScoreDetailsFootBallRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GroupMsgChatAnimPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IGroupMsgChatAnimPresenter {

    private val scoreDatailsFootBallRepository: ScoreDetailsFootBallRepository =
        dataManager.scoreDetailsFootBallRepository

    /**
     * Assigned only by an accepted match-details response and replaced on each later success.
     */
    private lateinit var data: MatchDetailBean
    /**
     * Assigned only when the video response carries a non-null URL.
     */
    private lateinit var videoUrl: String

    override fun requestData(type: Int, thirdId: String?) {
        addSubscription(
            scoreDatailsFootBallRepository.getFootballDetailsData(
                thirdId
            ), object : Observer<MatchDetailBean> {
                override fun onError(e: Throwable) {
                    mView.onError(type)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: MatchDetailBean) {
                    // Accepts the response only when result is "200" and the match, home and guest
                    // sections are all present. Anything else reaches the view as onError, the
                    // same as a failed stream.
                    if ("200" == t.result && t.matchInfo != null && t.homeTeamInfo != null && t.guestTeamInfo != null) {
                        data = t
                        mView.responseData(type)
                    } else {
                        mView.onError(type)
                    }
                }
            }
        )
    }

    override fun requestVideoUrl(type: Int, thirdId: String?) {
        addSubscription(
            scoreDatailsFootBallRepository.getFootDetailVideoUrl(
                MyApp.userInfo.token,
                thirdId
            ), object : Observer<VideoUrlBean> {
                override fun onError(e: Throwable) {
                    mView.onError(type)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: VideoUrlBean) {
                    // A non-"200" code or a missing URL is reported as noData instead of onError.
                    // That lets the view tell an empty answer from a stream failure, which goes to
                    // onError above.
                    if ("200" == t.code && t.data != null) {
                        videoUrl = t.data!!
                        mView.responseData(type)
                    } else {
                        mView.noData(type)
                    }
                }
            }
        )
    }

    /**
     * Throws UninitializedPropertyAccessException if no details response has been accepted yet.
     */
    override fun getData(): MatchDetailBean {
        return data
    }

    /**
     * Throws UninitializedPropertyAccessException if no URL has been received yet.
     */
    override fun getVideoUrl(): String {
        return videoUrl
    }
}
