/*
 * Serves the follow tab of the betting recommendation home. It fetches recommended experts, a
 * paged push list and hot experts, and sends follow or unfollow requests through the social
 * circles repository. A list reply is accepted only when its code is "200" and its list is
 * non-empty, and otherwise the view gets noData. Results are stored and read back through the
 * getters after responseData fires with the caller's type code. The three stored results sit in
 * the companion object, so every instance of this presenter shares them.
 */
package com.melvavio.newscore.recommend.fragment

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.BettingExpertFocusBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertFocusDataBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertFocusPushBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertFocusPushDataBean
import com.melvavio.data.bean.bettingrecommend.BettingHotFocusBean
import com.melvavio.data.bean.bettingrecommend.BettingHotFocusDataBean
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.data.repository.SocialCirclesRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList

/**
 * 竞彩推荐首页 关注 presenter
 */
class BettingRecommendFocusPresenter(view: IBaseContract):BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IBettingRecommendFocusPresenter {
    /**
     * Because these fields are static, a request from one instance replaces what the view of
     * another instance reads.
     */
    companion object {
        /**
         * 推荐关注专家数据
         */
        private  var focusData: BettingExpertFocusDataBean?=null
        /**
         * 推送信息
         */
        private  var pushData = arrayListOf<BettingExpertFocusPushDataBean>()
        /**
         * 热门专家
         */
        private  var hotData = arrayListOf<BettingHotFocusDataBean>()
    }
    private val repository: BettingRecommendRepository
    private val socialCirclesRepository: SocialCirclesRepository

    /**
     * Fetches page 1 with 8 entries. Unlike the push and hot requests, it does not call loading
     * first.
     */
    override fun requestFocusData(type: Int,sportType:Int?) {
        addSubscription(repository.getRecommendExpertFocusList(
            MyApp.userInfo.token,MyApp.userInfo.user.userId,1,8,sportType), object :Observer<BettingExpertFocusBean>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingExpertFocusBean) {
                // A null list is already caught by the earlier check, so the size test only ever
                // sees a real list.
                if(t.code=="200"&&t.data!=null&&t.data?.list!=null&&t.data?.list?.size!=0){
                    focusData=t.data
                    mView.responseData(type)
                }else{
                    mView.noData(type)
                }
            }

            // Errors are only printed, so the view receives no callback when this request fails.
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }
    /*
    * 关注推送列表
    * */
    override fun requestPushData(type: Int, pageNo:Int,sportType:Int?){
        mView.loading(type)
        addSubscription(repository.getRecommendExpertFocusPushList(
            MyApp.userInfo.token,MyApp.userInfo.user.userId,pageNo,10,sportType), object :Observer<BettingExpertFocusPushBean>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingExpertFocusPushBean) {
                // The shared list is cleared before the check, so after a noData reply a list
                // returned earlier by getPushData is left empty instead of keeping old items.
                pushData.clear()
                if(t.code=="200"&&t.data!=null&&t.data?.size!=0){
                    pushData=t.data!!
                    mView.responseData(type)
                }else{
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }
        })
    }
    /*
    * 热门关注推荐
    * */
    override fun requestHotData(type: Int,sportType:Int?){
        mView.loading(type)
        addSubscription(repository.getRecommendHotFocusList(
            MyApp.userInfo.token,MyApp.userInfo.user.userId,sportType), object :Observer<BettingHotFocusBean>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BettingHotFocusBean) {
                if(t.code=="200"&&t.data!=null&&t.data?.size!=0){
                    // Unlike pushData, hotData is not cleared on a failed reply, so getHotData
                    // keeps the last successful list.
                    hotData=t.data!!
                    mView.responseData(type)
                }else{
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }
        })
    }

    /**
     * Sends status for followByUserId with the current user's token and id. On code "200" the view
     * gets responseData(type); any other code shows the server's msg as a toast, and a stream
     * error shows a fixed error string. Nothing is stored.
     */
    override fun requestFocusAdd(type: Int, followByUserId: String?, status: Int) {
        addSubscription(socialCirclesRepository.getSocialCirclesUserFocus(
            MyApp.userInfo.token,MyApp.userInfo.user.userId,followByUserId,status), object : Observer<BaseJsonResult> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BaseJsonResult) {
                if("200"==t.code){
                    mView.responseData(type)
                }else{
                    ToastUtils.toast(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                ToastUtils.toast(R.string.social_circles_focus_error)
            }

        })
    }

    override fun getFocusData(): BettingExpertFocusDataBean? {
        return focusData
    }

    override fun getPushData(): ArrayList<BettingExpertFocusPushDataBean> {
        return pushData
    }


    override fun getHotData(): ArrayList<BettingHotFocusDataBean> {
        return hotData
    }
    init {
        repository=dataManager.bettingRecommendRepository
        socialCirclesRepository= dataManager.socialCirclesRepository
    }
}
