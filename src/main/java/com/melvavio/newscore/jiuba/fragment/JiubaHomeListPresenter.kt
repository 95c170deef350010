/*
 * Fetches the bar home list from the repository and reports back to the view. A "200" response
 * with a non-empty room list is stored and answered with responseData. Anything else, including a
 * stream error, gets noData. The stored list lives in the companion object, so all presenter
 * instances share it, and getData returns whichever list was stored last.
 */
package com.melvavio.newscore.jiuba.fragment

import com.melvavio.data.bean.groupbean.JiuBaItemBean
import com.melvavio.data.bean.groupbean.JiubaHomeListBean
import com.melvavio.data.repository.JiubaCenterRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The view passed in must also implement IView, or the cast throws.
 */
class JiubaHomeListPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IJiubaHomeListPresenter {

    private val repository: JiubaCenterRepository = dataManager.jiubaCenterRepository

    override fun requestData() {
        addSubscription(repository.getHomeListData(null), object : Observer<JiubaHomeListBean> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: JiubaHomeListBean) {
                if (t.code == "200" && null != t.data && null != t.data?.jiubaInfoList) {
                    if (null == t.data?.jiubaInfoList || t.data?.jiubaInfoList!!.size == 0) {
                        mView.noData()
                    } else {
                        data = t.data?.jiubaInfoList!!
                        mView.responseData()
                    }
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

    override fun getData(): ArrayList<JiuBaItemBean> {
        return data
    }

    companion object {

        /**
         * noData does not clear it, so it still holds the last successful list.
         */
        private var data = ArrayList<JiuBaItemBean>()
    }
}
