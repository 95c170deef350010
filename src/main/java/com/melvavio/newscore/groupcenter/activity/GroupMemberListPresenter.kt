/*
 * Runs the network calls behind the group member screen: loading one room's member list, and
 * deleting, disabling, enabling or blacklisting a member. Each request method first calls
 * mView.loading(type), then passes a repository Observable and an Observer to addSubscription. The
 * Observer reports back with the same type value through responseData, noData or onError, so the
 * view can tell which request finished. Only the list load keeps its result, in data, which the
 * view reads through getData. The member actions send the user's token and the parameter object as
 * a JSON string, and store nothing.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.groupbean.GroupInfoUserParameter
import com.melvavio.data.bean.groupbean.GroupMemberListBean
import com.melvavio.data.bean.groupbean.GroupPullBlackParameter
import com.melvavio.data.utils.JsonUtils
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Casting view to IView throws ClassCastException if the object passed in does not also implement
 * IView.
 */
class GroupMemberListPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IGroupMemberListPresenter {

    /**
     * Calling getData before the first successful load throws UninitializedPropertyAccessException.
     */
    private lateinit var data: GroupMemberListBean

     private val groupCenterRepository= dataManager.groupCenterRepository

    override fun requestData(type: Int, roomId: Int) {
        mView.loading(type)
        // MyApp.userInfo must be non-null here, or the !! throws after loading has already been
        // signalled.
        addSubscription(groupCenterRepository.getGroupMemberList(roomId, MyApp.userInfo!!.token), object: Observer<GroupMemberListBean> {

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(groupMemberListBean: GroupMemberListBean) {
                // Success needs all three: code exactly "200", non-null data and at least one
                // entry. For example, code "200" with an empty list goes to noData, and data keeps
                // the list from the last successful load.
                if ((groupMemberListBean.code == "200") && groupMemberListBean.data != null && groupMemberListBean.data!!.isNotEmpty()) {
                    // This is assigned before responseData, so a getData call made inside that
                    // callback already sees the new list.
                    data = groupMemberListBean
                    mView.responseData(type)
                } else {
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                // Transport or parsing failures only reach the view as onError, with no toast.
                mView.onError(type)
            }

            override fun onComplete() {
            }
        })

    }

    /**
     * Data is not refreshed here, so getData keeps returning the list from the last successful
     * requestData.
     */
    override fun requestDel(type: Int, parameter: GroupInfoUserParameter) {
        mView.loading(type)
        // The parameter goes to the repository as the string from JsonUtils.toJsonString, not as
        // an object.
        addSubscription(groupCenterRepository.getGroupMemberDel(MyApp.userInfo!!.token, JsonUtils.toJsonString(parameter)), object: Observer<GroupBaseResultBean> {

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(groupBaseResultBean: GroupBaseResultBean) {
                if (groupBaseResultBean.code == "200") {
                    mView.responseData(type)
                } else {
                    // A rejected request shows the server msg only when it is non-null, then
                    // reports onError exactly as a transport failure does.
                    if (groupBaseResultBean.msg != null) {
                        ToastUtils.toast(groupBaseResultBean.msg)
                    }
                    mView.onError(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * This follows the same flow as requestDel, against getGroupMemberDisable.
     */
    override fun requestDisable(type: Int, parameter: GroupInfoUserParameter) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupMemberDisable(MyApp.userInfo!!.token, JsonUtils.toJsonString(parameter)), object: Observer<GroupBaseResultBean> {

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(groupBaseResultBean: GroupBaseResultBean) {
                if (groupBaseResultBean.code == "200") {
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

            override fun onComplete() {
            }
        })
    }

    /**
     * This follows the same flow as requestDel, against getGroupMemberEnalble.
     */
    override fun requestEnable(type: Int, parameter: GroupInfoUserParameter) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupMemberEnalble(MyApp.userInfo!!.token, JsonUtils.toJsonString(parameter)), object: Observer<GroupBaseResultBean> {

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(groupBaseResultBean: GroupBaseResultBean) {
                if (groupBaseResultBean.code == "200") {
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

            override fun onComplete() {
            }
        })
    }

    //拉黑
    override fun requestPullBlack(type: Int, parameter: GroupPullBlackParameter) {
        // Unlike the other member actions, success here also shows the
        // group_operation_success_tips toast before responseData.
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupMemberPullBlack(MyApp.userInfo!!.token, JsonUtils.toJsonString(parameter)), object: Observer<GroupBaseResultBean> {

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(groupBaseResultBean: GroupBaseResultBean) {
                if (groupBaseResultBean.code == "200") {
                    ToastUtils.toast(R.string.group_operation_success_tips)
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

            override fun onComplete() {
            }
        })
    }

    /**
     * Returns the list from this presenter's latest successful load.
     */
    override fun getData(): GroupMemberListBean {
        return data
    }
}
