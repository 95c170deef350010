/*
 * Sends the group-dismiss request for the admin screen and reports the outcome to its view.
 * requestData calls loading first, then posts the parameter as JSON with the user's token through
 * GroupCenterRepository. A reply with code "200" calls responseData, while any other code or a
 * stream error calls onError.
 */
package com.melvavio.newscore.groupcenter.activity

import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.groupbean.GroupEditParameter
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.data.utils.JsonUtils
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Description：群聊管理页解散群聊请求
 */
class GroupAdminPresenter(view: IBaseContract) :
    BaseActivityPresenter<IBaseContract>(view),
    IBaseContract.IGroupAdminPresenter {

    private val groupCenterRepository: GroupCenterRepository = getDataManager().groupCenterRepository

    override fun requestData(parameter: GroupEditParameter) {
        mView.loading()
        addSubscription(groupCenterRepository.putGroupDismiss(token = MyApp.userInfo.token,
            parameter = JsonUtils.toJsonString(parameter)), object : Observer<GroupBaseResultBean> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(groupInfoBean: GroupBaseResultBean) {
                // The code is compared as the string "200"; a null code or any other value counts
                // as failure, and the reply's msg is not shown.
                if ("200" == groupInfoBean.code) {
                    mView.responseData()
                } else {
                    mView.onError()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

        })
    }

}
