/*
 * Runs the group keyword search for the activity. requestData shows loading and subscribes to the
 * repository call with the user token. On a usable reply it stores the result and notifies the
 * view, which then reads it through getData. Replies whose code is not "200", or whose list is
 * null or empty, go to noData, and stream errors go to onError.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupRecommendListBean
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GroupSearchPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view as IView),
    IBaseContract.IGroupSearchPresenter {

    private val groupCenterRepository: GroupCenterRepository = dataManager.groupCenterRepository
    companion object{
        /**
         * Held in the companion, so all presenter instances share the last successful result;
         * reading it before any success throws UninitializedPropertyAccessException.
         */
        private lateinit var data: GroupRecommendListBean
    }

    override fun getData() = data

    override fun requestData(keyword: String) {
        mView.loading()
        addSubscription(groupCenterRepository.getGroupSearchList(MyApp.userInfo.token,keyword),object:Observer<GroupRecommendListBean>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(pData: GroupRecommendListBean) {
                if ("200" != pData.code || pData.data == null || pData.data!!.size == 0) {
                    mView.noData()
                    return
                }

                data = pData
                mView.responseData()
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

        })

    }
}
