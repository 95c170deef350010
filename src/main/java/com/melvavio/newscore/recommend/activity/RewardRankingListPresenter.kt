/*
 * Fetches reward ranking pages of 30 rows from the betting recommend repository and reports each
 * outcome to the view, tagged with the caller's requestType. loading is signalled before the
 * request is subscribed. A successful page is stored in the companion-level data. The view then
 * reads that page through getData during its responseData callback.
 */
package com.melvavio.newscore.recommend.activity

import com.melvavio.data.bean.bettingrecommend.RewardRankDataBean
import com.melvavio.data.bean.bettingrecommend.RewardRankingBean
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RewardRankingListPresenter(view: IBaseContract) :BaseActivityPresenter<IBaseContract>(view),
        IBaseContract.IRewardRankingListPresenter {
    private val repository = getDataManager().bettingRecommendRepository
    override fun requestData(requestType: Int ,type: Int, tjId: String?, pageNo: Int) {
        mView.loading(requestType)
        addSubscription(repository.getRewardRankList(type,tjId,pageNo,30),
                object : Observer<RewardRankingBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: RewardRankingBean) {
                        // A response code other than "200" is reported as noData, not as an error;
                        // only a thrown error reaches onError.
                        if (t.code!="200"){
                            mView.noData(requestType)
                            return
                        }
                        if (t.data==null||t.data!!.size==0){
                            mView.noData(requestType)
                            return
                        }
                        // Replaces the stored page rather than appending, so getData returns only
                        // the latest page and the view accumulates pages itself.
                        data=t.data!!
                        mView.responseData(requestType)
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(requestType)
                    }
                })
    }

    /**
     * Because data lives in the companion object, every presenter instance reads and overwrites
     * the same list.
     */
    companion object{
        /*** 总打赏排行榜数据 */
        private  var data = arrayListOf<RewardRankDataBean> ()
    }
    override fun getData() :ArrayList<RewardRankDataBean>{
        return data
    }

}
