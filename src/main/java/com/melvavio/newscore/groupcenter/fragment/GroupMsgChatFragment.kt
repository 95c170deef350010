/*
 * Runs one group chat screen for a match or a bar-style room. It reads the room setup from its
 * arguments, loads message history through the presenter, and then opens a websocket whose text
 * frames come back through mHandler into handlerMessage, where each push type changes mDataList or
 * the screen. Below the input bar it manages several panels: an emoji pager, a gif grid, a gift
 * (tools) panel, a betting-odds pager and an extra-actions panel, and it opens several dialogs.
 * The match, home-team and guest-team rooms are picked with currentRoomType, and each send
 * resolves that value to a room id. init must run initView before initEvent, because the adapters
 * and the handler are lateinit. isPagerVisible and isRedBagDialogShow decide whether incoming
 * changes reach the adapter.
 */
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
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.melvavio.data.bean.groupbean.GroupMsgSendBean
import com.melvavio.newscore.getStr
import com.melvavio.newscore.groupcenter.activity.GroupRecommendActivity
import com.melvavio.newscore.groupcenter.activity.GroupSendRedBagActivity
import com.melvavio.newscore.groupcenter.dialogfragment.GroupPropDialogFragment
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.ITeamNameListener
import com.melvavio.newscore.listener.MotionEventActionDownListener
import com.melvavio.newscore.main.dialogfragment.BettingRecommendChatDialogFragment
import com.melvavio.newscore.main.dialogfragment.BettingRecommendChatPushExpertCardDialogFragment
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.usercenter.activity.TaskMenuListActivity
import com.melvavio.newscore.widget.MyEditText
import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import com.melvavio.data.BaseParams
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.groupbean.ChatHistoryBean
import com.melvavio.data.bean.groupbean.GroupMsgChatParameter
import com.melvavio.data.utils.Sign
import com.melvavio.newscore.base.adapter.BasePagerAdapter
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.groupcenter.dialogfragment.GroupOpenRedBagDialogFragment
import com.melvavio.newscore.listener.GroupMsgItemRebBagClickListener
import com.melvavio.newscore.listener.GroupChatHeadCheckListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.listener.RecyclerViewBlankMoveListener
import com.melvavio.newscore.listener.LocalImgClickListener
import android.app.AlertDialog
import android.view.LayoutInflater
import com.melvavio.data.bean.groupbean.GroupPullBlackParameter
import android.os.Message
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melvavio.data.bean.groupbean.GroupMsgPushBean
import com.melvavio.data.bean.groupbean.JiubaMatchBean
import com.melvavio.data.bean.groupbean.ToolsSendTipsBean
import com.melvavio.newscore.usercenter.dailogfragment.FastChatVerDialogFragment
import com.melvavio.newscore.usercenter.dailogfragment.RealNameVerifyDialogFragment
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.ToastUtils
import org.json.JSONException
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.melvavio.newscore.getToolsImgId
import com.melvavio.newscore.groupcenter.comparator.GroupMsgChatComparator
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.MediumBoldTextView
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference
import java.util.Collections
import android.view.ViewGroup
import android.widget.Button
import com.melvavio.data.bean.groupbean.GroupMsgIdBean
import com.melvavio.data.utils.L
import com.melvavio.data.utils.PreferenceUtil
import org.json.JSONObject
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.socialcircles.activity.SocialCirclesExpertInfoActivity
import kotlinx.android.synthetic.main.fragment_group_msg_chart_layout.*

class GroupMsgChatFragment : ViewFragment<IBaseContract.IGroupMsgChatPresenter>(), IBaseContract,
    HandlerUtils.OnReceiveMessageListener {

    // Main room id, read from the "groupRoomId" argument. When the room has to be created, it is
    // replaced with the presenter's room id in responseData.
    var roomId: Int = 0
    // "-1" means the room still has to be created (see createRoomId) and selects chatType 1 on the
    // socket. Any other value is compared with the current user id to set isAdmin and to show the
    // no-speaking option.
    private var adminId: String? = null
    // Passed to room creation, odds, team-state and team-room requests, and to the Prop dialog.
    // createRoomId dereferences it with !! whenever adminId is "-1".
    private var thirdId: String? = null
    //第三方id
    var animThirdId: String? = null
    // Read from the "type" argument. Together with isAdmin it enables the odds panel and its add
    // and refresh icons.
    private var isPay: Boolean = false
    // Shows rlChangerContent and makes initStateData ask for the team join state.
    private var isInfo: Boolean = false
    //直播间
    private var isLive: Boolean = false
    // Read from the "groupAiteTips" argument and controls only the visibility of PropBtn.
    private var isProp: Boolean = false
    // The -1 start value is always overwritten in init, where a missing "ballType" key reads as 0.
    private var ballType: Int = -1
    // When true, the room-selector title bar llSelectCurrentTitle starts hidden.
    private var hideTeamChat: Boolean = false
    // Controls whether the close entry llJiubaClose appears in the extra-actions panel.
    private var closeRoom: Boolean = false
    // When true, the input bar is hidden and tapping an avatar opens no member dialog.
    private var roomOver: Boolean = false
    // Switches history loading to requestJiubaData and the socket chatType to 4.
    private var jiubaRoom: Boolean = false
    // Set by the host through setCloseListener. It is called from the close entry and from push
    // type 23.
    private var jiubaCloseListener: ViewOnClickListener? = null
    // Set by the host through setMatchChangerListener and called with sport type and match id on
    // push type 22.
    private var jiubaChangerListener: JiubaMatchChangerListener? = null
    // True only when adminId is non-null and equals the logged-in user id. It is computed once in
    // initView.
    private var isAdmin: Boolean = false
    // Created in initView. It carries websocket frames from onTextResult to handlerMessage and
    // runs the 100 ms delayed panel toggles.
    private lateinit var mHandler: HandlerUtils.HandlerHolder
    // True from onResume until onPause. While false, pushes still go into mDataList but the
    // adapter is not told about them.
    private var isPagerVisible: Boolean = false
    //联赛推荐
    private var isLeagueGroupLoading: Boolean = false
    // User id picked with the @ button in setDialog. A send includes it only if the text still
    // contains the nickname.
    private var aateMemberId: String? = null
    private var aateMemberNickName: String? = null
    // Filled by the team-room response. While null, switching to the home room requests it first,
    // and room resolution falls back to -1.
    private var homeRoomId: String? = null
    private var guestRoomId: String? = null
    /**
     * Set when the user has joined the home-team room. Until then its title opens the join dialog.
     */
    //球队聊天室限制
    private var isJoinHomeTeamChatRoom: Boolean = false
    // Same rule as the home flag, for the guest-team room and joinRoomDialog(3).
    private var isJoinGuestTeamChatRoom: Boolean = false

    // Request code for the first history page. The presenter echoes it back to responseData,
    // noData and onError.
    private var REQUEST_CODE_LOGING = 0
    /**聊天*/
    private val REQUEST_CODE_LOGING_MORE = 1
    //Odds
    private val REQUEST_CODE_ODDS = 2

    // Request codes for onActivityResult, not for the presenter. They may share values with
    // presenter codes, because the two go through separate callbacks.
    private val CARD_FORRESULT_CODE_RECOMMEND = 0x01
    private val CARD_FORRESULT_CODE_GROUP_ROOM = 0x02
    // Used for every login redirect. When the login screen returns, onActivityResult sends a login
    // frame on the socket.
    private val GROUP_LOGIN_CODE_ROOM = 3
    // Presenter request codes from here down are only compared inside loading, responseData,
    // noData and onError, so each one needs a distinct value.
    private val REQUES_CODE_PULL_BLACK = 0x05
    /**创建房间*/
    private val REQUES_CODE_CREATE_ROOMID = 0x06
    /**联赛推荐*/
    private val REQUEST_CODE_LEAGUE = 0x07
    //左侧群聊数据
    private val REQUEST_CODE_LEAGUE_GROUP = 0x08
    /**球队群聊*/
    private val REQUEST_CODE_TEAM_GROUP = 0x09
    private val REQUEST_CODE_STATE_GROUP = 10
    private val REQUEST_CODE_GIF_GROUP = 11
    /**道具*/
    private val REQUEST_CODE_TOOLS_GROUP = 12
    private val REQUEST_CODE_GIF_SEND_GROUP = 13
    private val REQUEST_CODE_TOOLS_SEND_GROUP = 14
    private val REQUEST_CODE_LOGING_JIUBA = 15
    // While true, notifyChanged does nothing, and both tools banners and barrage forwarding are
    // skipped. It is set when a red bag dialog opens and cleared when the bag is opened or closed,
    // or when login returns.
    internal var isRedBagDialogShow: Boolean = false

    // Page size sent with every history request.
    private val MSG_PAGER_SIZE = 50
    // Page number for history requests. initDataMore raises it before each older-page request, and
    // setTitleColor resets it to 1.
    private var currentPager = 1
    // Odds items per pager page in initOddsData.
    private val ODDS_PAGER_SIZE = 10
    //页面数据
    private val mDataList = ArrayList<GroupMsgChatItemBean>()
    // Holds only the items with isAdmin == 1, kept in the same order as mDataList. Full reloads
    // rebuild it, and older pages add to its front.
    private val mMainDataList = ArrayList<GroupMsgChatItemBean>()
    // Backed directly by mDataList, so every change to that list must be followed by a notify call
    // for the change to show.
    private lateinit var mAdapter: GroupMsgChatAdapter
    // One LocalFragment per emoji page, built once in initEmoticon.
    private val localFragments = ArrayList<Fragment>()
    private val oddsFragments = ArrayList<Fragment>()
    // Number of emoji pages, which is localIcon.size divided by LOCAL_PAGER_SIZE, rounded up.
    private var localPagerSize = 0
    private val LOCAL_PAGER_SIZE = 10
    // Gap in whole minutes between messages before a time stamp is shown again (see setShowTime).
    private val SHOW_TEIM_MINUTE = 5
    // Number of odds pages from the latest odds response. The page dots listener reads it.
    private var oddsPagerSize = 0
    //竞猜推荐
    private val oddsPagerData = ArrayList<GroupPayChatOddsDataBean>()
    // Recomputed each time scrolling stops. It decides whether new messages auto-scroll and
    // whether the new-message tip shows.
    private var isScrollBottom = true
    private val mDataLeft = ArrayList<GroupHotSortListDataBean>()
    private val mDataRight = ArrayList<GroupRecommendListDataBean>()
    //联赛推荐
    private lateinit var leftAdapter: GroupHotLeagueAdapter
    private lateinit var rightAdapter: GroupRecommendAdapter
    /**
     * 1, 2 or 3 as above. Any other value makes every send use room id -1.
     */
    //球队聊天室 1:详情 2:主队 3:客队
    private var currentRoomType = 1
    // Time of the last tap in itemDoubleClick. It is reset to 0 after a double tap, so a third tap
    // starts a new pair.
    private var onDoubleClick: Long = 0
    //DetailsFootBall数据
    private var mHomeName: String = ""
    private var mGuestName: String = ""
    private var currentTime: Long = 0
    private var matchState = "0"
    // 软键盘是否显示
    private var keyboardShow: Boolean = false
    // Copy of ChartBallConstants.localGifIcon. A tapped position p is sent as gif id p + 1.
    private val gifDataList = ArrayList<Int>()
    private lateinit var gifAdapter: GroupGifAdapter
    //道具
    private val toolsDataList = ArrayList<ToolsDataBean>()
    private lateinit var toolsAdapter: GroupToolsAdapter
    // The gift banner has two rows. Each row keeps the tool id it shows, the running total sent
    // and the number it displays, and the ScaleAnim runnables reset all three to 0.
    internal var toolsIdOne: Int = 0
    internal var toolsCountOne: Int = 0
    internal var toolsCountPalyOne: Int = 0
    internal var toolsIdTwo: Int = 0
    internal var toolsCountTwo: Int = 0
    internal var toolsCountPalyTwo: Int = 0
    // msgId of the red bag last opened in redBagShowDialog. redBagStateChanger marks the matching
    // item as taken.
    private var redBagMsgId: Long = 0
    // msgId of the latest pushed message whose targetId is the current user. Tapping tv_call_me
    // scrolls to it.
    private var msgId: Long = 0
    // Decides which banner row takes a tool id that neither row is showing. toolsShow flips it on
    // each such use.
    internal var showOneLineTools: Boolean = true

    // Refreshes the tools list for the first tools line
    internal var toolsShowOneRunnable: Runnable = object : Runnable {
        override fun run() {
            toolsAdapter.notifyDataSetChanged()
        }
    }

    // Refreshes the tools list for the second tools line
    internal var toolsShowTwoRunnable: Runnable = object : Runnable {
        override fun run() {
            toolsAdapter.notifyDataSetChanged()
        }
    }

    // Creates the presenter that runs every request made through mPresenter in this fragment.
    override fun initPresenter(): IBaseContract.IGroupMsgChatPresenter =
        GroupMsgChatPresenter(this)

     // Missing argument keys read as false, 0 or null, because each newInstance overload sets only
     // some of them. The order matters: initView creates the adapters and handler that initEvent
     // attaches listeners to, and createRoomId starts the first requests.
     override fun init() {
        roomId = requireArguments().getInt("groupRoomId", 0)
        adminId = requireArguments().getString("groupAdminId")
        thirdId = requireArguments().getString("thirdId")
        isPay = requireArguments().getBoolean("type")
        isInfo = requireArguments().getBoolean("isInfo")
        isLive = requireArguments().getBoolean("ballLive")
        isProp = requireArguments().getBoolean("groupAiteTips")
        ballType = requireArguments().getInt("ballType")
        hideTeamChat = requireArguments().getBoolean("hideTeamChat")
        closeRoom = requireArguments().getBoolean("closeRoom")
        roomOver = requireArguments().getBoolean("roomOver")
        jiubaRoom = requireArguments().getBoolean("jiubaRoom")
        initView()
        initEvent()
        createRoomId()
    }

    // Marks the page visible so later pushes notify the adapter, redraws the last row and, if the
    // user was at the bottom, scrolls to the newest item.
    override fun onResume() {
        super.onResume()
        isPagerVisible = true
        mAdapter.notifyItemChanged(mDataList.size - 1)
        autoScrollBottom()
    }

    // Sets starting visibilities from the flags, attaches the chat, league, gif and tools
    // adapters, and builds the emoji pager.
    private fun initView() {
        view!!.findViewById<LinearLayout>(R.id.llSelectCurrentTitle)?.visibility =
            if (hideTeamChat) View.GONE else View.VISIBLE
        view!!.findViewById<RelativeLayout>(R.id.rlChangerContent)?.visibility =
            if (isInfo) View.VISIBLE else View.GONE
        view!!.findViewById<FrameLayout>(R.id.PropBtn)?.visibility = if (isProp) View.VISIBLE else View.GONE
        view!!.findViewById<LinearLayout>(R.id.ll_input_content)?.visibility =
            if (roomOver) View.GONE else View.VISIBLE
        mHandler = HandlerUtils.HandlerHolder(this)
        view!!.findViewById<MyRecyclerView>(R.id.recycler_view)?.layoutManager =
            LinearLayoutManager(mContext)
        mAdapter = GroupMsgChatAdapter(mDataList)
        view!!.findViewById<MyRecyclerView>(R.id.recycler_view)?.adapter = mAdapter
        // Compared before any panel logic, so owner-only controls (the odds add icon, refresh and
        // panel) depend on this being set here.
        isAdmin = (adminId != null && adminId == MyApp.userInfo.user.userId)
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
        // gifDataList is filled before GroupGifAdapter wraps it, so the adapter starts with every
        // gif.
        ChartBallConstants.localGifIcon.forEach { gifDataList.add(it) }
        gifAdapter = GroupGifAdapter(gifDataList)
        view!!.findViewById<RecyclerView>(R.id.recyclerViewGif)?.adapter = gifAdapter
        view!!.findViewById<ContentLoadingProgressBar>(R.id.gifProgress)?.visibility = View.GONE
        // The gift count starts at "1" and the send button starts selected. optionCount later
        // overwrites the count text.
        view!!.findViewById<TextView>(R.id.tvCount)?.text = "1"
        view!!.findViewById<TextView>(R.id.tvToolsSendBtn)?.isSelected = true
        toolsAdapter = GroupToolsAdapter(toolsDataList)
        view!!.findViewById<MyRecyclerView>(R.id.recyclerViewTools)?.adapter = toolsAdapter
    }


    // Wires all listeners. Most click paths send the user to LoginActivity with
    // GROUP_LOGIN_CODE_ROOM when not logged in, so the socket login frame is sent after they
    // return.
    private fun initEvent() {
        //软键盘监听
       val editText =  requireView().findViewById<MyEditText>(R.id.et_emoji_input)
        // Compares the window's visible frame with the root view height. For example, a root
        // height of 2000 and a visible bottom of 1200 give a difference of 800, so the keyboard
        // counts as shown and the list scrolls once. A difference of exactly 0 marks it hidden.
        editText?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //判断窗口可见区域大小
                val r = Rect()
                MyApp.mActivity.window.decorView.getWindowVisibleDisplayFrame(r)
                val screenHeight: Int = MyApp.mActivity.window.decorView.rootView.height
                //判断anyRootView.getRootView().getHeight()-r.bottom 如果不为零键盘弹出
                val heightDifference: Int = screenHeight - r.bottom
                if (heightDifference > 0) {
                    if (!keyboardShow) {
                        autoScrollBottom()
                        keyboardShow = true
                    }
                } else if (heightDifference == 0) {
                    keyboardShow = false
                }
            }
        })


        //输入内容
        requireView().findViewById<MyEditText>(R.id.et_emoji_input)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // For the room owner of a paid room, any text change hides the odds add icon. Tapping
            // the field or sending shows it again.
            override fun afterTextChanged(editable: Editable) {

                if (isPay && isAdmin) {
                    requireView().findViewById<ImageView>(R.id.iv_chart_add_icon)?.visibility = View.GONE //竖条ODDS隐藏
                }
            }
        })

        // On a tap, focus moves to the input and every panel below it is closed, so only the
        // keyboard shows. The owner's icons are reset to their default state.
        requireView().findViewById<MyEditText>(R.id.et_emoji_input)?.setMotionEventActionDownListener(object : MotionEventActionDownListener {  //输入框点击事件监听
            override fun downListener() {
                requireView().findViewById<MyEditText>(R.id.et_emoji_input)?.isFocusable = true
                requireView().findViewById<MyEditText>(R.id.et_emoji_input)?.isFocusableInTouchMode = true
                requireView().findViewById<MyEditText>(R.id.et_emoji_input)?.requestFocus()
                requireView().findViewById<RelativeLayout>(R.id.rl_local)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.rlOtherContent)?.visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.flGifContent)?.visibility =  View.GONE
                //判断群主
                if (isPay && isAdmin) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_odds_content)?.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_gallery)?.visibility = View.VISIBLE //Emoji
                    requireView().findViewById<ImageView>(R.id.iv_odds_refresh)?.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_chart_add_icon)?.visibility = View.VISIBLE //竖条ODDS
                }
                autoScrollBottom()
            }
        })

        //当输入框点击回车时
        requireView().findViewById<MyEditText>(R.id.et_emoji_input)?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == 4) {
                if (isLogin()) {
                    // Which content is sent depends on whether the odds panel is visible: checked
                    // odds items in one case, the typed text in the other.
                    if (requireView().findViewById<RelativeLayout>(R.id.rl_odds_content)?.visibility == View.VISIBLE) { //ODDS面板显示时发送ODDS数据
                        for (bean in oddsPagerData) {
                            if (bean.isChecked) {

                                // The room id is resolved the same way in each send path. Inside
                                // this initializer, roomId in branch 1 refers to the field,
                                // because the new local is not in scope in its own initializer.
                                // Values that are not 1, 2 or 3, and team ids still null, give -1.
                                val roomId =  when(currentRoomType){
                                    1-> {
                                        roomId
                                    }
                                    2-> {
                                        if (homeRoomId!=null) {
                                            homeRoomId!!.toInt()
                                        }else {
                                            -1
                                        }
                                    }
                                    3-> {
                                        if (guestRoomId!=null) {
                                            guestRoomId!!.toInt()
                                        }else {
                                            -1
                                        }
                                    }
                                    else->{
                                        -1
                                    }
                                }
                                //发送
                                val sendData = GroupMsgSendBean(
                                    bean.title, roomId, MyApp.userInfo.user.userId,
                                    MyApp.userInfo.token
                                )
                                sendMsg(Gson().toJson(sendData))
                            }
                        }
                        for (bean in oddsPagerData) {
                            bean.isChecked = false
                        }

                        //隐藏ODDS数据
                        requireView().findViewById<RelativeLayout>(R.id.rl_odds_content)?.visibility = View.GONE
                        if (isPay && isAdmin) {
                            requireView().findViewById<ImageView>(R.id.iv_gallery).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_chart_add_icon).visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_odds_refresh).visibility = View.GONE
                        }
                    } else { //发送普通数据
                        var content: String = requireView().findViewById<MyEditText>(R.id.et_emoji_input)?.text.toString()
                        var atMemberId: String? = null
                        // For example, with nickname "Tom" and text "@Tom hi", atMemberId is set
                        // and the sent content becomes " hi". If the nickname was deleted from the
                        // text, no @ target is sent.
                        if (aateMemberId != null) {
                            if (content.contains(aateMemberNickName!!)) {
                                atMemberId = aateMemberId
                                content = content.replace( "@$aateMemberNickName", "")
                            }
                        }
                        val roomId =  when(currentRoomType){
                            1-> {
                                roomId
                            }
                            2-> {
                                if (homeRoomId!=null) {
                                    homeRoomId!!.toInt()
                                }else {
                                    -1
                                }
                            }
                            3-> {
                                if (guestRoomId!=null) {
                                    guestRoomId!!.toInt()
                                }else {
                                    -1
                                }
                            }
                            else->{
                                -1
                            }
                        }
                        // This overload also carries atMemberId, which stays null unless the
                        // nickname check above matched.
                        val sendData = GroupMsgSendBean(
                            content, roomId, MyApp.userInfo.user.userId, atMemberId ,
                            MyApp.userInfo.token
                        )

                        val json = Gson().toJson(sendData)
                        //发送
                        sendMsg(json)
                        if (isPay && isAdmin) {
                            requireView().findViewById<ImageView>(R.id.iv_chart_add_icon)?.visibility = View.VISIBLE //竖条ODDS
                        }
                    }
                } else {
                    // Not logged in: nothing is sent, and the login screen's result is handled in
                    // onActivityResult.
                    startActivityForResult(
                        Intent(mContext, LoginActivity::class.java),
                        GROUP_LOGIN_CODE_ROOM
                    )
                }
            }
            true // 返回true，保持软键盘一直显示
        }
        //二级选中
       requireView().findViewById<ViewPager>(R.id.view_pager_local)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            // Enables only the dot for the current page, and the others are disabled. Since pages
            // run from 0 to localPagerSize - 1, i % localPagerSize is just i.
            override fun onPageSelected(i: Int) {
                //选中当前位置
                for (j in 0 until localPagerSize) {
                    requireView().findViewById<LinearLayout>(R.id.local_point)?.getChildAt(j)?.isEnabled = j == i % localPagerSize
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        //二级选中
       requireView().findViewById<ViewPager>(R.id.view_pager_odds)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            // Same dot update for the odds pager, using oddsPagerSize from the latest odds
            // response.
            override fun onPageSelected(i: Int) {
                //选中当前位置
                for (j in 0 until oddsPagerSize) {
                    requireView().findViewById<LinearLayout>(R.id.odds_point)?.getChildAt(j)?.isEnabled = j == i % oddsPagerSize
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })

        //recyclerView的滚动监听
        requireView().findViewById<MyRecyclerView>(R.id.recycler_view)?.addOnScrollListener(object :RecyclerView.OnScrollListener() {
            // Recomputes isScrollBottom only when scrolling stops. For example, with 40 items and
            // the last completely visible position 39, it becomes true and the new-message tip is
            // hidden.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否滚动到底部
                    val position: Int = layoutManager.findLastCompletelyVisibleItemPosition()
                    val childCount: Int = layoutManager.itemCount
                    isScrollBottom = position == childCount - 1
                    if (isScrollBottom) {
                        requireView().findViewById<TextView>(R.id.tv_new_msg)?.visibility = View.GONE
                    }
                }
            }
        })
        //左侧点击事件
        leftAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int ->
            for (i in 0 until mDataLeft.size) {
                mDataLeft[i].select = i == position
            }
            leftAdapter.notifyDataSetChanged()
            //发起请求
            mPresenter.requestLeagueGroup(REQUEST_CODE_LEAGUE_GROUP, mDataLeft[position].id)

        }

        //recyclerView的空白区域点击事件
       requireView().findViewById<MyRecyclerView>(R.id.recycler_view)?.setRecyclerViewBlankMoveListener(object : RecyclerViewBlankMoveListener { override fun dropDown() {
            //隐藏其他控件
            hideInputOtherView()
        } })


        //红包点击事件
        mAdapter.setGroupMsgItemRebBagClickListener { itemBean ->
            redBagShowDialog(itemBean)
        }

        //头像点击触发的监听
        mAdapter.setGroupChatHeadCheckListener(object : GroupChatHeadCheckListener { override fun checkListener(senderId: String, senderNickName: String, senderUserImg: String) {
            if (!roomOver) {
                if (MyApp.userInfo.user.userId != senderId) {
                    setDialog(senderId, senderNickName, senderUserImg)
                }
            }
        } })


        //表情点击事件
        requireView().findViewById<ImageView>(R.id.iv_gallery)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isLogin()) {
                    showEmoji()
                } else {
                    startActivityForResult(
                        Intent(mContext, LoginActivity::class.java),
                        GROUP_LOGIN_CODE_ROOM
                    )
                }
            }
        })

        //刷新点击事件
       requireView().findViewById<ImageView>(R.id.iv_odds_refresh)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mPresenter.requestOdds(REQUEST_CODE_ODDS,"0" ,thirdId)
            }
        })

        //chat 添加 点击事件   显示ODDS 数据列表
       requireView().findViewById<ImageView>(R.id.iv_chart_add_icon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //判断群主并且为创建者
                if (isPay && isAdmin) {
                    if (isLogin()) {
                        showOddsData()
                    } else {
                        startActivityForResult(
                            Intent(mContext, LoginActivity::class.java),
                            GROUP_LOGIN_CODE_ROOM
                        )
                    }
                }
            }
        })
        //@我的消息
       requireView().findViewById<TextView>(R.id.tv_call_me)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
               requireView().findViewById<TextView>(R.id.tv_call_me)?.visibility = View.GONE
                for (i in mDataList.indices) {
                    if (mDataList[i].msgId == msgId) {
                       requireView().findViewById<MyRecyclerView>(R.id.recycler_view)?.scrollToPosition(i)
                    }
                }
            }
        })

        //new message
       requireView().findViewById<TextView>(R.id.tv_new_msg)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
               requireView().findViewById<MyRecyclerView>(R.id.recycler_view)?.scrollToPosition(mDataList.size - 1)
                requireView().findViewById<TextView>(R.id.tv_new_msg)?.visibility = View.GONE
                isScrollBottom = true
            }
        })

        //发送红包点击事件
        requireView().findViewById<LinearLayout>(R.id.llSendRedBag)?.setOnClickListener {
            if (isLogin()) {
                val intent = Intent(mContext, GroupSendRedBagActivity::class.java)
                val roomId =  when(currentRoomType){
                    1-> {
                         roomId
                    }
                    2-> {
                        if (homeRoomId!=null) {
                             homeRoomId!!.toInt()
                        }else {
                              -1
                        }
                    }
                    3-> {
                        if (guestRoomId!=null) {
                             guestRoomId!!.toInt()
                        }else {
                             -1
                        }
                    }
                    else->{
                        -1
                    }
                }
                intent.putExtra("groupRoomId", roomId)
                mContext.startActivity(intent)
            } else {
                startActivityForResult(
                    Intent(mContext, LoginActivity::class.java),
                    GROUP_LOGIN_CODE_ROOM
                )
            }
            hideInputOtherView()
        }
        //发送注单点击事件
        requireView().findViewById<LinearLayout>(R.id.llSendBetting)?.setOnClickListener { view1 ->
            if (isLogin()) {
                val roomId =  when(currentRoomType){
                    1-> {
                        roomId
                    }
                    2-> {
                        if (homeRoomId!=null) {
                            homeRoomId!!.toInt()
                        }else {
                            -1
                        }
                    }
                    3-> {
                        if (guestRoomId!=null) {
                            guestRoomId!!.toInt()
                        }else {
                            -1
                        }
                    }
                    else->{
                        -1
                    }
                }
                BettingRecommendChatDialogFragment.newInstance(roomId)
                    .show(childFragmentManager, "BettingRecommendChatDialogFragment")
            } else {
                startActivityForResult(
                    Intent(mContext, LoginActivity::class.java),
                    GROUP_LOGIN_CODE_ROOM
                )
            }
            hideInputOtherView()
        }
        //发送名片点击事件
        requireView().findViewById<LinearLayout>(R.id.llSendCard)?.setOnClickListener { view1 ->
            val roomId =  when(currentRoomType){
                1-> {
                    roomId
                }
                2-> {
                    if (homeRoomId!=null) {
                        homeRoomId!!.toInt()
                    }else {
                        -1
                    }
                }
                3-> {
                    if (guestRoomId!=null) {
                        guestRoomId!!.toInt()
                    }else {
                        -1
                    }
                }
                else->{
                    -1
                }
            }
            BettingRecommendChatPushExpertCardDialogFragment.newInstance(roomId)
                .show(childFragmentManager, "BettingRecommendChatPushExpertCardDialogFragment")
            hideInputOtherView()
        }
        //关闭点击事件
        requireView().findViewById<LinearLayout>(R.id.llJiubaClose)?.setOnClickListener { view1 ->
            if (jiubaCloseListener != null) {
                jiubaCloseListener!!.onClick()
            }


        }
        //title选中事件
        requireView().findViewById<TextView>(R.id.tvMatchTitle)?.setOnClickListener { setTitleColor(1) }
        // A logged-in user who has not joined the home-team room gets the join dialog. Once
        // joined, the tap switches rooms directly.
        requireView().findViewById<TextView>(R.id.tvMatchHomeTitle)?.setOnClickListener { view ->
            if (isLogin()) {
                if (isJoinHomeTeamChatRoom) {
                    setTitleColor(2)
                } else {
                    joinRoomDialog(2)
                }
            } else {
                startActivityForResult(
                    Intent(mContext, LoginActivity::class.java),
                    GROUP_LOGIN_CODE_ROOM
                )
            }
        }
        requireView().findViewById<TextView>(R.id.tvMatchGuestTitle)?.setOnClickListener { view ->
            if (isLogin()) {
                if (isJoinGuestTeamChatRoom) {
                    setTitleColor(3)
                } else {
                    joinRoomDialog(3)
                }
            } else {
                startActivityForResult(
                    Intent(mContext, LoginActivity::class.java),
                    GROUP_LOGIN_CODE_ROOM
                )
            }
        }
        //创建和邀请点击事件
        requireView().findViewById<ImageView>(R.id.ivRoomJoinIcon)?.setOnClickListener {
            if (isLogin()) {
               requireView().findViewById<LinearLayout>(R.id.llSelectCurrentTitle)?.visibility= View.VISIBLE
               requireView().findViewById<LinearLayout>(R.id.llSelectContent)?.visibility =View.GONE
                startActivity(Intent(mContext, GroupRecommendActivity::class.java))
            } else {
                startActivityForResult(
                    Intent(mContext, LoginActivity::class.java),
                    GROUP_LOGIN_CODE_ROOM
                )
            }
        }

        //当前title点击事件
       requireView().findViewById<LinearLayout>(R.id.llSelectCurrentTitle)?.setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.llSelectCurrentTitle)?.visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.llSelectContent)?.visibility=View.VISIBLE
        }
        // Collapses the selector and rewrites the current title from currentRoomType, because
        // setTitleColor may have been skipped.
        requireView().findViewById<ImageView>(R.id.ivHideIcon)?.setOnClickListener {
           requireView().findViewById<LinearLayout>(R.id.llSelectCurrentTitle)?.visibility=View.VISIBLE
           requireView().findViewById<LinearLayout>(R.id.llSelectContent)?.visibility= View.GONE
            when (currentRoomType) {
                1 -> {
                    requireView().findViewById<TextView>(R.id.tvCurrentTitle)?.text =  getStr(R.string.screen_title_tabs_all)
                }
                2 -> {
                    requireView().findViewById<TextView>(R.id.tvCurrentTitle)?.text = getStr(R.string.homeBitmap)
                }
                3 -> {
                    requireView().findViewById<TextView>(R.id.tvCurrentTitle)?.text = getStr(R.string.guestBitmap)
                }
                else -> {
                }
            }
        }
        //Prop点击事件
        requireView().findViewById<FrameLayout>(R.id.PropBtn)?.setOnClickListener {
            if (isLogin()) {
                GroupPropDialogFragment.newInstance(thirdId , mHomeName ,  mGuestName ,  matchState).show(childFragmentManager , "GroupPropDialogFragment")
            } else {
                startActivityForResult(
                    Intent(mContext, LoginActivity::class.java),
                    GROUP_LOGIN_CODE_ROOM
                )
            }
            //自动关闭时间置为0
            if (mContext is DetailsFootBallActivity){
                (mContext as DetailsFootBallActivity).autoCloseTime = 0
            }
        }
        //礼物点击事件
        requireView().findViewById<ImageView>(R.id.ivGiftIcon)?.setOnClickListener {
            if (toolsDataList.size == 0) {
                //发起请求
                mPresenter.requestToolsData(REQUEST_CODE_TOOLS_GROUP)
            }
            showTools()
            requireView().findViewById<TextView>(R.id.tvJD)?.text =
                "${MyApp.userInfo.user.jd}${getStr(R.string.user_wjj_dou)}"
        }
        //下滑隐藏礼物面板
        requireView().findViewById<MyRecyclerView>(R.id.recyclerViewTools)
            ?.setNestedScrollViewListener(object : NestedScrollViewMoveListener { override fun dropDown(isDown: Boolean) {
                if (isDown) {
                    requireView().findViewById<RelativeLayout>(R.id.rlToolsContent)?.visibility=View.GONE
                }
            } })

        //图片点击事件
        requireView().findViewById<ImageView>(R.id.ivGifImg)?.setOnClickListener { showGif() }
        //其他点击事件
        requireView().findViewById<ImageView>(R.id.ivOtherIcon)?.setOnClickListener { showOther() }
        //gif点击事件
        gifAdapter.setOnItemClickListener { adapter, view, position ->
            if (isLogin()) {
                //发起请求
                val roomId =  when(currentRoomType){
                    1-> {
                        roomId
                    }
                    2-> {
                        if (homeRoomId!=null) {
                            homeRoomId!!.toInt()
                        }else {
                            -1
                        }
                    }
                    3-> {
                        if (guestRoomId!=null) {
                            guestRoomId!!.toInt()
                        }else {
                            -1
                        }
                    }
                    else->{
                        -1
                    }
                }
                mPresenter.requestGifSendData(
                    REQUEST_CODE_GIF_SEND_GROUP, (position + 1).toString() , roomId
                )
                hideInputOtherView()
            } else {
                startActivityForResult(
                    Intent(mContext, LoginActivity::class.java),
                    GROUP_LOGIN_CODE_ROOM
                )
            }
        }
        //tools点击事件
        toolsAdapter.setOnItemClickListener { adapter, view, position ->
            if (!toolsDataList[position].isClick) {
                //清除所有选中状态
                for (bean in toolsDataList) {
                    bean.isClick = false
                }
                toolsDataList[position].isClick = true
                toolsAdapter.notifyDataSetChanged()
                //设置默认数量
                requireView().findViewById<TextView>(R.id.tvCount)?.text ="1"
            }
        }
        //充值点击事件
        requireView().findViewById<TextView>(R.id.tvRechargeBtn)?.setOnClickListener { view ->
            if (isLogin()) {
                startActivity(
                    Intent(mContext, RechargeActivity::class.java).putExtra(
                        "type",
                        0
                    )
                )
                hideInputOtherView()
            } else {
                startActivityForResult(
                    Intent(mContext, LoginActivity::class.java),
                    GROUP_LOGIN_CODE_ROOM
                )
            }
        }
        //选择点击事件
        requireView().findViewById<ImageView>(R.id.ivOptionIcon)?.setOnClickListener { optionCount() }
        requireView().findViewById<TextView>(R.id.tvCount)?.setOnClickListener { optionCount() }

        //发送礼物点击事件
        requireView().findViewById<TextView>(R.id.tvToolsSendBtn)?.setOnClickListener {
            if (isLogin()) {
                //获取选中礼物的id
                var id: Int? = null
                for (bean in toolsDataList) {
                    if (bean.isClick) {
                        id = bean.id
                    }
                }
                val roomId =  when(currentRoomType){
                    1-> {
                        roomId
                    }
                    2-> {
                        if (homeRoomId!=null) {
                            homeRoomId!!.toInt()
                        }else {
                            -1
                        }
                    }
                    3-> {
                        if (guestRoomId!=null) {
                            guestRoomId!!.toInt()
                        }else {
                            -1
                        }
                    }
                    else->{
                        -1
                    }
                }
                //发起请求
                mPresenter.requestToolsSendData(
                    REQUEST_CODE_TOOLS_SEND_GROUP,
                    id.toString() ,
                    roomId,
                  requireView().findViewById<TextView>(R.id.tvCount).text.toString()
                )
            } else {
                startActivityForResult(
                    Intent(mContext, LoginActivity::class.java),
                    GROUP_LOGIN_CODE_ROOM
                )
            }
        }
        //赛事监听
        if (mContext is DetailsFootBallActivity) {
            (mContext as DetailsFootBallActivity).setITeamNameListener(object : ITeamNameListener {
                override fun onTitle(homeName: String, guestName: String, liveStatus: String) {
                    //获取主客队名称
                    mHomeName = homeName
                    mGuestName = guestName
                    matchState = liveStatus
                }
            })

            (mContext as DetailsFootBallActivity).setIRefreshListenerChat(object : IRefreshListener {
                override fun onRefresh() { //开始初始化数据
                    initData()
                }
            })
        }

                        // Basketball hosts get only the refresh hook, and no team names.
                        if (mContext is DetailsBasketBallActivity) {
                            (mContext as DetailsBasketBallActivity).setIRefreshListenerChat(object :
                                IRefreshListener {
                                override fun onRefresh() { //开始初始化数据
                                    initData()
                                }
                            })
                        }

        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).setIRefreshListenerChat(object :
                IRefreshListener {
                override fun onRefresh() { //开始初始化数据
                    initData()
                }
            })
        }

        //去做任务事件
        requireView().findViewById<LinearLayout>(R.id.llUpgradeTaskContent)?.setOnClickListener {
            if (isLogin()) {
                mContext.startActivity(
                    Intent(
                        mContext,
                        TaskMenuListActivity::class.java
                    )
                )
            } else {
                mContext.startActivity(
                    Intent(
                        mContext,
                        LoginActivity::class.java
                    )
                )
            }
        }
    }


    /**
     * 创建房间号
     */
    private fun createRoomId() {
        // When the room does not exist yet ("-1"), history waits until the create-room response
        // sets roomId (see responseData). The team join state is requested either way.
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
        // Builds the socket query from the room, the user, the login token and chatType, followed
        // by the BaseParams entries and a sign over every one of them. The first key written gets
        // "?" and the rest "&"; since paramsMap is a HashMap, the order of the first four keys is
        // not fixed.
        val paramsMap = HashMap<String, String>()
        paramsMap["roomId"] = newRoomId
        paramsMap["userId"] = MyApp.userInfo.user.userId
        paramsMap["loginToken"] = MyApp.userInfo.token
        // chatType is 4 for a bar room, 1 when the room was created here (adminId "-1"), and 0
        // otherwise. The login frame in onActivityResult uses the same mapping.
        paramsMap["chatType"] = if (jiubaRoom) 4.toString() else if ("-1" == adminId) 1.toString() else 0.toString()
        val stringBuffer = StringBuffer()
        for ((key, value) in paramsMap) {
            if (TextUtils.isEmpty(stringBuffer)) {
                stringBuffer.append("?$key=$value")
            } else {
                stringBuffer.append("&$key=$value")
            }
        }
        val baseParamsMap: Map<String, String> = BaseParams.paramMap
        for ((key, value) in baseParamsMap.entries) {
            stringBuffer.append("&" + key + "=" + value)
            paramsMap[key] = value
        }
        stringBuffer.append("&sign=" + Sign.getSign(BaseUrls.WS_SERVICE_GROUP_CHART_URL, paramsMap))
        // Any open connection is closed before the new URI is set, so a room switch leaves only
        // the new room's socket.
        closeWebSocket()
        initWebTopicAndSocketUri(
            BaseUrls.WS_SERVICE_GROUP_CHART.toString() + stringBuffer,
            null,
            MyApp.userInfo.user.userId,
            true
        )
        connectWebSocket()
    }

    // Scrolls only while the user was at the bottom, so reading older messages is not interrupted,
    // and never on an empty list.
    private fun autoScrollBottom() {
        if (isScrollBottom) {
            if (mDataList.size != 0) {
                requireView().findViewById<MyRecyclerView>(R.id.recycler_view)?.scrollToPosition(mDataList.size - 1)
            }
        }
    }

    /**
     * 双击消息，将内容添加到输入框
     */
    private fun itemDoubleClick(telPosition: Int) {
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

    // Without isInfo there is no team state request, so both join flags stay false until a
    // team-room request succeeds.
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

    // For example, 23 icons give 23 % 10 = 3, so there are 3 pages holding icons 0-9, 10-19 and
    // 20-22. maxSize caps the last page at the list size.
    private fun initEmoticon() {
        val adapter =
            BasePagerAdapter(childFragmentManager)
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
            // A picked emoji is sent right away as a message to the resolved room, and the emoji
            // panel closes.
            fragment.setLocalImgClickListener(object : LocalImgClickListener {
                override fun sendLocalImg(chatHistoryBean: ChatHistoryBean) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_local)?.visibility = View.GONE
                    val newRoomId = when (currentRoomType) {
                        1 -> roomId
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
        // Dots are drawn only when there are 2 or more pages. Each dot is 5 dp with a 5 dp left
        // gap (none for the first), and only the first starts enabled.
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


    /**
     * 红包雨: shows GroupRedRainDialogFragment for a pushed red bag; tapping it opens the bag.
     */
    private fun showRedBagRain(itemBean: GroupMsgChatItemBean) {
        // Runs the rain runnable at once on the calling thread, with this fragment and the pushed
        // item.
        RedRainRunnable(this, itemBean).run()
    }

    /**
     * 显示红包弹窗
     */
    internal fun redBagShowDialog(itemBean: GroupMsgChatItemBean?) {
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
            // Set after show, so list refreshes pause while the dialog is up. The open and close
            // callbacks both clear the flag and then mark the bag taken.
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


    /**
     * 踢出，禁言，拉黑 弹窗
     */
    private fun delDialogTips(memberId: String?, type: Int) {
        val mAlertDialogBuilder = AlertDialog.Builder(mContext, R.style.AlertDialog)
        val view = LayoutInflater.from(mContext).inflate(R.layout.dailog_member_remove_tips, null)
        val tipsTitle = view.findViewById<TextView>(R.id.tv_title_tips)
        val saveTips = view.findViewById<TextView>(R.id.tv_save)
        val unsavetips = view.findViewById<TextView>(R.id.tv_unsave)

        when (type) {
            1 -> {
                tipsTitle.text = getStr(R.string.group_member_remover_dialog_title)
            }
            2 -> {
                tipsTitle.text = getStr(R.string.group_member_disable_dialog_title)
            }
            else -> {
                tipsTitle.text = getStr(R.string.group_member_pull_black_dialog_title)
            }
        }

        val mAlertDialog = mAlertDialogBuilder.create()
        mAlertDialog.setCanceledOnTouchOutside(true)

        saveTips.setOnClickListener {
            mAlertDialog.dismiss()
            mPresenter.requestPullBlack(REQUES_CODE_PULL_BLACK, GroupPullBlackParameter(memberId, MyApp.userInfo.user.userId))
        }

        unsavetips.setOnClickListener { mAlertDialog.dismiss() }
        // The custom layout is set on the window after show(), and replaces the dialog's default
        // content.
        mAlertDialog.show()
        mAlertDialog.window?.apply {
            setContentView(view)
        }

    }

    /**
     * 发言
     */
    private fun showEmoji() {
        hideKeyBoard()
        mHandler.postDelayed(
                object : Runnable {
                    override fun run() {
                        view?.findViewById<RelativeLayout>(R.id.rl_local)?.apply {
                            visibility = if (view?.findViewById<RelativeLayout>(R.id.rl_local)?.visibility == View.GONE) View.VISIBLE else View.GONE
                        }

                        view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.rlOtherContent)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<FrameLayout>(R.id.flGifContent)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<ImageView>(R.id.iv_gallery)?.apply {
                            visibility = View.VISIBLE
                        }

                        view?.findViewById<ImageView>(R.id.iv_odds_refresh)?.apply {
                            visibility = View.GONE
                        }

                        autoScrollBottom()
                    }
                }, 100)
    }

    /**
     * 其他功能
     */
    private fun showTools() {
        hideKeyBoard()
        mHandler.postDelayed(
                object : Runnable {
                    override fun run() {
                        view?.findViewById<RelativeLayout>(R.id.rl_local)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<RelativeLayout>(R.id.rlToolsContent)?.apply {
                            visibility = View.VISIBLE
                        }

                        view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.rlOtherContent)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<FrameLayout>(R.id.flGifContent)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<ImageView>(R.id.iv_gallery)?.apply {
                            visibility = View.VISIBLE
                        }

                        view?.findViewById<ImageView>(R.id.iv_odds_refresh)?.apply {
                            visibility = View.GONE
                        }
                        autoScrollBottom()

                    }
                }, 100)

    }

    /**
     * Gif表情包
     */
    private fun showGif() {
        hideKeyBoard()
        mHandler.postDelayed(
                object : Runnable {
                    override fun run() {
                        view?.findViewById<RelativeLayout>(R.id.rl_local)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<FrameLayout>(R.id.flGifContent)?.apply {
                            visibility = if (view?.findViewById<FrameLayout>(R.id.flGifContent)?.visibility == View.GONE) View.VISIBLE else View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.rlOtherContent)?.apply {
                            visibility = View.GONE
                        }
                        view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.apply {
                            visibility = View.GONE
                        }
                        autoScrollBottom()
                    }
                }, 100)
    }

    /**
     * 其他群功能
     */
    private fun showOther() {
        hideKeyBoard()
        mHandler.postDelayed(
                object : Runnable {
                    override fun run() {
                        view?.findViewById<RelativeLayout>(R.id.rl_local)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.rlOtherContent)?.apply {
                            visibility = if (view?.findViewById<LinearLayout>(R.id.rlOtherContent)?.visibility == View.GONE) View.VISIBLE else View.GONE
                        }

                        view?.findViewById<FrameLayout>(R.id.flGifContent)?.apply {
                            visibility = View.GONE
                        }
                        view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.llSendBetting)?.apply {
                            // A null expertsStatus is treated like any value other than 1.
                            visibility = if (MyApp.userInfo.user.expertsStatus != null && MyApp.userInfo.user.expertsStatus == 1) View.VISIBLE else View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.llSendCard)?.apply {
                            visibility = if (MyApp.userInfo.user.expertsStatus != null && MyApp.userInfo.user.expertsStatus == 1) View.VISIBLE else View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.llJiubaClose)?.apply {
                            visibility = if (closeRoom) View.VISIBLE else View.GONE
                        }

                        autoScrollBottom()
                    }
                }, 100)
    }

    // Requests fresh odds before toggling, so reopening the panel reloads it. The add icon is
    // shown exactly when the odds panel is hidden, and the emoji icon is always hidden here.
    private fun showOddsData() {
        mPresenter.requestOdds(REQUEST_CODE_ODDS, "0", thirdId)
        hideKeyBoard()
        mHandler.postDelayed(
                object : Runnable {
                    override fun run() {
                        view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.apply {
                            visibility = if (view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.visibility == View.GONE) View.VISIBLE else View.GONE
                        }

                        view?.findViewById<RelativeLayout>(R.id.rl_local)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<ImageView>(R.id.iv_chart_add_icon)?.apply {
                            visibility = if (view?.findViewById<RelativeLayout>(R.id.rl_odds_content)?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        }

                        view?.findViewById<ImageView>(R.id.iv_gallery)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<LinearLayout>(R.id.rlOtherContent)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<FrameLayout>(R.id.flGifContent)?.apply {
                            visibility = View.GONE
                        }

                        view?.findViewById<ImageView>(R.id.iv_odds_refresh)?.apply {
                            visibility = View.VISIBLE
                        }
                        autoScrollBottom()
                    }
                }, 100)
    }


    // Dispatches pushed group chat messages by msg.arg1
    override fun handlerMessage(msg: Message) {
        if (view == null) return // a frame that reaches the chat while its view is gone has nowhere to show
        var groupMsgPushBean: GroupMsgPushBean? = null
        var jiubaMatchBean: JiubaMatchBean? = null
        var toolsSendTipsBean: ToolsSendTipsBean? = null
        when (msg.arg1) {
            // Types 1 and 3 only show the pushed text as a toast. If parsing fails, toast gets
            // null.
            1, 3 -> {
                try {
                    groupMsgPushBean = Gson().fromJson(msg.obj.toString(), GroupMsgPushBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ToastUtils.toast(groupMsgPushBean?.data?.msg)
            }
            // Type 2 is a chat message. It returns early when the frame does not parse or has no
            // data.
            2 -> {
                try {
                    groupMsgPushBean = Gson().fromJson(msg.obj.toString(), GroupMsgPushBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val data = groupMsgPushBean?.data ?: return
                // A message aimed at the current user (case-sensitive id match) shows the @-me tip
                // and saves its msgId for scrolling.
                if (data.targetId != null && data.targetId.equals(MyApp.getUserInfo().user.userId, false)) {
                    view!!.findViewById<TextView>(R.id.tv_call_me)?.visibility = View.VISIBLE
                    msgId = data.msgId
                }
                // With SHOW_TEIM_MINUTE at 5, the time shows once the whole-minute difference to the
                // last stamped message reaches 5. For example, currentTime 600000 and sendTime
                // 900000 gives 300000/1000/60 = 5, so the time is shown. sendTime must be non-null
                // here or the !! throws.
                if ((DateUtil.getCurrentTime(data.sendTime!!) - currentTime) / 1000 / 60 >= SHOW_TEIM_MINUTE) {
                    data.isShowTime = true
                    currentTime = DateUtil.getCurrentTime(data.sendTime!!)
                } else {
                    data.isShowTime = false
                }
                // Pushes are appended, so the end of mDataList stays newest. Items from admins
                // also go into mMainDataList.
                mDataList.add(data)
                if (data.isAdmin == 1) {
                    mMainDataList.add(data)
                }
                // When visible, the tip shows only for other users' messages while the user is
                // scrolled up. The user's own messages always scroll to the end.
                if (isPagerVisible) {
                    try {
                        mAdapter.notifyItemInserted(mDataList.size - 1)
                    } catch (e: Exception) {
                    }
                    view!!.findViewById<TextView>(R.id.tv_new_msg)?.visibility =
                        if (!isScrollBottom && data.senderId != MyApp.getUserInfo().user.userId) View.VISIBLE else View.GONE
                    if (isScrollBottom || data.senderId == MyApp.getUserInfo().user.userId) {
                        view!!.findViewById<MyRecyclerView>(R.id.recycler_view)?.scrollToPosition(mDataList.size - 1)
                    }
                } else {
                    // When the page is hidden, the adapter is not told about the new item, and the
                    // tip follows only the scroll state.
                    view!!.findViewById<TextView>(R.id.tv_new_msg)?.visibility = if (!isScrollBottom) View.VISIBLE else View.GONE
                }
                // Only msgType 0 messages go to the host's barrage, with empty values replaced
                // through isEmptyDef.
                if (data.msgType == 0) {
                    barrageMsgShow(data.senderImg.isEmptyDef(), data.msg.isEmptyDef(), data.vip == 1)
                }
                // A rain effect runs 200 ms later, and only when the item asks for it and the page
                // is visible.
                if (data.showRain == 1 && isPagerVisible) {
                    handler.postDelayed({ showRedBagRain(data) }, 200L)
                }
            }
            // Type 4: one specific code shows the upgrade-task banner with the pushed text and
            // hides it again after 5000 ms. Every other code is only toasted.
            4 -> {
                try {
                    groupMsgPushBean = Gson().fromJson(msg.obj.toString(), GroupMsgPushBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (groupMsgPushBean?.data?.code == "A30018") {
                    view!!.findViewById<LinearLayout>(R.id.llUpgradeTaskContent)?.visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tvContent)?.text = groupMsgPushBean?.data?.msg.toString()
                    // Hide the upgrade tip again after five seconds
                    handler.postDelayed({
                        view?.findViewById<LinearLayout>(R.id.llUpgradeTaskContent)?.visibility = View.GONE
                    }, 5000L)
                } else {
                    ToastUtils.toast(groupMsgPushBean?.data?.msg)
                }
            }
            // Type 5 appends the item marked as a red bag record. It is shown and scrolled only
            // while visible.
            5 -> {
                try {
                    groupMsgPushBean = Gson().fromJson(msg.obj.toString(), GroupMsgPushBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val data = groupMsgPushBean?.data ?: return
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
            // Type 6 appends a plain text row built from the frame's "data" string. If parsing
            // fails with a JSONException, an empty row is still added.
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
            // Type 11 forwards the "data" string to the live animation host, and only when the
            // host is GroupMsgLiveAnimActivity.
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
            // Type 12 closes the host's animation, and only for live rooms.
            12 -> if (isLive) {
                if (mContext is GroupMsgLiveAnimActivity) {
                    (mContext as GroupMsgLiveAnimActivity).matchAnimClose()
                }
            }
            // Type 13 shows the gift banner. It is ignored while the page is hidden, when parsing
            // fails, or when the item has no data.
            13 -> if (isPagerVisible) {
                try {
                    groupMsgPushBean = Gson().fromJson<GroupMsgPushBean>(msg.obj.toString(), GroupMsgPushBean::class.java)
                } catch (e: Exception) {
                }

                if (groupMsgPushBean != null) {
                    toolsShow(groupMsgPushBean.data)
                }
            }
            // Type 15 removes every message sent by the user id in "data", then refreshes while
            // visible.
            15 -> {
                var userId = ""
                try {
                    val element = JsonParser().parse(msg.obj.toString()) as JsonObject
                    userId = element.get("data").asString
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val iterator = mDataList.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().senderId == userId) {
                        iterator.remove()
                    }
                }
                if (isPagerVisible) {
                    notifyChanged()
                }
            }
            // Type 16 appends a gift notice row (nickname, tool name and gif) when the "data"
            // object parses.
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
            // Types 19 and 21 each open a verification dialog, and type 20 clears the input field.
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
            // Type 22 passes the pushed sport type and match id to the host, but only when both
            // the data and a listener exist.
            22 -> {
                try {
                    val element = JsonParser().parse(msg.obj.toString()) as JsonObject
                    jiubaMatchBean = Gson().fromJson(element.get("data"), JiubaMatchBean::class.java)
                } catch (e: JSONException) {
                }

                if (jiubaMatchBean != null && jiubaChangerListener != null) {
                    jiubaChangerListener!!.onClick(jiubaMatchBean.sportType, jiubaMatchBean.matchId)
                }
            }
            // Type 23 closes through the host listener, like the close entry.
            23 -> if (jiubaCloseListener != null) {
                jiubaCloseListener!!.onClick()
            }
        }
    }

    // The host registers this to follow match changes pushed as type 22.
    fun setMatchChangerListener(clickListener: JiubaMatchChangerListener) {
        jiubaChangerListener = clickListener
    }

    // The host registers this for the close entry and push type 23.
    fun setCloseListener(viewOnClickListener: ViewOnClickListener) {
        jiubaCloseListener = viewOnClickListener

    }
    // Returns while a red bag dialog is open. An id already shown on a row adds to that row. A new
    // id takes the row named by showOneLineTools, resets its id and count, and flips the flag. For
    // example, rows showing 7 and 9 with the flag true send a new id 5 to row one, and the next
    // new id goes to row two.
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


    // Only the odds request has a loading effect. The refresh icon spins 3,600,000 degrees over
    // 3,000,000 ms (1.2 degrees per ms) and repeats until responseData or onError clears it.
    override fun loading(type: Int) {
        when (type) {
            REQUEST_CODE_ODDS -> {
                //刷新按钮旋转
                val animation: Animation = RotateAnimation(0.0F, 3600000.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)
                animation.setDuration(50 * 60 * 1000L)
                animation.setInterpolator(LinearInterpolator())
                animation.setRepeatCount(Animation.INFINITE)
                animation.setRepeatMode(Animation.RESTART)
                view!!.findViewById<ImageView>(R.id.iv_odds_refresh)?.startAnimation(animation)
            }
        }
    }

    // Handles each successful presenter response by its request code. Each branch reads its result
    // from the presenter.
    override fun responseData(type: Int) {
        if (type == REQUES_CODE_CREATE_ROOMID) {
            // Once the room exists, history is loaded for the new id, and the football or esports
            // host is told the load is over.
            roomId = mPresenter.getRoomId()

            initData()

            //关闭加载框
            if (mContext is DetailsFootBallActivity) {
                (mContext as DetailsFootBallActivity).responseOver()
            }

            if (mContext is DetailsESportsActivity) {
                (mContext as DetailsESportsActivity).responseOver()
            }
        } else if (type == REQUEST_CODE_LOGING) {
            // Both lists are cleared before the socket opens, so frames arriving during the reload
            // are not mixed with the old room.
            mDataList.clear()
            mMainDataList.clear()

            //查询群聊记录
            var currentRomimId = -1
            currentRomimId = when (currentRoomType) {
                1 -> {
                    roomId
                }
                2 -> {
                    homeRoomId?.toInt() ?: -1
                }
                3 -> {
                    guestRoomId?.toInt() ?: -1
                }
                else -> {
                    -1
                }
            }
            initWebSocket(currentRomimId.toString())

            // The response may hold several rooms. Only the entry whose roomId equals the resolved
            // room fills the list, and it is then sorted, split into admin items, given time
            // stamps and scrolled.
            mPresenter.getData()?.data?.forEach {
                //查询所属roomId数据
                if (it.roomId == currentRomimId) {
                    animThirdId = it.thirdId

                    mDataList.addAll(it.msgLst!!)

                    Collections.sort(mDataList, GroupMsgChatComparator())

                    mDataList.forEach { item ->
                        if (item.isAdmin == 1) {
                            mMainDataList.add(item)
                        }
                    }

                    setShowTime()

                    autoScrollBottom()

                    //初始化超人信息
                    mAdapter.setSuperman(mPresenter.getData()?.superman ?: false)
                }
            }

            // Refreshes even when no entry matched, so switching to an empty room shows an empty
            // list.
            notifyChanged()

            //同步动画id
            if (isLive) {
                if (mContext is GroupMsgLiveAnimActivity) {
                    (mContext as GroupMsgLiveAnimActivity).setShowAnimThirdId(animThirdId)
                }
            }
        } else if (type == REQUEST_CODE_LOGING_MORE) {
            // An older page is sorted on its own and added to the front. Its admin items go to the
            // front of mMainDataList in the same order: a page with admins A and B before an
            // existing C gives [A, B, C].
            var currentRomimId = -1
            currentRomimId = when (currentRoomType) {
                1 -> {
                    roomId
                }
                2 -> {
                    homeRoomId?.toInt() ?: -1
                }
                3 -> {
                    guestRoomId?.toInt() ?: -1
                }
                else -> {
                    -1
                }
            }

            mPresenter.getData()?.data?.forEach {
                //查询所属roomId数据
                if (it.roomId == currentRomimId) {
                    Collections.sort(it.msgLst!!, GroupMsgChatComparator())

                    mDataList.addAll(0, it.msgLst!!)

                    it.msgLst?.apply {
                        var insertIndex = 0
                        this.forEach { item ->
                            if (item.isAdmin == 1) {
                                mMainDataList.add(insertIndex++, item)
                            }
                        }
                    }

                    // Time stamps are recomputed over the whole list, because the first anchor is
                    // now the new oldest item.
                    setShowTime()

                    notifyChanged()
                }
            }
        } else if (type == REQUEST_CODE_LOGING_JIUBA) {
            // Bar rooms connect with roomId directly rather than resolving currentRoomType, and
            // the superman flag is always off.
            mDataList.clear()
            mMainDataList.clear()

            initWebSocket(roomId.toString())

            mDataList.addAll(mPresenter.getJiubaList())

            Collections.sort(mDataList, GroupMsgChatComparator())

            mDataList.forEach { item ->
                if (item.isAdmin == 1) {
                    mMainDataList.add(item)
                }
            }

            setShowTime()

            autoScrollBottom()

            mAdapter.setSuperman(false)

            notifyChanged()
        } else if (type == REQUEST_CODE_ODDS) {
            oddsPagerData.clear()
            oddsPagerData.addAll(mPresenter.getOddsData()!!)

            initOddsData()

            view!!.findViewById<ImageView>(R.id.iv_odds_refresh)?.clearAnimation()
        } else if (type == REQUEST_CODE_LEAGUE) {
            setStatus(LOADING_DATA_SUCCESS)

            mDataLeft.clear()
            mDataLeft.addAll(mPresenter.getLeagueList()!!)

            leftAdapter.notifyDataSetChanged()

            //加载右侧数据
            mPresenter.requestLeagueGroup(REQUEST_CODE_LEAGUE_GROUP, mDataLeft[0].id)

            isLeagueGroupLoading = true
        } else if (type == REQUEST_CODE_LEAGUE_GROUP) {
            setStatusRight(LOADING_DATA_SUCCESS)

            mDataRight.clear()
            mDataRight.addAll(mPresenter.getLeagueGroupList()!!)

            rightAdapter.notifyDataSetChanged()
        } else if (type == REQUEST_CODE_TEAM_GROUP) {
            when (currentRoomType) {
                1 -> {

                }
                2 -> {
                    homeRoomId = mPresenter.getTeamRoomId()

                    initWebSocket(homeRoomId ?: "0")

                    isJoinHomeTeamChatRoom = true
                }
                3 -> {
                    guestRoomId = mPresenter.getTeamRoomId()

                    initWebSocket(guestRoomId ?: "0")

                    isJoinGuestTeamChatRoom = true
                }
            }

            initData()
        } else if (type == REQUEST_CODE_STATE_GROUP) {
            isJoinHomeTeamChatRoom = mPresenter.getHomeState()

            isJoinGuestTeamChatRoom = mPresenter.getGuestState()
        } else if (type == REQUEST_CODE_TOOLS_GROUP) {
            //道具
            view!!.findViewById<ContentLoadingProgressBar>(R.id.toolsProgress).visibility = View.GONE
            toolsDataList.clear()
            toolsDataList.addAll(mPresenter.getToolsList())
            if (toolsDataList.size != 0) {
                toolsDataList[0].isClick = true
            }
            toolsAdapter.notifyDataSetChanged()
        } else if (type == REQUEST_CODE_TOOLS_SEND_GROUP) {
            //道具
            view!!.findViewById<TextView>(R.id.tvJD)?.text = MyApp.userInfo.user.jd.toString() + getStr(R.string.user_wjj_dou)
        }
    }

    // The entry animation plays only when the row's count is 0, which means it was empty. The
    // count adds each push's totalTools. When a single push holds more than 5, the shown number is
    // the total minus 5: from 0, a push of 8 gives count 8 and shows 3.
    private fun toolsShowOneContent(data: GroupMsgChatItemBean) {
        if (view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentOne) != null && view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentOne).visibility == View.VISIBLE) {
            handler.removeCallbacks(toolsShowOneRunnable)
        }

        if (view!!.findViewById<CircleImageView>(R.id.ivToolsSendHeadOne) != null) {
            ImageLoaderUtils.load(mContext, data.senderImg, R.mipmap.img_defect, view!!.findViewById<CircleImageView>(R.id.ivToolsSendHeadOne))
        }

        ImageLoaderUtils.setImageResId(getToolsImgId(data.toolsId), view!!.findViewById<ImageView>(R.id.ivSendToolsImgOne))

        view!!.findViewById<MediumBoldTextView>(R.id.tvToolsSendNickOne)?.text = data.senderNick.isEmptyDef()

        view!!.findViewById<TextView>(R.id.tvToolsSendTxtOne)?.text = getStr(R.string.group_chat_msg_tools_send_name) + data.toolsName

        // A row that is already showing keeps its place, and only its text and count change.
        if (toolsCountOne == 0) {
            view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentOne)?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.chat_tools_translate))
        }

        toolsCountOne += data.totalTools

        //超过5个时计数从总数减5开始显示
        toolsCountPalyOne = if (data.totalTools > 5) {
            toolsCountOne - 5
        } else {
            toolsCountOne
        }

        view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentOne)?.visibility = View.VISIBLE

        scaleAnimOne()

        // toolsIdOne is set after scaleAnimOne, so scaleAnimOne still sees 0 for a row that was
        // empty.
        toolsIdOne = data.toolsId
    }

    //动画
    internal fun scaleAnimOne() {
        // Shows the display count, then posts the hide runnable after 500 ms when the row was
        // empty before this push, or at once when it already held a tool.
        view!!.findViewById<TextView>(R.id.tvToolsSendCountOne)?.text = toolsCountPalyOne.toString()

        handler.postDelayed(ScaleAnimOneRunnable(this), if (toolsIdOne == 0) {
            500
        } else {
            0
        })
    }


    // Holds the fragment weakly so a pending post does not keep it alive. It plays the exit
    // animation, hides row one and zeroes its id and counts, so the next push starts a fresh
    // banner.
    internal class ScaleAnimOneRunnable(fragment: GroupMsgChatFragment) : Runnable {
        private val mFragment: WeakReference<GroupMsgChatFragment> = WeakReference(fragment)

        override fun run() {
            val outAnimation = AnimationUtils.loadAnimation(mFragment.get()?.mContext, R.anim.chat_tools_out_translate)
            if (mFragment.get()?.view?.findViewById<RelativeLayout>(R.id.rlToolsShowContentOne) != null) {
                mFragment.get()?.view?.findViewById<RelativeLayout>(R.id.rlToolsShowContentOne)?.startAnimation(outAnimation)
                mFragment.get()?.view?.findViewById<RelativeLayout>(R.id.rlToolsShowContentOne)?.visibility = View.GONE
            }

            mFragment.get()?.toolsCountOne = 0
            mFragment.get()?.toolsCountPalyOne = 0
            mFragment.get()?.toolsIdOne = 0
        }
    }

    // Row-two copy of toolsShowOneContent, with the same counting: count adds totalTools, and a
    // single push above 5 shows the total minus 5.
    private fun toolsShowTwoContent(data: GroupMsgChatItemBean) {
        if (view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentTwo) != null && view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentTwo).visibility == View.VISIBLE) {
            handler.removeCallbacks(toolsShowTwoRunnable)
        }

        if (view!!.findViewById<CircleImageView>(R.id.ivToolsSendHeadTwo) != null) {
            ImageLoaderUtils.load(mContext, data.senderImg, R.mipmap.img_defect, view!!.findViewById<CircleImageView>(R.id.ivToolsSendHeadTwo))
        }

        ImageLoaderUtils.setImageResId(getToolsImgId(data.toolsId), view!!.findViewById<ImageView>(R.id.ivSendToolsImgTwo))

        view!!.findViewById<MediumBoldTextView>(R.id.tvToolsSendNickTwo)?.text = data.senderNick.isEmptyDef()

        view!!.findViewById<TextView>(R.id.tvToolsSendTxtTwo)?.text = getStr(R.string.group_chat_msg_tools_send_name) + data.toolsName

        if (toolsCountTwo == 0) {
            view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentTwo)?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.chat_tools_translate))
        }

        toolsCountTwo += data.totalTools

        //超过5个时计数从总数减5开始显示
        toolsCountPalyTwo = if (data.totalTools > 5) {
            toolsCountTwo - 5
        } else {
            toolsCountTwo
        }

        view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentTwo)?.visibility = View.VISIBLE

        scaleAnimTwo()

        toolsIdTwo = data.toolsId
    }

    //动画
    internal fun scaleAnimTwo() {
        // Same timing as scaleAnimOne: 500 ms when row two was empty before this push, otherwise
        // at once.
        view!!.findViewById<TextView>(R.id.tvToolsSendCountTwo)?.text = toolsCountPalyTwo.toString()

        handler.postDelayed(ScaleAnimTwoRunnable(this), if (toolsIdTwo == 0) {
            500
        } else {
            0
        })
    }


    // Row-two copy of ScaleAnimOneRunnable. It hides row two and zeroes toolsIdTwo and its counts.
    internal class ScaleAnimTwoRunnable(fragment: GroupMsgChatFragment) : Runnable {
        private val mFragment: WeakReference<GroupMsgChatFragment> = WeakReference(fragment)

        override fun run() {
            val outAnimation = AnimationUtils.loadAnimation(mFragment.get()?.mContext, R.anim.chat_tools_out_translate)
            if (mFragment.get()?.view?.findViewById<RelativeLayout>(R.id.rlToolsShowContentTwo) != null) {
                mFragment.get()?.view?.findViewById<RelativeLayout>(R.id.rlToolsShowContentTwo)?.startAnimation(outAnimation)
                mFragment.get()?.view?.findViewById<RelativeLayout>(R.id.rlToolsShowContentTwo)?.visibility = View.GONE
            }

            mFragment.get()?.toolsCountTwo = 0
            mFragment.get()?.toolsCountPalyTwo = 0
            mFragment.get()?.toolsIdTwo = 0
        }
    }


    // An empty history result still tells the football or esports host to end its loading. An
    // empty league list or group list shows that side's no-data view.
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
            setStatus(LOADING_DATA_NOTDATA)
        }
        else if (type == REQUEST_CODE_LEAGUE_GROUP){
            setStatusRight(LOADING_DATA_NOTDATA)
        }
    }

    // A failed team-room request clears the chat list. A failed odds request stops the spin, and a
    // failed room creation is only logged.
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


    // The room id is resolved as in initData. If data is present, its "thirdId" extra is read
    // first for whichever request returned.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var id = ""
        if(data != null) {
            id = data.getStringExtra("thirdId")!!
        }
        var type = -1
        when (currentRoomType) {
            1 -> {
                type = roomId
            }
            2 -> {
                type = homeRoomId?.toInt()?: -1
            }
            3 -> {
                type = guestRoomId?.toInt()?: -1
            }
        }
        // A returned recommendation is sent with message type 18, and a returned group room with
        // type 8, both to the resolved room.
        if (requestCode == CARD_FORRESULT_CODE_RECOMMEND) {
            val gson = Gson()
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
            if (isLogin()) {
                sendMsg(s)
            }

            // The red bag flag is cleared and the list redrawn whatever the login result was.
            isRedBagDialogShow = false
            notifyChanged()
        }
    }

    //置那个红包消息被刷新
    fun redBagStateChanger(){
        for(data in mDataList){
            if(redBagMsgId == data.msgId){
                data.packGet = 1
                notifyChanged()
                return
            }
        }
        notifyChanged()
    }

    // The first item always shows its time and becomes the anchor. Later items show it once they
    // are at least SHOW_TEIM_MINUTE whole minutes after the anchor, and that moves the anchor. For
    // example, times 0, 180000 and 360000 ms give shown, hidden, shown. currentTime then holds the
    // last anchor for pushes.
    private fun setShowTime() {
        val size = mDataList.size
        for (i in 0 until size) {
            val groupMsgDataBean = mDataList[i]
            if (i == 0) {
                currentTime = DateUtil.getCurrentTime(groupMsgDataBean.sendTime!!)
                groupMsgDataBean.isShowTime = true
            } else {
                val elapsedMinutes = (DateUtil.getCurrentTime(mDataList.get(i).sendTime!!) - currentTime) / 1000 / 60
                if (elapsedMinutes >= SHOW_TEIM_MINUTE) {
                    groupMsgDataBean.isShowTime = true
                    currentTime = DateUtil.getCurrentTime(groupMsgDataBean.sendTime!!)
                } else {
                    groupMsgDataBean.isShowTime = false
                }
            }
        }
    }

    // Runs only for the owner of a paid room. For example, 23 odds give 3 pages of 10, 10 and 3
    // items. The dots are rebuilt, and appear only when there are 2 or more pages, with the first
    // one enabled.
    private fun initOddsData() {
        if (isPay) {
            if (isAdmin) {
                oddsFragments.clear()
                val adapter = BasePagerAdapter(childFragmentManager)
                oddsPagerSize = if (oddsPagerData.size % ODDS_PAGER_SIZE == 0) oddsPagerData.size / ODDS_PAGER_SIZE else oddsPagerData.size / ODDS_PAGER_SIZE + 1
                for (i in 0 until oddsPagerSize) {
                    val oddsList = ArrayList<GroupPayChatOddsDataBean>()
                    val start = i * ODDS_PAGER_SIZE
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

                if (oddsPagerSize >= 2) {
                    for (i in 0 until oddsPagerSize) {
                        // This local shadows the fragment's view, so this.view is needed to reach
                        // the dot container.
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

    // Pauses adapter updates and saves the newest non-zero msgId for this room into the
    // "groupRoomIdList" preference. Only entries already stored for this room are updated. An
    // unreadable value is reset to empty, and if no item has a non-zero msgId, 0 is stored.
    override fun onPause() {
        super.onPause()
        isPagerVisible = false

        if (mDataList.size == 0) return
        val groupMsgIdJson = PreferenceUtil.getString("groupRoomIdList", "")
        if (TextUtils.isEmpty(groupMsgIdJson)) return
        val groupMsgIdBean: GroupMsgIdBean
        try {
            groupMsgIdBean = Gson().fromJson(groupMsgIdJson, GroupMsgIdBean::class.java)
        } catch (e: Exception) {
            PreferenceUtil.commitString("groupRoomIdList", "")
            return
        }
        val msgBeanList = groupMsgIdBean.msgBeanList
        if (msgBeanList == null || msgBeanList.isEmpty()) return
        var msgId: Long = 0
        var i = mDataList.size - 1
        while (i >= 0) {
            if (mDataList[i].msgId != 0L) {
                msgId = mDataList[i].msgId
                break
            }
            i--
        }

        for (msgBean in msgBeanList) {
            if (roomId == msgBean.roomId) {
                msgBean.msgId = msgId
            }
        }
        val groupMsgId = GroupMsgIdBean(msgBeanList)
        PreferenceUtil.commitString("groupRoomIdList", Gson().toJson(groupMsgId))
    }

    // Shows the left-side loading view only for LOADING_DATA_START and the no-data view only for
    // LOADING_DATA_NOTDATA, and hides both otherwise.
    private fun setStatus(status: Int) {
        view?.findViewById<LinearLayout>(R.id.loading_group)?.visibility = if (status == LOADING_DATA_START) View.VISIBLE else View.GONE
        view?.findViewById<LinearLayout>(R.id.no_datas_group)?.visibility = if (status == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
    }

    // Same rule for the right-hand group list's views.
    private fun setStatusRight(status: Int) {
        view?.findViewById<LinearLayout>(R.id.loading_right)?.visibility = if (status == LOADING_DATA_START) View.VISIBLE else View.GONE
        view?.findViewById<LinearLayout>(R.id.no_datas_right)?.visibility = if (status == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
    }

    // Wraps each socket text frame in a Message with arg1 set to its pushType and hands it to
    // mHandler, which calls handlerMessage. An unreadable or missing pushType becomes 0, which no
    // branch handles, so the frame is dropped.
    override fun onTextResult(text: String) {
        var pushType: Int
        try {
            val json = JSONObject(text)
            pushType = json.getString("pushType").toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            pushType = 0
        }
        val msg = Message.obtain()
        msg.obj = text
        msg.arg1 = pushType
        mHandler.sendMessage(msg)
    }

    // Called by hosts. It does nothing once the fragment is detached, otherwise it reloads history
    // and the team join state.
    fun onRefresh() {
        if (isDetached) return
        initData()
        initStateData()
    }

    // Shows a full-width report picker. The three buttons send report categories 1, 2 and 3 for
    // the sender, and the layout is set on the window after show().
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


    override fun getViewResId(): Int = R.layout.fragment_group_msg_chart_layout

    // Empty, and no path in this fragment uses it.
    override fun responseData() {

    }

    // The member dialog shows a default avatar when the image is empty. The no-speaking entry is
    // visible only when adminId is the current user, and it mutes the sender in the main roomId.
    private fun setDialog(senderId: String, senderNick: String?, sendImg: String?) {

        val builder = AlertDialog.Builder(mContext, R.style.AlertDialog)
        val view = LayoutInflater.from(mContext).inflate(R.layout.dailog_chat_jubao_notice_layout, null)
        val bighead_view = view.findViewById<ImageView>(R.id.bighead_view)
        val tvName: TextView = view.findViewById<TextView>(R.id.tvName)
        val tv_report_btn = view.findViewById<TextView>(R.id.tv_report_btn)
        val tv_aite_btn = view.findViewById<TextView>(R.id.tv_aite_btn)
        val tvNoSpeaking = view.findViewById<TextView>(R.id.tvNoSpeaking)
        val tvHomeInfo = view.findViewById<TextView>(R.id.tvHomeInfo)

        if (TextUtils.isEmpty(sendImg)) {
            ImageLoaderUtils.load(mContext, R.mipmap.luni2x, R.mipmap.luni2x, bighead_view)
        } else {
            ImageLoaderUtils.load(mContext, sendImg, R.mipmap.luni2x, bighead_view)
        }
        tvName.text = senderNick.isEmptyDef()
        tvNoSpeaking?.visibility = if (adminId == MyApp.userInfo.user.userId) View.VISIBLE else View.GONE
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(true)
        tv_report_btn.setOnClickListener {
            alertDialog.dismiss()
            showReportWidow(senderId)
        }
        // Stores the @ target and appends "@nickname" to the current input. Sending later strips
        // that text and sends the id.
        tv_aite_btn.setOnClickListener {
            alertDialog.dismiss()
            aateMemberId = senderId
            aateMemberNickName = senderNick
            val content = et_emoji_input?.text.toString() + Html.fromHtml("<font color='#FF8800'>" + "@" + aateMemberNickName + "</font>")
            addInputContent(content)
        }

        tvHomeInfo.setOnClickListener {
            alertDialog.dismiss()
            startActivity(Intent(mContext, SocialCirclesExpertInfoActivity::class.java).putExtra("thirdId", senderId))
        }

        tvNoSpeaking.setOnClickListener {
            alertDialog.dismiss()
            mPresenter.requestNoSpeaking(roomId.toString(), senderId)
        }
        alertDialog.show()
        val window = alertDialog.window
        window?.setContentView(view)
    }

    // Replaces the input text, puts the cursor at the end, and asks for the keyboard. A null
    // content becomes the isEmptyDef value.
    private fun addInputContent(content: String?) {
        et_emoji_input?.setText(content.isEmptyDef())
        et_emoji_input?.setSelection(content.isEmptyDef()!!.length)
        et_emoji_input?.requestFocus()
        (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(et_emoji_input, InputMethodManager.SHOW_IMPLICIT)
    }

    // Always collapses the selector. Choosing the current room changes nothing more. A team room
    // with no id yet is first requested (side 1 for home, 2 for guest), and the response
    // reconnects and loads history. Otherwise history reloads at once.
    private fun setTitleColor(type: Int) {
        llSelectCurrentTitle.visibility = View.VISIBLE
        llSelectContent.visibility = View.GONE
        if (currentRoomType == type) {
            return
        }
        currentRoomType = type
        when (type) {
            1 -> initData()
            2 -> {
                if (homeRoomId == null) {
                    mPresenter.requestTeamData(REQUEST_CODE_TEAM_GROUP, thirdId, 1)
                } else {
                    initData()
                }
            }
            3 -> {
                if (guestRoomId == null) {
                    mPresenter.requestTeamData(REQUEST_CODE_TEAM_GROUP, thirdId, 2)
                } else {
                    initData()
                }
            }
        }

        tvMatchTitle?.setTextColor(if (type == 1) getCol(mContext, R.color.white) else getCol(mContext, R.color.base_head_color))
        tvMatchTitle?.background = if (type == 1) getDra(R.drawable.share_foot_score_chat_room_select_bg) else getDra(R.drawable.share_foot_score_chat_room_tltie_bg)

        tvMatchHomeTitle?.setTextColor(if (type == 2) getCol(mContext, R.color.white) else getCol(mContext, R.color.base_head_color))
        tvMatchHomeTitle?.background = if (type == 2) getDra(R.drawable.share_foot_score_chat_room_select_bg) else getDra(R.drawable.share_foot_score_chat_room_tltie_bg)

        tvMatchGuestTitle?.setTextColor(if (type == 3) getCol(mContext, R.color.white) else getCol(mContext, R.color.base_head_color))
        tvMatchGuestTitle?.background = if (type == 3) getDra(R.drawable.share_foot_score_chat_room_select_bg) else getDra(R.drawable.share_foot_score_chat_room_tltie_bg)

        when (currentRoomType) {
            1 -> tvCurrentTitle?.text = getStr(R.string.screen_title_tabs_all)
            2 -> tvCurrentTitle?.text = getStr(R.string.homeBitmap)
            3 -> tvCurrentTitle?.text = getStr(R.string.guestBitmap)
        }

        // The page resets after the reload request has already gone out with the old page number.
        currentPager = 1
    }

    // Non-cancelable dialog that shows the team name. Joining switches through setTitleColor,
    // whose team-room response sets the joined flag. The other button only dismisses.
    private fun joinRoomDialog(type: Int) {
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(mContext, R.style.AlertDialog).create()
        val view = View.inflate(mContext, R.layout.dialog_chat_room_join_layout, null)
        val messageView: TextView = view.findViewById(R.id.dialog_message)
        val closeBtn: TextView = view.findViewById(R.id.tvNoJoinBtn)
        val joinBtn: TextView = view.findViewById(R.id.tvJoinBtn)
        messageView.text = when (type) {
            1 -> ""
            2 -> mHomeName.isEmptyDef()
            3 -> mGuestName.isEmptyDef()
            else -> ""
        }
        closeBtn.setOnClickListener(JoinRoomDialogListener(alertDialog))
        joinBtn.setOnClickListener {
            setTitleColor(type)
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(false)

        alertDialog.show()
        val window: Window? = alertDialog.window
        window?.setContentView(view)
    }

    // Dismisses the given dialog. It is used for the "don't join" button.
    internal class JoinRoomDialogListener(private val mDialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            mDialog.dismiss()
        }
    }

    // Opens a count picker with a focusable popup, placed 3 icon widths left of and 10 icon
    // heights above the option icon. The screen dims to 0.7 until it closes.
    private fun optionCount() {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.popup_tools_count_option_layout, null)
        val tvCountOne: TextView = view.findViewById(R.id.tvCountOne)
        val tvCountTwo: TextView = view.findViewById(R.id.tvCountTwo)
        val tvCountThree: TextView = view.findViewById(R.id.tvCountThree)
        val tvCountFor: TextView = view.findViewById(R.id.tvCountFor)
        val tvCountFive: TextView = view.findViewById(R.id.tvCountFive)
        val tvCountSix: TextView = view.findViewById(R.id.tvCountSix)

        val popupWindow = PopupWindow(view)
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        backgroundAlpha(mContext, 0.7f)
        popupWindow.isFocusable = true

        val location = intArrayOf(0, 0)
        ivOptionIcon?.getLocationOnScreen(location)
        popupWindow.showAtLocation(
                ivOptionIcon,
                Gravity.NO_GRAVITY,
                location[0] - ivOptionIcon.width * 3,
                location[1] - ivOptionIcon.height * 10
        )
        popupWindow.setOnDismissListener {
            backgroundAlpha(mContext, 1.0f)
        }

        // Each choice closes the popup and writes a fixed count into tvCount, which the send
        // button later reads.
        tvCountOne.setOnClickListener {
            popupWindow.dismiss()
            tvCount?.text = "588"
        }

        tvCountTwo.setOnClickListener {
            popupWindow.dismiss()
            tvCount?.text = "288"
        }

        tvCountThree.setOnClickListener {
            popupWindow.dismiss()
            tvCount?.text = "188"
        }

        tvCountFor.setOnClickListener {
            popupWindow.dismiss()
            tvCount?.text = "98"
        }

        tvCountFive.setOnClickListener {
            popupWindow.dismiss()
            tvCount?.text = "18"
        }

        tvCountSix.setOnClickListener {
            popupWindow.dismiss()
            tvCount?.text = "1"
        }
    }

    // The single place that redraws the whole list. It is skipped while a red bag dialog is open,
    // and later refreshes catch up once the flag clears.
    private fun notifyChanged() {
        if (isRedBagDialogShow) {
            return
        }
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Each overload sets only its own argument keys. Keys it leaves out read as false, 0 or
         * null in init, so this one leaves the live, room-over, close and bar flags off.
         */
        fun newInstance(isProp: Boolean, roomId: Int, adminId: String?, thirdId: String?, isPay: Boolean, isInfo: Boolean, ballType: Int): GroupMsgChatFragment {
            val fragment = GroupMsgChatFragment()
            val bundle = Bundle()
            bundle.putInt("groupRoomId", roomId)
            bundle.putString("groupAdminId", adminId)
            bundle.putString("thirdId", thirdId)
            bundle.putBoolean("type", isPay)
            bundle.putBoolean("isInfo", isInfo)
            bundle.putBoolean("groupAiteTips", isProp)
            bundle.putInt("ballType", ballType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as the overload above, plus "hideTeamChat".
         */
        fun newInstance(isProp: Boolean, roomId: Int, adminId: String?, thirdId: String?, isPay: Boolean, isInfo: Boolean, ballType: Int, hideTeamChat: Boolean): GroupMsgChatFragment {
            val fragment = GroupMsgChatFragment()
            val bundle = Bundle()
            bundle.putInt("groupRoomId", roomId)
            bundle.putString("groupAdminId", adminId)
            bundle.putString("thirdId", thirdId)
            bundle.putBoolean("type", isPay)
            bundle.putBoolean("isInfo", isInfo)
            bundle.putBoolean("groupAiteTips", isProp)
            bundle.putInt("ballType", ballType)
            bundle.putBoolean("hideTeamChat", hideTeamChat)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds a live-room fragment ("ballLive"). Prop, team chat and bar flags read as off.
         */
        fun newInstance(roomId: Int, adminId: String?, thirdId: String?, isPay: Boolean, isInfo: Boolean, isLive: Boolean): GroupMsgChatFragment {
            val fragment = GroupMsgChatFragment()
            val bundle = Bundle()
            bundle.putInt("groupRoomId", roomId)
            bundle.putString("groupAdminId", adminId)
            bundle.putString("thirdId", thirdId)
            bundle.putBoolean("type", isPay)
            bundle.putBoolean("isInfo", isInfo)
            bundle.putBoolean("ballLive", isLive)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds a bar-style room fragment. No "thirdId" or "type" is set, so thirdId is null and
         * isPay is false.
         */
        fun newInstance(roomId: Int, adminId: String?, closeRoom: Boolean, roomOver: Boolean, jiubaRoom: Boolean): GroupMsgChatFragment {
            val fragment = GroupMsgChatFragment()
            val bundle = Bundle()
            bundle.putInt("groupRoomId", roomId)
            bundle.putString("groupAdminId", adminId)
            bundle.putBoolean("closeRoom", closeRoom)
            bundle.putBoolean("roomOver", roomOver)
            bundle.putBoolean("jiubaRoom", jiubaRoom)
            fragment.arguments = bundle
            return fragment
        }
    }
}
