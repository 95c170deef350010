package com.melvavio.newscore.groupcenter.fragment

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.melvavio.data.BaseParams
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.groupbean.ChatHistoryBean
import com.melvavio.data.bean.groupbean.GroupMsgChatItemBean
import com.melvavio.data.bean.groupbean.GroupMsgChatParameter
import com.melvavio.data.bean.groupbean.GroupMsgSendBean
import com.melvavio.data.utils.Sign
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BasePagerAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.groupcenter.dialogfragment.GroupOpenRedBagDialogFragment
import com.melvavio.newscore.listener.GroupMsgItemRebBagClickListener
import com.melvavio.newscore.listener.LocalImgClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.utils.ChartBallConstants
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.widget.MyRecyclerView

public class GroupMsgChatFragment : ViewFragment<IBaseContract.IGroupMsgChatPresenter>(), IBaseContract,
    HandlerUtils.OnReceiveMessageListener {
    private val GROUP_LOGIN_CODE_ROOM = 2134
    private val REQUES_CODE_CREATE_ROOMID = 10949
    private val REQUEST_CODE_STATE_GROUP = 80126
    private val REQUEST_CODE_LOGING_JIUBA = 2133
    private val REQUEST_CODE_LOGING_MORE = 2298
    private var REQUEST_CODE_LOGING = 2299
    private var guestRoomId: String? = null
    private var homeRoomId: String? = null
    private var adminId: String? = null
    private var thirdId: String? = null
    private var roomId = 0
    private var isPay = false
    private var isAdmin = false
    private var isInfo = false
    private var jiubaRoom = false
    private var currentRoomType = 1
    private var onDoubleClick: Long = 0
    private val mDataList = ArrayList<GroupMsgChatItemBean>()
    private val localFragments =
        ArrayList<Fragment>()
    private val MSG_PAGER_SIZE = 100
    private var currentPager = 1

    /**
     * 创建房间号
     */
    private fun createRoomId() {
        // An adminId of "-1" means the room must be created before chat history can be loaded;
        // otherwise history is loaded at once. Team state is requested in both cases.
        if ("-1" == adminId) {
            mPresenter.requestCreateRoom(REQUES_CODE_CREATE_ROOMID, thirdId!!)
        } else {
            initData()
        }
        initStateData()
    }

    /**
     * 连接websocket
     */
    private fun initWebSocket(newRoomId: String) {
        val paramsMap = HashMap<String, String>()
        paramsMap["roomId"] = newRoomId
        paramsMap["userId"] = MyApp.userInfo.user.userId
        paramsMap["loginToken"] = MyApp.userInfo.token
        // Room kind sent to the server: 4 for a jiuba room, 1 when adminId is "-1", otherwise 0.
        paramsMap["chatType"] = if (jiubaRoom) 4.toString() else if ("-1" == adminId) 1.toString() else 0.toString()
        val stringBuffer = StringBuffer()
        // The first pair opens the query with "?" and every later pair uses "&"; HashMap order is
        // not fixed, so the pair order in the URL can vary.
        for ((key, value) in paramsMap) {
            if (TextUtils.isEmpty(stringBuffer)) {
                stringBuffer.append("?$key=$value")
            } else {
                stringBuffer.append("&$key=$value")
            }
        }
        val baseParamsMap: Map<String, String> = BaseParams.paramMap
        // Base params go into both the URL and paramsMap, so the signature below covers every
        // parameter that is sent.
        for ((key, value) in baseParamsMap.entries) {
            stringBuffer.append("&" + key + "=" + value)
            paramsMap[key] = value
        }
        // The signature is computed over the full parameter set, including the base params added
        // above.
        stringBuffer.append("&sign=" + Sign.getSign(BaseUrls.WS_SERVICE_GROUP_CHART_URL, paramsMap))
        // Any open socket is closed first, so only one connection exists after a room switch.
        closeWebSocket()
        initWebTopicAndSocketUri(
            BaseUrls.WS_SERVICE_GROUP_CHART.toString() + stringBuffer,
            null,
            MyApp.userInfo.user.userId,
            true
        )
        connectWebSocket()
    }

    private fun autoScrollBottom() {
        if (isScrollBottom) {
            if (mDataList.size != 0) {
                // The size check above keeps this from scrolling to position -1.
                requireView().findViewById<MyRecyclerView>(R.id.recycler_view)?.scrollToPosition(mDataList.size - 1)
            }
        }
    }

    /**
     * 双击消息，将内容添加到输入框
     */
    private fun itemDoubleClick(telPosition: Int) {
        // Two taps count as a double click only when they come within 300 ms. Resetting to 0 makes
        // a third quick tap start a new pair instead of firing again.
        if (System.currentTimeMillis() - onDoubleClick > 300) {
            onDoubleClick = System.currentTimeMillis()
        } else {
            onDoubleClick = 0
            val itemBean = mDataList[telPosition]
            addInputContent(itemBean.msg)
        }
    }

    /**
     * 隐藏输入table下的部分
     */
    internal fun hideInputOtherView() {
        hideKeyBoard()
        requireView().findViewById<RelativeLayout>(R.id.rl_local)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.rlOtherContent)?.visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.flGifContent)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlToolsContent)?.visibility = View.GONE
        // The gallery and add icons come back only for a paying admin. Other users keep their
        // current icon state.
        if (isPay) {
            if (isAdmin) {
                requireView().findViewById<RelativeLayout>(R.id.rl_odds_content)?.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_gallery)?.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_odds_refresh)?.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_chart_add_icon)?.visibility = View.VISIBLE
            }

        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyBoard() {
        // The window token of the input row is used so the keyboard opened for that row is
        // dismissed.
        val imm = requireView().findViewById<LinearLayout>(R.id.ll_input_content)?.context
            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            requireView().findViewById<LinearLayout>(R.id.ll_input_content)?.windowToken,
            0
        )
    }


    /**
     * 查询聊天数据
     */
    private fun initData() {
        var newRoomId=-1
        // Types 1 to 3 pick the main, home or guest room; any other type leaves -1. A home or
        // guest id that is not numeric throws in toInt.
        when (currentRoomType) {
            1 -> newRoomId=roomId
            2 -> newRoomId=homeRoomId?.toInt()?:-1
            3 -> newRoomId=guestRoomId?.toInt()?:-1
        }
        if (jiubaRoom) {
            mPresenter.requestJiubaData(REQUEST_CODE_LOGING_JIUBA,newRoomId)
        } else {
            mPresenter.requestData(
                REQUEST_CODE_LOGING, GroupMsgChatParameter(
                    newRoomId, currentPager, MSG_PAGER_SIZE, MyApp.userInfo.user.userId
                ),
                if ("-1" == adminId) 1 else 0
            )
        }
    }

    private fun initStateData() {
        if (isInfo) {
            mPresenter.requestTeamStateData(REQUEST_CODE_STATE_GROUP, thirdId)
        }
    }

    /**
     * 查询更多聊天记录
     */
    private fun initDataMore() {
        var newRoomId=-1
        when (currentRoomType) {
            1 -> newRoomId=roomId
            2 -> newRoomId=homeRoomId?.toInt()?:-1
            3 -> newRoomId=guestRoomId?.toInt()?:-1
        }
        // With no loaded messages there is no anchor, so nothing is requested. The page number is
        // raised before the call, and the oldest message's score marks where the older page
        // starts.
        if (mDataList.size != 0) {
            currentPager++
            mPresenter.requestData(
                REQUEST_CODE_LOGING_MORE, GroupMsgChatParameter(
                    mDataList[0].score, newRoomId, currentPager, MSG_PAGER_SIZE, MyApp.userInfo.user.userId
                ),
                if ("-1" == adminId) 1 else 0
            )
        }
    }

    private val LOCAL_PAGER_SIZE =
        ChartBallConstants.DEFAULT_BALL_GRID_TOTAL
    private var localPagerSize = 0
    private fun initEmoticon() {
        val adapter =
            BasePagerAdapter(childFragmentManager)
        // Ceiling division: 50 icons with a page size of 21 give 3 pages.
        localPagerSize =
            if (ChartBallConstants.localIcon.size % LOCAL_PAGER_SIZE ==
                0
            ) ChartBallConstants.localIcon.size / LOCAL_PAGER_SIZE else (ChartBallConstants.localIcon.size
                    / LOCAL_PAGER_SIZE + 1)
        for (j in 0 until localPagerSize) {
            val iconList = ArrayList<Int>()
            val titleList =
                ArrayList<String>()
            var i = j * LOCAL_PAGER_SIZE
            // The last page is cut at the list end; in the example above, page 3 holds indexes 42
            // to 49.
            val maxSize =
                if ((j + 1)
                    *
                    LOCAL_PAGER_SIZE <= ChartBallConstants.localIcon.size
                ) (j + 1) * LOCAL_PAGER_SIZE else ChartBallConstants.localIcon.size
            while (i < maxSize) {
                iconList.add(ChartBallConstants.localIcon[i])
                titleList.add(getStr(ChartBallConstants.localIconName[i]))
                i++
            }
            val fragment =
                LocalFragment.newInstance(
                    "", iconList, titleList
                )
            localFragments.add(fragment)
            fragment.setLocalImgClickListener(object : LocalImgClickListener {
                override fun sendLocalImg(chatHistoryBean: ChatHistoryBean) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_local)?.visibility = View.GONE
                    // The room id is read when the icon is sent, so it follows the room type
                    // active at that moment.
                    val newRoomId = when (currentRoomType) {
                        1 -> getRoomId()
                        2 -> homeRoomId?.toInt()?:-1
                        3 -> guestRoomId?.toInt()?:-1
                        else -> -1
                    }
                    val sendBean = GroupMsgSendBean(
                        chatHistoryBean.message,
                        newRoomId,
                        MyApp.userInfo.user.userId, MyApp.userInfo.token
                    )
                    val jsonStr = Gson().toJson(sendBean)
                    sendMsg(jsonStr)
                }
            })
        }
        adapter.addFragments(localFragments)
        requireView().findViewById<ViewPager>(R.id.view_pager_local)?.adapter = adapter
        requireView().findViewById<LinearLayout>(R.id.local_point)?.removeAllViews()
        // Indicator dots appear only when there are at least two pages. The first dot starts
        // enabled, and every other dot is spaced by one dot width.
        if (localPagerSize >= 2) {
            val pointSize = dip2px(mContext, 5f)
            for (i in 0 until localPagerSize) {
                val imageView = View(mContext)
                val layoutParams = LinearLayout.LayoutParams(pointSize, pointSize)
                if (i != 0) layoutParams.leftMargin = pointSize
                imageView.isEnabled = i == 0
                imageView.setBackgroundResource(R.drawable.v_lunbo_point_selector)
                imageView.layoutParams = layoutParams
                requireView().findViewById<LinearLayout>(R.id.local_point)?.addView(imageView)
            }
        }
    }

    private var isScrollBottom = false

    /**
     * 显示红包弹窗
     */
    internal fun redBagShowDialog(itemBean: GroupMsgChatItemBean?) {
        // A null item is ignored. A user who is not logged in is sent to login with
        // GROUP_LOGIN_CODE_ROOM instead of seeing the dialog.
        if (null == itemBean) return
        if (isLogin()) {
            redBagMsgId = itemBean.msgId
            val newRoomId = when (currentRoomType) {
                1 -> roomId
                2 -> homeRoomId?.toInt()?:-1
                3 -> guestRoomId?.toInt()?:-1
                else -> -1
            }
            val fragment = GroupOpenRedBagDialogFragment.newInstance(
                if (MyApp.userInfo.user.userId == itemBean.senderId) {
                    MyApp.userInfo.user.imageSrc
                } else {
                    itemBean.senderImg
                },
                itemBean.senderNick, itemBean.msg, itemBean.msgId, newRoomId,
                1
            )
            fragment.show(
                childFragmentManager,
                "GroupOpenRedBagDialogFragment"
            )
            // The flag stays true until the user opens or closes the bag. Both listeners clear it
            // and refresh the red bag state.
            isRedBagDialogShow = true
            fragment.setGroupMsgItemRebBagClickListener(object :
                GroupMsgItemRebBagClickListener {
                override fun redBagClick(itemBean: GroupMsgChatItemBean?) {
                    isRedBagDialogShow = false
                    redBagStateChanger()
                }
            })
            fragment.setRedCloseListener(object : ViewOnClickListener {
                override fun onClick() {
                    isRedBagDialogShow = false
                    redBagStateChanger()
                }
            })
        } else {
            startActivityForResult(
                Intent(mContext, LoginActivity::class.java),
                GROUP_LOGIN_CODE_ROOM
            )
        }
    }

    internal var isRedBagDialogShow = false
    private var redBagMsgId: Long = 0
}
