package com.melvavio.newscore.groupcenter.activity

import android.text.TextUtils
import com.google.gson.Gson
import com.melvavio.data.bean.groupbean.GroupMsgIdBean
import com.melvavio.data.bean.groupbean.GroupMsgListBean
import com.melvavio.data.bean.groupbean.MsgBean
import com.melvavio.data.repository.GroupCenterRepository
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseActivityPresenter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 聊聊页的presenter
 */
class GroupMsgMainPresenter(view : IBaseContract) : BaseActivityPresenter<IBaseContract>(view as IView) ,
        IBaseContract.IGroupMsgListPresenter {



    /**
     * 数据
     */
    companion object {
        private lateinit var data: GroupMsgListBean
    }

    private val groupCenterRepository: GroupCenterRepository = dataManager.groupCenterRepository

    override fun requestData(memberId: String) {
        mView.loading()

        addSubscription(groupCenterRepository.getGroupMsgList(MyApp.userInfo.token,memberId),
                object : Observer<GroupMsgListBean> {
                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        mView.onError()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: GroupMsgListBean) {
                        if("200" != t.code || t.data == null || t.data!!.size == 0) {
                            mView.noData()
                        } else {
                            data = t
                            changerUnreadMsg()
                            mView.responseData()
                        }
                    }

                })


    }



    override fun getData(): GroupMsgListBean {
        return data
    }


    /**
     * 转换未读聊天消息数
     */
    private fun changerUnreadMsg() {

        val localData = PreferenceUtil.getString("groupRoomIdList","")

        if(TextUtils.isEmpty(localData)) {
            val msgBeans = mutableListOf<MsgBean>()

            data.data?.forEach {
                it.contentUnreadId = it.contentId
                msgBeans.add(MsgBean(it.roomId,it.contentId))
            }

            PreferenceUtil.commitString("groupRoomIdList", Gson().toJson(GroupMsgIdBean(msgBeans)))

        } else {
            var isNeedModify = false
            var msgBeans : ArrayList<MsgBean>
            try {
                msgBeans = Gson().fromJson(localData, GroupMsgIdBean::class.java).msgBeanList as ArrayList<MsgBean>
            } catch (e: Exception) {
                e.printStackTrace()
                PreferenceUtil.commitString("groupRoomIdList", "")
                return
            }

            data.data?.forEach { bean ->
                var isExits = false
                msgBeans.forEach { msgBean ->
                    if(bean.roomId == msgBean.roomId){
                        isExits = true
                        bean.contentUnreadId = msgBean.msgId
                    }
                }

                if(!isExits){
                    msgBeans.add(MsgBean(bean.roomId,bean.contentId))
                    isNeedModify = true
                }
            }

            if (isNeedModify) {
                PreferenceUtil.commitString("groupRoomIdList", Gson().toJson(GroupMsgIdBean(msgBeans)))
            }
        }

    }

}
