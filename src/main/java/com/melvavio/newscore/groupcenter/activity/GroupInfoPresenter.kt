/*
 * Backs the group detail screen for a user who may join or leave. It fetches group info, sends a
 * join request and sends a quit request, each one serializing a GroupInfoUserParameter to JSON and
 * passing the current user's token. Every call shows loading for its type and answers through
 * responseData, noData or onError with that same type. Only the info request stores anything, in
 * an instance field read through getData, so the view should read it after responseData for that
 * type.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.groupbean.GroupInfoBean
import com.melvavio.data.bean.groupbean.GroupInfoUserParameter
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.data.utils.JsonUtils
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * As in the pay presenter, the view must also be an IView, or the cast in the constructor throws.
 */
class GroupInfoPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IGroupInfoPresenter {

    /**
     * getData throws until a request has succeeded.
     */
    private lateinit var data: GroupInfoBean

    private val groupCenterRepository: GroupCenterRepository = getDataManager().groupCenterRepository

    override fun requestData(type: Int, parameter: GroupInfoUserParameter) {
        mView.loading(type)
        // The parameter is sent as one JSON string, not as separate fields, along with the token
        // read from MyApp.userInfo at the moment of the call.
        addSubscription(groupCenterRepository.getGroupInfoByUserIdAndRoomId(MyApp.userInfo.token, JsonUtils.toJsonString(parameter)),
                object : Observer<GroupInfoBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(groupInfoBean: GroupInfoBean) {
                        // A non-200 code always shows the server message. The view gets noData
                        // only when data is also null; with data present, the view gets onError.
                        if ("200" != groupInfoBean.code) {
                            ToastUtils.toast(groupInfoBean.msg)
                            if (groupInfoBean.data == null) {
                                mView.noData(type)
                            } else {
                                mView.onError(type)
                            }
                            return
                        }
                        // With a 200 code the bean is stored and reported even when its data is
                        // null, so callers of getData may still see null data.
                        data = groupInfoBean
                        mView.responseData(type)
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                })
    }

    override fun requestJoin(type: Int, parameter: GroupInfoUserParameter) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupJoinApply(MyApp.userInfo.token, JsonUtils.toJsonString(parameter)),
                object : Observer<GroupBaseResultBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(groupInfoBean: GroupBaseResultBean) {
                        // Join and quit store nothing. A non-200 code shows the server message and
                        // reports onError, never noData.
                        if ("200" == groupInfoBean.code) {
                            mView.responseData(type)
                        } else {
                            ToastUtils.toast(groupInfoBean.msg)
                            mView.onError(type)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                })
    }

    override fun requestQuit(type: Int, parameter: GroupInfoUserParameter) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupQuitApply(MyApp.userInfo.token, JsonUtils.toJsonString(parameter)),
                object : Observer<GroupBaseResultBean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(groupInfoBean: GroupBaseResultBean) {
                        // Same mapping as requestJoin; only the repository call differs.
                        if ("200" == groupInfoBean.code) {
                            mView.responseData(type)
                        } else {
                            ToastUtils.toast(groupInfoBean.msg)
                            mView.onError(type)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView.onError(type)
                    }
                })
    }

    override fun getData(): GroupInfoBean {
        return data
    }
}
