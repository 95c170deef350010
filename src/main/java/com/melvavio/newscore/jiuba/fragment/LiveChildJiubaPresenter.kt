/*
 * Requests the jiuba room list for one match id, keeps a non-empty result in a companion field and
 * tells the view to pull it through getData. Any other response, or an error, calls noData.
 */
package com.melvavio.newscore.jiuba.fragment

import com.melvavio.data.bean.groupbean.JiuBaItemBean
import com.melvavio.data.bean.groupbean.JiubaHomeListBean
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LiveChildJiubaPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.ILiveChildJiubaPresenter {
    private val repository = dataManager.jiubaCenterRepository

    companion object {
        /**
         * Shared by all instances. noData does not clear it, so it keeps the last non-empty result
         * until a new one replaces it.
         */
        private var data = ArrayList<JiuBaItemBean>()
    }


    override fun requestData(matchId: String?) {
        addSubscription(repository.getHomeListData(matchId), object : Observer<JiubaHomeListBean> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: JiubaHomeListBean) {
                // The code is compared as the string "200". Any other code, or a null or empty
                // list, ends in noData.
                if (t.code == "200") {
                    if (t.data != null && t.data?.jiubaInfoList != null && t.data?.jiubaInfoList?.size != 0) {
                        // The list was already checked as non-null, so the empty fallback is not
                        // expected to be used.
                        data = t.data?.jiubaInfoList?:ArrayList()


                        mView.responseData()
                        return
                    }
                }
                mView.noData()
            }

            override fun onError(e: Throwable) {
                mView.noData()
            }
        })
    }

    /**
     * Returns the stored list itself, which the fragment copies in responseData.
     */
    override fun getData() = data
}
