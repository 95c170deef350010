/*
 * Loads a community user's profile and article list from SocialCirclesRepository, and sends like,
 * follow, expert-subscription and blacklist actions, reporting each outcome to the bound view.
 * Each request builds an Observable from the repository using the logged-in user's id from
 * MyApp.userInfo, and in most cases its token. It hands that Observable to addSubscription, and
 * onNext checks for code "200". Profile and list results are kept in this presenter's fields
 * rather than passed along. The view is told through responseData and then reads them back via
 * getUserData or getListData. The requestCode each method receives is echoed back so the view can
 * tell which call finished.
 */
package com.melvavio.newscore.socialcircles.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.socialcircles.HomeDataBean
import com.melvavio.data.bean.socialcircles.SocialCirclesHomeBean
import com.melvavio.data.bean.socialcircles.SocialCirclesUserInfoBean
import com.melvavio.data.bean.socialcircles.UserDynamicBean
import com.melvavio.data.bean.socialcircles.UserInfoDataBean
import com.melvavio.data.repository.SocialCirclesRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 社区用户个人首页Presenter
 */

class SocialCirclesUserInfoPresenter(view: IBaseContract)
    : BaseActivityPresenter<IBaseContract>(view as IView)
    , IBaseContract.ISocialCirclesUserInfoPresenter {
    /**
     * These belong to each presenter instance, so every screen keeps its own data.
     */
    private lateinit var userInfoDataBean: UserInfoDataBean    //用户数据
    /**
     * Holds only the most recently loaded page, because requestListData clears it before adding.
     * getListData hands out this same list object.
     */
    private var dataList = arrayListOf<HomeDataBean>()  //用户的文章列表数据
    private lateinit var data: UserDynamicBean  //专家的动态数据

    private val socialCirclesRepository: SocialCirclesRepository = dataManager.socialCirclesRepository

    /**
     * 请求用户数据
     */
    override fun requestData(userId: String?) {
        // Asks for the profile identified by userId on behalf of the logged-in viewer, whose token
        // and own id come from MyApp.userInfo.
        val socialCirclesUserInfoSubmit = socialCirclesRepository.getSocialCirclesUserInfoSubmit(MyApp.userInfo.token, MyApp.userInfo.user.userId, userId)
        addSubscription(socialCirclesUserInfoSubmit, object : Observer<SocialCirclesUserInfoBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(t: SocialCirclesUserInfoBean) {
                // Only code "200" with non-null data stores the profile and calls responseData().
                // Other codes, null data and errors leave userInfoDataBean as it was and do not
                // call the view.
                if ("200" == t.code && null != t.data) {
                    userInfoDataBean = t.data!!

                    mView.responseData()
                }

            }

        })
    }

    /**
     * 获取列表数据
     */
    override fun requestListData(requestCode: Int, userId: String?, pageNo: Int) {
        // The view enters its loading state for this requestCode before the request starts. onNext
        // ends it with responseData or noData, and onError ends it with onError.
        mView.loading(requestCode)

        // Page size is fixed at 10 and pageNo selects the page.
        val socialCirclesUserArticleList = socialCirclesRepository.getSocialCirclesUserArticleList(MyApp.userInfo.token
                , MyApp.userInfo.user.userId, userId, pageNo, 10)
        addSubscription(socialCirclesUserArticleList, object : Observer<SocialCirclesHomeBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onError(e: Throwable) {
                mView.onError(requestCode)

            }

            override fun onNext(t: SocialCirclesHomeBean) {
                // A null or empty page counts as no data. In that case noData is called and
                // dataList keeps the previous page's items.
                if ("200" == t.code && null != t.data && t.data!!.size != 0) {
                    // After pages 1 and 2 load in turn, dataList holds only page 2's items, at
                    // most 10.
                    dataList.clear()
                    dataList.addAll(t.data!!)
                    mView.responseData(requestCode)
                } else {
                    mView.noData(requestCode)
                }

            }

        })

    }

    /**
     * 点赞
     */
    override fun requestZhanData(requestCode: Int, type: Int, postIdOrCommentId: String?, status: Int) {
        // Sends a like or unlike, passing type, status and the post or comment id through
        // unchanged.
        val socialCirclesUserArticleList = socialCirclesRepository.getSocialCirclesZhan(MyApp.userInfo.token
                , MyApp.userInfo.user.userId, type, postIdOrCommentId, status)
        addSubscription(socialCirclesUserArticleList, object : Observer<SocialCirclesHomeBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onError(e: Throwable) {
                mView.onError(requestCode)
            }

            override fun onNext(t: SocialCirclesHomeBean) {
                // Code "200" reports success to the view. Other codes and errors report onError.
                if ("200" == t.code) {
                    mView.responseData(requestCode)
                } else {
                    mView.onError(requestCode)
                }

            }

        })

    }

    /**
     * 请求关注结果
     */
    override fun requestFocusData(requestCode: Int, followByUserId: String?, status: Int) {
        val addSocialCirclesUserFocusInfo = socialCirclesRepository.getSocialCirclesUserFocus(MyApp.userInfo.token
                , MyApp.userInfo.user.userId, followByUserId, status)
        addSubscription(addSocialCirclesUserFocusInfo, object : Observer<BaseJsonResult> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            // Failures here show a toast instead of calling mView.onError, so the view hears only
            // about success.
            override fun onError(e: Throwable) {
                ToastUtils.toast(R.string.social_circles_focus_error)
            }

            override fun onNext(t: BaseJsonResult) {
                if ("200" == t.code) {
                    mView.responseData(requestCode)
                } else {
                    ToastUtils.toast(t.msg)
                }

            }

        })

    }

    /**
     * 订阅专家结果
     */
    override fun requestPushData(requestCode: Int, expertUserId: String?, status: Int) {
        // This call passes only the viewer's id, together with the expert id and status, and no
        // token.
        val effectiveUserRegister = socialCirclesRepository.getSocialCirclesUserBookExpert(MyApp.userInfo.user.userId, expertUserId, status)
        addSubscription(effectiveUserRegister, object : Observer<BaseJsonResult> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onError(e: Throwable) {
                mView.onError(requestCode)
            }

            override fun onNext(t: BaseJsonResult) {
                // The server message is toasted for every response, success or not, before the
                // view is told the outcome.
                ToastUtils.toast(t.msg)
                if (t.code == "200") {
                    mView.responseData(requestCode)
                } else {
                    mView.onError(requestCode)
                }
            }
        })
    }

    /**
     * 黑名单操作
     */
    override fun requestBlackData(requestCode: Int, blackUserId: String?, status: Int) {
        val addSocialCirclesUserFocusInfo = socialCirclesRepository.getSocialCirclesBlack(MyApp.userInfo.user.userId, blackUserId, status)
        addSubscription(addSocialCirclesUserFocusInfo, object : Observer<BaseJsonResult> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            // As with the follow request, errors and non-200 codes become toasts, and the view is
            // notified only on success.
            override fun onError(e: Throwable) {
                ToastUtils.toast(R.string.social_circles_focus_error)
            }

            override fun onNext(t: BaseJsonResult) {
                if ("200" == t.code) {
                    mView.responseData(requestCode)
                } else {
                    ToastUtils.toast(t.msg)
                }

            }

        })

    }

    //用户数据
    override fun getUserData(): UserInfoDataBean {
        // userInfoDataBean is lateinit, so calling this before a successful requestData throws
        // UninitializedPropertyAccessException. Call it only after responseData().
        return userInfoDataBean
    }

    //用户数据列表数据
    override fun getListData(): MutableList<HomeDataBean> {
        return dataList
    }

    //专家的数据
    override fun getExpertData(): UserDynamicBean {
        return data
    }


}
