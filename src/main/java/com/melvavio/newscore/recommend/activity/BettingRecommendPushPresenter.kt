/*
 * Loads the publishing info for a match, then submits a new recommendation for it. requestData
 * stores the info in a shared field and answers with responseData() or onError(), with no type.
 * requestPush tags its callbacks with requestType and toasts every outcome. getData() is meant to
 * be read only after responseData().
 */
package com.melvavio.newscore.recommend.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.bettingrecommend.ReCommendPushInfoBean
import com.melvavio.data.bean.bettingrecommend.ReCommendPushInfoDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BettingRecommendPushPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view),
    IBaseContract.IBettingRecommendPushPresenter {
    companion object {
        /**
         * Held in the companion and lateinit, so all instances share it, and getData() throws
         * until a "200" reply with data arrives.
         */
        private lateinit var data: ReCommendPushInfoDataBean
    }

    private val repository = dataManager.bettingRecommendRepository// 仓库
    /**
     * Unlike requestPush, this makes no loading() call before the request.
     */
    override fun requestData(matchId: String?) {
        addSubscription(repository.getRecommendPushInfo(MyApp.userInfo.token,MyApp.userInfo.user.userId,matchId,0),object :
            Observer<ReCommendPushInfoBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: ReCommendPushInfoBean) {
                if(t.code == "200" && t.data != null){
                    data = t!!.data!!
                    mView.responseData()
                }else{
                    // A "200" reply with null data reaches onError() without a toast. Only a
                    // non-"200" code shows the server message first.
                    if(t.code != "200"){
                        ToastUtils.toast(t.msg)
                    }
                    mView.onError()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })
    }

    /**
     * requestType only tags the view callbacks. type is a separate value sent to the server along
     * with the other form fields.
     */
    override fun requestPush( requestType: Int, title: String?, content: String?,
                              choose: Int, matchId: String?,
                              type:Int,
                              oddsid: String?, price: String?, releaseType: Int
    ) {
        mView.loading(requestType)
        // The current user's id is inserted between choose and matchId, and a trailing 0 is
        // appended, so the argument order differs from this method's parameter list.
        addSubscription(repository.pushRecommendCommit(
            MyApp.userInfo.token,title,content,choose,MyApp.userInfo.user.userId,matchId
            ,type,oddsid,price,releaseType,0),object :Observer<BaseJsonResult>{
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseJsonResult) {
                    if(t.code == "200"){
                        ToastUtils.toast(R.string.betting_recommend_push_success_toast)
                        mView.responseData(requestType)
                    }else{
                        ToastUtils.toast(t.msg)
                        mView.onError(requestType)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.toast(R.string.betting_recommend_push_error_toast)
                    mView.onError(requestType)
                }
            })
    }

    override fun getData(): ReCommendPushInfoDataBean {
        return data
    }

}
