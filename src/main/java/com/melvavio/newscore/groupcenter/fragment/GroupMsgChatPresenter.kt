package com.melvavio.newscore.groupcenter.fragment

import android.text.TextUtils

import com.google.gson.Gson
import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.groupbean.GifDataBean
import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.groupbean.GroupChatGifBean
import com.melvavio.data.bean.groupbean.GroupChatToolsBean
import com.melvavio.data.bean.groupbean.GroupCreateRoomStateBean
import com.melvavio.data.bean.groupbean.GroupHotSortListBean
import com.melvavio.data.bean.groupbean.GroupHotSortListDataBean
import com.melvavio.data.bean.groupbean.GroupMsgChatBean
import com.melvavio.data.bean.groupbean.GroupMsgChatItemBean
import com.melvavio.data.bean.groupbean.GroupMsgChatJsonBean
import com.melvavio.data.bean.groupbean.GroupMsgChatParameter
import com.melvavio.data.bean.groupbean.GroupMsgIdBean
import com.melvavio.data.bean.groupbean.GroupMsgList
import com.melvavio.data.bean.groupbean.GroupPayChatOddsBean
import com.melvavio.data.bean.groupbean.GroupPayChatOddsDataBean
import com.melvavio.data.bean.groupbean.GroupPullBlackParameter
import com.melvavio.data.bean.groupbean.GroupRecommendListBean
import com.melvavio.data.bean.groupbean.GroupRecommendListDataBean
import com.melvavio.data.bean.groupbean.GroupRedBagParameter
import com.melvavio.data.bean.groupbean.GroupRedBagReceiveBean
import com.melvavio.data.bean.groupbean.JiubaGroupMsgList
import com.melvavio.data.bean.groupbean.MsgBean
import com.melvavio.data.bean.groupbean.ToolsDataBean
import com.melvavio.data.utils.AESUtil
import com.melvavio.data.utils.JsonUtils
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IView
import com.melvavio.newscore.base.presenter.BaseFragmentPresenter
import com.melvavio.newscore.getStr
import com.melvavio.newscore.utils.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GroupMsgChatPresenter(view: IBaseContract) : BaseFragmentPresenter<IBaseContract>(view as IView),IBaseContract.IGroupMsgChatPresenter {

    companion object {
        private var mData: GroupMsgChatBean?=null
        private var mOddsData=ArrayList<GroupPayChatOddsDataBean>()
        private var mRedBagClickData: GroupRedBagReceiveBean? = null
        private var mRedBagReceiveData: GroupRedBagReceiveBean? = null
        private var mLeagueList: List<GroupHotSortListDataBean>? = null
        private var mLeagueGroupList: List<GroupRecommendListDataBean>? = null
        private var jiubaListData = ArrayList<GroupMsgChatItemBean>()
        private var gifDataList = ArrayList<GifDataBean>()
        private lateinit var toolsDataList: ArrayList<ToolsDataBean>
        private var roomId: Int = 0
        private var teamRoomId: String? = null
        private var homeState = false
        private var guestState = false
    }

    private val groupCenterRepository = dataManager.groupCenterRepository
    private val jiubaCenterRepository = dataManager.jiubaCenterRepository

    override fun requestData(type: Int, parameter: GroupMsgChatParameter, chatType: Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupMsgChartList(MyApp.userInfo.token, PreferenceUtil.getString("deviceToken", "") ?: "",chatType, JsonUtils.toJsonStringArray(parameter)), object : Observer<GroupMsgChatJsonBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: GroupMsgChatJsonBean) {
                if ("200" == t.code && t.data != null) {
                     var list = AESUtil.jsonToBean(t.data,GroupMsgList())
                    mData = GroupMsgChatBean(t.msg, t.code, t.superman, t.liveAdmin, list)
                    changerUnreadMsg(parameter.roomId)
                    mView.responseData(type)
                } else {
                    mView.noData(type)
                    if ("200" != t.code) {
                        ToastUtils.toast(t.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }
        })
    }

    override fun requestJiubaData(type: Int,roomId:Int) {
        mView.loading(type)
        addSubscription(jiubaCenterRepository.getJiubaRoomChatList(MyApp.userInfo.user.userId,roomId.toString()), object : Observer<GroupMsgChatJsonBean> {
            override fun onError(e: Throwable) {
                mView.onError(type)
            }

            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: GroupMsgChatJsonBean) {
                if ("200" == t.code && t.data != null) {
                    var list = AESUtil.jsonToBean(t.data,JiubaGroupMsgList())

                    jiubaListData.clear()
                    jiubaListData.addAll(list!!)
                    mView.responseData(type)

                } else {
                    mView.noData(type)
                    if ("200" != t.code) {
                        ToastUtils.toast(t.msg)
                    }
                }

            }

        })
    }

    override fun requestOdds(type: Int, status: String,thirdId:String?) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupOddsData(MyApp.userInfo.token, status,thirdId), object : Observer<GroupPayChatOddsBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: GroupPayChatOddsBean) {

                if ("200" == t.code && t.data != null && t.data?.size != 0) {
                    initOddsData(t.data)
                    mView.responseData(type)


                } else {
                    mView.onError(type)
                }

            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

        })
    }

    override fun requestRedBagClick(type: Int, parameter: GroupRedBagParameter) {
        addSubscription(groupCenterRepository.getGroupRedBagClick(MyApp.userInfo.token, JsonUtils.toJsonString(parameter)), object : Observer<GroupRedBagReceiveBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(groupRedBagReceiveBean: GroupRedBagReceiveBean) {
                mRedBagClickData = groupRedBagReceiveBean
                mView.responseData(type)
            }

            override fun onError(e: Throwable) {

            }

        })
    }

    override fun requestRedBagReceive(type: Int, parameter: GroupRedBagParameter) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupRedBagReceive(MyApp.userInfo.token, JsonUtils.toJsonString(parameter)), object : Observer<GroupRedBagReceiveBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(groupRedBagReceiveBean: GroupRedBagReceiveBean) {
                mRedBagReceiveData = groupRedBagReceiveBean

                if ("200" == groupRedBagReceiveBean.code && groupRedBagReceiveBean.data != null) {
                    try {
                        MyApp.userInfo.user.jb = (groupRedBagReceiveBean.data?.money!!.toDouble() * 100 + MyApp.userInfo.user.jb!!).toLong()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                mView.responseData(type)
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

        })
    }

    override fun requestPullBlack(type: Int, parameter: GroupPullBlackParameter) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupMemberPullBlack(MyApp.userInfo.token, JsonUtils.toJsonString(parameter)), object : Observer<GroupBaseResultBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(groupBaseResultBean: GroupBaseResultBean) {
                if ("200" == groupBaseResultBean.code) {
                    ToastUtils.toast(R.string.group_operation_success_tips)
                    mView.responseData(type)
                } else {
                    ToastUtils.toast(groupBaseResultBean.msg)
                    mView.onError(type)
                }

            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

        })
    }

    override fun requestCreateRoom(type: Int, matchId: String) {
        addSubscription(groupCenterRepository.getCreateByMatchIdToRoomId(MyApp.userInfo.token, matchId), object : Observer<GroupBaseResultBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(groupBaseResultBean: GroupBaseResultBean) {
                if ("200" == groupBaseResultBean.code) {
                    try {
                        roomId = groupBaseResultBean.data!!.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    mView.responseData(type)
                } else {
                    mView.onError(type)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                mView.onError(type)
            }

        })
    }

    override fun requestLeagueData(type: Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupHotLeagueList(MyApp.userInfo.token, -1), object : Observer<GroupHotSortListBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(groupHotSortListBean: GroupHotSortListBean) {
                if ("200" == groupHotSortListBean.code && groupHotSortListBean.data != null && groupHotSortListBean.data?.size != 0) {
                    mLeagueList = groupHotSortListBean.data
                    mLeagueList?.get(0)!!.select = true
                    mView.responseData(type)
                } else {
                    mView.noData(type)
                }

            }

            override fun onError(e: Throwable) {
                mView.noData(type)
            }

        })
    }

    override fun requestLeagueGroup(type: Int, id: Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupLeagueGroupList(MyApp.userInfo.token, id), object : Observer<GroupRecommendListBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(groupRecommendListBean: GroupRecommendListBean) {
                if ("200" == groupRecommendListBean.code && groupRecommendListBean.data != null && groupRecommendListBean.data?.size != 0) {
                    mLeagueGroupList = groupRecommendListBean.data
                    mView.responseData(type)
                } else {
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.noData(type)
            }

        })
    }

    override fun requestRepository(informanterId: String?, suspecterId: String?, type: Int) {
        addSubscription(groupCenterRepository.putRepository(informanterId, suspecterId, type), object : Observer<GroupBaseResultBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: GroupBaseResultBean) {
                if ("200" == t.code) {
                    ToastUtils.toast(R.string.group_operation_success_tips)
                } else {
                    ToastUtils.toast(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                ToastUtils.toast(R.string.group_operation_error_tips)
            }

        })
    }

    override fun requestTeamData(type: Int, matchId: String?, home: Int) {
        addSubscription(groupCenterRepository.getGroupCreateTeamRoom(MyApp.userInfo.token, MyApp.userInfo.user.userId, matchId, home), object : Observer<GroupBaseResultBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: GroupBaseResultBean) {
                if ("200" == t.code && t.data != null) {
                    teamRoomId = t.data!!
                    mView.responseData(type)
                } else {
                    ToastUtils.toast(t.msg)
                    mView.onError(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

        })
    }

    override fun requestTeamStateData(type: Int, matchId: String?) {
        addSubscription(groupCenterRepository.getGroupCreateTeamRoomState(MyApp.userInfo.token, MyApp.userInfo.user.userId, matchId), object : Observer<GroupCreateRoomStateBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: GroupCreateRoomStateBean) {
                if ("200" == t.code) {
                    homeState = t.home
                    guestState = t.guest
                    mView.responseData(type)
                }
            }

            override fun onError(e: Throwable) {

            }

        })
    }

    override fun requestGifData(type: Int,ballType:Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupChatGifList(), object : Observer<GroupChatGifBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: GroupChatGifBean) {
                if ("200" == t.code && t.data != null) {
                    gifDataList = t.data!!


                    mView.responseData(type)
                } else {
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

        })
    }

    override fun requestToolsData(type: Int) {
        mView.loading(type)
        addSubscription(groupCenterRepository.getGroupChatToolsList(MyApp.userInfo.user.userId), object : Observer<GroupChatToolsBean> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: GroupChatToolsBean) {
                if ("200" == t.code && t.data != null) {
                    toolsDataList = t.data!!

                    mView.responseData(type)
                } else {
                    mView.noData(type)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError(type)
            }

        })
    }

    override fun requestGifSendData(type: Int, id: String?, roomId: Int) {
        addSubscription(groupCenterRepository.sendGroupChatGif(MyApp.userInfo.user.userId, id, roomId), object : Observer<BaseJsonResult> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BaseJsonResult) {
                if ("200" != t.code) {
                    ToastUtils.toast(t.msg)
                }
            }

            override fun onError(e: Throwable) {

            }

        })
    }

    override fun requestToolsSendData(type: Int, id: String?, roomId: Int, total: String?) {
        addSubscription(groupCenterRepository.sendGroupChatTools(MyApp.userInfo.user.userId, id, roomId, total), object : Observer<BaseJsonResult> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BaseJsonResult) {
                if ("200" == t.code && t.data != null) {
                    MyApp.userInfo.user.jd = t.data?.toLong()
                    mView.responseData(type)

                }else if ("200" != t.code) {
                        ToastUtils.toast(t.msg)
                    }

            }

            override fun onError(e: Throwable) {

            }

        })
    }

    override fun requestNoSpeaking(roomId: String?, banId: String?) {
        addSubscription(jiubaCenterRepository.putJiubaRoomNoSpeaking(MyApp.userInfo.user.userId,roomId, banId), object : Observer<BaseJsonResult> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: BaseJsonResult) {
                if ("200" == t.code && t.data != null) {
                    ToastUtils.toastCenter(R.string.jiuba_me_center_room_info_msg_no_speaking_success)
                }else{
                    ToastUtils.toastCenter(t.msg)
                }

            }

            override fun onError(e: Throwable) {
                ToastUtils.toastCenter(R.string.jiuba_me_center_room_info_msg_no_speaking_error)
            }

        })
    }

    override fun getData(): GroupMsgChatBean?=mData

    override fun getJiubaList(): ArrayList<GroupMsgChatItemBean> = jiubaListData

    override fun getOddsData(): List<GroupPayChatOddsDataBean>?=mOddsData

    override fun getRedBagClickData(): GroupRedBagReceiveBean? = mRedBagClickData

    override fun getRedBagReceiveData(): GroupRedBagReceiveBean? = mRedBagReceiveData

    override fun getLeagueList(): List<GroupHotSortListDataBean>? = mLeagueList

    override fun getLeagueGroupList(): List<GroupRecommendListDataBean>? = mLeagueGroupList

    override fun getGifList(): ArrayList<GifDataBean> =  gifDataList

    override fun getRoomId(): Int = roomId

    override fun getTeamRoomId(): String? = teamRoomId

    override fun getHomeState(): Boolean = homeState

    override fun getGuestState(): Boolean = guestState

    override fun getToolsList(): ArrayList<ToolsDataBean> =  toolsDataList

    // Stores the newest message id of this room in the saved room list, marking it as read
    private fun changerUnreadMsg(roomId: Int) {
        var jsonData = PreferenceUtil.getString("groupRoomIdList", "")
        if (TextUtils.isEmpty(jsonData) || mData == null) {
            return
        }
        var mMsgBeanList: List<MsgBean>?
        try {
            var mMsgIdBena = Gson().fromJson<GroupMsgIdBean>(jsonData, GroupMsgIdBean::class.java)
            mMsgBeanList = mMsgIdBena.msgBeanList
        } catch (e: Exception) {
            PreferenceUtil.commitString("groupRoomIdList", "")
            return
        }
        if (mMsgBeanList.isNullOrEmpty()) {
            return
        }
        mData?.data?.let {
            for (chatData in it) {

                if (chatData.msgLst.isNullOrEmpty()) {
                    continue
                }
                if (roomId == chatData.roomId) {
                    for (item in mMsgBeanList) {
                        if (roomId == item.roomId) {
                            item.msgId = chatData.msgLst!![0].msgId
                        }

                    }

                }
            }
        }
        PreferenceUtil.commitString("groupRoomIdList", Gson().toJson(GroupMsgIdBean(mMsgBeanList)))
    }

    private fun initOddsData(oddsData: List<GroupPayChatOddsDataBean>?) {
        if (oddsData == null) {
            return
        }
        mOddsData.clear()
        for (i in 0 until oddsData.size) {
            val dataBean = oddsData[i]
            var odds: Float = 0.0f
            try {
                odds = dataBean.odd!!.toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val away = if (odds < 0) "${Math.abs(odds)}" else "-$odds"
            val homeFormat = if (getStr(R.string.football_analyze_equ) == dataBean.odd) "平手" else dataBean.odd
            val awayFormat = if (getStr(R.string.football_analyze_equ) == away) "平手" else away

            when (dataBean.oddType) {
                1 -> {
                    mOddsData.add(GroupPayChatOddsDataBean("主队（全场）" + " " + homeFormat))
                    mOddsData.add(GroupPayChatOddsDataBean("客队（全场）" + " " + awayFormat))
                }
                2 -> {
                    mOddsData.add(GroupPayChatOddsDataBean("主队（全场）胜"))
                    mOddsData.add(GroupPayChatOddsDataBean("主队（全场）平"))
                    mOddsData.add(GroupPayChatOddsDataBean("主队（全场）负"))
                }
                3 -> {
                    mOddsData.add(GroupPayChatOddsDataBean("大小（全场）大" + dataBean.odd))
                    mOddsData.add(GroupPayChatOddsDataBean("大小（全场）小" + dataBean.odd))
                }
                4 -> {
                    mOddsData.add(GroupPayChatOddsDataBean("主队（半场）" + " " + homeFormat))
                    mOddsData.add(GroupPayChatOddsDataBean("客队（半场）" + " " + awayFormat))
                }
                5 -> {
                    mOddsData.add(GroupPayChatOddsDataBean("主队（半场）胜"))
                    mOddsData.add(GroupPayChatOddsDataBean("主队（半场）平"))
                    mOddsData.add(GroupPayChatOddsDataBean("主队（半场）负"))
                }
                6 -> {
                    mOddsData.add(GroupPayChatOddsDataBean("大小（半场）大" + dataBean.odd))
                    mOddsData.add(GroupPayChatOddsDataBean("大小（半场）小" + dataBean.odd))
                }
                11 -> {
                    mOddsData.add(GroupPayChatOddsDataBean("角球（全场）大" + dataBean.odd))
                    mOddsData.add(GroupPayChatOddsDataBean("角球（全场）小" + dataBean.odd))
                }
                12 -> {
                    mOddsData.add(GroupPayChatOddsDataBean("角球（半场）大" + dataBean.odd))
                    mOddsData.add(GroupPayChatOddsDataBean("角球（半场）小" + dataBean.odd))
                }
            }
        }
        for (i in 0 until mOddsData.size) {
            mOddsData[i].position = i
            mOddsData[i].isChecked = false
        }

    }

    private fun gifType(data: ArrayList<GifDataBean>?, ballType: Int) {
        gifDataList.clear()
        data?.let {
            for (bean in data) {
                if (bean.type == ballType) {
                    gifDataList.add(bean)
                }
            }
        }
    }

}
