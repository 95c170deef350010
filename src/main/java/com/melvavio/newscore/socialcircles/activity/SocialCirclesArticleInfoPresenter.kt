/*
 * Loads one post's details, sends the Zhan request for a post or comment, and submits a comment,
 * each through the social-circles repository with the token and user id from MyApp.userInfo. Each
 * callback answers the view with the caller's request code: responseData on success, noData or
 * onError otherwise. The fetched article and the submitted comment sit in companion-object fields.
 * The view reads them through getArticleData and getCommentData after responseData for that code.
 */
package com.melvavio.newscore.socialcircles.activity

import com.melvavio.data.bean.socialcircles.ArticleInfoBean
import com.melvavio.data.bean.socialcircles.ArticleInfoDataBean
import com.melvavio.data.bean.socialcircles.CommentBean
import com.melvavio.data.bean.socialcircles.SocialCirclesHomeBean
import com.melvavio.data.bean.socialcircles.SubmitBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SocialCirclesArticleInfoPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view as IView),
    IBaseContract.ISocialCirclesArticleInfoPresenter {
    /**
     * Class-level storage: every instance of this presenter sees these two fields, and a reply
     * handled by any instance overwrites what another stored.
     */
    companion object {
        private var commentBean: CommentBean? = null
        private lateinit var data: ArticleInfoDataBean
    }

    private val socialCirclesRepository = dataManager.socialCirclesRepository
    override fun requestData(requestCode: Int, postId: String?) {
        mView.loading(requestCode)
        // MyApp.userInfo must be set before calling, because the !! throws before any request is
        // sent; the same holds for every request below.
        addSubscription(socialCirclesRepository.getSocialCirclesArticleInfo(
            MyApp.userInfo!!.token, MyApp.userInfo!!.user.userId, postId
        ), object : Observer<ArticleInfoBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: ArticleInfoBean) {
                // A 200 reply whose data is null is reported as noData, not as an error.
                if (t.code == "200" && t.data != null) {
                    // Stored before responseData so the view's getArticleData call inside that
                    // callback returns this reply.
                    data = t.data!!
                    mView.responseData(requestCode)
                } else {
                    mView.noData(requestCode)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(requestCode)
            }
        })
    }

    /**
     * Reading this before any successful fetch throws UninitializedPropertyAccessException, since
     * data is lateinit and only onNext sets it.
     */
    override fun getArticleData() = data
    /**
     * A "200" reply reports success to the view. Other codes and network errors report onError,
     * and no loading state is shown.
     */
    override fun requestZhanData(
        requestCode: Int,
        type: Int,
        postIdOrCommentId: String?,
        status: Int
    ) {
        addSubscription(socialCirclesRepository.getSocialCirclesZhan(
            MyApp.userInfo!!.token, MyApp.userInfo!!.user.userId,
            type, postIdOrCommentId, status
        ), object : Observer<SocialCirclesHomeBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: SocialCirclesHomeBean) {
                if (t.code == "200") {
                    mView.responseData(requestCode)
                } else {
                    mView.onError(requestCode)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(requestCode)
            }
        })
    }

    /**
     * Null until some submit succeeds; a failed submit keeps the last successful comment.
     */
    override fun getCommentData() = commentBean
    override fun requestSubmit(requestCode: Int, postId: String?, comment: String?) {
        mView.loading(requestCode)
        addSubscription(socialCirclesRepository.getSocialCirclesArticleInfoSubmit(
            MyApp.userInfo!!.token, MyApp.userInfo!!.user.userId, postId, comment
        ), object : Observer<SubmitBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: SubmitBean) {
                if (t.code == "200" && t.data != null) {
                    commentBean = t.data
                    mView.responseData(requestCode)
                } else {
                    // Server rejections show the reply's msg, while transport errors below reach
                    // onError with no toast.
                    ToastUtils.toast(t.msg)
                    mView.onError(requestCode)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(requestCode)
            }
        })
    }


}
