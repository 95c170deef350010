/*
 * Presenter for a group chat match screen that loads match detail and a video URL, joins, closes
 * and plays voice live rooms, follows or unfollows matches, and switches or closes a room's match
 * animation. Each request hands a repository observable and an Observer to addSubscription, and
 * onNext checks the payload before calling the view's responseData(type), noData(type) or
 * onError(type). The type argument is passed back unchanged so the view can tell which request
 * answered. Results are stored in companion lateinit properties, and the matching getters read
 * them back. The voice and animation calls read the token and user id from MyApp.userInfo, so that
 * must be set before they run.
 */
package com.melvavio.newscore.groupcenter.fragment

import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.oddsbean.VideoUrlBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GroupMsgLiveAnimPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView),
    IBaseContract.IGroupMsgLiveAnimPresenter {
    private val scoreDetailsFootBallRepository = getDataManager().scoreDetailsFootBallRepository
    private val scoreListFootBallRepository = getDataManager().scoreListFootBallRepository
    private val groupCenterRepository = getDataManager().groupCenterRepository

    /**
     * Companion properties are shared by every instance of this presenter, so a newer instance
     * sees values stored by an older one. Reading one before anything has assigned it throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var data: MatchDetailBean
        lateinit var videoUrl: String
        lateinit var voiceData: String
        lateinit var voicePlayerData: String
    }

    /**
     * Calls loading(type) before subscribing so the view can show progress until one of
     * responseData, noData or onError arrives.
     */
    override fun requestData(type: Int, thirdId: String?) {
        getMView().loading(type)
        addSubscription(scoreDetailsFootBallRepository.getFootballDetailsData(thirdId),
            object : Observer<MatchDetailBean> {
                override fun onNext(t: MatchDetailBean) {
                    // A detail missing any of the three parts counts as no data, for example one
                    // whose guestTeamInfo is null. In that case the stored data keeps its previous
                    // value.
                    if (t.matchInfo != null && t.homeTeamInfo != null && t.guestTeamInfo != null) {
                        data = t
                        getMView().responseData(type)
                    } else {
                        getMView().noData(type)
                    }
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    getMView().onError(type)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Unlike requestData, this does not call loading first, so the view gets only the final
     * callback.
     */
    override fun requestVideoUrl(type: Int, thirdId: String?) {
        addSubscription(scoreDetailsFootBallRepository.getFootDetailVideoUrl(MyApp.userInfo.token, thirdId),
            object : Observer<VideoUrlBean> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(videoUrlBean: VideoUrlBean) {
                    // The literal is written first, so a null code makes the comparison false and
                    // takes the noData branch instead of throwing. Success needs both the code
                    // "200" and a non-null data.
                    if ("200" == videoUrlBean.code && videoUrlBean.data != null) {
                        // The check on the line above ensures that data is non-null here.
                        videoUrl = videoUrlBean.data!!
                        getMView().responseData(type)
                    } else {
                        getMView().noData(type)
                    }
                }

                override fun onError(e: Throwable) {
                    getMView().onError(type)
                }
            })
    }

    /**
     * The local focus list and the toast change before the request is sent, and the server result
     * is ignored. A failed call rolls the local state back.
     */
    override fun requestFocusAdd(thirdId: String) {
        FocusUtils.saveFocusFootBallAdd(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        addSubscription(scoreListFootBallRepository.getFootballScoreToFocusAdd(thirdId), object : Observer<String> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: String) {

            }

            override fun onError(e: Throwable) {
                FocusUtils.saveFocusFootBallDel(thirdId)
            }
        })
    }

    /**
     * Mirror of requestFocusAdd: the match is removed locally and the toast is shown before the
     * request is sent. A failed call re-adds it, and the server's reply is not read.
     */
    override fun requestFocusDel(thirdId: String) {
        FocusUtils.saveFocusFootBallDel(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        addSubscription(scoreListFootBallRepository.getFootballScoreToFocusDel(thirdId), object : Observer<String> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: String) {

            }

            override fun onError(e: Throwable) {
                FocusUtils.saveFocusFootBallAdd(thirdId)
            }
        })
    }

    /**
     * The user id is sent twice, as the second and the fourth argument. A non-200 code or a null
     * data is reported as onError, not noData, so the view cannot tell a refused join from a
     * network failure.
     */
    override fun requsetVoiceAdd(type: Int, roomId: Int) {
        getMView().loading(type)
        addSubscription(
            groupCenterRepository.getGroupVoiceLiveAdd(
                MyApp.userInfo.token,
                MyApp.userInfo.user.userId,
                roomId,
                MyApp.userInfo.user.userId
            ), object : Observer<GroupBaseResultBean> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: GroupBaseResultBean) {
                    if ("200" == t.code && t.data != null) {
                        voiceData = t.data!!
                        getMView().responseData(type)
                    } else {
                        getMView().onError(type)
                    }
                }

                override fun onError(e: Throwable) {
                    getMView().onError(type)
                }
            })
    }

    /**
     * Any response counts as success here, because the code and data of the result are not checked
     * before calling responseData.
     */
    override fun requsetVoiceClose(type: Int, roomId: Int) {
        getMView().loading(type)
        addSubscription(
            groupCenterRepository.getGroupVoiceLiveClose(
                MyApp.userInfo.token,
                MyApp.userInfo.user.userId,
                roomId,
                MyApp.userInfo.user.userId
            ), object : Observer<GroupBaseResultBean> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: GroupBaseResultBean) {
                    getMView().responseData(type)
                }

                override fun onError(e: Throwable) {
                    getMView().onError(type)
                }
            })
    }

    /**
     * Same pattern as requsetVoiceAdd, except that the data is stored in voicePlayerData.
     */
    override fun requsetVoicePlayer(type: Int, roomId: Int) {
        getMView().loading(type)
        addSubscription(
            groupCenterRepository.getGroupVoiceLivePlayer(
                MyApp.userInfo.token,
                MyApp.userInfo.user.userId,
                roomId,
                MyApp.userInfo.user.userId
            ), object : Observer<GroupBaseResultBean> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: GroupBaseResultBean) {
                    if ("200" == t.code && t.data != null) {
                        voicePlayerData = t.data!!
                        getMView().responseData(type)
                    } else {
                        getMView().onError(type)
                    }
                }

                override fun onError(e: Throwable) {
                    getMView().onError(type)
                }

            })
    }

    /**
     * No loading call is made. The view hears back only when the code is "200"; other codes and
     * errors give no callback at all.
     */
    override fun requsetAnimChanger(type: Int, roomId: Int, thirdId: String) {
        addSubscription(
            groupCenterRepository.getGroupMatchAnimChanger(
                MyApp.userInfo.token,
                MyApp.userInfo.user.userId,
                roomId,
                thirdId
            ), object : Observer<GroupBaseResultBean> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: GroupBaseResultBean) {
                    if ("200" == t.code) {
                        getMView().responseData(type)
                    }
                }

                override fun onError(e: Throwable) {

                }

            })
    }

    /**
     * The reply and any error are ignored, so the view is never told the result. Note that thirdId
     * comes before roomId here, the reverse of requsetAnimChanger.
     */
    override fun requestAnimClose(type: Int, thirdId: String?, roomId: Int) {
        addSubscription(
            groupCenterRepository.getGroupCloseMatchAnim(
                MyApp.userInfo.token,
                MyApp.userInfo.user.userId,
                thirdId,
                roomId
            ), object : Observer<String> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: String) {
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * These getters return the companion values, so each one throws if its request has not yet
     * stored a value in this process.
     */
    override fun getData(): MatchDetailBean {
        return data
    }

    override fun getVideoUrl(): String {
        return videoUrl
    }

    override fun getVoiceData(): String {
        return voiceData
    }

    override fun getVoicePlayerData(): String {
        return voicePlayerData
    }
}
