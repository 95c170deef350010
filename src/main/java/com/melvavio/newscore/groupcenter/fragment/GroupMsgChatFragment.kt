package com.melvavio.newscore.groupcenter.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.data.bean.groupbean.GroupHotSortListDataBean
import com.melvavio.data.bean.groupbean.GroupMsgChatItemBean
import com.melvavio.data.bean.groupbean.GroupPayChatOddsDataBean
import com.melvavio.data.bean.groupbean.GroupRecommendListDataBean
import com.melvavio.data.bean.groupbean.ToolsDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.groupcenter.adapter.GroupGifAdapter
import com.melvavio.newscore.groupcenter.adapter.GroupHotLeagueAdapter
import com.melvavio.newscore.groupcenter.adapter.GroupMsgChatAdapter
import com.melvavio.newscore.groupcenter.adapter.GroupRecommendAdapter
import com.melvavio.newscore.groupcenter.adapter.GroupToolsAdapter
import com.melvavio.newscore.listener.JiubaMatchChangerListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.ChartBallConstants
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.widget.MyRecyclerView

import java.util.ArrayList

class GroupMsgChatFragment : ViewFragment<IBaseContract.IGroupMsgChatPresenter>(), IBaseContract,
    HandlerUtils.OnReceiveMessageListener {

    var roomId: Int = 0
    private var adminId: String? = null
    private var thirdId: String? = null
    var animThirdId: String? = null
    private var isPay: Boolean = false
    private var isInfo: Boolean = false
    private var isLive: Boolean = false
    private var isProp: Boolean = false
    private var ballType: Int = -1
    private var hideTeamChat: Boolean = false
    private var closeRoom: Boolean = false
    private var roomOver: Boolean = false
    private var jiubaRoom: Boolean = false
    private var jiubaCloseListener: ViewOnClickListener? = null
    private var jiubaChangerListener: JiubaMatchChangerListener? = null
    private var isAdmin: Boolean = false
    private var mHandler: HandlerUtils.HandlerHolder? = null
    private var isPagerVisible: Boolean = false
    private var isLeagueGroupLoading: Boolean = false
    private var aateMemberId: String? = null
    private var aateMemberNickName: String? = null
    private var homeRoomId: String? = null
    private var guestRoomId: String? = null
    private var isJoinHomeTeamChatRoom: Boolean = false
    private var isJoinGuestTeamChatRoom: Boolean = false

    private var REQUEST_CODE_LOGING = 0
    private val REQUEST_CODE_LOGING_MORE = 1
    private val REQUEST_CODE_ODDS = 2

    private val CARD_FORRESULT_CODE_RECOMMEND = 0x01
    private val CARD_FORRESULT_CODE_GROUP_ROOM = 0x02
    private val GROUP_LOGIN_CODE_ROOM = 3
    private val REQUES_CODE_PULL_BLACK = 0x05
    private val REQUES_CODE_CREATE_ROOMID = 0x06
    private val REQUEST_CODE_LEAGUE = 0x07
    private val REQUEST_CODE_LEAGUE_GROUP = 0x08
    private val REQUEST_CODE_TEAM_GROUP = 0x09
    private val REQUEST_CODE_STATE_GROUP = 10
    private val REQUEST_CODE_GIF_GROUP = 11
    private val REQUEST_CODE_TOOLS_GROUP = 12
    private val REQUEST_CODE_GIF_SEND_GROUP = 13
    private val REQUEST_CODE_TOOLS_SEND_GROUP = 14
    private val REQUEST_CODE_LOGING_JIUBA = 15
    private var isRedBagDialogShow: Boolean = false

    private val MSG_PAGER_SIZE = 50
    private var currentPager = 1
    private val ODDS_PAGER_SIZE = 10
    private val mDataList = ArrayList<GroupMsgChatItemBean>()
    private val mMainDataList = ArrayList<GroupMsgChatItemBean>()
    private lateinit var mAdapter: GroupMsgChatAdapter
    private val localFragments = ArrayList<Fragment>()
    private val oddsFragments = ArrayList<Fragment>()
    private var localPagerSize = 0
    private val LOCAL_PAGER_SIZE = 10
    private val SHOW_TEIM_MINUTE = 5
    private var oddsPagerSize = 0
    private val oddsPagerData = ArrayList<GroupPayChatOddsDataBean>()
    private var isScrollBottom = true
    private val mDataLeft = ArrayList<GroupHotSortListDataBean>()
    private val mDataRight = ArrayList<GroupRecommendListDataBean>()
    private lateinit var leftAdapter: GroupHotLeagueAdapter
    private lateinit var rightAdapter: GroupRecommendAdapter
    private var currentRoomType = 1
    private var onDoubleClick: Long = 0
    private var mHomeName: String = ""
    private var mGuestName: String = ""
    private var currentTime: Long = 0
    private var matchState = "0"
    private var keyboardShow: Boolean = false
    private val gifDataList = ArrayList<Int>()
    private lateinit var gifAdapter: GroupGifAdapter
    private val toolsDataList = ArrayList<ToolsDataBean>()
    private lateinit var toolsAdapter: GroupToolsAdapter
    private var toolsIdOne: Int = 0
    private var toolsCountOne: Int = 0
    private var toolsCountPalyOne: Int = 0
    private var toolsIdTwo: Int = 0
    private var toolsCountTwo: Int = 0
    private var toolsCountPalyTwo: Int = 0
    private var redBagMsgId: Long = 0
    private var msgId: Long = 0
    private var showOneLineTools: Boolean = true

    // Refreshes the tools list for the first tools line
    private var toolsShowOneRunnable: Runnable = object : Runnable {
        override fun run() {
            toolsAdapter.notifyDataSetChanged()
        }
    }

    // Refreshes the tools list for the second tools line
    private var toolsShowTwoRunnable: Runnable = object : Runnable {
        override fun run() {
            toolsAdapter.notifyDataSetChanged()
        }
    }

    override fun initPresenter(): IBaseContract.IGroupMsgChatPresenter? =
        GroupMsgChatPresenter(this)

     /**
      * Arguments are read before initView() because it uses hideTeamChat, isInfo, isProp,
      * roomOver, isPay and adminId to set visibility. createRoomId() runs last, once the adapters
      * and handler exist.
      */
     override fun init() {
        // With no groupRoomId argument the room id falls back to 0.
        roomId = requireArguments().getInt("groupRoomId", 0)
        adminId = requireArguments().getString("groupAdminId")
        thirdId = requireArguments().getString("thirdId")
        // The "type" argument is what marks the room as paid; it is false when absent.
        isPay = requireArguments().getBoolean("type")
        isInfo = requireArguments().getBoolean("isInfo")
        isLive = requireArguments().getBoolean("ballLive")
        isProp = requireArguments().getBoolean("groupAiteTips")
        // getInt without a default returns 0 when the key is absent, so the -1 initial value is
        // replaced by 0 in that case.
        ballType = requireArguments().getInt("ballType")
        hideTeamChat = requireArguments().getBoolean("hideTeamChat")
        closeRoom = requireArguments().getBoolean("closeRoom")
        roomOver = requireArguments().getBoolean("roomOver")
        jiubaRoom = requireArguments().getBoolean("jiubaRoom")
        initView()
        initEvent()
        createRoomId()
    }

    /**
     * Marks the pager as visible on every resume before the list is refreshed and scrolled to the
     * bottom.
     */
    override fun onResume() {
        super.onResume()
        isPagerVisible = true
        // Only the last message row is refreshed before scrolling, so the newest item is redrawn
        // when the page comes back into view.
        mAdapter.notifyItemChanged(mDataList.size - 1)
        autoScrollBottom()
    }

    private fun initView() {
        // The team chat title bar is hidden only when hideTeamChat is set. The input area below is
        // hidden once the room is over, so nothing can be typed there.
        view!!.findViewById<LinearLayout>(R.id.llSelectCurrentTitle)?.visibility =
            if (hideTeamChat) View.GONE else View.VISIBLE
        view!!.findViewById<RelativeLayout>(R.id.rlChangerContent)?.visibility =
            if (isInfo) View.VISIBLE else View.GONE
        view!!.findViewById<FrameLayout>(R.id.PropBtn)?.visibility = if (isProp) View.VISIBLE else View.GONE
        view!!.findViewById<LinearLayout>(R.id.ll_input_content)?.visibility =
            if (roomOver) View.GONE else View.VISIBLE
        // The handler is created before any adapter, so messages delivered through
        // OnReceiveMessageListener find it set.
        mHandler = HandlerUtils.HandlerHolder(this)
        view!!.findViewById<MyRecyclerView>(R.id.recycler_view)?.layoutManager =
            LinearLayoutManager(mContext)
        mAdapter = GroupMsgChatAdapter(mDataList)
        view!!.findViewById<MyRecyclerView>(R.id.recycler_view)?.adapter = mAdapter
        // A missing groupAdminId argument never grants admin rights. Both a non-null id and an
        // exact match with the logged-in user's id are required.
        isAdmin = (adminId != null && adminId == MyApp.userInfo.user.userId)
        // The add icon is shown only in a paid room to its admin. Otherwise it keeps whatever
        // visibility the layout gives it.
        if (isPay && isAdmin) {
            view!!.findViewById<ImageView>(R.id.iv_chart_add_icon)?.visibility = View.VISIBLE
        }
        initEmoticon()
        view!!.findViewById<RecyclerView>(R.id.recycle_view_left)?.layoutManager =
            LinearLayoutManager(mContext)
        view!!.findViewById<RecyclerView>(R.id.recycle_view_right)?.layoutManager =
            LinearLayoutManager(mContext)
        leftAdapter = GroupHotLeagueAdapter(mDataLeft)
        view!!.findViewById<RecyclerView>(R.id.recycle_view_left)?.adapter = leftAdapter
        rightAdapter = GroupRecommendAdapter(mDataRight)
        view!!.findViewById<RecyclerView>(R.id.recycle_view_right)?.adapter = rightAdapter
        // Every call appends the local gif icons to gifDataList, so a second call to initView
        // would list each icon twice.
        ChartBallConstants.getLocalGifIcon().forEach { gifDataList.add(it) }
        gifAdapter = GroupGifAdapter(gifDataList)
        view!!.findViewById<RecyclerView>(R.id.recyclerViewGif)?.adapter = gifAdapter
        view!!.findViewById<ContentLoadingProgressBar>(R.id.gifProgress)?.visibility = View.GONE
        // The tools send count starts at 1, with the send button preselected.
        view!!.findViewById<TextView>(R.id.tvCount)?.text = "1"
        view!!.findViewById<TextView>(R.id.tvToolsSendBtn)?.isSelected = true
        toolsAdapter = GroupToolsAdapter(toolsDataList)
        view!!.findViewById<MyRecyclerView>(R.id.recyclerViewTools)?.adapter = toolsAdapter
    }

}
