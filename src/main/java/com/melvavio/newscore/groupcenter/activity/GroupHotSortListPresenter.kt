/*
 * Fetches the league list and a league's group list from the group-center repository using the
 * current user's token, and reports each outcome to the view tagged with the caller's request
 * code. Each request first calls the view's loading. A response counts as success only when code
 * is "200" and data is non-null and non-empty; otherwise it reports noData, and a stream error
 * reports onError. Successful lists are kept in companion-object fields shared by every instance,
 * which the view reads back through the two getters after responseData.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupHotSortListBean
import com.melvavio.data.bean.groupbean.GroupHotSortListDataBean
import com.melvavio.data.bean.groupbean.GroupRecommendListBean
import com.melvavio.data.bean.groupbean.GroupRecommendListDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GroupHotSortListPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.IGroupHotSortListPresenter{

    private val groupCenterRepository = dataManager.groupCenterRepository

    companion object {
        /**
         * Reading either lateinit field before its first successful response throws
         * UninitializedPropertyAccessException, so the getters may only be called after
         * responseData.
         */
        private lateinit var leagueData : List<GroupHotSortListDataBean>
        private lateinit var leagueGroupData : List<GroupRecommendListDataBean>
    }

    override fun requestLeagueData(type: Int,id : Int) {
        // Loading is reported before subscribing, so the view shows the loading panel for this
        // request tag before any result can arrive.
        mView.loading(type)
        addSubscription(
                groupCenterRepository.getGroupHotLeagueList(MyApp.getUserInfo().token, id),
                object : Observer<GroupHotSortListBean> {
                    override fun onNext(groupHotSortListBean: GroupHotSortListBean) {
                        if ("200" == groupHotSortListBean.code && null != groupHotSortListBean.data && 0 != groupHotSortListBean.data!!.size) {
                            leagueData = groupHotSortListBean.data!!
                            // Preselects the first league so the left list highlights the one
                            // whose groups the view loads next.
                            leagueData[0].select = true
                            mView.responseData(type)
                        } else {
                            mView.noData(type)
                        }
                    }
                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {}
                }
        )
    }

    override fun requestLeagueGroup(type: Int,id : Int) {
        mView.loading(type)
        addSubscription(
                groupCenterRepository.getGroupLeagueGroupList(MyApp.getUserInfo().token, id),
                object : Observer<GroupRecommendListBean> {
                    override fun onNext(groupRecommendListBean: GroupRecommendListBean) {
                        if ("200" == groupRecommendListBean.code && null != groupRecommendListBean.data && 0 != groupRecommendListBean.data!!.size) {
                            leagueGroupData = groupRecommendListBean.data!!
                            mView.responseData(type)
                        } else {
                            mView.noData(type)
                        }
                    }
                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {}
                }
        )
    }

    /**
     * Returns the stored list itself; the view copies its items into its own list with addAll.
     */
    override fun getLeagueList(): List<GroupHotSortListDataBean> {
        return leagueData
    }

    override fun getLeagueGroupList(): List<GroupRecommendListDataBean> {
        return leagueGroupData
    }
}
