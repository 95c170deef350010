/*
 * Runs the two network calls for the red-bag screen through GroupCenterRepository, each with the
 * user's token and the parameter serialised to JSON. The member-info call only stores mCount for
 * later reading through getMemberCount and never notifies the view. The send call brackets the
 * request with mView.loading and then mView.responseData or mView.onError. On a "200" reply it
 * also updates the locally stored balance jb.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.groupbean.GroupInfoBean
import com.melvavio.data.bean.groupbean.GroupInfoUserParameter
import com.melvavio.data.bean.groupbean.GroupSendRedBagParameter
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.data.utils.JsonUtils
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IGroupSendRedBagPresenter
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GroupSendRedBagPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view), IGroupSendRedBagPresenter {

    private val groupCenterRepository: GroupCenterRepository = dataManager.groupCenterRepository

    override fun requestData(parameter: GroupInfoUserParameter) {
        // Cleared first, so a failed or rejected reply leaves getMemberCount returning null
        // instead of a count from an earlier request.
        memberCount = null
        this.addSubscription(groupCenterRepository.getGroupInfoByUserIdAndRoomId(MyApp.userInfo.token, JsonUtils.toJsonString(parameter)), object : Observer<GroupInfoBean> {

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(groupInfoBean: GroupInfoBean) {
                // Only code "200" with a non-null mCount updates memberCount. Any other reply or
                // an error leaves it null.
                if ("200" == groupInfoBean.code) {
                    if (groupInfoBean.data?.mCount != null)
                        memberCount = groupInfoBean.data?.mCount!!
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        })
    }

    override fun requestData(parameter: GroupSendRedBagParameter) {
        // Shows the non-cancelable dialog before subscribing. Every outcome below ends by calling
        // responseData or onError, and both dismiss it.
        mView.loading()
        this.addSubscription(groupCenterRepository.sendGroupRedBag(MyApp.userInfo.token, JsonUtils.toJsonString(parameter)), object : Observer<GroupBaseResultBean> {

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(groupBaseResultBean: GroupBaseResultBean) {
                if ("200" == groupBaseResultBean.code) {
                    if (groupBaseResultBean.data != null) {
                        // Replaces the local balance with the value the server returns, converted
                        // with toLong, so later balance checks use the value after sending.
                        MyApp.userInfo.user.jb = groupBaseResultBean.data?.toLong()
                    }
                    // Called only after the balance update, and it closes the screen.
                    mView.responseData()
                } else {
                    if ("200" != groupBaseResultBean.code){
                        // A non-"200" reply hides the dialog and shows the server's msg text.
                        mView.onError()
                        ToastUtils.toastCenter(groupBaseResultBean.msg)

                    }
                }
            }

            override fun onError(e: Throwable) {
                // A failed request shows a fixed error string instead of a server message.
                mView.onError()
                ToastUtils.toastCenter(R.string.chart_ball_send_error)
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Returns null until a member-info reply with code "200" and a non-null mCount has arrived.
     */
    override fun getMemberCount(): String? {
        return memberCount
    }

    private var memberCount: String? = null
}
