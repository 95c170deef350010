/*
 * Posts a room's message notification settings to the server. The parameter is serialized with
 * JsonUtils.toJsonString and sent with the user's token through commitRoomNotice. Every Observer
 * callback is empty, so neither the String response nor an error reaches the activity or changes
 * its switches.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupMsgAdminParameter
import com.melvavio.data.utils.JsonUtils
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Explain:               群消息设置
 */
class GroupMsgAdminPresenter(view: IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView), IBaseContract.IGroupMsgAdminPresenter {


     private val groupCenterRepository= dataManager.groupCenterRepository
    override fun requestData(parameter: GroupMsgAdminParameter) {
        // MyApp.userInfo must be non-null, or the !! throws before any request is made.
        addSubscription(groupCenterRepository.commitRoomNotice(MyApp.userInfo!!.token, JsonUtils.toJsonString(parameter)), object: Observer<String> {

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(s: String) {
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        })

    }
}
