package com.melvavio.newscore.scoredetailsfootball.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.groupbean.PropBean
import com.melvavio.data.bean.groupbean.PropInfoBean
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.oddsbean.VideoUrlBean
import com.melvavio.data.bean.scoredatalisfootballbean.LikeDataBean
import com.melvavio.data.bean.scoredatalisfootballbean.UpDLikeBean
import com.melvavio.data.bean.userinfobean.AdvertsBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DetailsFootBallPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view),
    IBaseContract.IDetailsFootBallPresenter {

    private val detailsRepository=dataManager.scoreDetailsFootBallRepository
    private val scoreRepository=dataManager.scoreListFootBallRepository
    private val userRepository=dataManager.userCenterRepository
    private val groupRepository=MyApp.dataManager.groupCenterRepository

    /**
     * This match's results. If getVideoUrl, getLikeData or getVoteData is read before its request
     * succeeded, it throws UninitializedPropertyAccessException.
     */
    private lateinit var videoUrl:String
    private lateinit var likeData: LikeDataBean
    private lateinit var voteData:PropInfoBean

    /**
     * The adverts are the same for every match, so they live in the companion object and every
     * presenter instance shares them. getAdvertData returns whatever the last successful request
     * stored.
     */
    companion object{
        private var advertList=ArrayList<AdvertBean>()
    }

    override fun requestVideoUrl(thirdId: String) {
        addSubscription(detailsRepository.getFootDetailVideoUrl(MyApp.userInfo.token,thirdId),object :Observer<VideoUrlBean>{
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(videoUrlBean: VideoUrlBean) {
                // Only code "200" with non-null data counts as success. Anything else reports no
                // data.
                if ("200" == videoUrlBean.code && null != videoUrlBean.data) {
                    videoUrl=videoUrlBean.data!!
                    mView.responseData()
                } else {
                    mView.noData()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

        })
    }

    /**
     * The focus is saved locally and the toast is shown before the server call. The server result
     * is ignored, and an error rolls the local state back.
     */
    override fun requestFocusAdd(thirdId: String) {
        FocusUtils.saveFocusFootBallAdd(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        addSubscription(scoreRepository.getFootballScoreToFocusAdd(thirdId), object : Observer<String> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: String) {}

            override fun onError(e: Throwable) {
                FocusUtils.saveFocusFootBallDel(thirdId)
            }

        })
    }

    /**
     * Same order as the add: the local save and the toast come first, and an error rolls the
     * local state back.
     */
    override fun requestFocusDel(thirdId: String) {
        FocusUtils.saveFocusFootBallDel(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        addSubscription(scoreRepository.getFootballScoreToFocusDel(thirdId), object : Observer<String> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: String) {}

            override fun onError(e: Throwable) {
                FocusUtils.saveFocusFootBallAdd(thirdId)
            }

        })
    }

    /**
     * The loading state is shown first. A non-"200" reply toasts the server message, and an error
     * toasts a failure tip and reports no data for the type, so responseData is not called in
     * either case.
     */
    override fun requestLike(type: Int, thirdId: String, side: Int) {
        mView.loading(type)
        addSubscription(detailsRepository.upDLikeToFootBall(thirdId,side),object :Observer<UpDLikeBean>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: UpDLikeBean) {
                if ("200" == t.code && null != t.data) {
                    likeData=t.data!!
                    mView.responseData(type)
                } else {
                    ToastUtils.toast(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                ToastUtils.toast(R.string.group_operation_error_tips)
                mView.noData(type)
            }

        })
    }

    override fun requestAdverts(type: Int) {
        // 请求足球详情 广告
        addSubscription(userRepository.getAdvertsList("122"), object :Observer<AdvertsBean>{
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: AdvertsBean) {
                // An empty list is treated like a failure, so advertList keeps its previous
                // contents.
                if ("200" == t.code && null != t.data && t.data?.size != 0) {
                    advertList=t.data!!
                    mView.responseData(type)
                } else {
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.noData(type)
            }

        })
    }

    /**
     *  请求 体育详情的 竞猜
     * */
    override fun requestVote(type: Int, matchId: String, isBlack: Boolean) {
        addSubscription(groupRepository.getGroupChatPropGetPro(MyApp.userInfo.user.userId,matchId),
                object :Observer<PropBean>{
                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(t: PropBean) {
                        if ("200" == t.code && null != t.data) {
                            var hasCritical=false
                            // myGuess is comma-separated, and any entry other than "0" sets
                            // hasCritical. For example, "0,0,0" leaves it false and "0,1,0" sets
                            // it true. A null myGuess counts as all zeros.
                            val arrayScore = t.data!!.myGuess?.split(",")
                            arrayScore?.let { it ->
                                it.forEach {
                                    if ("0" != it) hasCritical=true
                                }
                            }
                            // The vote data is published when no entry is set, or whenever isBlack
                            // is true. Otherwise, and on any failure, the view is not notified.
                            if(!hasCritical||isBlack){
                                voteData=t.data!!
                                mView.responseData(type)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {}

                })
    }

    override fun requestVoteCommit(type: Int, matchId: String, commitType: Int) {
        mView.loading(type)
        addSubscription(groupRepository.getGroupChatPropAddPro(MyApp.userInfo.user.userId,matchId,commitType),
                object :Observer<BaseJsonResult>{
                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(t: BaseJsonResult) {
                        // Only code "200" notifies the view. Other codes toast the server message,
                        // and errors toast a failure tip and report no data for the type.
                        if ("200" == t.code) {
                            mView.responseData(type)
                        } else {
                            ToastUtils.toast(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.toast(R.string.group_operation_error_tips)
                        mView.noData(type)
                    }

                })
    }

    override fun getVideoUrl(): String {
        return videoUrl
    }

    override fun getLikeData(): LikeDataBean {
        return likeData
    }

    /**
     * Returns the shared list itself, which stays empty until a request succeeds.
     */
    override fun getAdvertData():ArrayList<AdvertBean> {
        return advertList
    }

    override fun getVoteData(): PropInfoBean {
        return voteData
    }
}
