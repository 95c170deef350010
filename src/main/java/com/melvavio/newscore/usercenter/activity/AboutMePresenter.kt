/*
 * Fetches update info for the current user's token and reports to the view through callbacks. It
 * calls loading first, then either responseData after storing the result or onError on failure.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.userinfobean.UpdataInfo
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AboutMePresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IAboutPresenter {
    private val userCenterRepository = dataManager.userCenterRepository

    companion object {
        /**
         * Lives in the companion object, so all presenter instances share one value. Calling
         * getData before the first onNext throws, because the lateinit is still unset.
         */
        private lateinit var data : UpdataInfo
    }

    override fun requestData() {
        mView.loading()
        addSubscription(userCenterRepository.upDataInfo(MyApp.userInfo.token), object : Observer<UpdataInfo>{
            override fun onNext(t: UpdataInfo) {
                // Stored before responseData is called, because the view reads it back through
                // getData.
                data = t
                mView.responseData()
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

    override fun getData(): UpdataInfo {
        return data
    }

}
