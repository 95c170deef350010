/*
 * Runs the network requests for creating a paid match group: package prices, order creation, order
 * lookup, available balance and payment result. Each request follows the same pattern. It calls
 * `mView.loading(type)` and subscribes to a `GroupCenterRepository` observable. On code "200" it
 * stores the response in a companion field and calls `responseData(type)`, so the view can then
 * read it through the matching getter. Otherwise it calls `noData` or `onError` with the same
 * `type`. Because the storage lives in the companion object, results are shared by all instances
 * and remain after a presenter is discarded.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.groupbean.GroupCreateOrderNumberBean
import com.melvavio.data.bean.groupbean.GroupCreatePayMoneyBean
import com.melvavio.data.bean.groupbean.GroupQueryBalanceBean
import com.melvavio.data.bean.groupbean.GroupQueryOrderNumberBean
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * @ 类名 : GroupCreateMatchPresenter
 * @ 功能 : 创建比赛圈套餐选择逻辑类
 */
class GroupCreateMatchPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IGroupCreatePayPresenter {

    /**
     * A failed request leaves the previous value in place. A getter can therefore return an
     * earlier response after a later request fails.
     */
    companion object {
        private lateinit var data:  GroupCreatePayMoneyBean//套餐信息
        private lateinit var orderNumberData:  GroupCreateOrderNumberBean//订单信息
        private lateinit var queryOrderNumberData:  GroupQueryOrderNumberBean//查询订单信息
        /**
         * Holds `availableBalance` divided by 100 and converted to Double. It stays 0.0 until a
         * balance request succeeds.
         */
        private var balance = 0.0 //可用余额
    }
    /**
     * Taken from `dataManager` once, when the presenter is constructed.
     */
    private var groupCenterRepository: GroupCenterRepository = dataManager.groupCenterRepository
    /**
     * 请求充值金额信息
     */
    override fun requestData(type: Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupCreatePayMoney(MyApp.userInfo.user.userId, MyApp.userInfo.token), object : Observer<GroupCreatePayMoneyBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(groupCreatePayMoneyBean: GroupCreatePayMoneyBean) {
                // Success needs both the string code "200" and non-null data. Any other reply goes
                // to `onError`, whereas the order requests below use `noData`.
                if ("200" == groupCreatePayMoneyBean.code && !(groupCreatePayMoneyBean.data == null)) {
                    data = groupCreatePayMoneyBean
                    mView.responseData(type)
                } else {
                    mView.onError(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }
        })
    }

    /**
     * 请求订单信息
     */
    override fun requestOrderNumber(type: Int, productId: Int?, memberId: String, payType: Int
                                    , matchTime: String?, matchId: String?, roomName: String?
                                    , roomDesc: String?, joinMoney: String?) {
        mView.loading(type)
        // The token goes first here, and the fifth repository argument is always passed as null.
        addSubscription(groupCenterRepository.getGroupCreateOrderNumber(MyApp.userInfo.token, productId, memberId, payType
                , null, matchTime, matchId, roomName, roomDesc, joinMoney),
                object : Observer<GroupCreateOrderNumberBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(groupCreateOrderNumberBean: GroupCreateOrderNumberBean) {
                        if ("200" == groupCreateOrderNumberBean.code && !(groupCreateOrderNumberBean.data == null)) {
                            orderNumberData = groupCreateOrderNumberBean
                            mView.responseData(type)
                        } else {
                            // The server message is shown only when present. `noData` is called
                            // either way.
                            if (groupCreateOrderNumberBean.msg != null) {
                                ToastUtils.toast(groupCreateOrderNumberBean.msg)
                            }
                            mView.noData(type)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                })
    }

    /**
     * 查询订单信息
     */
    override fun requestQueryOrderNumber(type: Int, payCode: String?) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupQueryOrderNumber(payCode, MyApp.userInfo.token),
                object : Observer<GroupQueryOrderNumberBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(groupQueryOrderNumberBean: GroupQueryOrderNumberBean) {
                        // Unlike order creation, a failed lookup shows no toast.
                        if ("200" == groupQueryOrderNumberBean.code && !(groupQueryOrderNumberBean.data == null)) {
                            queryOrderNumberData = groupQueryOrderNumberBean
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

    /**
     * 查询可用余额
     */
    override fun requestBalance(type: Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getQueryBalance(MyApp.userInfo.token, MyApp.userInfo.user.userId),
                object : Observer<GroupQueryBalanceBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(groupQueryBalanceBean: GroupQueryBalanceBean) {
                        // Requires `data` and `data.balance` to be non-null, but not
                        // `availableBalance` itself.
                        if ("200" == groupQueryBalanceBean.code && !(groupQueryBalanceBean.data == null) && !(groupQueryBalanceBean.data?.balance == null)) {
                            // If `availableBalance` is null, `!!` throws and the exception is
                            // caught. `balance` then keeps its earlier value and `responseData` is
                            // still called. If `availableBalance` is an integer type, the division
                            // truncates first: for example, 12345 becomes 123.0.
                            try {
                                balance = groupQueryBalanceBean.data?.balance?.availableBalance?.div(100)!!.toDouble()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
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

    /**
     * 请求支付回调结果
     */
    override fun requestPay(type: Int, payCode: String?) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupPayResult(payCode, MyApp.userInfo.token, null),
                object : Observer<GroupBaseResultBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(groupBaseResultBean: GroupBaseResultBean) {
                        // Only the code is checked and nothing is stored. The outcome reaches the
                        // view solely through `responseData` or `onError`.
                        if ("200" == groupBaseResultBean.code) {
                            mView.responseData(type)
                        } else {
                            if (groupBaseResultBean.msg != null) {
                                ToastUtils.toast(groupBaseResultBean.msg)
                            }
                            mView.onError(type)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                })
    }

    /**
     * `data` and the two order fields are `lateinit`. Calling these getters before the matching
     * request has succeeded throws `UninitializedPropertyAccessException`. Call them only after
     * `responseData` for that request.
     */
    override fun getData() = data

    override fun getOrderNumberData() = orderNumberData

    override fun getQueryOrderNumberData() = queryOrderNumberData

    /**
     * Returns 0.0 until a balance request succeeds.
     */
    override fun getBalanceData() = balance
}
