/*
 * Loads league match data for a date range and handicap selection through the intelligence
 * repository, then reports the outcome to the view. requestData shows loading, subscribes, and
 * sends each emission to one of responseData or noData; a stream error goes to onError. After
 * responseData, the view reads the stored bean back through getData. The bean is held in a
 * companion object, so every instance of this presenter shares and overwrites the same last
 * successful result.
 */
package com.melvavio.newscore.intelligence.fragment

import com.melvavio.data.bean.intelligencebean.FootBallLeagueMatchBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 足球赛事数据
 */
class FootInfoLeaguePresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView),
    IBaseContract.IFootInfoLeagueDataPresenter {

    companion object {
        /**
         * This is lateinit with no initial value, so calling getData before any successful
         * response throws UninitializedPropertyAccessException.
         */
        private lateinit var data: FootBallLeagueMatchBean
    }

    private val intelligenceRepository = dataManager.intelligenceRepository

    override fun requestData(startDate: String, endDate: String, handicap: String?, todayLeagueType: Int, handicapType: Int) {
        mView.loading()
        addSubscription(
            intelligenceRepository.getFootballInfoLeagueMatchData(
                MyApp.userInfo.token,
                startDate,
                endDate,
                handicap,
                todayLeagueType,
                handicapType
            ), object : Observer<FootBallLeagueMatchBean> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(footBallLeagueMatchBean: FootBallLeagueMatchBean) {
                    // Success needs result "200" and a non-empty todayLeagueList. The inner null
                    // checks are already guaranteed by the outer ones, so the middle condition
                    // reduces to size != 0. A "200" response with an empty list falls through to
                    // noData.
                    if ("200" == footBallLeagueMatchBean.result && footBallLeagueMatchBean.todayLeague != null) {
                        if (footBallLeagueMatchBean.todayLeague?.todayLeagueList != null) {
                            if (footBallLeagueMatchBean.todayLeague == null ||
                                footBallLeagueMatchBean.todayLeague?.todayLeagueList == null ||
                                footBallLeagueMatchBean.todayLeague!!.todayLeagueList!!.size != 0
                            ) {
                                data = footBallLeagueMatchBean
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

    override fun getData(): FootBallLeagueMatchBean {
        return data
    }
}
