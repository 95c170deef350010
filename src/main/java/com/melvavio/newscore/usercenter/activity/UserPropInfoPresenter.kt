/*
 * Loads the logged-in user's group chat prop list for a page and an optional date range, and makes
 * the last successful result available through getData. Each view callback receives the caller's
 * loadDataType, so the view can tell which kind of load finished.
 */
package com.melvavio.newscore.usercenter.activity

import com.melvavio.data.bean.groupbean.PropItemBean
import com.melvavio.data.bean.groupbean.PropListBean
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 用户道具信息-Presenter
 */
class UserPropInfoPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IUserPropInfoPresenter {

    /**
     * dataList lives in the companion object, so every instance of this presenter shares it and a
     * result outlives the instance that fetched it.
     */
    companion object{
        private var dataList : ArrayList<PropItemBean> = arrayListOf()
    }

    private val repository: GroupCenterRepository = getDataManager().groupCenterRepository

    override fun requestData(
        loadDataType: Int,
        page: Int,
        dateBegin: String?,
        dateEnd: String?
    ) {
        mView.loading(loadDataType)
        // The page size is fixed at "100" and is passed as a string.
        addSubscription(
            repository.getGroupChatPropList(
                MyApp.userInfo.user.userId,
                page,
                "100",
                dateBegin,
                dateEnd
            )
            , object : Observer<PropListBean>{
                override fun onSubscribe(d: Disposable) { }

                override fun onError(e: Throwable) {
                    mView.onError(loadDataType)
                }

                override fun onComplete() { }

                override fun onNext(t: PropListBean) {
                    // A code other than "200", null data or an empty list all report noData and
                    // leave the previous dataList unchanged.
                    if(t.code != "200" || t.data == null || t.data!!.size == 0){
                        mView.noData(loadDataType)
                        return
                    }
                    dataList = t.data!!
                    mView.responseData(loadDataType)
                }

            })
    }

    override fun getData(): ArrayList<PropItemBean>{
        return dataList
    }

}
