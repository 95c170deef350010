/*
 * Fetches one page of the expert ranking and sends follow or unfollow requests, reporting each
 * outcome to the view through loading, responseData, noData or onError, tagged with the caller's
 * requestType. The fetched list is stored in a companion field, so every instance of this
 * presenter shares it. The view is expected to call requestData, wait for responseData, and only
 * then read the list through getData.
 */
package com.melvavio.newscore.recommend.fragment

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.ExpertTopBean
import com.melvavio.data.bean.bettingrecommend.ExpertTopListBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ExpertTopListFootPresenter(view: IBaseContract) :
    BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IExpertTopListFootPresenter {
    private val repository = dataManager.bettingRecommendRepository
    private val socialCirclesRepository = dataManager.socialCirclesRepository

    companion object {
        /**
         * Replaced only when a reply has code "200" and a non-empty list. After noData or onError,
         * getData still returns the previous list, which is empty until the first such reply.
         */
        private var data = arrayListOf<ExpertTopBean>()
    }

    /**
     * requestType is not interpreted here. It is echoed back in every view callback so that one
     * view can tell concurrent requests apart. pageNum and the other arguments are passed to the
     * repository unchanged.
     */
    override fun requestData(requestType: Int, type: Int, pageNum: Int, sportType: Int) {
        mView.loading(requestType)
        addSubscription(
            repository.getExpertTopList(
                MyApp.userInfo.user.userId,
                MyApp.userInfo.token,
                type,
                sportType,
                1,
                30,
                pageNum,
                0
            ),
            object : Observer<ExpertTopListBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ExpertTopListBean) {
                    // A null list and an empty list both go to noData rather than onError. onError
                    // is reserved for a failed stream.
                    if ("200" == t.code && t.data != null && t.data!!.size != 0) {
                        // The list is replaced, not appended to. Loading page 2 therefore discards
                        // page 1 from what getData returns.
                        data = t.data!!
                        mView.responseData(requestType)
                    } else {
                        mView.noData(requestType)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(requestType)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Returns the shared list itself, so the view sees whatever the latest successful requestData
     * stored.
     */
    override fun getData(): ArrayList<ExpertTopBean> {
        return data
    }

    /**
     * Unlike requestData, this never calls loading. On a failed request the view gets no callback,
     * only a toast showing the server's msg or the focus error string.
     */
    override fun requestFocusData(requestType: Int, followByUserId: String?, status: Int) {
        addSubscription(socialCirclesRepository.getSocialCirclesUserFocus(
            MyApp.userInfo.token,
            MyApp.userInfo.user.userId,
            followByUserId,
            status
        ), object : Observer<BaseJsonResult> {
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
                ToastUtils.toast(R.string.social_circles_focus_error)
            }

            override fun onComplete() {

            }
        })
    }
}
