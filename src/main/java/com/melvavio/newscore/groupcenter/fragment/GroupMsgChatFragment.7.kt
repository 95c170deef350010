package com.melvavio.newscore.groupcenter.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melvavio.data.bean.groupbean.GroupMsgChatItemBean
import com.melvavio.data.bean.groupbean.GroupMsgIdBean
import com.melvavio.data.bean.groupbean.GroupMsgSendBean
import com.melvavio.data.bean.groupbean.GroupPayChatOddsDataBean
import com.melvavio.data.utils.L
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BasePagerAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.HandlerUtils
import org.json.JSONObject

class GroupMsgChatFragment : ViewFragment<IBaseContract.IGroupMsgChatPresenter>(), IBaseContract, HandlerUtils.OnReceiveMessageListener {

    private var roomId: Int = 0
    private var adminId: String? = null
    private var jiubaRoom: Boolean = false
    private var homeRoomId: String? = null
    private var guestRoomId: String? = null
    private var isPagerVisible = false
    private var currentRoomType: Int = 0
    private val CARD_FORRESULT_CODE_RECOMMEND: Int
    private val CARD_FORRESULT_CODE_GROUP_ROOM: Int
    private val GROUP_LOGIN_CODE_ROOM: Int
    private val REQUES_CODE_CREATE_ROOMID: Int
    private val REQUEST_CODE_LEAGUE: Int
    private val REQUEST_CODE_LEAGUE_GROUP: Int
    private val REQUEST_CODE_TEAM_GROUP: Int
    private val mDataList = ArrayList<GroupMsgChatItemBean>()

    override fun noData(type: Int) {
        if (type == REQUEST_CODE_LOGING) {
            if (mContext is DetailsFootBallActivity) {
                (mContext as DetailsFootBallActivity).responseOver()
            }
            if (mContext is DetailsESportsActivity) {
                (mContext as DetailsESportsActivity).responseOver()
            }
        }
        else if (type == REQUEST_CODE_LEAGUE) {
            setStatus(-110111)
        }
        else if (type == REQUEST_CODE_LEAGUE_GROUP){
            setStatusRight(-110111)
        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_CODE_LOGING) {
            if (mContext is DetailsFootBallActivity) {
                (mContext as DetailsFootBallActivity).responseOver()
            }
            if (mContext is DetailsESportsActivity) {
                (mContext as DetailsESportsActivity).responseOver()
            }
        }
        else if (type == REQUEST_CODE_ODDS) {
            view?.findViewById<ImageView>(R.id.iv_odds_refresh)?.clearAnimation()
        }
        else if (type == REQUES_CODE_CREATE_ROOMID) {
            L.d("rrr", "创建群组失败！")
        }
        else  if (type == REQUEST_CODE_TEAM_GROUP){
            mDataList.clear()
            notifyChanged()
        }
    }

    var isRedBagDialogShow = false  //会否有红包弹框正在显示
    private var REQUEST_CODE_LOGING :Int

    private val REQUEST_CODE_ODDS: Int

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var id = ""
        if(data != null) {
            // A returned Intent must carry "thirdId": the !! throws otherwise. With no Intent, id
            // stays "".
            id = data.getStringExtra("thirdId")!!
        }
        var type = -1
        // Picks the room the message goes to from currentRoomType: 1 is roomId, 2 and 3 are the
        // home and guest rooms. Any other value, or a null home/guest id, leaves -1.
        when (currentRoomType) {
            1 -> {
                type = roomId
            }
            2 -> {
                // toInt() throws NumberFormatException if the stored id is not numeric. Only null
                // falls back to -1.
                type = homeRoomId?.toInt()?: -1
            }
            3 -> {
                type = guestRoomId?.toInt()?: -1
            }
        }
        if (requestCode == CARD_FORRESULT_CODE_RECOMMEND) {
            val gson = Gson()
            // The two card results build the same message and differ only in the fourth argument.
            val s = gson.toJson(GroupMsgSendBean(id, type, MyApp.userInfo.user.userId, 18, MyApp.userInfo.token))
            sendMsg(s)
        } else if (requestCode == CARD_FORRESULT_CODE_GROUP_ROOM) {
            val gson = Gson()
            val s = gson.toJson(GroupMsgSendBean(id, type, MyApp.userInfo.user.userId, 8, MyApp.userInfo.token))
            sendMsg(s)
        } else if(requestCode == GROUP_LOGIN_CODE_ROOM){
            val gson = JsonObject()
            gson.addProperty("userId", MyApp.userInfo.user.userId)
            gson.addProperty("loginToken", MyApp.userInfo.token)
            var type = -1
            // Order matters here. jiubaRoom wins over adminId. Any adminId other than exactly
            // "-1", including null, gives 0. Only "-1" gives 1.
            when {
                jiubaRoom -> {
                    type = 4
                }
                "-1" != adminId -> {
                    type = 0
                }
                else -> {
                    type = 1
                }
            }
            gson.addProperty("chatType", type)
            gson.addProperty("sendVersion", PreferenceUtil.getString("versionKey", ""))
            gson.addProperty("sendChannel", PreferenceUtil.getString("channelNumberKey", ""))
            gson.addProperty("sendDevice", PreferenceUtil.getString("deviceToken", ""))
            gson.addProperty("appType", "2")
            val s = gson.toString()
            sendMsg(s)

            // Clearing the flag lets barrageMsgShow display messages again.
            isRedBagDialogShow = false
            notifyChanged()
        }
    }

    var redBagMsgId : Long = 0
    //置那个红包消息被刷新
    fun redBagStateChanger(){
        // Only the first message whose msgId matches is marked. The list is refreshed whether or
        // not one matched.
        for(data in mDataList){
            if(redBagMsgId == data.msgId){
                data.setPackGet(1)
                notifyChanged()
                return
            }
        }
        notifyChanged()
    }

    private var currentTime: Long = 0
    private val SHOW_TEIM_MINUTE: Int    //分钟间隔
    private fun setShowTime() {
        val size = mDataList.size
        for (i in 0 until size) {
            val groupMsgDataBean = mDataList[i]
            // The first message always shows its time. Each later one is compared with the last
            // message that showed a time, not with its neighbour. With a 5-minute interval,
            // messages at 0, 3, 6, 8 and 12 minutes show times at 0, 6 and 12.
            if (i == 0) {
                currentTime = DateUtil.getCurrentTime(groupMsgDataBean.sendTime!!)
                groupMsgDataBean.showTime = true
            } else {
                // The difference is treated as milliseconds. Integer division truncates, so 4 min
                // 59 s counts as 4. sendTime must be non-null.
                val i1 = (DateUtil.getCurrentTime(mDataList.get(i).sendTime!!) - currentTime) / 1000 / 60
                if (i1 >= SHOW_TEIM_MINUTE) {
                    groupMsgDataBean.showTime = true
                    currentTime = DateUtil.getCurrentTime(groupMsgDataBean.sendTime!!)
                } else {
                    groupMsgDataBean.showTime = false
                }
            }
        }
    }

    private val ODDS_PAGER_SIZE: Int
    private var oddsPagerSize: Int = 0
    private val oddsFragments = ArrayList<Fragment>()
    private val oddsPagerData = ArrayList<GroupPayChatOddsDataBean>()
    private var isAdmin: Boolean = false
    private var isPay: Boolean = false
    private fun initOddsData() {
        if (isPay) {
            if (isAdmin) {
                oddsFragments.clear()
                val adapter = BasePagerAdapter(childFragmentManager)
                // Ceiling division. With 3 per page, 7 items give 3 pages: [0,3), [3,6) and [6,7).
                // An empty list gives no pages and an empty adapter.
                oddsPagerSize = if (oddsPagerData.size % ODDS_PAGER_SIZE == 0) oddsPagerData.size / ODDS_PAGER_SIZE else oddsPagerData.size / ODDS_PAGER_SIZE + 1
                for (i in 0 until oddsPagerSize) {
                    val oddsList = ArrayList<GroupPayChatOddsDataBean>()
                    val start = i * ODDS_PAGER_SIZE
                    // The last page is clipped to the list size.
                    val endIndex = if ((i + 1) * ODDS_PAGER_SIZE > oddsPagerData.size) oddsPagerData.size else (i + 1) * ODDS_PAGER_SIZE
                    for (j in start until endIndex) {
                        oddsList.add(oddsPagerData[j])
                    }
                    val oddsFragment = OddsMsgFragment.newInstance(oddsList)
                    oddsFragments.add(oddsFragment)
                }
                adapter.addFragments(oddsFragments)
                view?.findViewById<ViewPager>(R.id.view_pager_odds)?.adapter = adapter

                //重绘点点
                view?.findViewById<LinearLayout>(R.id.odds_point)?.removeAllViews()

                // Dots are drawn only for two or more pages, and only the first starts enabled.
                // Old dots are removed first, so repeated calls do not stack them.
                if (oddsPagerSize >= 2) {
                    for (i in 0 until oddsPagerSize) {
                        val view = View(mContext)
                        val layoutParams = LinearLayout.LayoutParams(dip2px(mContext, 5f), dip2px(mContext, 5f))
                        if (i != 0) layoutParams.leftMargin = dip2px(mContext, 5f)
                        view.setEnabled(i == 0)
                        view.setBackgroundResource(R.drawable.dot_blue)
                        view.layoutParams = layoutParams
                        this.view?.findViewById<LinearLayout>(R.id.odds_point)?.addView(view)
                    }
                }
            }
        }
    }

    //弹幕
    private fun barrageMsgShow(userImg: String, msg: String, isVip: Boolean) {
        // Barrage messages are dropped, not queued, while a red-bag dialog is open.
        if (isRedBagDialogShow) return
        if (mContext is DetailsFootBallActivity) {
            (mContext as DetailsFootBallActivity).sendMsg(userImg, msg, isVip)
        }
        if (mContext is DetailsBasketBallActivity) {
            (mContext as DetailsBasketBallActivity).sendMsg(userImg, msg, isVip)
        }
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).sendMsg(userImg, msg, isVip)
        }
        if (mContext is GroupMsgLiveAnimActivity) {
            (mContext as GroupMsgLiveAnimActivity).sendMsg(userImg, msg, isVip)
        }
    }

    override fun onPause() {
        super.onPause()
        isPagerVisible = false

        // Stores the newest message id of this room into the saved per-room list.
        if (mDataList.size == 0) return
        val groupMsgIdJson = PreferenceUtil.getString("groupRoomIdList", "")
        if (TextUtils.isEmpty(groupMsgIdJson)) return
        val groupMsgIdBean: GroupMsgIdBean
        try {
            groupMsgIdBean = Gson().fromJson(groupMsgIdJson, GroupMsgIdBean::class.java)
        } catch (e: Exception) {
            // Unparseable saved JSON is wiped so later reads start fresh.
            PreferenceUtil.commitString("groupRoomIdList", "")
            return
        }
        val msgBeanList = groupMsgIdBean.msgBeanList
        if (msgBeanList == null || msgBeanList.isEmpty()) return
        var msgId: Long = 0
        // Scans from the end, skipping entries whose msgId is 0. If every entry is 0, 0 is stored.
        var i = mDataList.size - 1
        while (i >= 0) {
            if (mDataList[i].msgId != 0L) {
                msgId = mDataList[i].msgId
                break
            }
            i--
        }

        // Only entries already saved for roomId are updated. No new entry is added for this room.
        for (msgBean in msgBeanList) {
            if (roomId == msgBean.roomId) {
                msgBean.msgId = msgId
            }
        }
        val groupMsgId = GroupMsgIdBean(msgBeanList)
        PreferenceUtil.commitString("groupRoomIdList", Gson().toJson(groupMsgId))
    }

    private fun setStatus(status: Int) {
        // -101010 shows loading and -110111 shows no-data. Any other status hides both.
        view?.findViewById<LinearLayout>(R.id.loading_group)?.visibility = if (status == -101010) View.VISIBLE else View.GONE
        view?.findViewById<LinearLayout>(R.id.no_datas_group)?.visibility = if (status == -110111) View.VISIBLE else View.GONE
    }

    private fun setStatusRight(status: Int) {
        view?.findViewById<LinearLayout>(R.id.loading_right)?.visibility = if (status == -101010) View.VISIBLE else View.GONE
        view?.findViewById<LinearLayout>(R.id.no_datas_right)?.visibility = if (status == -110111) View.VISIBLE else View.GONE
    }

    override fun onTextResult(text: String) {
        var pushType: Int
        try {
            val json = JSONObject(text)
            // A missing or non-numeric pushType falls back to 0, so the text is still delivered.
            pushType = json.getString("pushType").toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            pushType = 0
        }
        // Handling is passed through mHandler instead of being done in this callback. arg1 carries
        // pushType and obj the raw text.
        val msg = Message.obtain()
        msg.obj = text
        msg.arg1 = pushType
        mHandler.sendMessage(msg)
    }

    private lateinit var mHandler: HandlerUtils.HandlerHolder
    fun onRefresh() {
        // Reloading after detach would touch a fragment with no host.
        if (isDetached) return
        initData()
        initStateData()
    }

    private fun showReportWidow(senderId: String) {        val dialog = AlertDialog.Builder(mContext, R.style.AlertDialog).create()
        dialog.show()
        val view = View.inflate(mContext, R.layout.dialog_chat_report_select, null)
        val btReportAdvertisement = view.findViewById<Button>(R.id.btReportAdvertisement)
        val btReportGarbage = view.findViewById<Button>(R.id.btReportGarbage)
        val btReportAttack = view.findViewById<Button>(R.id.btReportAttack)
        val btCancel = view.findViewById<Button>(R.id.btCancel)
        btReportAdvertisement.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog.dismiss()
                // Each report button sends its own reason code: 1, 2 or 3.
                mPresenter.requestRepository(MyApp.userInfo.user.userId, senderId, 1)
            }
        })
        btReportGarbage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog.dismiss()
                mPresenter.requestRepository(MyApp.userInfo.user.userId, senderId, 2)
            }
        })
        btReportAttack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog.dismiss()
                mPresenter.requestRepository(MyApp.userInfo.user.userId, senderId, 3)
            }
        })
        btCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog.dismiss()
            }
        })

        // Runs after show(), so the window attributes and content view apply to the dialog's built
        // window. The content view then replaces the default AlertDialog layout.
        val window = dialog.window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }
        if (dialog.window != null) {
            dialog.window!!.setContentView(view)
        }
    }

}
