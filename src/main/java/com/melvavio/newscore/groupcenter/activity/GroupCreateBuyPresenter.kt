/*
 * Drives a group-level purchase and payment screen. Each request method calls loading(type),
 * subscribes to a GroupCenterRepository call through addSubscription, and on a "200" response
 * stores the result in companion-object fields before calling responseData(type). The view then
 * reads that result back through the getters. Because the fields live in the companion object,
 * every presenter instance shares them, and a later successful response overwrites an earlier one.
 * A getter must only be called after responseData for its own request, since the lateinit fields
 * throw until they are first set.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.groupbean.GroupCreateLevelPriceBean
import com.melvavio.data.bean.groupbean.GroupCreateOrderNumberBean
import com.melvavio.data.bean.groupbean.GroupQueryBalanceBean
import com.melvavio.data.bean.groupbean.GroupQueryOrderNumberBean
import com.melvavio.data.bean.groupbean.GroupRenewLevelPriceBean
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Reports back to the view only through loading, responseData, noData and onError, each tagged
 * with the int type the caller passed in, so one view can tell several concurrent requests apart.
 */
class GroupCreateBuyPresenter : IBaseContract.IGroupCreateLevelPresenter,BaseActivityPresenter<IBaseContract>{
    private val groupCenterRepository : GroupCenterRepository
    constructor(view: IBaseContract) : super(view!!){
        // The repository is read once from the inherited dataManager and reused for every request
        // this presenter makes.
        groupCenterRepository = dataManager.groupCenterRepository
    }

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if a getter reads them
     * before the matching request has succeeded, while balance instead starts at 0.0.
     */
    companion object {
        //购买liveId
        private lateinit var data: GroupCreateLevelPriceBean
        //升级liveId
        private lateinit var renewData: GroupRenewLevelPriceBean
        //创建支付订单
        private lateinit var orderData: GroupCreateOrderNumberBean
        //查询支付订单
        private lateinit var queryOrderData: GroupQueryOrderNumberBean
        //获取余额
        private var balance = 0.0
    }

    /**
     * priceType 0 fetches the purchase price by userId and priceType 1 fetches the upgrade price
     * by roomId and token. Any other value does nothing, not even loading, so the view gets no
     * callback at all.
     */
    override fun requestData(type : Int,priceType : Int , roomId : Int ) {
        when(priceType){
            //购买liveId
            0 -> {
                mView.loading(type)
                addSubscription(groupCenterRepository.getGroupCreateLevelPrice(MyApp.userInfo.user.userId),
                    object : Observer<GroupCreateLevelPriceBean>{
                        override fun onComplete() {}
                        override fun onSubscribe(d: Disposable) {}

                        override fun onNext(groupCreateLevelPriceBean: GroupCreateLevelPriceBean) {
                            // Success needs the code to be exactly "200" and a non-null, non-empty
                            // data list. An empty list is reported as noData even though the call
                            // itself succeeded.
                            if ("200" == groupCreateLevelPriceBean.code && groupCreateLevelPriceBean.data != null
                                    && groupCreateLevelPriceBean.data!!.size != 0){
                                data = groupCreateLevelPriceBean
                                mView.responseData(type)
                            } else {
                                mView.noData(type)
                            }
                        }

                        override fun onError(e: Throwable) {
                            mView.onError(type)
                        }

                    })
            }
           //  升级liveId
           1 ->{
               mView.loading(type)
             // roomId is only used by this upgrade branch; the purchase branch ignores it.
             addSubscription(groupCenterRepository.getGroupRenewLevelPrice(roomId,MyApp.userInfo.token),
                 object : Observer<GroupRenewLevelPriceBean>{
                     override fun onComplete() {}
                     override fun onSubscribe(d: Disposable) {}

                     override fun onNext(groupRenewLevelPriceBean: GroupRenewLevelPriceBean) {
                         if ("200" == groupRenewLevelPriceBean.code && groupRenewLevelPriceBean.data != null
                             && groupRenewLevelPriceBean.data!!.size != 0){
                             renewData = groupRenewLevelPriceBean
                             mView.responseData(type)
                         } else {
                             mView.noData(type)
                         }
                     }

                     override fun onError(e: Throwable) {
                         mView.onError(type)
                     }

                 })
           }

        }

    }

    override fun requestOrderNumber(type: Int, productId: Int?, memberId : String,payType: Int, roomId: Int) {
        mView.loading(type)
        // productId is passed through even when null, and the last five arguments are always sent
        // as null from this screen.
        addSubscription(groupCenterRepository.getGroupCreateOrderNumber(MyApp.userInfo.token,productId,memberId,payType,roomId,null,null,null,null,null),
        object :Observer<GroupCreateOrderNumberBean>{
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(orderNumberBean: GroupCreateOrderNumberBean) {
                if ("200" == orderNumberBean.code && orderNumberBean.data != null){
                    orderData = orderNumberBean
                    mView.responseData(type)
                }else{
                    // The server message is shown only when it is non-null, and noData is called
                    // either way.
                    if (orderNumberBean.msg != null) ToastUtils.toast(orderNumberBean.msg)
                    mView.noData(type)
                }

            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

        })
    }

    override fun requestQueryOrderNumber(type: Int, payCode: String?) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupQueryOrderNumber(payCode,MyApp.userInfo.token),
        object : Observer<GroupQueryOrderNumberBean>{
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(queryOrderNumberBean: GroupQueryOrderNumberBean) {
                if ("200" == queryOrderNumberBean.code && queryOrderNumberBean.data!= null){
                    queryOrderData = queryOrderNumberBean
                    mView.responseData(type)
                }else{
                    // Only the code "A30032" shows the server message; every other non-success
                    // code falls silently to noData.
                    if (queryOrderNumberBean.code == "A30032") {
                        ToastUtils.toast(queryOrderNumberBean.msg)
                    }
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

        })
    }

    override fun requestBalance(type: Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getQueryBalance(MyApp.userInfo.token,MyApp.userInfo.user.userId),
        object : Observer<GroupQueryBalanceBean> {
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(groupQueryBalanceBean: GroupQueryBalanceBean) {
                if ("200" == groupQueryBalanceBean.code && groupQueryBalanceBean.data!= null
                        && groupQueryBalanceBean.data?.balance != null){
                    try {
                        // The available balance is divided by 100, so 12345.0 becomes 123.45. If
                        // availableBalance is null, the !! throws and is caught here, balance
                        // keeps its previous value, and responseData still fires.
                        balance = groupQueryBalanceBean.data?.balance?.availableBalance!!/100
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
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

    override fun requestPay(type: Int, payCode: String?, roomName: String?) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupPayResult(payCode,MyApp.userInfo.token,roomName),
        object : Observer<GroupBaseResultBean>{
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(groupBaseResultBean: GroupBaseResultBean) {
                // Only the code is checked here, not data. A rejected payment goes to onError
                // rather than noData, so the view sees the same callback for a server refusal and
                // a network failure.
                if ("200" == groupBaseResultBean.code){
                   mView.responseData(type)
                }else{
                    if (groupBaseResultBean.msg != null) ToastUtils.toast(groupBaseResultBean.msg)
                    mView.onError(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

        })
    }


    /**
     * Returns whatever the last successful purchase-price response stored, which may have come
     * from another presenter instance.
     */
    override fun getData(): GroupCreateLevelPriceBean = data

    override fun getRenewData(): GroupRenewLevelPriceBean = renewData

    override fun getOrderNumberData(): GroupCreateOrderNumberBean = orderData

    override fun getQueryOrderNumberData(): GroupQueryOrderNumberBean = queryOrderData

    /**
     * Returns 0.0 until a balance request succeeds, and keeps the last good value after a failed
     * or unparsable response.
     */
    override fun getBalanceData(): Double = balance

}
