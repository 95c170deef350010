/*
 * Fetches a tennis match's details and statistics from the repository, keeps the last good result
 * of each in a field, and tells the view when to read them back through getData and getStatData.
 * Failures on the details path are reported with noData(), while failures on the stats path are
 * dropped silently.
 */
package com.melvavio.newscore.scoredetailstennis.fragment

import com.melvavio.data.bean.tennisbean.TennisDetailsInfoBean
import com.melvavio.data.bean.tennisbean.TennisScoreDataBean
import com.melvavio.data.bean.tennisbean.TennisStatBean
import com.melvavio.data.bean.tennisbean.TennisStatInfoBean
import com.melvavio.data.repository.ScoreListTennisRepository
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LiveTennisPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IDetailsTennisLivePresenter {

    /**
     * Taken from dataManager once, when the presenter is built.
     */
    private val repository: ScoreListTennisRepository = dataManager.scoreListTennisRepository

    override fun requestData(thirdId: String?) {
        mView.loading()
        addSubscription(repository.getTennisDetailsInfo(thirdId)
                , object : Observer<TennisDetailsInfoBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: TennisDetailsInfoBean) {
                // The code is compared as text, so only the exact string "200" counts as success;
                // a "200" reply with null data still shows the no-data state.
                if (t.code!="200" || t.data==null){
                    mView.noData()
                }else{
                    data = t.data!!
                    mView.responseData()
                }

            }

            override fun onError(e: Throwable) {
                mView.noData()
            }

        })
    }

    override fun requestStatData(thirdId: String?, pan: Int?) {
        addSubscription(repository.getTennisDetailsStatInfo(thirdId,pan)
                , object : Observer<TennisStatBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: TennisStatBean) {
                // 仅在有统计数据时刷新界面
                if (t.code!="200" || t.data==null || t.data!!.size==0){
                }else{
                    // Replaced only when a non-empty list arrives, so an empty or failed reply
                    // keeps the stats stored by an earlier call.
                    statList = t.data!!
                    // Passes 1, unlike the details path, which calls responseData() with no
                    // argument.
                    mView.responseData(1)
                }

            }

            // Errors leave statList and the view untouched, and no noData() is sent here.
            override fun onError(e: Throwable) {
            }

        })
    }

    override fun getData(): TennisScoreDataBean? {
        return data
    }

    override fun getStatData(): ArrayList<TennisStatInfoBean>? {
        return statList
    }

    /**
     * getData throws until a requestData call has succeeded, because a lateinit property cannot be
     * read before it is assigned.
     */
    private lateinit var data: TennisScoreDataBean
    /**
     * Starts empty, so getStatData returns an empty list rather than null before any stats arrive.
     */
    private var statList=ArrayList<TennisStatInfoBean>()
}
