/*
 * Fetches a league's season scorer list for the view and keeps the last non-empty result for
 * getData. requestData signals loading and then subscribes to the repository call. A response
 * counts as success only when its code is "200" and its data list is non-null and non-empty. Any
 * other response, and any error, is reported to the view as no data rather than as an error.
 */
package com.melvavio.newscore.databasefootball.fragment

import com.melvavio.data.bean.databasefootballbean.SeasonShooterBean
import com.melvavio.data.bean.databasefootballbean.SeasonShooterDataBean
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DataBaseSeasonShooterPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IDataBaseSeasonShooterPresenter {

    private val repository = dataManager.dataBaseFootBallRepository

    /**
     * It starts empty, so getData before any successful response returns an empty list.
     */
    private var data: ArrayList<SeasonShooterDataBean> = ArrayList()

    override fun requestData(leagueId: String?, season: String?) {

        mView.loading()

        addSubscription(repository.getLeagueShootingInfoList(leagueId, season),
            object : Observer<SeasonShooterBean> {


                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: SeasonShooterBean) {

                    t.data?.let {

                        if (t.code == "200" && it.size != 0) {

                            // The list reference is stored as it is, so callers of getData receive
                            // this same instance, and a later no-data response leaves it
                            // unchanged.
                            data = it
                            mView.responseData()
                        } else {

                            mView.noData()
                        }
                    } ?: mView.noData()
                }

                override fun onError(e: Throwable) {

                    mView.noData()
                }

            })
    }

    override fun getData(): ArrayList<SeasonShooterDataBean> {

        return data
    }
}
