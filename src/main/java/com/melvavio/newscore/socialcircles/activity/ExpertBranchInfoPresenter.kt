/*
 * Fetches one page of an expert's league recommendations, turns the reply into list items and
 * keeps its summary for the header. requestData first calls loading on the view, then
 * responseData, noData or onError, always with the request type it received; after responseData
 * the view reads results through getData and getDataList.
 */
package com.melvavio.newscore.socialcircles.activity

import com.melvavio.data.bean.bettingrecommend.RecommendItemBean
import com.melvavio.data.bean.socialcircles.BranchMatchInfo
import com.melvavio.data.bean.socialcircles.BranchMatchInfoBean
import com.melvavio.data.bean.socialcircles.ExpertBranchMatchBean
import com.melvavio.data.repository.SocialCirclesRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The view passed in must also implement IView, or the cast throws ClassCastException.
 */
class ExpertBranchInfoPresenter(view: IBaseContract)
    : BaseActivityPresenter<IBaseContract>(view as IView),
    IBaseContract.IExpertBranchInfoPresenter {
    private val socialCirclesRepository: SocialCirclesRepository = dataManager.socialCirclesRepository
    /**
     * These live in the companion object, so all presenter instances share one summary and one
     * list, which outlive the activity; each successful reply overwrites both.
     */
    companion object {
        private var data: BranchMatchInfo? = null
        private var dataList = arrayListOf<RecommendItemBean>()
    }

    override fun requestData(
        requestType: Int,
        viewUerId: String?,
        lgId: String?,
        sport: Int,
        pageNo: Int
    ) {
        mView.loading(requestType)
        // Page size 30 here is the size the activity compares each reply against to decide whether
        // more pages exist.
        addSubscription(socialCirclesRepository.getExpertBranchMatchList(
            MyApp.userInfo.user.userId,
            MyApp.userInfo.token,
            viewUerId,
            lgId,
            sport,
            30,
            pageNo
        ), object : Observer<ExpertBranchMatchBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: ExpertBranchMatchBean) {
                // Only code "200" with non-null data counts as success; data and the list are
                // updated before responseData so the view reads the new values.
                if ("200" == t.code && t.data != null) {
                    data = t.data
                    setData(t.data?.leagueGoodInfos)
                    mView.responseData(requestType)
                } else {
                    mView.noData(requestType)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(requestType)
            }
        })

    }

    override fun getData(): BranchMatchInfo? {
        return data
    }

    override fun getDataList(): ArrayList<RecommendItemBean> {
        return dataList
    }

    /**
     * Clears before refilling, so the list holds only the latest page; a null list leaves it
     * empty, which the activity treats as a short page that ends paging.
     */
    private fun setData(list: ArrayList<BranchMatchInfoBean>?) {
        dataList.clear()
        list?.let {
            for (bean in list) {
                dataList.add(RecommendItemBean(bean.lgName, bean.releaseType, bean.lookStatus, bean.releaseTime, bean.homeName, bean.awayName,
                    bean.matchState, bean.status, bean.lookCount, bean.tjId, bean.price, bean.matchTime, bean.type))
            }
        }
    }
}
