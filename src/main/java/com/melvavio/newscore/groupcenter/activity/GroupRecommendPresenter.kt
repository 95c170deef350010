/*
 * Fetches the recommended group list and the hot category list for the current token, and reports
 * each outcome to the view with the caller's type code. Each request calls loading first and
 * subscribes through addSubscription. A "200" response with a non-empty list is stored in a
 * companion field before responseData is called. Empty or non-200 responses go to noData, and
 * stream errors go to onError. Because the fields live in the companion object, all instances
 * share them, and each getter throws until its request has succeeded once.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupHotSortListBean
import com.melvavio.data.bean.groupbean.GroupHotSortListDataBean
import com.melvavio.data.bean.groupbean.GroupRecommendListBean
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 功能描述:圈子首页列表
 */
class GroupRecommendPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view), IBaseContract.IGroupRecommendPresenter {

    private val groupCenterRepository: GroupCenterRepository = getDataManager().groupCenterRepository

    override fun requestData(type: Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupRecommendList(MyApp.userInfo.token),
            object : Observer<GroupRecommendListBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(groupRecommendListBean: GroupRecommendListBean) {
                    // For example, code "200" with a null list, or with a list of size 0, both end
                    // in noData.
                    if ("200" == groupRecommendListBean.code && null != groupRecommendListBean.data && 0 != groupRecommendListBean.data?.size) {
                        data = groupRecommendListBean
                        mView.responseData(type)
                    } else {
                        mView.noData(type)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(type)
                }

                override fun onComplete() {}

            })
    }

    override fun requestHotTypeData(type: Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupRecommendHotType(MyApp.userInfo.token),
            object : Observer<GroupHotSortListBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(groupHotSortListBean: GroupHotSortListBean) {
                    if ("200" == groupHotSortListBean.code && null != groupHotSortListBean.data && 0 != groupHotSortListBean.data?.size) {
                        // Only the inner list is kept here, while requestData keeps the whole
                        // response bean.
                        hotTypeData = groupHotSortListBean.data!!
                        mView.responseData(type)
                    } else {
                        mView.noData(type)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(type)
                }

                override fun onComplete() {}
            }
        )
    }

    companion object {
        /**
         * A later noData or error does not clear these, so the getters can return results from an
         * earlier successful request.
         */
        private lateinit var data: GroupRecommendListBean
        private lateinit var hotTypeData: List<GroupHotSortListDataBean>
    }

    override fun getData() = data

    /**
     * Throws UninitializedPropertyAccessException if called before requestHotTypeData has
     * succeeded once.
     */
    override fun getHotTypeData() = hotTypeData
}
