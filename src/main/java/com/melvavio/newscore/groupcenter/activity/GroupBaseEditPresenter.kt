/*
 * Sends one of four group edits, chosen by an integer type, and reports the outcome to its view.
 * requestData calls loading, builds the matching repository call with the user's token and a JSON
 * body, then subscribes. Code "200" leads to responseData; anything else leads to onError.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.groupbean.GroupEditParameter
import com.melvavio.data.bean.groupbean.GroupInfoUserParameter
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.data.utils.JsonUtils
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import com.melvavio.newscore.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Description：群内基本信息更改
 */
class GroupBaseEditPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view),
    IBaseContract.IGroupBaseEditPresenter {

    private val groupCenterRepository: GroupCenterRepository = getDataManager().groupCenterRepository

    /**
     * Types 1 to 3 serialise parameter and type 4 serialises memberParameter, ignoring the other
     * argument; for example, type 2 sends parameter to modifyGroupDesc.
     */
    override fun requestData(parameter: GroupEditParameter?, memberParameter: GroupInfoUserParameter?, type: Int) {
        mView.loading()
        var observable: Observable<GroupBaseResultBean>? = null
        when (type) {

            1 ->//群聊名称
                observable = groupCenterRepository.modifyGroupName(
                    MyApp.userInfo.token, JsonUtils.toJsonString(parameter)
                )
            2 ->//群聊描述
                observable = groupCenterRepository.modifyGroupDesc(
                    MyApp.userInfo.token, JsonUtils.toJsonString(parameter)
                )
            3 ->//验证方式
                observable = groupCenterRepository.modifyGroupJoinStyle(
                    MyApp.userInfo.token, JsonUtils.toJsonString(parameter)
                )
            4 ->//成员昵称修改
                observable = groupCenterRepository.modifyGroupMemberName(
                    MyApp.userInfo.token, JsonUtils.toJsonString(memberParameter)
                )
        }

        // An unknown type such as 0 or 5 leaves observable null, so the view gets loading and then
        // onError at once with no request sent.
        if (null == observable) {
            mView.onError()
            return
        }
        addSubscription(observable, object : Observer<GroupBaseResultBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            // A null code also fails the check and takes the failure branch.
            override fun onNext(groupInfoBean: GroupBaseResultBean) {
                if ("200" == groupInfoBean.code) {
                    mView.responseData()
                } else {
                    //修改失败时提示返回信息
                    groupInfoBean.msg?.let { ToastUtils.toast(it) }
                    mView.onError()
                }
            }

            // Network or parsing failures land here and only call onError, with no toast, unlike a
            // reply with a non-200 code.
            override fun onError(e: Throwable) {
                mView.onError()
            }

        })
    }

}
