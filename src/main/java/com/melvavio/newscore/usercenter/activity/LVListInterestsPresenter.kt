/*
 * Fetches the logged-in user's interest list and hands the outcome to the view. requestData shows
 * loading and subscribes with MyApp.userInfo.user.userId. A "200" response with non-null data
 * stores the payload and calls responseData. Any other response calls noData, and a stream failure
 * calls onError. getData returns the stored payload, so it is only usable after responseData has
 * fired.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.userinfobean.LvInterestsBean
import com.melvavio.data.bean.userinfobean.LvInterestsDataBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LVListInterestsPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.ILVListInterestsPresenter {
    companion object {
        /**
         * This lives in the companion object, so every presenter instance shares it and each later
         * successful request overwrites it.
         */
        private lateinit var data: LvInterestsDataBean
    }

    private val repository: UserCenterRepository = dataManager.userCenterRepository

    override fun requestData() {
        mView.loading()
        addSubscription(repository.getLvInterestsList(MyApp.userInfo.user.userId), object : Observer<LvInterestsBean> {
            override fun onNext(t: LvInterestsBean) {
                // A "200" response with null data counts as no data rather than as an error.
                if (t.code == "200" && t.data != null) {
                    data = t.data!!
                    mView.responseData()
                } else {
                    mView.noData()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    /**
     * Throws UninitializedPropertyAccessException if no successful response has set the field yet.
     */
    override fun getData(): LvInterestsDataBean {
        return data
    }

}
