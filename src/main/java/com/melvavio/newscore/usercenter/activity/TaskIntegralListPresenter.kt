/*
 * Loads the current user's task point list, 30 items per page, and reports the outcome to the
 * view. requestData signals loading first. On a "200" code with a non-empty list it stores the
 * list and calls responseData. An empty list, a null list or any other code calls noData, and a
 * stream error calls onError.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.userinfobean.TaskIntegralBean
import com.melvavio.data.bean.userinfobean.TaskIntegralListBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 任务积分 列表模块逻辑层
 */
class TaskIntegralListPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IBaseContract.ITaskIntegralListPresenter {

    companion object{
        /**
         * Held in the companion object, so it is shared by all presenter instances and keeps the
         * last non-empty list; getData hands out this same list.
         */
        private var data = ArrayList<TaskIntegralBean>()
    }

    private val repository : UserCenterRepository = dataManager.userCenterRepository

    public override fun requestData(page : Int) {
        mView.loading()
        addSubscription(repository.getTaskIntegralList(MyApp.userInfo.user.userId,page,30), object : Observer<TaskIntegralListBean> {

            public override fun onSubscribe(d: Disposable) {

            }

            public override fun onNext(t: TaskIntegralListBean) {

                if("200" == t.code && null != t.data){
                    if(null != t.data && 0 == t.data?.size){
                        mView.noData()
                    }else{
                        data = t.data!!
                        mView.responseData()
                    }
                }else{
                    mView.noData()
                }
            }

            public override fun onError(e: Throwable) {
                mView.onError()
            }

            public override fun onComplete() {

            }
        })
    }

    override fun getData(): ArrayList<TaskIntegralBean>{
        return data
    }
}
