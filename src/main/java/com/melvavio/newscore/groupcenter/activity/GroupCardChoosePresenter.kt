/*
 * Fetches either the user's recommended articles or the user's group rooms from the repositories
 * and tells the view which state to show. Each request first calls mView.loading(), then
 * subscribes. onNext stores the result in companion fields and calls responseData, or calls noData
 * when the code is not "200" or nothing is left. onError calls the view's onError. The view then
 * pulls the stored list through getRecommend or getGroup, so those getters are only valid after
 * responseData.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupRecommendListBean
import com.melvavio.data.bean.groupbean.GroupRecommendListDataBean
import com.melvavio.data.bean.recommend.ReCommendListBean
import com.melvavio.data.bean.recommend.SubAndIssueRecordBean
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IGroupCardChoosePresenter
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GroupCardChoosePresenter(view: IBaseContract): BaseActivityPresenter<IBaseContract>(view),IGroupCardChoosePresenter{

    private val userCenterRepository: UserCenterRepository = dataManager.userCenterRepository
    private val groupCenterRepository: GroupCenterRepository = dataManager.groupCenterRepository
    companion object {
        /**
         * Held in the companion object, so these lists are shared by every presenter instance
         * rather than kept per screen.
         */
        private var recommendData: ArrayList<ReCommendListBean>? = null
        private var groupData: MutableList<GroupRecommendListDataBean>? = null
    }

    override fun requestRecommendData() {
        mView.loading()
        addSubscription(
            userCenterRepository.getRecommendArticles(MyApp.userInfo.token, "1", "500"),
            object : Observer<SubAndIssueRecordBean> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(subsRecordBean: SubAndIssueRecordBean) {
                    // Only a response whose code is exactly the string "200" and whose list is
                    // non-null and non-empty reaches the filter; every other path falls through to
                    // noData.
                    if ("200" == subsRecordBean.code) {
                        if (subsRecordBean.data != null && subsRecordBean.data?.list != null) {
                            if (subsRecordBean.data != null&& subsRecordBean.data?.list != null && subsRecordBean.data?.list?.size != 0){
                                filterRecommendData(subsRecordBean.data!!.list!!)
                                // The filter can drop every entry, e.g. a list with statuses [1,
                                // 6] leaves nothing, and that is reported as no data rather than
                                // as an empty list.
                                if (recommendData!!.isEmpty()) {
                                    mView.noData()
                                    return
                                }
                                mView.responseData()
                                return
                            }
                        }
                    }
                    mView.noData()
                }

                override fun onError(e: Throwable) {
                    mView.onError()
                }
            })
    }

    override fun requestGroupData() {
        mView.loading()
        addSubscription(

            groupCenterRepository.getGroupCardRoomList(MyApp.userInfo.token,MyApp.userInfo.user.userId),
        object : Observer<GroupRecommendListBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(groupRecommendListBean: GroupRecommendListBean) {
                if ("200" == groupRecommendListBean.code) {
                    if (groupRecommendListBean.data != null && groupRecommendListBean.data?.size != 0) {
                        // Copied into a new mutable list so that getGroup can return a
                        // MutableList.
                        groupData = groupRecommendListBean.data!!.toMutableList()
                        mView.responseData()
                        return
                    }
                }
                mView.noData()
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })
    }

    override fun getRecommend(): MutableList<ReCommendListBean> {
        // Throws via !! if no successful recommend response has been stored yet.
        return recommendData!!
    }

    override fun getGroup(): MutableList<GroupRecommendListDataBean> {
        return groupData!!
    }

    // 过滤掉状态为 1、2、6 的推荐
    private fun filterRecommendData(list: List<ReCommendListBean>)  {
        // A fresh list on each call, so a repeated request replaces earlier results instead of
        // adding to them.
        recommendData = arrayListOf()
        for (bean in list ) {
            // Example: statuses [0, 2, 3] keep the 0 and 3 entries.
            if (bean.status != 1 && bean.status != 2 && bean.status != 6) {
                recommendData!!.add(bean)
            }
        }
    }


}
