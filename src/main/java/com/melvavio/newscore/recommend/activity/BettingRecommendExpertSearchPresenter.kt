/*
 * Presenter for the expert search screen, running four repository calls: fetch search history,
 * clear history, keyword search and follow. Each call subscribes through addSubscription with an
 * observer that reports to the view using the caller's request code. Successful history and search
 * results are stored in companion-object lists, which the view reads through getLabData and
 * getData after responseData fires. Success is judged by the response code string "200".
 */
package com.melvavio.newscore.recommend.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.BettingExpertSearchBean
import com.melvavio.data.bean.bettingrecommend.BettingExpertSearchDataBean
import com.melvavio.data.bean.bettingrecommend.BettingSearchHistoryBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendExpertSearchPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view),IBaseContract.IBettingRecommendExpertSearchPresenter{

    private val repository = dataManager.bettingRecommendRepository
    private val socialCirclesRepository  = dataManager.socialCirclesRepository
    /**
     * Stores the history only when it is non-empty and the code is "200". Otherwise it calls
     * noData. Network errors are ignored, and no loading callback is made.
     */
    override fun requestData(type: Int) {
        //请求搜索历史
        addSubscription(repository.getRecommendSearchHistory(MyApp.userInfo.token), object :
            Observer<BettingSearchHistoryBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BettingSearchHistoryBean) {
                if (t.code == "200"&& t.data!=null && (t.data?.size!=0)){
                    labData = t.data!!
                    mView.responseData(type)
                }else{
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    override fun requestDataClear(type: Int) {
        //清除搜索历史
        addSubscription(repository.getRecommendSearchHistoryClear(MyApp.userInfo.token), object :
            Observer<BaseJsonResult> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BaseJsonResult) {
                // Any other code, like a network error, produces no callback, so the tags stay on
                // screen.
                if (t.code == "200"){
                    mView.responseData(type)
                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * Calls loading before subscribing so the view shows its spinner. The request sends the token,
     * the user's id and the keyword, which may be null.
     */
    override fun requestData(type: Int, keyWord: String?) {
        mView.loading(type)
        addSubscription(repository.getRecommendSearchList(MyApp.userInfo.token,MyApp.userInfo.user.userId,keyWord), object :
            Observer<BettingExpertSearchBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BettingExpertSearchBean) {
                // The earlier null check makes the non-null assertion below hold. A list with zero
                // entries goes to noData.
                if (t.code == "200"&& t.data!=null && (t.data?.size!=0)){
                    data = t.data!!
                    mView.responseData(type)
                }else{
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                // Network failures reach onError, which shows the error panel.
                mView.onError(type)
            }
        })
    }

    /**
     * A non-200 reply shows the server's msg as a toast, and a network failure shows a fixed error
     * string. Only success reaches responseData.
     */
    override fun requestFocusData(type: Int, followByUserId: String?, status: Int) {
        addSubscription(socialCirclesRepository.getSocialCirclesUserFocus(MyApp.userInfo.token,MyApp.userInfo.user.userId,followByUserId,status), object : Observer<BaseJsonResult> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onError(e: Throwable) {
                ToastUtils.toast(R.string.social_circles_focus_error)
            }

            override fun onNext(t: BaseJsonResult) {
                if ("200" == t.code){
                    mView.responseData(type)
                }else{
                    ToastUtils.toast(t.msg)
                }
            }

        })
    }

    /**
     * These lists are shared by every presenter instance and outlive the activity, so a new screen
     * can see the previous search's data until a request replaces it.
     */
    companion object{
        //历史标签
        private var labData = arrayListOf<String>()
        //搜索列表
        private var data = arrayListOf<BettingExpertSearchDataBean>()
    }

    /**
     * Returns the stored list itself. The activity copies its contents into its own dataList.
     */
    override fun getData(): ArrayList<BettingExpertSearchDataBean> {
        return data
    }

    override fun getLabData(): ArrayList<String> {
        return labData
    }

}
