/*
 * Fetches one page of coupons for the current user and reports the outcome to the view, passing
 * back the caller's request tag. A reply is stored only when its code is "200" and it carries
 * data, and the view then reads it through getData.
 */
package com.melvavio.newscore.usercenter.fragment

import com.melvavio.data.bean.userinfobean.ExtensionCouponBean
import com.melvavio.data.bean.userinfobean.ExtensionCouponDataBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ExtensionRedCouponListPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView), IBaseContract.IExtensionRedCouponListPresenter {

    private val repository: UserCenterRepository = getDataManager().userCenterRepository

    companion object {
        /**
         * This lives in the companion object, so every presenter instance shares it. Reading it
         * before any reply has been stored throws, because it is lateinit.
         */
        private lateinit var data: ExtensionCouponDataBean
    }

    override fun requestData(requestType: Int, type: Int, pageNo: Int) {
        // The view is told about loading before the request goes out, and each request asks for 20
        // items.
        getMView().loading(requestType)
        addSubscription(repository.getExtensionActionList(MyApp.userInfo.user.userId,type,pageNo,20),
                object : Observer<ExtensionCouponBean> {
                    override fun onComplete() {

                    }
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: ExtensionCouponBean) {
                        // Any other code, or a null data field, goes to noData, and a failed
                        // stream goes to onError.
                        if (t.code == "200" && t.data != null) {
                            data = t.data!!
                            getMView().responseData(requestType)
                        } else {
                            getMView().noData(requestType)
                        }
                    }

                    override fun onError(e: Throwable) {
                        getMView().onError(requestType)
                    }
                })
    }

    override fun getData(): ExtensionCouponDataBean {
        return data
    }
}
