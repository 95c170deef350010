/*
 * Loads the current user's group notification messages and sends operations on them, reporting
 * each request's progress to the view through loading, responseData, noData and onError, keyed by
 * the caller's type code. Each request calls mView.loading first, then subscribes to a repository
 * observable through addSubscription, and the outcome arrives in onNext or onError. The fetched
 * list is kept in a companion-object field, so every instance of this presenter shares it. getData
 * only works after a successful fetch.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.groupbean.GroupNofifyParameter
import com.melvavio.data.bean.groupbean.GroupNotifyMsgBean
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.data.utils.JsonUtils
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GroupNotifyMsgListPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view), IBaseContract.IGroupNotifyMsgPresenter {
    private val groupCenterRepository: GroupCenterRepository = getDataManager().groupCenterRepository

    override fun requestData(type: Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupNotifyMsgList(MyApp.userInfo.user.userId, MyApp.userInfo.token),
            object : Observer<GroupNotifyMsgBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: GroupNotifyMsgBean) {
                    // Success needs code "200" and a non-null, non-empty list. For example, code
                    // "200" with an empty list goes to noData, not responseData.
                    if ("200" == t.code && null != t.data && 0 != t.data?.size) {
                        // Stored before responseData so the view can read it through getData
                        // inside that callback.
                        data = t
                        mView.responseData(type)
                    } else {
                        mView.noData(type)
                    }
                }
                override fun onError(e: Throwable) {
                    mView.onError(type)
                }
                override fun onComplete() {}
            })
    }

    override fun requestData(type: Int, parameter: GroupNofifyParameter) {
        mView.loading(type)
        // The parameter object is sent as a JSON string together with the token only; no user id
        // is passed, unlike the list fetch.
        addSubscription(
            groupCenterRepository.putGroupNotifyMsgOperate(
                MyApp.userInfo.token,
                JsonUtils.toJsonString(parameter)
            ),
            object : Observer<GroupBaseResultBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: GroupBaseResultBean) {
                    // A non-200 code is reported as onError here, while the list fetch reports
                    // noData, so the view sees a server rejection and a stream failure the same
                    // way.
                    if ("200" == t.code) {
                        mView.responseData(type)
                    } else {
                        mView.onError(type)
                    }
                }

                override fun onError(e: Throwable) {
                    mView.onError(type)
                }

                override fun onComplete() {}
            })
    }

    companion object {
        /**
         * Reading this through getData before the first successful fetch throws
         * UninitializedPropertyAccessException. A later noData or error leaves the previous value
         * in place.
         */
        private lateinit var data: GroupNotifyMsgBean
    }

    override fun getData() = data
}
