/*
 * Loads another user's profile feed and sends follow, book-expert and blacklist requests about
 * that user, each with a caller-chosen status passed straight to the repository. A successful feed
 * fetch stores the reply, builds a UserInfoDataBean from its tjUserDetail, then signals
 * responseData(); the view reads both through getExpertData and getUserData. The three action
 * requests call responseData(requestCode) on a 200 code but differ on failure. Only
 * requestPushData reports onError to the view, while the follow and blacklist calls just show a
 * toast.
 */
package com.melvavio.newscore.socialcircles.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.socialcircles.HomeDataBean
import com.melvavio.data.bean.socialcircles.SocialCirclesUserDynamicBean
import com.melvavio.data.bean.socialcircles.UserDynamicBean
import com.melvavio.data.bean.socialcircles.UserInfoDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * Results belong to each presenter instance, so every screen keeps its own.
 */
class SocialCirclesExpertInfoPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView),
    IBaseContract.ISocialCirclesUserInfoPresenter {
    private val socialCirclesRepository = dataManager.socialCirclesRepository

    /**
     * lateinit and set only by a successful feed fetch; getExpertData throws
     * UninitializedPropertyAccessException before then.
     */
    private lateinit var data: UserDynamicBean
    /**
     * Set only when a reply carries tjUserDetail; a reply without it keeps the earlier value, or
     * leaves the field unset so getUserData throws.
     */
    private lateinit var userInfoDataBean: UserInfoDataBean
    private var dataList: ArrayList<HomeDataBean> = ArrayList()

    override fun requestData(userId: String?) {
        // The feed uses the view's no-argument callbacks, unlike the action requests below, which
        // pass their requestCode.
        mView.loading()
        addSubscription(socialCirclesRepository.getSocialCirclesUserInfoDynamic(
            MyApp.userInfo!!.user.userId,
            userId,0, 1, 10
        ), object : Observer<SocialCirclesUserDynamicBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: SocialCirclesUserDynamicBean) {
                // A 200 reply with null data is reported as noData, not as an error.
                if (t.code == "200" && t.data != null) {
                    data = t.data!!
                    // Null counts become 0 and followNum becomes a string or stays null; for
                    // example a detail with fans null and followNum 12 gives fans 0 and "12".
                    data.tjUserDetail?.let { userInfoDataBean = UserInfoDataBean(it.userId, it.userName, it.userLogo, it.number ?: 0, it.fans ?: 0, it.userHasFollow ?: 0, it.followNum?.toString()) }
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

    override fun requestZhanData(
        requestCode: Int,
        type: Int,
        postIdOrCommentId: String?,
        status: Int
    ) {
    }

    /**
     * In this presenter only the follow request also sends MyApp.userInfo's token.
     */
    override fun requestFocusData(requestCode: Int, followByUserId: String?, status: Int) {
        addSubscription(
            socialCirclesRepository.getSocialCirclesUserFocus(MyApp.userInfo!!.token,
                MyApp.userInfo!!.user.userId, followByUserId, status
            ), object : Observer<BaseJsonResult> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseJsonResult) {
                    if (t.code == "200") {
                        mView.responseData(requestCode)
                    } else {
                        // A rejected follow only shows the server message; the view gets no
                        // callback for a rejection or for a network failure below.
                        ToastUtils.toast(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.toast(R.string.social_circles_focus_error)
                }
            })

    }

    override fun requestPushData(requestCode:Int,expertUserId: String?, status: Int) {
        addSubscription(
            socialCirclesRepository.getSocialCirclesUserBookExpert(
                MyApp.userInfo!!.user.userId, expertUserId, status
            )
            , object : Observer<BaseJsonResult> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseJsonResult) {
                    // The server message is shown on every reply, success included; network
                    // failures below reach onError without a toast.
                    ToastUtils.toast(t.msg)
                    if (t.code == "200") {
                        mView.responseData(requestCode)
                    }else{
                        mView.onError(requestCode)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(requestCode)
                }
            })
    }

    override fun requestBlackData(requestCode: Int, blackUserId: String?, status: Int) {
        addSubscription(socialCirclesRepository.getSocialCirclesBlack(
            MyApp.userInfo!!.user.userId, blackUserId, status
        )
            , object : Observer<BaseJsonResult> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseJsonResult) {
                    if (t.code == "200") {
                        mView.responseData(requestCode)
                    } else {
                        // As with follow, a rejection or network failure only shows a toast and
                        // the view is not called.
                        ToastUtils.toast(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.toast(R.string.social_circles_focus_error)
                }
            })
    }

    override fun requestListData(requestCode: Int, userId: String?, pageNo: Int) {
    }

    override fun getUserData() = userInfoDataBean

    override fun getListData() = dataList

    override fun getExpertData()= data
}
