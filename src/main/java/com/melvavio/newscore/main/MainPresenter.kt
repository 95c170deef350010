/*
 * Requests version update info with the current user's token, stores each emitted UpdataInfo in
 * the companion, then calls the view's responseData, which reads it back through getData. Errors
 * and completion are ignored, so a failed request never reaches the view.
 */
package com.melvavio.newscore.main

import com.melvavio.data.bean.userinfobean.UpdataInfo
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 主页Presenter
 */
class MainPresenter(
    view: IBaseContract
) : BaseActivityPresenter<IBaseContract>(view as IView),
    IBaseContract.IMainPresenter {

    companion object {
        /**
         * Shared by all instances; getData before the first onNext throws
         * UninitializedPropertyAccessException.
         */
        lateinit var data: UpdataInfo
    }

    var userCenterRepository: UserCenterRepository = getDataManager().userCenterRepository

    override fun requestCollected() {
    }

    override fun requestVersionUpData() {
        addSubscription(
            userCenterRepository.upDataInfo(MyApp.userInfo.token),
            object : Observer<UpdataInfo> {
                override fun onNext(t: UpdataInfo) {
                    data = t
                    mView.responseData()
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                }
            }
        )
    }

    override fun getData(): UpdataInfo {
        return data
    }


}
