/*
 * Presenter for the betting recommendation home screen. It fetches the advert list and the action
 * info through the data manager's repositories and caches the results in companion fields. It then
 * signals the view through responseData or onError. The view reads the cached values back through
 * getData and getActionData, so these return fresh content only after the matching response has
 * arrived.
 */
package com.melvavio.newscore.recommend.activity

import com.melvavio.data.bean.bettingrecommend.BettingAdvertBean
import com.melvavio.data.bean.mainbean.AdvertBean
import com.melvavio.data.bean.scorelistfootballbean.ActionBean
import com.melvavio.data.bean.scorelistfootballbean.ActionDataBean
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.data.repository.ScoreListFootBallRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendHomePresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view),
    IBaseContract.IBettingRecommendHomePresenter {
    private val repository: BettingRecommendRepository = getDataManager().bettingRecommendRepository
    private val scoreListFootBallRepository: ScoreListFootBallRepository = getDataManager().scoreListFootBallRepository

    companion object {
        /**
         * These fields live in the companion, so every presenter instance shares them and cached
         * values outlive any single presenter.
         */
        private var actionData: ActionDataBean? = null
        private var data: ArrayList<AdvertBean> = arrayListOf()
    }

    override fun requestData() {
        addSubscription(repository.getRecommendAdvertList(MyApp.userInfo.token), object : Observer<BettingAdvertBean> {
            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onComplete() {

            }

            override fun onNext(t: BettingAdvertBean) {
                // The list is emptied before the check, so a non-200 or empty response leaves
                // getData returning an empty list.
                data.clear()
                if (t.code == "200" && t.indexAdvert != null && t.indexAdvert?.size != 0) {
                    data.addAll(t.indexAdvert!!)
                    mView.responseData()
                } else {
                    // 加载错误
                    mView.onError()
                }
            }

            override fun onSubscribe(d: Disposable) {

            }

        })
    }

    override fun requestActionRed(type: Int) {
        // This request uses the logged-in user's id. The type argument is passed back unchanged in
        // responseData(type), so the view can tell which request answered.
        addSubscription(scoreListFootBallRepository.getActionExtensionInfo(MyApp.userInfo.user.userId),object :Observer<ActionBean>{
            override fun onComplete() {
            }

            override fun onNext(t: ActionBean) {
                if (t.code == "200"&&t.data!=null){
                    actionData = t.data
                    mView.responseData(type)
                }

            }

            // Errors and non-200 replies are dropped silently here. The view gets no callback, and
            // actionData keeps its previous value.
            override fun onError(e: Throwable) {
            }

            override fun onSubscribe(d: Disposable) {
            }

        })
    }

    override fun getData(): ArrayList<AdvertBean> {
        return data
    }

    override fun getActionData(): ActionDataBean? {
        return actionData
    }
}
