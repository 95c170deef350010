/*
 * Loads a football information list for the given date, source, season and info type, and reports
 * the result to the view. The view is told to load first, then receives responseData, noData or
 * onError; after a success it pulls the stored bean through getData.
 */
package com.melvavio.newscore.intelligence.fragment

import com.melvavio.data.bean.intelligencebean.FootBallInfoDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FootInfoMatchPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view), IBaseContract.IFootInfoMatchDataPresenter {

    private val mModel = dataManager.intelligenceRepository

    override fun requestData(date: String?, sourceType: Int, seasonType: Int, infoType: String?) {
        mView.loading()
        addSubscription(mModel.getFootballInfoListData(MyApp.userInfo.token, date, sourceType, seasonType, infoType), object : Observer<FootBallInfoDataBean> {
            override fun onNext(footBallInfoDataBean: FootBallInfoDataBean) {
                // Success needs result "200" and a non-empty informationList; otherwise noData is
                // called and the previously stored bean stays as it was.
                if ("200" == footBallInfoDataBean.result && footBallInfoDataBean.informationList != null && footBallInfoDataBean.informationList?.size != 0) {
                    data = footBallInfoDataBean
                    mView.responseData()
                } else
                    mView.noData()
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }
        })
    }

    override fun getData(): FootBallInfoDataBean {
        return data
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by all instances; calling getData before any
         * success throws UninitializedPropertyAccessException.
         */
        private lateinit var data: FootBallInfoDataBean

    }
}
