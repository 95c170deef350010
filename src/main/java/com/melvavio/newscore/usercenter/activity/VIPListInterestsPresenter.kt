/*
 * Loads VIP privilege data for the logged-in user through UserCenterRepository and hands it to the
 * view. requestData shows loading, then subscribes with the user id and token from MyApp.userInfo.
 * It stores a usable response and calls responseData; errors and responses that fail the check
 * call noData. The view then reads the stored result back through getData.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.socialcircles.VIPPowerDataBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class VIPListInterestsPresenter : BaseActivityPresenter<IBaseContract>, IBaseContract.IVIPListInterestsPresenter {

    constructor(view: IBaseContract) : super(view) {
        repository = dataManager.userCenterRepository
    }

    private val repository: UserCenterRepository

    companion object{
        /**
         * Held in the companion object, so every presenter instance shares it and it holds the
         * latest stored response.
         */
        private lateinit var data: VIPPowerDataBean
    }

    override fun requestData() {
        mView.loading()
        addSubscription(repository.getVipPowerDescInfo(MyApp.userInfo.user.userId, MyApp.userInfo.token), object : Observer<VIPPowerDataBean> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: VIPPowerDataBean) {
                if (t.code != "200" && t.data == null) {
                    mView.noData()
                    return
                }
                // Stored before responseData is called, because the view reads it back through
                // getData inside that callback.
                data = t
                mView.responseData()
            }

            override fun onError(e: Throwable) {
                mView.noData()
            }
        })
    }

    override fun getData(): VIPPowerDataBean {
        return data
    }
}
