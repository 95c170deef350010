/*
 * Loads the AI pursuit match list, its counts, the customization state and reward info through
 * repositories, and reports each outcome to the view as loading, responseData, noData or onError.
 * Every result is kept in companion-object fields, so all presenter instances share them, and the
 * getters return whatever the last successful request stored. getData and getCountData read
 * lateinit fields and throw if called before requestData or requestCountData has succeeded once.
 * Focus add and delete change the local focus set at once and undo the change if the request
 * fails.
 */
package com.melvavio.newscore.scorelistfootball.scorefragment

import com.melvavio.data.bean.bettingrecommend.RewardBean
import com.melvavio.data.bean.bettingrecommend.RewardDataBean
import com.melvavio.data.bean.scorelistfootballbean.AIPursuitCountBean
import com.melvavio.data.bean.scorelistfootballbean.AIPursuitCustomizedBean
import com.melvavio.data.bean.scorelistfootballbean.AIPursuitListBean
import com.melvavio.data.bean.scorelistfootballbean.FootBallScoreListBean
import com.melvavio.data.bean.scorelistfootballbean.ListCountBean
import com.melvavio.data.bean.scorelistfootballbean.OddsBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getAiPursuitRewardType
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AIPursuitPresenter(view: IBaseContract): BaseFragmentPresenter<IBaseContract>(view),IBaseContract.IAIPursuitPresenter{

    /**
     * Shared by all instances, so a second screen's request overwrites what the first one reads
     * through the getters.
     */
    companion object{
        private lateinit var data: FootBallScoreListBean
        private var mCustomizedType: String? = null
        private var vipPrice:Int = 0
        private lateinit var countData: ListCountBean
        private var rewardData:RewardDataBean? = null
    }

    private val scoreListFootBallRepository = dataManager.scoreListFootBallRepository
    private val bettingRecommendRepository = dataManager.bettingRecommendRepository
    private val repository = dataManager.smartBigDataRepository

    override fun requestData(type: Int, date: String, dataType: Int) {
        mView.loading(type)
        addSubscription(scoreListFootBallRepository.getFootAIPursuitList(MyApp.getUserInfo().user.userId,MyApp.getUserInfo().token,date,dataType),object : Observer<AIPursuitListBean>{
            override fun onNext(t: AIPursuitListBean) {
                if (t.code == "vip1001") {
                    // The msg text is parsed as an integer and divided by 100 with integer
                    // division, so "990" gives 9 and "99" gives 0. Null or unparsable text gives
                    // 0.
                    vipPrice = try {
                         val num = t.msg?.toInt() ?: 0
                         if (num != 0){ (num) / 100 } else { 0 }
                    }catch (e:Exception) {
                         0
                    }
                    // The fixed code -1001 is passed instead of type, which tells the view this
                    // was the vip1001 branch and not an empty list.
                    mView.noData(-1001)
                } else {
                    // Apart from code "200", the condition only requires matchs to be non-null and
                    // non-empty. An empty list goes to noData.
                    if (t.code == "200" && t.data?.matchs != null && (t.data?.matchs == null || t.data?.matchs!!.size != 0)) {
                        data = t.data!!
                        // Must run after data is assigned, because setOddsValue reads data.
                        setOddsValue(dataType)
                        mView.responseData(type)
                    } else {
                        mView.noData(type)
                    }
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    override fun requestCountData(type: Int, date: String) {
        mView.loading(type)
        addSubscription(scoreListFootBallRepository.getFootAIPursuitListCount(MyApp.getUserInfo().token,date),object : Observer<AIPursuitCountBean>{
            override fun onNext(t: AIPursuitCountBean) {
                if (t.code == "200" && t.data != null) {
                    countData = t.data!!
                    mView.responseData(type)
                } else {
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    /**
     * With code "200", stateType 1 only shows a toast and never calls responseData, stateType 2
     * stores dingzhiType, and any other stateType does nothing.
     */
    override fun requestCustomized(type: Int, stateType: Int, customizedType: String?) {
        mView.loading(type)
        addSubscription(scoreListFootBallRepository.getFootAICustomized(MyApp.getUserInfo().token,stateType,customizedType),object : Observer<AIPursuitCustomizedBean>{
            override fun onNext(t: AIPursuitCustomizedBean) {
                if (t.code == "200") {
                    when(stateType) {
                        1 -> { ToastUtils.toast(R.string.foot_ai_customized_success_txt) }
                        2 -> {
                            if (t.data == null) { mView.onError(type) }
                            else {
                                mCustomizedType = t.data!!.dingzhiType
                                mView.responseData(type)
                            }
                        }
                    }
                } else {
                    mView.onError(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    override fun requestFocusAdd(type: Int, thirdId: String) {
        // The focus set and toast are updated before the request; a request error rolls the local
        // change back.
        FocusUtils.saveFocusFootBallAdd(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_add_text)
        addSubscription(scoreListFootBallRepository.getFootballScoreToFocusAdd(thirdId),object : Observer<String> {
            override fun onNext(t: String) {
                mView.responseData()
            }

            override fun onError(e: Throwable) {
                FocusUtils.saveFocusFootBallDel(thirdId)
                mView.responseData()
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    /**
     * Mirror of requestFocusAdd: the match is removed locally first and added back if the request
     * errors. The view is refreshed on both success and error.
     */
    override fun requestFocusDel(type: Int, thirdId: String) {
        FocusUtils.saveFocusFootBallDel(thirdId)
        ToastUtils.toast(R.string.score_foot_focus_del_text)
        addSubscription(scoreListFootBallRepository.getFootballScoreToFocusDel(thirdId),object : Observer<String> {
            override fun onNext(t: String) {
                mView.responseData()
            }

            override fun onError(e: Throwable) {
                FocusUtils.saveFocusFootBallAdd(thirdId)
                mView.responseData()
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    override fun requestRewardData(type: Int, aiType: Int) {
        // No loading state is shown. Non-"200" replies and errors are ignored, so the view is not
        // notified and rewardData keeps its previous value.
        addSubscription(bettingRecommendRepository.getRewardTopInfo(getAiPursuitRewardType(aiType.toInt()),null,0),object : Observer<RewardBean> {
            override fun onComplete() { }

            override fun onSubscribe(d: Disposable) { }

            override fun onNext(t: RewardBean) {
                if (t.code == "200") {
                    rewardData = t.data
                    mView.responseData(type)
                }
            }

            override fun onError(e: Throwable) { }

        })
    }

    /**
     * Throws if no successful requestData has run yet, since data is lateinit.
     */
    override fun getData() = data

    override fun getCountData() = countData

    override fun getCustomizedType() = mCustomizedType

    override fun getRewardData() = rewardData

    override fun getVipPrice() = vipPrice

    /**
     * Prepares every match for display: it sets itemType to 4, copies handicapValue into
     * mediumOdds for each first and match odds entry, and computes isPurWin from dataType.
     */
    private fun setOddsValue(dataType: Int) {
        data.matchs?.forEach {
            // Built from the full-time score, e.g. homeScore 2 and guestScore 1 give "2:1".
            val names = "${it.homeScore.toString()}:${it.guestScore.toString()}"
            it.itemType = 4
            // Here it refers to each odds entry, not the match.
            it.firstOdds?.forEach { setHandicapValue(it.value) }
            it.matchOdds?.forEach { setHandicapValue(it.value) }
            // For dataType 2, 6 or 7, purScore is compared with the half-time score and isPurWin
            // is true when they differ. For 8 or 9 it is true when purScore equals the full-time
            // score. Otherwise it is true when they differ. With a 2:1 full-time score and
            // purScore "2:1", dataType 8 gives true and dataType 1 gives false.
            it.isPurWin = when(dataType) {
                2, 6, 7 -> it.purScore != "${it.homeHalfScore.toString()}:${it.guestHalfScore.toString()}"
                8,9 -> it.purScore == names
                else -> it.purScore != names
            }
        }
    }

    /**
     * Copies handicapValue into mediumOdds in place, so the change shows on the stored data.
     */
    private fun setHandicapValue(bean: OddsBean){
        bean.mediumOdds = bean.handicapValue
    }
}
