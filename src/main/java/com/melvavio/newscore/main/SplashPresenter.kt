/*
 * Fetches the splash ad configuration through the user-centre repository and reports back through
 * the view's responseData or noData. A successful response is kept in a companion field, so all
 * presenter instances share it and it outlives this presenter. getData returns the last stored
 * value, or null before any success.
 */
package com.melvavio.newscore.main

import com.melvavio.data.bean.userinfobean.AdvertsBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 初始化广告数据
 */
class SplashPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view),
    IBaseContract.ISplashpresenter {

    private val userRepository: UserCenterRepository = getDataManager().userCenterRepository

    companion object {
        private var advertData: AdvertsBean? = null
    }

    override fun requestData() {
        // Only a response whose code is "200" is stored and announced; any other code, or an error
        // in the stream, leads to noData and leaves the earlier stored value as it was.
        addSubscription(userRepository.getAdvertsList("333"),
            object : Observer<AdvertsBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: AdvertsBean) {
                    if (t.code == "200") {
                        // The value is stored before responseData is called, so the view's getData
                        // call sees this response.
                        advertData = t
                        mView.responseData()
                    } else {
                        mView.noData()
                    }
                }

                override fun onError(e: Throwable) {
                    mView.noData()
                }

                override fun onComplete() {
                }

            })
    }

    override fun getData(): AdvertsBean? {
        return advertData;
    }
}
