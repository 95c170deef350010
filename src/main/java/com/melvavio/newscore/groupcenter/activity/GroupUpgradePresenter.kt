/*
 * Drives a group upgrade flow: loading the level list, creating an order, querying that order,
 * reading the balance and paying. Each request first calls mView.loading(type), then reports the
 * outcome through responseData, noData or onError with the same type, so the view can tell
 * requests apart by that tag. Successful results go into companion fields that the getters return,
 * so the view should read them only after responseData for the matching request. The fields live
 * in the companion object, so all presenter instances share and overwrite them.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.groupbean.GroupCreateOrderNumberBean
import com.melvavio.data.bean.groupbean.GroupLevelUpsBean
import com.melvavio.data.bean.groupbean.GroupQueryBalanceBean
import com.melvavio.data.bean.groupbean.GroupQueryOrderNumberBean
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GroupUpgradePresenter : BaseActivityPresenter<IBaseContract>, IBaseContract.IGroupUpgradePresenter {

    constructor(view: IBaseContract) : super(view)
    private val grouCenterRepository: GroupCenterRepository = dataManager.groupCenterRepository

    /**
     * Hold the last successful result of each request. The lateinit fields stay unset until their
     * request succeeds, and reading one earlier throws UninitializedPropertyAccessException.
     * balance starts at 0.0.
     */
    companion object {
        private lateinit var data:GroupLevelUpsBean

        private var balance:Double=0.0

        private lateinit var orderNumberData:GroupCreateOrderNumberBean

        private lateinit var queryOrderNumberData:GroupQueryOrderNumberBean
    }

    /**
     * Loads the level list for roomId with the current user's token; getData returns the result.
     */
    override fun requestData(type: Int, roomId: Int) {

        mView.loading(type)


        addSubscription(
                grouCenterRepository.getGroupUpsList(roomId,MyApp.userInfo.token),
                object : Observer<GroupLevelUpsBean>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: GroupLevelUpsBean) {
                        // A code other than the string "200", a null list or an empty list all
                        // count as no data, and data keeps its previous value.
                        if ("200" != t.code ||t.data==null|| t.data?.size == 0) {
                            mView.noData(type)
                            return
                        }
                        data=t

                        mView.responseData(type)

                    }

                    override fun onError(e: Throwable) {

                        mView.onError(type)

                    }

                }
        )


    }

    /**
     * Creates an order for productId, memberId and payType in roomId, passing null for the last
     * five repository arguments. On success getOrderNumberData returns the bean.
     */
    override fun requestOrderNumber(type: Int, productId: Int?, memberId: String, payType: Int, roomId: Int) {
        mView.loading(type)

        addSubscription(
                grouCenterRepository.getGroupCreateOrderNumber(MyApp.userInfo.token,productId,memberId,payType,roomId,null,null,null,null,null),
                object : Observer<GroupCreateOrderNumberBean>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: GroupCreateOrderNumberBean) {

                        if ("200" != t.code ||t.data==null) {
                            // A failed order shows the server's msg as a toast, when there is one,
                            // before reporting no data.
                            t.msg?.let { ToastUtils.toast(it) }
                            mView.noData(type)
                            return
                        }
                        orderNumberData=t

                        mView.responseData(type)

                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)

                    }

                }
        )

    }

    /**
     * Looks up the order for payCode. A non-200 code or null data reports no data without a toast.
     */
    override fun requestQueryOrderNumber(type: Int, payCode: String?) {

        mView.loading(type)

        addSubscription(
                grouCenterRepository.getGroupQueryOrderNumber(payCode,MyApp.userInfo.token),
                object : Observer<GroupQueryOrderNumberBean>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: GroupQueryOrderNumberBean) {

                        if ("200" != t.code ||t.data==null) {
                            mView.noData(type)
                            return
                        }
                        queryOrderNumberData=t

                        mView.responseData(type)

                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)

                    }

                }
        )


    }

    /**
     * Fetches the available balance using both the token and the user id from MyApp.userInfo.
     */
    override fun requestBalance(type: Int) {


        mView.loading(type)

        addSubscription(
                grouCenterRepository.getQueryBalance(MyApp.userInfo.token, MyApp.userInfo.user.userId),
                object : Observer<GroupQueryBalanceBean>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: GroupQueryBalanceBean) {
                        // A missing balance object is treated like a failed response, so the
                        // conversion below runs only when balance is present.
                        if ("200" != t.code ||t.data==null|| null==t.data?.balance) {
                            mView.noData(type)
                            return
                        }

                        try {
                            // The amount is divided by 100, so an availableBalance of 1250 becomes
                            // 12.5. If the conversion throws, balance keeps its previous value and
                            // responseData is still sent.
                            balance=t.data?.balance?.availableBalance!!.toDouble()/100
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        mView.responseData(type)

                    }

                    override fun onError(e: Throwable) {

                        mView.onError(type)

                    }

                }
        )

    }

    /**
     * Submits payment for payCode, passing null as the third repository argument. Nothing is
     * stored, so the view learns the outcome only from the callback.
     */
    override fun requestPay(type: Int, payCode: String?) {

        mView.loading(type)

        addSubscription(
                grouCenterRepository.getGroupPayResult(payCode,MyApp.userInfo.token,null),
                object : Observer<GroupBaseResultBean> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: GroupBaseResultBean) {

                        // A non-200 code goes to onError rather than noData, after toasting the
                        // server's msg when present.
                        if ("200" == t.code ) {
                            mView.responseData(type)
                        } else {
                            t.msg?.let { ToastUtils.toast(it) }
                            mView.onError(type)
                        }

                    }

                    override fun onError(e: Throwable) {

                        mView.onError(type)

                    }

                }
        )

    }

    /**
     * Returns the list from the last successful requestData and throws if none has succeeded yet.
     */
    override fun getData(): GroupLevelUpsBean {
        return data
    }

    override fun getOrderNumberData(): GroupCreateOrderNumberBean {
        return orderNumberData
    }

    override fun getQueryOrderNumberData(): GroupQueryOrderNumberBean {
        return queryOrderNumberData
    }

    /**
     * Returns 0.0 until a requestBalance call succeeds.
     */
    override fun getBalanceData(): Double {

        return balance
    }

}
