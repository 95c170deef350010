/*
 * Drives a basketball match detail screen: it loads the match details, a video URL and an advert
 * list, and sends follow and unfollow requests for a match. Each successful result is stored in a
 * companion field shared by all instances. The view is told which result arrived through a code
 * passed to responseData, then reads that result with the matching getter. The details and the
 * video use the fixed codes 1 and 2, while adverts reuse the caller's type. Reading a lateinit
 * getter before its matching responseData throws UninitializedPropertyAccessException.
 */
package com.melvavio.newscore.scoredetailsbasketball.activity

import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.oddsbean.VideoUrlBean
import com.melvavio.data.bean.scoredatalisfootballbean.LikeDataBean
import com.melvavio.data.bean.scorelistbasketballbean.MultiScreenBasketballBean
import com.melvavio.data.bean.userinfobean.AdvertsBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DetailsBasketBallPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IDetailsBasketBallPresenter {

    private val scoreDetailsBasketBallRepository = dataManager.scoreDetailsBasketBallRepository
    private val scoreListBasketBallRepository = dataManager.scoreListBasketBallRepository
    private val userRepository = dataManager.userCenterRepository
    /**
     * DATA_RESULT_CODE and VIDEO_RESULT_CODE tag view callbacks so the view can separate detail
     * responses from video responses. An advert request whose type is 1 or 2 would be
     * indistinguishable from these.
     */
    private val DATA_RESULT_CODE = 1
    private val VIDEO_RESULT_CODE = 2

    companion object {
        /**
         * Public and lateinit: set only by a successful requestData. Other classes can read it
         * directly, but any read before that point throws.
         */
        lateinit var data: MultiScreenBasketballBean
        private lateinit var likeData: LikeDataBean
        /**
         * Set only when requestVideoUrl gets code "200" with non-null data. Until then getVideoUrl
         * throws.
         */
        lateinit var videoUrl: String
        /**
         * Starts empty and is replaced only by a non-empty successful advert reply. After noData,
         * getAdvertData still returns the earlier list.
         */
        private var advertList = arrayListOf<AdvertBean>()
    }

    override fun requestData(thirdId: String?) {
        mView.loading(DATA_RESULT_CODE)
        addSubscription(
            scoreDetailsBasketBallRepository.getBasketBallDetailsData(
                MyApp.userInfo.token,
                thirdId
            ),
            object :
                Observer<MultiScreenBasketballBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: MultiScreenBasketballBean) {
                    // A reply without a match is reported as an error rather than noData. data
                    // keeps whatever an earlier successful call stored.
                    if (t.match == null) {
                        mView.onError(DATA_RESULT_CODE)
                        return
                    }
                    data = t
                    mView.responseData(DATA_RESULT_CODE)
                }

                override fun onError(e: Throwable) {
                    mView.onError(DATA_RESULT_CODE)
                }

                override fun onComplete() {

                }

            })
    }

    override fun requestLike(type: Int, thirdId: String?, side: Int) {

    }

    override fun requestVideoUrl(thirdId: String) {
        mView.loading(VIDEO_RESULT_CODE)
        addSubscription(
            scoreDetailsBasketBallRepository.getBasketVideoUrl(
                MyApp.userInfo.token,
                thirdId
            ),
            object : Observer<VideoUrlBean> {
                override fun onNext(t: VideoUrlBean) {
                    // A server reply that is not "200" or has no data becomes noData. Only a
                    // failed stream becomes onError, so the view can show different states for the
                    // two cases.
                    if ("200" == t.code && t.data != null) {
                        videoUrl = t.data!!
                        mView.responseData(VIDEO_RESULT_CODE)
                    } else {
                        mView.noData(VIDEO_RESULT_CODE)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(VIDEO_RESULT_CODE)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

            })
    }

    /**
     * Throws if no requestData has succeeded yet, so call it only after
     * responseData(DATA_RESULT_CODE).
     */
    override fun getData(): MultiScreenBasketballBean {
        return data
    }

    /**
     * The local focus record and the toast happen before the network call. The server reply is
     * ignored, and an error rolls the local state back.
     */
    override fun requestFocusAdd(thirdId: String) {
        FocusUtils.saveFocusBasketAdd(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        addSubscription(
            scoreListBasketBallRepository.getBasketScoreAddFocusById(
                MyApp.userInfo.user.userId,
                MyApp.userInfo.token,
                thirdId
            ), object : Observer<String> {
                override fun onNext(t: String) {
                }

                override fun onError(e: Throwable) {
                    FocusUtils.saveFocusBasketDel(thirdId)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

            })
    }

    /**
     * The same applies to deletion: the local record is removed first, and an error restores it.
     */
    override fun requestFocusDel(thirdId: String) {
        FocusUtils.saveFocusBasketDel(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        addSubscription(
            scoreListBasketBallRepository.getBasketScoreDeleteFocusById(
                MyApp.userInfo.user.userId,
                MyApp.userInfo.token,
                thirdId
            ), object : Observer<String> {
                override fun onNext(t: String) {
                }

                override fun onError(e: Throwable) {
                    FocusUtils.saveFocusBasketAdd(thirdId)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    override fun getVideoUrl(): String {
        return videoUrl
    }

    /**
     * The string passed to getAdvertsList is fixed and does not depend on type; type only routes
     * the callbacks. No loading call is made. Both a failed stream and an empty reply end in
     * noData, never onError.
     */
    override fun requesAdverts(type: Int) {
        addSubscription(
            userRepository.getAdvertsList("123"),
            object : Observer<AdvertsBean> {
                override fun onNext(t: AdvertsBean) {
                    if (("200" == t.code) && (t.data != null) && (t.data!!.size != 0)) {
                        advertList = t.data!!
                        mView.responseData(type)
                    } else {
                        mView.noData(type)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.noData(type)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    override fun getLikeData(): LikeDataBean {
        return likeData
    }

    /**
     * Returns the shared list, empty until the first non-empty successful advert reply.
     */
    override fun getAdvertData(): ArrayList<AdvertBean> {
        return advertList
    }

}
