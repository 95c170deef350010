/*
 * Presenter for the chat room screen: each request method subscribes to a repository Observable
 * through addSubscription and answers the view with responseData or noData, mostly tagged with a
 * requestType the caller supplies so the view can tell the replies apart. Successful room, match
 * and video-url replies are cached in fields that the view later reads through the getters, so a
 * getter only holds fresh data after the matching responseData callback. Focus, pay and close
 * replies carry no payload; for them a non-200 code only toasts the server message. Most calls
 * take the user id or token from MyApp.userInfo.
 */
package com.melvavio.newscore.jiuba.activity

import android.text.TextUtils
import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.groupbean.CreateRoomBean
import com.melvavio.data.bean.groupbean.RoomInfoBean
import com.melvavio.data.bean.oddsbean.VideoUrlBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scorelistbasketballbean.MultiScreenBasketballBean
import com.melvavio.data.repository.JiubaCenterRepository
import com.melvavio.data.repository.ScoreDetailsBasketBallRepository
import com.melvavio.data.repository.ScoreDetailsFootBallRepository
import com.melvavio.data.repository.SocialCirclesRepository
import com.melvavio.data.utils.AESUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 玖吧群聊
 */
class JiubaChatRoomPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IJiubaChatRoomPresenter {

    /**
     * All four repositories come from dataManager, which is provided by BaseActivityPresenter.
     */
    private val repository: JiubaCenterRepository = dataManager.jiubaCenterRepository
    private val socialCirclesRepository: SocialCirclesRepository = dataManager.socialCirclesRepository
    private val footBallRepository: ScoreDetailsFootBallRepository = dataManager.scoreDetailsFootBallRepository
    private val basketBallRepository: ScoreDetailsBasketBallRepository = dataManager.scoreDetailsBasketBallRepository

    /**
     * Results belong to this presenter instance and live as long as it does. Each successful
     * response overwrites them. Failures keep the old values.
     */
    private var data: CreateRoomBean? = null
    private var matchData: MatchDetailBean? = null
    private var matchBasketData: MultiScreenBasketballBean? = null
    /**
     * Because this is lateinit, calling getVideoUrl before a successful requestVideoUrl throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoUrl: String

    /**
     * A room reply counts only when code is "200" and data is non-null; any other reply or an
     * error calls noData() with no requestType, unlike the other requests.
     */
    override fun requestData(roomId: String?) {
        addSubscription(repository.getJiubaRoomInfo(MyApp.userInfo.user.userId, roomId), object : Observer<RoomInfoBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: RoomInfoBean) {
                if (t.code == "200" && t.data != null) {
                    data = t.data!!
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
     * 关注
     */
    override fun requestFocus(requestType: Int, followByUserId: String?, status: Int) {
        // status is passed to the repository unchanged; on "200" the view gets
        // responseData(requestType), while any other outcome only shows a toast and leaves the
        // view uninformed.
        addSubscription(socialCirclesRepository
                .getSocialCirclesUserFocus(MyApp.userInfo.token, MyApp.userInfo.user.userId, followByUserId, status),
                object : Observer<BaseJsonResult> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: BaseJsonResult) {
                        if ("200" == t.code) {//请求成功
                            mView.responseData(requestType)
                        } else {
                            ToastUtils.toast(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.toast(R.string.social_circles_focus_error)
                    }
                })
    }

    /**
     * sportType 0 uses the football repository and 1 the basketball one; any other value starts no
     * request and sends no callback to the view.
     */
    override fun requestMatch(requestType: Int, matchId: String?, sportType: Int) {
        when (sportType) {
            0 -> {
                addSubscription(footBallRepository.getFootballDetailsDataNew(matchId),
                        object : Observer<BaseJsonResult> {
                            override fun onComplete() {

                            }

                            override fun onSubscribe(d: Disposable) {

                            }

                            override fun onNext(t: BaseJsonResult) {
                                // Football detail arrives as a string in t.data, which
                                // AESUtil.jsonToBean turns into a MatchDetailBean; an empty or
                                // null string counts as no data.
                                if (t.code == "200" && !TextUtils.isEmpty(t.data)) {
                                    matchData = AESUtil.jsonToBean(t.data, MatchDetailBean())
                                    // Live timeline entries with isHome "0" are rewritten to "2"
                                    // in place before the view is told; for example, an entry with
                                    // "1" stays "1" and an entry with "0" becomes "2".
                                    matchData?.matchInfo?.matchTimeLive?.forEach {
                                        if ("0" == it.isHome) {
                                            it.isHome = "2"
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
                        })
            }
            1 -> {
                addSubscription(basketBallRepository.getBasketBallDetailsData(MyApp.userInfo.token, matchId),
                        object : Observer<MultiScreenBasketballBean> {
                            override fun onComplete() {

                            }

                            override fun onSubscribe(d: Disposable) {

                            }

                            override fun onNext(t: MultiScreenBasketballBean) {
                                // This reply has no code check; it counts as a success only when
                                // its match field is non-null.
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
                        })
            }
        }

    }

    override fun getData(): CreateRoomBean? = data
    override fun getMatchData(): MatchDetailBean? = matchData
    override fun getMatchBasketData(): MultiScreenBasketballBean? = matchBasketData
    override fun getVideoUrl(): String = videoUrl

    /**
     * The Observable is picked by sportType; for any other value netWork stays null, and
     * netWork?.run then skips the request with no callback at all.
     */
    override fun requestVideoUrl(requestType: Int,matchId: String, sportType: Int) {
        var netWork: Observable<VideoUrlBean>? = null
        when (sportType) {
            0 -> {
                netWork = footBallRepository.getFootDetailVideoUrl(MyApp.userInfo.token, matchId)
            }
            1 -> {
                netWork = basketBallRepository.getBasketVideoUrl(MyApp.userInfo.token, matchId)
            }
        }
        netWork?.run {
            addSubscription(this, object : Observer<VideoUrlBean> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(videoUrlBean: VideoUrlBean) {
                    if ("200" == videoUrlBean.code && videoUrlBean.data != null) {
                        videoUrl = videoUrlBean.data!!
                        mView.responseData(requestType)
                    } else {
                        mView.noData(requestType)
                    }
                }

                override fun onError(e: Throwable) {
                    // Unlike the other requests, a transport failure here calls mView.onError
                    // rather than noData, while a non-200 or null-data reply still goes to noData.
                    mView.onError(requestType)
                }
            })
        }
    }

    /**
     * Every callback is empty, so neither success nor failure of the switch reaches the view or
     * changes any cached field.
     */
    override fun requestSwitch(roomId: String?, matchId: String?, sportType: Int) {
        addSubscription(repository.getJiubaRoomChanger(MyApp.userInfo.user.userId, roomId, matchId, sportType),
                object : Observer<BaseJsonResult> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: BaseJsonResult) {

                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    override fun requestPay(requestType: Int, roomId: String?) {
        addSubscription(repository.putJiubaRoomPay(MyApp.userInfo.user.userId, roomId),
                object : Observer<BaseJsonResult> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    // Only "200" notifies the view; a non-200 code toasts the server msg and an
                    // error toasts a fixed tip, and neither case calls the view.
                    override fun onNext(t: BaseJsonResult) {
                        //成功之后做后续的操作
                        if ("200" == t.code) {
                            mView.responseData(requestType)
                        } else {
                            ToastUtils.toast(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.toast(R.string.group_operation_error_tips)
                    }
                })
    }

    /**
     * Only a "200" response reaches the view. Other codes show the server msg, and network
     * errors show a fixed toast.
     */
    override fun requestClose(requestType: Int, roomId: String?) {
        addSubscription(repository.putJiubaRoomClose(MyApp.userInfo.user.userId, roomId),
                object : Observer<BaseJsonResult> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: BaseJsonResult) {
                        if ("200" == t.code) {
                            mView.responseData(requestType)
                        } else {
                            ToastUtils.toast(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.toast(R.string.group_operation_error_tips)
                    }
                })
    }
}
