/*
 * Loads the current user's account records and tells the view which outcome applies: loading,
 * responseData, noData or onError. The caller's type is echoed back each time so the view can
 * route the reply. Results are held in a companion-object list that every instance shares and that
 * is read back through getData.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.userinfobean.AccountDataBean
import com.melvavio.data.bean.userinfobean.AccountListBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

class AccountInfoPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IAccountInfoPresenter {
    private val repository = dataManager.userCenterRepository

    companion object {
        /**
         * Starts empty and is replaced rather than appended to on each accepted response, so
         * getData returns only the latest result.
         */
        private var data : ArrayList<AccountDataBean> = arrayListOf()
    }

    override fun requestData(type: Int, page: Int, orderType: Int, status: Int, dateBegin: String?, dateEnd: String?) {
        mView.loading(type)
        addSubscription(repository.getAccountList(MyApp.userInfo.user.userId, page, "100", orderType, status, dateBegin, dateEnd), object : Observer<AccountListBean>{
            override fun onNext(t: AccountListBean) {
                // Only code "200" with a non-empty list counts as data. Any other code, or a null
                // or empty list, goes to noData and leaves the previous list in place.
                if (t.code == "200" && t.data != null && t.data?.size != 0) {
                    data = t.data ?: arrayListOf()
                    mView.responseData(type)
                } else {
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    override fun getData(): ArrayList<AccountDataBean> {
        return data
    }

}
