/*
 * Chooses the repository call for a red-bag list type, sends the token with the parameter as JSON,
 * and keeps the result in a companion field. The activity reads that result through getData after
 * responseData is called back.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupRedBagInfoBean
import com.melvavio.data.bean.groupbean.GroupRedBagInfoParameter
import com.melvavio.data.utils.JsonUtils
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GroupRedBagInfoPresenter(view:IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView),IBaseContract.IGroupRedBagInfoPresenter{

    private val groupCenterRepository = dataManager.groupCenterRepository

    companion object {
        /**
         * Kept in the companion object, so the latest response is shared by every presenter
         * instance. Because it is lateinit, calling getData before the first onNext throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var data : GroupRedBagInfoBean
    }

    override fun requestData(type: Int, parameter: GroupRedBagInfoParameter) {
        // loading is called before the type check, so an unknown type also passes through it
        // before onError.
        mView.loading()
        var observable : Observable<GroupRedBagInfoBean>? = null
        when(type){
            3 ->{
                observable = groupCenterRepository.getGroupRedBagCurrentList(MyApp.userInfo.token, JsonUtils.toJsonString(parameter))
            }
            4 ->{
                observable = groupCenterRepository.getGroupRedBagReceiveList(MyApp.userInfo.token, JsonUtils.toJsonString(parameter))
            }
            5 ->{
                observable = groupCenterRepository.getGroupRedBagSendList(MyApp.userInfo.token, JsonUtils.toJsonString(parameter))
            }
        }
        // Only types 3, 4 and 5 produce an observable. Any other type reports an error without
        // sending a request.
        if(null == observable){
            mView.onError()
            return
        }
        addSubscription(observable, object : Observer<GroupRedBagInfoBean> {
            override fun onNext(t: GroupRedBagInfoBean) {
                // Stored before the callback so that getData returns this response inside
                // responseData.
                data = t
                mView.responseData()
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onComplete() {
            }

        })
    }

    override fun getData(): GroupRedBagInfoBean {
        return data
    }

}
