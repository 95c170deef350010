/*
 * Loads match data and video addresses for a group match chat room and reports each outcome to the
 * view by the caller's requestType. Sport type 0 uses the football repository and 1 uses the
 * basketball repository. A successful response is stored in a field and then signalled with
 * responseData. A failed response is signalled with noData, or with onError for video requests.
 * The view then reads the stored values through the getters, so it should read them only after
 * responseData for the matching request.
 */
package com.melvavio.newscore.groupcenter.activity

import android.text.TextUtils

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.oddsbean.VideoUrlBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scorelistbasketballbean.MultiScreenBasketballBean
import com.melvavio.data.utils.AESUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GroupMatchChatRoomPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view),
    IBaseContract.IGroupMatchChatRoomPresenter {
    /**
     * Room repository, used only for the room switch request.
     */
    private val repository = dataManager.jiubaCenterRepository

    private val footBallRepository = dataManager.scoreDetailsFootBallRepository
    private val basketBallRepository = dataManager.scoreDetailsBasketBallRepository

    //足球比赛数据
    private var matchData: MatchDetailBean? = null

    //篮球比赛数据
    private var matchBasketData: MultiScreenBasketballBean? = null

    //比赛视频地址
    private lateinit var videoUrl: String

    override fun requestMatch(requestType: Int, matchId: String?, sportType: Int) {
        // Any sportType other than 0 or 1 matches no branch, so nothing is requested and the view
        // gets no callback.
        when (sportType) {
            0 -> addSubscription(
                footBallRepository.getFootballDetailsDataNew(matchId),
                object : Observer<BaseJsonResult> {
                    override fun onNext(t: BaseJsonResult) {
                        // code is compared as a string. A "200" response with empty data still
                        // counts as no data.
                        if (t.code == "200" && !TextUtils.isEmpty(t.data)) {
                            // The payload in data is turned into a MatchDetailBean by
                            // AESUtil.jsonToBean before it is stored.
                            matchData = AESUtil.jsonToBean(t.data, MatchDetailBean());
                            matchData?.matchInfo?.matchTimeLive?.let { list ->
                                for (bean in list) {
                                    // Each live timeline entry whose isHome is "0" is rewritten to
                                    // "2" before the view is notified. For example, entries "1",
                                    // "0", "0" become "1", "2", "2".
                                    if (bean.isHome == "0") {
                                        bean.isHome = "2"
                                    }
                                }
                            }
                            mView.responseData(requestType)
                        } else {
                            mView.noData(requestType)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.noData(requestType)
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })

            1 -> addSubscription(basketBallRepository.getBasketBallDetailsData(
                MyApp.userInfo.token,
                matchId
            ), object : Observer<MultiScreenBasketballBean> {
                override fun onNext(t: MultiScreenBasketballBean) {

                    // The basketball reply is judged only by whether match is null; no status code
                    // is checked.
                    if (t.match == null) {
                        mView.noData(requestType)
                    } else {
                        matchBasketData = t
                        mView.responseData(requestType)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.noData(requestType)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }
            })
        }
    }

    override fun requestSwitch(roomId: String?, matchId: String?, sportType: Int) {
        // The reply and any error are received but not passed to the view, so the caller gets no
        // callback for a switch.
        addSubscription(
            repository.getJiubaRoomChanger(
                MyApp.userInfo.user.userId,
                roomId,
                matchId,
                sportType
            ), object : Observer<BaseJsonResult> {
                override fun onNext(t: BaseJsonResult) {

                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }
            })
    }

    override fun requestVideoUrl(requestType: Int, matchId: String, sportType: Int) {
        // The when yields the repository's observable, or null for an unknown sport. The let then
        // subscribes only when there is a request to make.
        when (sportType) {

            0 -> {
                footBallRepository.getFootDetailVideoUrl(MyApp.userInfo.token, matchId)
            }
            1 -> {
                basketBallRepository.getBasketVideoUrl(MyApp.userInfo.token, matchId)
            }
            else -> {
                null
            }
        }?.let {
            addSubscription(it, object : Observer<VideoUrlBean> {
                override fun onNext(videoUrlBean: VideoUrlBean) {
                    // A reply counts as success only when its code is "200" and data is non-null.
                    // Only then is videoUrl set.
                    if ("200" == videoUrlBean.code && videoUrlBean.data != null) {
                        videoUrl = videoUrlBean.data!!
                        mView.responseData(requestType)
                    } else {
                        mView.noData(requestType)
                    }
                }

                override fun onError(e: Throwable) {
                    // Stream errors go to onError here, while requestMatch reports them as noData.
                    mView.onError(requestType)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }
            })
        }
    }

    override fun getMatchData(): MatchDetailBean? {
        return matchData
    }

    override fun getMatchBasketData(): MultiScreenBasketballBean? {
        return matchBasketData
    }

    override fun getVideoUrl(): String {
        return videoUrl
    }
}
