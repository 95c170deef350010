/*
 * Fetches the task list for the logged-in user and reports the result to the view. It calls
 * loading first, then one of three callbacks: responseData for a code of "200", noData for any
 * other code, or onError when the request fails. The response is kept in a companion object, so it
 * is shared by every instance of this presenter.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.userinfobean.TaskListBean
import com.melvavio.data.repository.UserCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class TaskMenuListPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.ITaskMenuListPresenter {

    private val repository: UserCenterRepository = dataManager.userCenterRepository

    override fun requestData() {
        mView.loading()
        // The user id is read from MyApp.userInfo each time a request starts.
        addSubscription(repository.getTaskList(MyApp.userInfo.user.userId), object :  Observer<TaskListBean> {
            override fun onNext(t: TaskListBean) {
                if (t.code == "200") {
                    data = t
                    mView.responseData()
                } else {
                    mView.noData()
                }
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

    companion object{
        /**
         * Because this is lateinit, getData throws UninitializedPropertyAccessException if it is
         * called before any response with code "200" has been stored.
         */
        private lateinit var data: TaskListBean
    }

    override fun getData(): TaskListBean {
        return data
    }
}
