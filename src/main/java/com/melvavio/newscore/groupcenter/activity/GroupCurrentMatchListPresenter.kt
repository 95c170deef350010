/*
 * Fetches the group list for a given id with the logged-in user's token and turns each result into
 * a single callback on the view. It calls loading first, then maps each emission to responseData
 * or noData and a stream failure to onError. Before responseData it stores the whole response in a
 * companion field, and the activity reads it back through getData. So getData is only meaningful
 * once responseData has run.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupCurrentMatchListBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GroupCurrentMatchListPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.IGroupCurrentMatchPresenter {

    private val groupCenterRepository = dataManager.groupCenterRepository


    /**
     * matchId is passed through unchanged and may be null.
     */
    override fun requestData(matchId: String?) {
        mView.loading()
        addSubscription(groupCenterRepository.getGroupMatchList(matchId,
                MyApp.userInfo.token),
                object : Observer<GroupCurrentMatchListBean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(groupCurrentMatchListBean: GroupCurrentMatchListBean) {
                        // Code "200" with a non-empty list caches the bean and calls responseData.
                        // Code "200" with an empty list, any other code, or null data calls
                        // noData.
                        if (("200" == groupCurrentMatchListBean.code) && groupCurrentMatchListBean.data != null) {
                            val list = groupCurrentMatchListBean.data
                            if (list != null && list.size == 0) {//list集合是空的
                                mView.noData()
                                return
                            }
                            data = groupCurrentMatchListBean//将后台返回的数据缓存到本地内存的变量中，以便其他地方的使用
                            mView.responseData()
                        } else {
                            mView.noData()
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        mView.onError()
                    }

                    override fun onComplete() {

                    }
                })
    }

    companion object {
        /**
         * This field lives in the companion, so every presenter instance shares it. It holds the
         * last successful response.
         */
        private lateinit var data: GroupCurrentMatchListBean
     }

    override fun getData(): GroupCurrentMatchListBean {
        return data
    }
}
