/*
 * Fetches peak-value compensation data for one date using the logged-in user's id and token, and
 * routes each response to one of the view callbacks. The list and VIP price are kept in
 * companion-object fields, so every presenter instance shares them and they persist until the next
 * successful or VIP response overwrites them. The view reads them back through getData and
 * getVipPrice after being called.
 */
package com.melvavio.newscore.smartbigdata.activity

import com.melvavio.data.bean.smartbigdata.PeakValueBean
import com.melvavio.data.bean.smartbigdata.PeakValueDataBean
import com.melvavio.data.repository.SmartBigDataRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PeakValueCompensationPresenter (view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.IPeakValueCompensationPresenter {
    private val repository: SmartBigDataRepository = dataManager.smartBigDataRepository
    companion object{
        private var dataList: ArrayList<PeakValueDataBean> = arrayListOf()
        private var vipPrice = 0
    }
    override fun requestData(time:String?) {
        // The view is put in its loading state before the subscription starts.
        mView.loading()
        addSubscription(repository.getPeakValueCompensationData(MyApp.getUserInfo().user.userId,MyApp.getUserInfo().token,time),object: Observer<PeakValueBean>{
            override fun onComplete() {
            }
            override fun onSubscribe(d: Disposable) {
            }
            override fun onNext(t: PeakValueBean) {
                // Response routing: vip1001 sends noData(-1001); code 200 with a non-null,
                // non-empty list stores it and calls responseData; anything else calls noData().
                if(t.code == "vip1001"){
                    // msg carries the VIP price in cents
                    vipPrice = try { if(Integer.parseInt(t.msg?:"0")!=0)Integer.parseInt(t.msg?:"0")/100 else 0 } catch (e: Exception) { 0 }
                    mView.noData(-1001)
                }else if(t.code == "200" && t.data != null && t.data?.size != 0){
                    dataList = t.data!!
                    mView.responseData()
                } else{
                    mView.noData()
                }
            }
            // Network or parsing errors are shown as an empty list, not as the purchase panel.
            override fun onError(e: Throwable) {
                mView.noData()
            }

        })
    }
    override fun getData(): ArrayList<PeakValueDataBean> = dataList


    override fun getVipPrice(): Int = vipPrice
}
