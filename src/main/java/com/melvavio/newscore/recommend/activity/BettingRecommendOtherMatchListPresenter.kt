/*
 * Loads a match list filtered by type, date and issue number, and publishes a chosen set of
 * matches as JSON. Both calls start with loading(type) and end with responseData(type) or
 * noData(type). Unlike BettingRecommendMatchListPresenter, a network failure on the list also ends
 * in noData(type) rather than an error callback. The last loaded list is kept for getData().
 */
package com.melvavio.newscore.recommend.activity

import com.google.gson.Gson
import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.BettingMatchDataBean
import com.melvavio.data.bean.bettingrecommend.BettingMatchListBean
import com.melvavio.data.bean.bettingrecommend.PushJsonBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendOtherMatchListPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view),
    IBaseContract.IBettingOtherMatchListActivity {

    companion object {
        /**
         * Shared by every instance through the companion. Being lateinit, it may only be read
         * after requestData has led to responseData(type).
         */
        private lateinit var data: BettingMatchDataBean
    }

    private val repository = dataManager.bettingRecommendRepository// 仓库

    override fun requestData(type: Int,  date: String?, issuNum: String?) {//数据请求类型
        mView.loading(type)
        addSubscription(
            repository.getRecommendMatchList(
                MyApp.userInfo.token,
                type,
                date,
                issuNum,
                0
            ), object : Observer<BettingMatchListBean> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BettingMatchListBean) {
                    if (t.code == "200" && t.data != null) {
                        data = t.data!!
                        mView.responseData(type)
                    } else {
                        mView.noData(type)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.noData(type)
                }
            })
    }

    override fun getData(): BettingMatchDataBean {
        return data
    }

    override fun requestPush(type: Int,param: PushJsonBean?) {
        mView.loading(type)
        // The whole PushJsonBean is serialised with a new Gson instance. A null param becomes the
        // JSON text null, which is sent as is.
        addSubscription(repository.putRecommendMatchList(MyApp.userInfo.token,Gson().toJson(param),0),object :Observer<BaseJsonResult>{
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            // Both outcomes toast before the view callback: success shows a fixed string and
            // failure shows the server's msg.
            override fun onNext(t: BaseJsonResult) {
                if(t.code == "200"){
                    ToastUtils.toast(R.string.betting_recommend_push_success_toast)
                    mView.responseData(type)
                }else{
                    ToastUtils.toast(t.msg)
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                ToastUtils.toast(R.string.betting_recommend_push_error_toast)
                mView.noData(type)
            }
        } )

    }

}
