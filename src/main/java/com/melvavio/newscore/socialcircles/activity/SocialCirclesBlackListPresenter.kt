/*
 * Fetches the current user's blacklist by user id and sends the request that cancels one entry,
 * reporting back to the view. The fetched list lives in a companion-object field, and getData
 * returns that same reference. The activity copies it into its own list inside responseData().
 */
package com.melvavio.newscore.socialcircles.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.socialcircles.BlackBean
import com.melvavio.data.bean.socialcircles.SocialCirclesBlackBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SocialCirclesBlackListPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView),
    IBaseContract.ISocialCirclesBlackListPresenter {
    private val socialCirclesRepository = dataManager.socialCirclesRepository
    /**
     * Shared by every instance, so a new presenter's getData returns the previous screen's list
     * until its own fetch succeeds.
     */
    companion object {
        private var dataList: ArrayList<BlackBean> = ArrayList()
    }

    override fun requestData() {
        addSubscription(socialCirclesRepository.getSocialCirclesBlackList(
            MyApp.userInfo!!.user.userId
        ), object : Observer<SocialCirclesBlackBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: SocialCirclesBlackBean) {
                // An empty or null list goes to noData and leaves the stored list as it was: if
                // the last fetch held 3 entries and this one holds 0, getData still returns those
                // 3.
                if (t.code == "200" && t.data != null && t.data!!.size != 0) {
                    // Stored before responseData so the view's getData call reads this reply.
                    dataList = t.data!!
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
     * Success reaches the view, which then drops the row. On failure the user sees a toast, the
     * view gets onError, and the list stays unchanged.
     */
    override fun requestBlackData(requestCode: Int, blackUserId: String?) {
        // The last argument is always 0 here, while SocialCirclesExpertInfoPresenter passes a
        // caller-chosen status to the same repository method.
        addSubscription(
            socialCirclesRepository.getSocialCirclesBlack(MyApp.userInfo!!.user.userId,blackUserId,0)
            , object:Observer<BaseJsonResult> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseJsonResult) {
                    if(t.code == "200"){
                        mView.responseData(requestCode)
                    }else{
                        ToastUtils.toast(t.msg)
                        mView.onError(requestCode)
                    }
                }

                override fun onError(e: Throwable) {
                    // Network failures show a fixed string resource instead of a server message.
                    ToastUtils.toast(R.string.social_circles_focus_error)
                    mView.onError(requestCode)
                }
            })
    }

    override fun getData() = dataList
}
