package com.melvavio.newscore.groupcenter.fragment

import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melvavio.data.bean.groupbean.GroupMsgChatItemBean
import com.melvavio.data.bean.groupbean.GroupMsgPushBean
import com.melvavio.data.bean.groupbean.JiubaMatchBean
import com.melvavio.data.bean.groupbean.ToolsSendTipsBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.groupcenter.adapter.GroupMsgChatAdapter
import com.melvavio.newscore.listener.JiubaMatchChangerListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.usercenter.dailogfragment.FastChatVerDialogFragment
import com.melvavio.newscore.usercenter.dailogfragment.RealNameVerifyDialogFragment
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MyEditText
import com.melvavio.newscore.widget.MyRecyclerView
import org.json.JSONException

class GroupMsgChatFragment : ViewFragment<IBaseContract.IGroupMsgChatPresenter>(), IBaseContract, HandlerUtils.OnReceiveMessageListener {

    /**
     * Id of the latest message that targeted the current user.
     */
    private var msgId = 0L
    private val SHOW_TEIM_MINUTE = 0
    /**
     * Send time of the last message that displayed its time. It starts at 0, so the first message
     * always shows one.
     */
    private var currentTime = 0L
    private val mDataList = ArrayList<GroupMsgChatItemBean>()
    /**
     * Holds only messages whose isAdmin is 1.
     */
    private val mMainDataList = ArrayList<GroupMsgChatItemBean>()
    private lateinit var mAdapter: GroupMsgChatAdapter
    private var isPagerVisible = false
    private var isScrollBottom = false
    private var jiubaChangerListener: JiubaMatchChangerListener? = null
    private var jiubaCloseListener: ViewOnClickListener? = null
    private var isLive = false
    private var isAdmin = false
    internal var toolsIdOne = 0
    internal var toolsCountOne = 0
    internal var toolsIdTwo = 0
    internal var toolsCountTwo = 0
    internal var isRedBagDialogShow = false
    internal var showOneLineTools = false

    // Dispatches pushed group chat messages by msg.arg1
    override fun handlerMessage(msg: Message) {
        var groupMsgPushBean: GroupMsgPushBean? = null
        var jiubaMatchBean: JiubaMatchBean? = null
        var toolsSendTipsBean: ToolsSendTipsBean? = null
        when (msg.arg1) {
            1, 3 -> {
                try {
                    groupMsgPushBean = Gson().fromJson(msg.obj.toString(), GroupMsgPushBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ToastUtils.toast(groupMsgPushBean?.data?.msg)
            }
            2 -> {
                try {
                    groupMsgPushBean = Gson().fromJson(msg.obj.toString(), GroupMsgPushBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If the push cannot be parsed or has no data, the rest of the handler is skipped.
                val data = groupMsgPushBean?.data ?: return
                // The comparison is case-sensitive. Only a message aimed at the current user shows
                // the mention tip and records its msgId.
                if (data.targetId != null && data.targetId.equals(MyApp.getUserInfo().user.userId, false)) {
                    view!!.findViewById<TextView>(R.id.tv_call_me)?.visibility = View.VISIBLE
                    msgId = data.msgId
                }
                // With SHOW_TEIM_MINUTE at 0, the integer minute difference only drops below zero
                // once the message is at least a full minute older than the last stamped one. For
                // example, currentTime 600000 and sendTime 570000 gives -30000/1000/60 = 0, so the
                // time is still shown. sendTime must be non-null here or the !! throws.
                if ((DateUtil.getCurrentTime(data.sendTime!!) - currentTime) / 1000 / 60 >= SHOW_TEIM_MINUTE) {
                    data.isShowTime = true
                    currentTime = DateUtil.getCurrentTime(data.sendTime!!)
                } else {
                    data.isShowTime = false
                }
                mDataList.add(data)
                // Admin messages go into both lists as the same object.
                if (data.isAdmin == 1) {
                    mMainDataList.add(data)
                }
                if (isPagerVisible) {
                    try {
                        // The new item is always last, so its position is size - 1 after the add.
                        mAdapter.notifyItemInserted(mDataList.size - 1)
                    } catch (e: Exception) {
                    }
                    // The new-message tip shows only when the list is not at the bottom and
                    // someone else sent the message. The user's own messages always scroll into
                    // view.
                    view!!.findViewById<TextView>(R.id.tv_new_msg)?.visibility =
                        if (!isScrollBottom && data.senderId != MyApp.getUserInfo().user.userId) View.VISIBLE else View.GONE
                    if (isScrollBottom || data.senderId == MyApp.getUserInfo().user.userId) {
                        view!!.findViewById<MyRecyclerView>(R.id.recycler_view)?.scrollToPosition(mDataList.size - 1)
                    }
                } else {
                    // While the page is hidden the adapter is not notified, and the tip depends
                    // only on the scroll position.
                    view!!.findViewById<TextView>(R.id.tv_new_msg)?.visibility = if (!isScrollBottom) View.VISIBLE else View.GONE
                }
                if (data.msgType == 0) {
                    barrageMsgShow(data.senderImg, data.msg, data.vip == 1)
                }
                // The red bag rain starts only if the page is visible when the push arrives, after
                // a 200 ms delay.
                if (data.showRain == 1 && isPagerVisible) {
                    handler.postDelayed({ showRedBagRain(data) }, 200L)
                }
            }
            4 -> {
                try {
                    groupMsgPushBean = Gson().fromJson(msg.obj.toString(), GroupMsgPushBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Only code "A30018" opens the upgrade panel. Every other code falls back to a
                // toast.
                if (groupMsgPushBean?.data?.code == "A30018") {
                    view!!.findViewById<LinearLayout>(R.id.llUpgradeTaskContent)?.visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tvContent)?.text = groupMsgPushBean?.data?.msg.toString()
                    // Hide the upgrade tip again after five seconds
                    handler.postDelayed({
                        // The view is null-checked because it may be gone five seconds later.
                        view?.findViewById<LinearLayout>(R.id.llUpgradeTaskContent)?.visibility = View.GONE
                    }, 5000L)
                } else {
                    ToastUtils.toast(groupMsgPushBean?.data?.msg)
                }
            }
            5 -> {
                try {
                    groupMsgPushBean = Gson().fromJson(msg.obj.toString(), GroupMsgPushBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val data = groupMsgPushBean?.data ?: return
                // Red bag notices skip the time-stamp logic and are always scrolled to when
                // visible.
                data.isShowRedBagMsg = true
                mDataList.add(data)
                if (isPagerVisible) {
                    try {
                        mAdapter.notifyItemInserted(mDataList.size - 1)
                    } catch (e: Exception) {
                    }
                    autoScrollBottom()
                }
            }
            6 -> {
                var content = ""
                try {
                    val element = JsonParser().parse(msg.obj.toString()) as JsonObject
                    content = element.get("data").asString
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val chatItemBean = GroupMsgChatItemBean(content, true)
                mDataList.add(chatItemBean)
                if (isPagerVisible) {
                    try {
                        mAdapter.notifyItemInserted(mDataList.size - 1)
                    } catch (e: Exception) {
                    }
                    autoScrollBottom()
                }
            }
            11 -> {
                var dataBean = ""
                try {
                    val element = JsonParser().parse(msg.obj.toString()) as JsonObject
                    dataBean = element.get("data").asString
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (mContext is GroupMsgLiveAnimActivity) {
                    (mContext as GroupMsgLiveAnimActivity).matchAnimChanger(dataBean)
                }
            }
            // The match animation is closed only while in live mode.
            12 -> if (isLive) {
                if (mContext is GroupMsgLiveAnimActivity) {
                    (mContext as GroupMsgLiveAnimActivity).matchAnimClose()
                }
            }
            // Tool pushes that arrive while the page is hidden are dropped, not queued.
            13 -> if (isPagerVisible) {
                try {
                    groupMsgPushBean = Gson().fromJson<GroupMsgPushBean>(msg.obj.toString(), GroupMsgPushBean::class.java)
                } catch (e: Exception) {
                }

                if (groupMsgPushBean != null) {
                    toolsShow(groupMsgPushBean.data)
                }
            }
            15 -> {
                var userId = ""
                try {
                    val element = JsonParser().parse(msg.obj.toString()) as JsonObject
                    userId = element.get("data").asString
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The iterator allows removal during the loop. Every message from that sender is
                // dropped, not just one.
                val iterator = mDataList.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().senderId == userId) {
                        iterator.remove()
                    }
                }
                if (isPagerVisible) {
                    // Several positions may have gone, so the whole list is refreshed instead of
                    // single removals.
                    notifyChanged()
                }
            }
            16 -> {
                try {
                    val element = JsonParser().parse(msg.obj.toString()) as JsonObject
                    toolsSendTipsBean = Gson().fromJson(element.get("data"), ToolsSendTipsBean::class.java)
                } catch (e: JSONException) {
                }

                if (toolsSendTipsBean != null) {
                    mDataList.add(GroupMsgChatItemBean(toolsSendTipsBean.nickName, toolsSendTipsBean.toolsName, toolsSendTipsBean.gif, true))
                    if (isPagerVisible) {
                        try {
                            mAdapter.notifyItemInserted(mDataList.size - 1)
                        } catch (e: Exception) {
                        }
                        autoScrollBottom()
                    }
                }
            }
            19 -> {
                val realNameVerifyDialogFragment = RealNameVerifyDialogFragment.newInstance()
                realNameVerifyDialogFragment.show(childFragmentManager, "RealNameVerifyDialogFragment")
            }
            20 -> {
                val etEmojiInput = view!!.findViewById<MyEditText>(R.id.et_emoji_input)
                etEmojiInput?.setText("")
            }
            21 -> {
                val fastChatVerDialogFragment = FastChatVerDialogFragment.newInstance()
                fastChatVerDialogFragment.show(childFragmentManager, "FastChatVerDialogFragment")
            }
            22 -> {
                try {
                    val element = JsonParser().parse(msg.obj.toString()) as JsonObject
                    jiubaMatchBean = Gson().fromJson(element.get("data"), JiubaMatchBean::class.java)
                } catch (e: JSONException) {
                }

                // Nothing happens unless a match listener has been set through
                // setMatchChangerListener.
                if (jiubaMatchBean != null && jiubaChangerListener != null) {
                    jiubaChangerListener!!.onClick(jiubaMatchBean.sportType, jiubaMatchBean.matchId)
                }
            }
            23 -> if (jiubaCloseListener != null) {
                jiubaCloseListener!!.onClick()
            }
        }
    }

    fun setMatchChangerListener(clickListener: JiubaMatchChangerListener) {
        jiubaChangerListener = clickListener
    }

    fun setCloseListener(viewOnClickListener: ViewOnClickListener) {
        jiubaCloseListener = viewOnClickListener

    }
    /**
     * Tool effects share two display slots. A tool id matching a slot adds to that slot. A new id
     * takes the slot picked by showOneLineTools and resets its id and count, and the flag flips so
     * the next new id takes the other slot. For example, from both ids 0 with the flag false, tool
     * 7 goes to slot two, tool 9 to slot one, and another 7 goes back to slot two. Nothing is
     * shown while the red bag dialog is open.
     */
    private fun toolsShow(data: GroupMsgChatItemBean?) {
        if (data == null || isRedBagDialogShow){
            return
        }else{
            val toolsId:Int = data.toolsId
            if (toolsId == toolsIdOne){
                toolsShowOneContent(data)
            }else if (toolsId == toolsIdTwo){
                toolsShowTwoContent(data)
            }else{
                if (showOneLineTools){
                    toolsIdOne = 0
                    toolsCountOne = 0
                    showOneLineTools = false
                    toolsShowOneContent(data)
                }else{
                    toolsIdTwo = 0
                    toolsCountTwo = 0
                    showOneLineTools = true
                    toolsShowTwoContent(data)
                }
            }
        }

    }


}
