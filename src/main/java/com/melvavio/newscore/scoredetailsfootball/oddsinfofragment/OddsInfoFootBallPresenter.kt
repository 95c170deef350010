/*
 * Fetches odds details for a match through the repository, passing the user id and token from
 * MyApp. It keeps the rows and match info for the fragment to read back through getData and
 * getMatchInfo. A "200" result triggers responseData, any other result triggers noData, and a
 * stream error triggers onError.
 */
package com.melvavio.newscore.scoredetailsfootball.oddsinfofragment

import com.melvavio.data.bean.oddsbean.BottomOddsDetails
import com.melvavio.data.bean.oddsbean.BottomOddsDetailsItem
import com.melvavio.data.bean.oddsbean.OddsMatchInfoBean
import com.melvavio.data.repository.ScoreDetailsFootBallRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class OddsInfoFootBallPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IOddsInfoFootBallPresenter {

    /**
     * Replaced by reference with the response list, so getData returns that list itself.
     */
    private var data = ArrayList<BottomOddsDetailsItem>()
    private var matchInfo: OddsMatchInfoBean? = null

    private val repository: ScoreDetailsFootBallRepository = dataManager.scoreDetailsFootBallRepository

    override fun requestData(thirdId: String?, oddsType: Int) {
        mView.loading()
        addSubscription(repository.getFootDatailRollBall(
            MyApp.userInfo.user.userId,
            MyApp.userInfo.token, thirdId,oddsType),object : Observer<BottomOddsDetails>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BottomOddsDetails) {
                // Any result other than "200" counts as no data, even if a list is present.
                if(t.result.equals("200")){
                    data.clear()
                    // A null or empty list leaves data cleared, and responseData still runs, so an
                    // empty list is shown rather than the no-data state.
                    if(t.matchoddlist != null && t.matchoddlist?.size != 0){
                        data = t.matchoddlist!!
                    }

                    matchInfo = t.matchInfo

                    mView.responseData()
                }else{
                    mView.noData()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onComplete() {
            }

        })
    }

    override fun getData(): List<BottomOddsDetailsItem> {
        return data
    }

    /**
     * May be null if the response had no match info.
     */
    override fun getMatchInfo(): OddsMatchInfoBean? = matchInfo

}
