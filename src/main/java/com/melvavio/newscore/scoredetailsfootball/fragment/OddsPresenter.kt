/*
 * Fetches football match odds through the repository and keeps the latest successful result in one
 * of three lateinit fields, then tells the view to read it. requestInfoData and requestData first
 * call mView.loading, subscribe through addSubscription, store the payload and call responseData
 * on success, or call noData on an empty payload or an error. The view should only call a getter
 * after responseData for that kind of data, because reading an unset lateinit field throws.
 * requestOddsCompanyList does not touch the view; it saves a comma-joined list of company ids to
 * preferences under a key chosen by odds type.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment

import com.melvavio.data.bean.oddsbean.BettingOddsBean
import com.melvavio.data.bean.oddsbean.BettingOddsCompanyBean
import com.melvavio.data.bean.oddsbean.BettingOddsInfoBean
import com.melvavio.data.bean.oddsbean.OddsDataInfo
import com.melvavio.data.bean.oddsbean.OddsDetailsDataInfo
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.data.repository.ScoreDetailsFootBallRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.ODDS_TYPE_ASIA
import com.melvavio.newscore.ODDS_TYPE_BETTING
import com.melvavio.newscore.ODDS_TYPE_EUR
import com.melvavio.newscore.ODDS_TYPE_SIZE
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class OddsPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view),IBaseContract.IOddsPresenter {
    /**
     * The repository is read from dataManager once, when the presenter is built, and every request
     * below goes through it.
     */
    private val scoreDatailsFootBallRepository: ScoreDetailsFootBallRepository = dataManager.scoreDetailsFootBallRepository

    override fun requestInfoData(thirdId: String?, oddType: Int, companyId: String?, panType: Int) {
        mView.loading()
        addSubscription(
            scoreDatailsFootBallRepository.getFootDetailOddsInfoData(MyApp.userInfo.token,thirdId,oddType,companyId,panType),
            object : Observer<OddsDetailsDataInfo>{
                override fun onNext(t: OddsDetailsDataInfo) {
                    // A response with null details counts as empty, so infoData keeps its earlier
                    // value and getInfoData can still return a result from an earlier call.
                    if (t.details==null){
                        mView.noData()
                        return
                    }
                    infoData=t
                    mView.responseData()
                }

                override fun onError(e: Throwable) {
                    mView.noData()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }


            }
        )
    }


    /**
     * The same oddType is passed back to every loading, responseData and noData call, so the view
     * can tell which odds kind each callback belongs to.
     */
    override fun requestData(thirdId: String, oddType: Int, oddCompanyIds: String?) {
        mView.loading(oddType)
        // Type 5 is the betting odds, served by a separate endpoint
        if (oddType==ODDS_TYPE_BETTING){
            addSubscription(
                scoreDatailsFootBallRepository.getFootDetailBettingOdds(thirdId),
                object :Observer<BettingOddsBean>{
                    override fun onNext(t: BettingOddsBean) {
                        val data = t.data
                        // When data is null, bettingData is left unchanged and the view gets
                        // noData for this type.
                        if (data != null) {
                            bettingData=data
                            mView.responseData(oddType)
                        }else{
                            mView.noData(oddType)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.noData(oddType)
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                }
            )
        }else{
            addSubscription(
                scoreDatailsFootBallRepository.getFootDetailOddsData(MyApp.userInfo.token,thirdId,oddType,oddCompanyIds),
                object : Observer<OddsDataInfo>{
                    override fun onNext(t: OddsDataInfo) {
                        // A null listOdd and an empty one are treated alike: with listOdd of size
                        // 0 the view gets noData and data is not replaced.
                        if (t.listOdd==null|| (t.listOdd?.size ?: 0)==0){
                            mView.noData(oddType)
                            return
                        }
                        data=t
                        mView.responseData(oddType)
                    }

                    override fun onError(e: Throwable) {
                        mView.noData(oddType)
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                }
            )
        }


    }

    /**
     * The view is not notified here, and onError is empty, so a failed request leaves the stored
     * preference strings unchanged.
     */
    override fun requestOddsCompanyList(oddsType: Int) {
           addSubscription(scoreDatailsFootBallRepository.getOddsCompanyList(), object : Observer<BettingOddsCompanyBean>{
               override fun onComplete() {

               }

               override fun onSubscribe(d: Disposable) {

               }

               override fun onNext(t: BettingOddsCompanyBean) {
                   // Elvis binds tighter than !=, so this reads (size ?: 0) != 0; the ids are
                   // saved only when code is "200" and the list has at least one entry.
                   if (t.code == "200"&&t.data!=null&&t.data?.size ?: 0 !=0){
                       // Each id is followed by a comma, so companies 3 and 7 give "3,7," with a
                       // trailing comma.
                       val buffer=StringBuffer()
                       t.data?.forEach({
                           buffer.append("${it.companyId},")
                       })
                       // Only the three listed types map to a preference key; any other oddsType,
                       // ODDS_TYPE_BETTING included, builds the string and then discards it.
                       when(oddsType){
                           ODDS_TYPE_ASIA->{
                               PreferenceUtil.commitString("odds_type_asia_company",buffer.toString())
                           }
                           ODDS_TYPE_EUR->{
                               PreferenceUtil.commitString("odds_type_eur_company",buffer.toString())
                           }
                           ODDS_TYPE_SIZE->{
                               PreferenceUtil.commitString("odds_type_size_company",buffer.toString())
                           }
                       }
                   }
               }

               override fun onError(e: Throwable) {

               }


           })
    }


    /**
     * These fields stay unset until the first successful response.
     */
    private lateinit var data: OddsDataInfo
    private lateinit var infoData: OddsDetailsDataInfo
    private lateinit var bettingData:BettingOddsInfoBean

    /**
     * This throws UninitializedPropertyAccessException if requestData has not yet succeeded for a
     * non-betting odds type.
     */
    override fun getData(): OddsDataInfo {
        return data
    }

    /**
     * This throws if requestInfoData has never received a response with non-null details.
     */
    override fun getInfoData(): OddsDetailsDataInfo {
        return infoData
    }

    /**
     * This is only set by a betting request whose data was non-null.
     */
    override fun getBettingInfoData(): BettingOddsInfoBean {
        return bettingData
    }
}
