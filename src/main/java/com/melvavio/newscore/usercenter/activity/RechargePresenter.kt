/*
 * Loads recharge options, submits a custom amount and fetches QQ fan info from the user-center
 * repository. Each request first calls mView.loading(type) and subscribes through addSubscription.
 * When the server code is "200" and the data is usable, the result is stored and the view gets
 * responseData(type). The view then reads the stored value back through the getters, so each
 * getter is only meaningful after its matching responseData.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.userinfobean.RechargeDataIteBean
import com.melvavio.data.bean.userinfobean.RechargeItemBean
import com.melvavio.data.bean.userinfobean.qqinfobean.QQFansInfoBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RechargePresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.IRechargePresenter {

    /**
     * These fields live in the companion object, so every RechargePresenter instance shares them
     * and they outlive any single screen. dataQQ is lateinit, so getQQFansInfo throws until
     * requestQQInfo has succeeded once.
     */
    companion object {
        private lateinit var dataQQ: QQFansInfoBean
        private var number:String? = null
        private var data: ArrayList<RechargeDataIteBean> = arrayListOf()
    }

    private val userCenterRepository: UserCenterRepository = dataManager.userCenterRepository

    override fun requestData(type: Int, rechargeType: Int) {
        mView.loading(type)
        addSubscription(userCenterRepository.getRechargeOptionItem(MyApp.userInfo.user.userId,  rechargeType), object : Observer<RechargeItemBean> {
            override fun onNext(t: RechargeItemBean) {
                // An empty or null option list is treated as a failure: the server msg is toasted
                // and the parameterless onError() is called. The other two requests call
                // onError(type) instead.
                if (("200" == t.code) && t.data != null && (t.data!!.size != 0)) {
                    data = t.data
                    mView.responseData(type)
                } else {
                    ToastUtils.toast(t.msg)
                    mView.onError()
                }
            }

            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: Throwable) {
                mView.onError()
            }
        })
    }

    override fun requestOtherData(type: Int, amount: String, rechargeType: Int) {
        mView.loading(type)
        addSubscription(userCenterRepository.getRechargeOtherItem(MyApp.userInfo.user.userId, amount, rechargeType), object : Observer<BaseJsonResult> {
            override fun onNext(t: BaseJsonResult) {

               // Only the code and non-null data are checked here, so an empty string from the
               // server is stored as number.
               if (("200" == t.code) && t.data != null ) {

                   number = t.data
                    mView.responseData(type)
                } else {
                    ToastUtils.toast(t.msg)
                    mView.onError(type)
                }
            }

            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: Throwable) {
                mView.onError(type)
            }
        })
    }

    override fun requestQQInfo(type: Int) {
        mView.loading(type)
        addSubscription(userCenterRepository.getQQFansInfo(MyApp.userInfo.token), object : Observer<QQFansInfoBean> {
            override fun onNext(t: QQFansInfoBean) {
                // On failure this path shows no toast, unlike the other two requests.
                if (("200" != t.code) || (t.data == null)) {
                    mView.onError(type)
                } else {
                    dataQQ = t
                    mView.responseData(type)
                }
            }

            override fun onComplete() {}
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: Throwable) {
                mView.onError(type)
            }
        })
    }

    override fun getQQFansInfo(): QQFansInfoBean {
        return dataQQ
    }

    override fun getData(): ArrayList<RechargeDataIteBean> {
        return data
    }

    /**
     * Returns "" until a custom-amount request has stored a number.
     */
    override fun getGetNumber(): String {
        return number ?: ""
    }
}
