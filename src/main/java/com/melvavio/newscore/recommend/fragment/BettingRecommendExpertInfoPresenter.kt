/*
 * Loads data for an expert detail screen through the betting recommendation repository and keeps
 * the latest results for the view to read back. Each request first calls loading on the view. A
 * reply whose code is "200" and whose list is non-empty has that list stored and triggers
 * responseData; any other reply triggers noData, and a stream error triggers onError, each with
 * the caller's requestType. The getters hand back whatever the last successful reply stored, so
 * the view reads them after responseData.
 */
package com.melvavio.newscore.recommend.fragment

import com.melvavio.data.bean.bettingrecommend.BettingBuyDataBean
import com.melvavio.data.bean.bettingrecommend.BettingBuyDataInfoBean
import com.melvavio.data.bean.bettingrecommend.BettingOtherBuyBean
import com.melvavio.data.bean.bettingrecommend.BettingRecommendListBean
import com.melvavio.data.bean.bettingrecommend.RecommendDataBean
import com.melvavio.data.repository.BettingRecommendRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList

/**
 * 竞彩专家推荐详情页 presenter
 */
class BettingRecommendExpertInfoPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view),IBaseContract.IBettingRecommendExpertInfoPresenter{
    /**
     * Assigned in init from dataManager, so it is set before any request method can run.
     */
    private val repository: BettingRecommendRepository
    /**
     * Set only by the plan-list request, together with dataLottery, and stays null until that
     * request succeeds once.
     */
    private  var expertInfo: BettingBuyDataInfoBean?=null
    private var data = arrayListOf<RecommendDataBean>()
    private var dataLottery= arrayListOf<BettingBuyDataBean>()
    /*
    * 获取推荐的方案列表
    * */
    override fun requestData(requestType: Int, pageNum:Int, type: String?, expertId: String?,price: Int) {
        mView.loading(requestType)
        addSubscription(repository.getRecommendHomeList(
            MyApp.userInfo.token,pageNum,10,type, MyApp.userInfo.user.userId,0,0,0,price,0,null,expertId,0),
            object :Observer<BettingRecommendListBean>{
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BettingRecommendListBean) {
                    if(t.code=="200"&&t.data!=null&&(t.data?.size ?:0)!=0){
                        data= t.data!!
                        mView.responseData(requestType)
                    }else{
                        mView.noData(requestType)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(requestType)
                }

            })

    }
    /*
    * 查看方案
    * */
    override fun requestData(requestType: Int, type: Int, expertId: String?) {
        mView.loading(requestType)
        addSubscription(repository.getBettingOtherMatchBuyList( MyApp.userInfo.user.userId,type,expertId,0),
            object :Observer<BettingOtherBuyBean>{
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BettingOtherBuyBean) {
                    // Clearing first also empties the list object a caller may already hold from
                    // getDataLottery, and it stays empty when the reply then falls into noData.
                    dataLottery.clear()
                    if(t.code=="200"&&t.data!=null&&(t.data?.size ?:0)!=0){
                        dataLottery=t.data!!
                        expertInfo=t.expertStatic
                        mView.responseData(requestType)
                    }else{
                        mView.noData(requestType)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(requestType)
                }

            })
    }

    override fun getData(): ArrayList<RecommendDataBean> {
      return data;
    }

    override fun getDataLottery(): ArrayList<BettingBuyDataBean> {
        return dataLottery
    }

    override fun getExpertInfo(): BettingBuyDataInfoBean? {
          return expertInfo
    }

    init {
        repository=dataManager.bettingRecommendRepository
    }

}
