package com.melvavio.newscore.groupcenter.fragment

import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.melvavio.data.bean.groupbean.GroupHotSortListDataBean
import com.melvavio.data.bean.groupbean.GroupMsgChatItemBean
import com.melvavio.data.bean.groupbean.GroupMsgSendBean
import com.melvavio.data.bean.groupbean.GroupPayChatOddsDataBean
import com.melvavio.data.bean.groupbean.ToolsDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.groupcenter.activity.GroupRecommendActivity
import com.melvavio.newscore.groupcenter.activity.GroupSendRedBagActivity
import com.melvavio.newscore.groupcenter.adapter.GroupGifAdapter
import com.melvavio.newscore.groupcenter.adapter.GroupHotLeagueAdapter
import com.melvavio.newscore.groupcenter.adapter.GroupMsgChatAdapter
import com.melvavio.newscore.groupcenter.adapter.GroupToolsAdapter
import com.melvavio.newscore.groupcenter.dialogfragment.GroupPropDialogFragment
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.ITeamNameListener
import com.melvavio.newscore.listener.MotionEventActionDownListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.main.dialogfragment.BettingRecommendChatDialogFragment
import com.melvavio.newscore.main.dialogfragment.BettingRecommendChatPushExpertCardDialogFragment
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.usercenter.activity.TaskMenuListActivity
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.widget.MyEditText
import com.melvavio.newscore.widget.MyRecyclerView

/**
 * Chat screen for a match. Room type 1 is the match room, 2 the home-team room and 3 the
 * guest-team room, as the title handlers show.
 */
class GroupMsgChatFragment : ViewFragment<IBaseContract.IGroupMsgChatPresenter>(), IBaseContract, HandlerUtils.OnReceiveMessageListener {
    // 软键盘是否显示
    private var keyboardShow: Boolean = false

    //页面数据
    private val mDataList = ArrayList<GroupMsgChatItemBean>()
    private val oddsPagerData = ArrayList<GroupPayChatOddsDataBean>()

    private lateinit var mAdapter: GroupMsgChatAdapter

    //Odds
    private val REQUEST_CODE_ODDS: Int
    /**
     * Dot count for the odds pager. At 0 the indicator loop does nothing.
     */
    private var oddsPagerSize: Int = 0
    private var thirdId: String? = null
    private var roomOver: Boolean = false
    private var jiubaCloseListener: ViewOnClickListener? =null

    private val GROUP_LOGIN_CODE_ROOM: Int

    /**
     * True only after the list has stopped at its last fully visible item, or after the
     * new-message bar was tapped.
     */
    private var isScrollBottom: Boolean = false
    /**
     * Id of the message that tv_call_me scrolls to.
     */
    private var msgId: Long = 0
    private var aateMemberId: String? = null
    private var aateMemberNickName: String? = null

    //左侧群聊数据
    private val REQUEST_CODE_LEAGUE_GROUP: Int
    private lateinit var leftAdapter: GroupHotLeagueAdapter
    private val mDataLeft = ArrayList<GroupHotSortListDataBean>()

    /**
     * 1, 2 or 3 as above. Any other value makes every send use room id -1.
     */
    private var currentRoomType: Int = 0
    /**
     * Must hold a decimal integer when set, because each send parses it with toInt().
     */
    private var homeRoomId: String? = null
    private var guestRoomId: String? = null
    /**
     * Set when the user has joined the home-team room. Until then its title opens the join dialog.
     */
    private var isJoinHomeTeamChatRoom: Boolean = false
    private var isJoinGuestTeamChatRoom: Boolean = false


    private var localPagerSize: Int = 0

    //DetailsFootBall数据
    private var mHomeName: String? = null
    private var mGuestName: String? = null
    private var matchState: String? = null
    /**
     * The odds controls are shown and used only when both isPay and isAdmin are true.
     */
    private var isPay: Boolean = false
    private var isAdmin: Boolean = false

    private val REQUEST_CODE_TOOLS_GROUP: Int
    private val REQUEST_CODE_GIF_SEND_GROUP: Int
    private lateinit var gifAdapter: GroupGifAdapter
    private lateinit var toolsAdapter: GroupToolsAdapter
    private val toolsDataList = ArrayList<ToolsDataBean>()
    private val REQUEST_CODE_TOOLS_SEND_GROUP: Int
    private fun initEvent() {
        //软键盘监听
       val editText =  requireView().findViewById<MyEditText>(R.id.et_emoji_input)
        editText?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //判断窗口可见区域大小
                val r = Rect()
                MyApp.mActivity.window.decorView.getWindowVisibleDisplayFrame(r)
                val screenHeight: Int = MyApp.mActivity.window.decorView.rootView.height
                //判断anyRootView.getRootView().getHeight()-r.bottom 如果不为零键盘弹出
                val heightDifference: Int = screenHeight - r.bottom
                if (heightDifference > 0) {
                    // Scrolls only on the hidden-to-shown change. Layout passes that repeat while
                    // the keyboard stays open must not scroll the list again.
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
            override fun afterTextChanged(editable: Editable) {

                // For a paying admin, any edit to the text hides the odds icon. The touch handler
                // below shows it again.
                if (isPay && isAdmin) {
                    requireView().findViewById<ImageView>(R.id.iv_chart_add_icon)?.visibility = View.GONE //竖条ODDS隐藏
                }
            }
        })

        requireView().findViewById<MyEditText>(R.id.et_emoji_input)?.setMotionEventActionDownListener(object : MotionEventActionDownListener {  //输入框点击事件监听
            override fun downListener() {
                // Focus is enabled on touch. The local, other and GIF panels are then closed so
                // they are not stacked under the keyboard.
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
                // Reached only when the action id is 4, which is EditorInfo.IME_ACTION_SEND. Users
                // who are not logged in are sent to LoginActivity, and the text stays in the box.
                if (isLogin()) {
                    // The odds panel's visibility picks the mode: while it is shown, Send posts
                    // the checked odds and ignores the typed text.
                    if (requireView().findViewById<RelativeLayout>(R.id.rl_odds_content)?.visibility == View.VISIBLE) { //ODDS面板显示时发送ODDS数据
                        // Each checked bean goes out as its own message carrying only its title,
                        // so three checked rows produce three sendMsg calls.
                        for (bean in oddsPagerData) {
                            if (bean.isChecked) {

                                // Inside its own initializer this local is not yet in scope, so
                                // branch 1 reads the outer roomId property. Types 2 and 3 parse
                                // homeRoomId or guestRoomId, and any other type, or a null id,
                                // gives -1. toInt() throws NumberFormatException unless the string
                                // is a plain decimal integer. Every send path below repeats this
                                // same mapping.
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
                        // Clears every check after sending so the panel opens with nothing
                        // selected next time.
                        for (bean in oddsPagerData) {
                            bean.isChecked = false
                        }

                        //隐藏ODDS数据
                        requireView().findViewById<RelativeLayout>(R.id.rl_odds_content)?.visibility = View.GONE
                        // After odds are sent, the paying admin's toolbar returns to the emoji and
                        // odds-icon layout.
                        if (isPay && isAdmin) {
                            requireView().findViewById<ImageView>(R.id.iv_gallery).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_chart_add_icon).visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_odds_refresh).visibility = View.GONE
                        }
                    } else { //发送普通数据
                        var content: String = requireView().findViewById<MyEditText>(R.id.et_emoji_input)?.text.toString()
                        var atMemberId: String? = null
                        // The mention is attached only while aateMemberNickName still appears in
                        // the text. The "@nickname" part is stripped before sending, so with
                        // nickname "abc" the text "@abc hello" becomes " hello" and atMemberId is
                        // set. aateMemberNickName must be non-null whenever aateMemberId is,
                        // because of the !!.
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
                    // Every login prompt in this fragment uses GROUP_LOGIN_CODE_ROOM, so all of
                    // them return through the same result code.
                    startActivityForResult(
                        Intent(mContext, LoginActivity::class.java),
                        GROUP_LOGIN_CODE_ROOM
                    )
                }
            }
            // True is returned for every editor action, not just Send, so the IME's default
            // handling never runs for this field.
            true // 返回true，保持软键盘一直显示
        }
        //二级选中
       requireView().findViewById<ViewPager>(R.id.view_pager_local)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                //选中当前位置
                for (j in 0 until localPagerSize) {
                    // The dot is chosen by i % localPagerSize, so the page count may be larger
                    // than the dot count. With 3 dots, page 4 lights dot 1. When localPagerSize is
                    // 0 the loop body never runs, so the modulo is never evaluated.
                    requireView().findViewById<LinearLayout>(R.id.local_point)?.getChildAt(j)?.isEnabled = j == i % localPagerSize
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        //二级选中
       requireView().findViewById<ViewPager>(R.id.view_pager_odds)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                //选中当前位置
                for (j in 0 until oddsPagerSize) {
                    // Same indicator rule as the local pager, using oddsPagerSize dots.
                    requireView().findViewById<LinearLayout>(R.id.odds_point)?.getChildAt(j)?.isEnabled = j == i % oddsPagerSize
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })

        //recyclerView的滚动监听
        requireView().findViewById<MyRecyclerView>(R.id.recycler_view)?.addOnScrollListener(object :RecyclerView.OnScrollListener() {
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
       requireView().findViewById<MyRecyclerView>(R.id.recycler_view)?.setRecyclerViewBlankMoveListener {
            //隐藏其他控件
            hideInputOtherView()
        }


        //红包点击事件
        mAdapter.setGroupMsgItemRebBagClickListener { itemBean ->
            redBagShowDialog(itemBean)
        }

        //头像点击触发的监听
        mAdapter.setGroupChatHeadCheckListener { senderId, senderNickName, senderUserImg ->
            if (!roomOver) {
                // No user dialog for the user's own avatar, and none at all once roomOver is set.
                if (MyApp.userInfo.user.userId != senderId) {
                    setDialog(senderId, senderNickName, senderUserImg)
                }
            }
        }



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
                // No break, so if several entries share msgId the list ends on the last one.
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
               // With an empty mDataList this asks for position -1.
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
                // The room is passed under the "groupRoomId" extra. It can be -1 when no room id
                // is known for the current type.
                intent.putExtra("groupRoomId", roomId)
                mContext.startActivity(intent)
            } else {
                startActivityForResult(
                    Intent(mContext, LoginActivity::class.java),
                    GROUP_LOGIN_CODE_ROOM
                )
            }
            // Runs whether or not the user is logged in, so the panel closes even when the login
            // screen opens.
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
            // Unlike the other send actions, this one does not check login first.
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
        requireView().findViewById<TextView>(R.id.tvMatchHomeTitle)?.setOnClickListener { view ->
            if (isLogin()) {
                // Switching to the home-team room needs a prior join. Otherwise the join dialog is
                // shown for type 2.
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
                // Same rule for the guest-team room, type 3.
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
               // The title bar is collapsed back to the current-title row before
               // GroupRecommendActivity opens.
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
        requireView().findViewById<ImageView>(R.id.ivHideIcon)?.setOnClickListener {
           requireView().findViewById<LinearLayout>(R.id.llSelectCurrentTitle)?.visibility=View.VISIBLE
           requireView().findViewById<LinearLayout>(R.id.llSelectContent)?.visibility= View.GONE
            // Room types other than 1 to 3 leave the title text unchanged.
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
                (mContext as DetailsFootBallActivity).setAutoCloseTime(0)
            }
        }
        //礼物点击事件
        requireView().findViewById<ImageView>(R.id.ivGiftIcon)?.setOnClickListener {
            // Tools are requested only while the list is empty. showTools() runs at once either
            // way, so on first open the panel can appear before the data arrives.
            if (toolsDataList.size == 0) {
                //发起请求
                mPresenter.requestToolsData(REQUEST_CODE_TOOLS_GROUP)
            }
            showTools()
            // Shows the user's jd balance followed by its unit string each time the panel opens.
            requireView().findViewById<TextView>(R.id.tvJD)?.text =
                "${MyApp.userInfo.user.jd}${getStr(R.string.user_wjj_dou)}"
        }
        //下滑隐藏礼物面板
        requireView().findViewById<MyRecyclerView>(R.id.recyclerViewTools)
            ?.setNestedScrollViewListener { isDown ->
                if (isDown) {
                    // Only a downward swipe closes the tools panel. Upward movement is ignored.
                    requireView().findViewById<RelativeLayout>(R.id.rlToolsContent)?.visibility=View.GONE
                }
            }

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
                // The loop does not stop at the first match, so the last item with isClick wins.
                // If nothing is selected, id stays null and id.toString() passes the text "null".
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
                // Kept for the prop dialog, which takes these values when it is opened.
                override fun onTitle(homeName: String, guestName: String, liveStatus: String) {
                    //获取主客队名称
                    mHomeName = homeName
                    mGuestName = guestName
                    matchState = liveStatus
                }
            })

            (mContext as DetailsFootBallActivity).setIRefreshListenerChat(object : IRefreshListener {
                // Each detail activity can ask this fragment to reload its data through
                // initData().
                override fun onRefresh() { //开始初始化数据
                    initData()
                }
            })
        }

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
                // This login start does not use GROUP_LOGIN_CODE_ROOM, so no result comes back to
                // this fragment.
                mContext.startActivity(
                    Intent(
                        mContext,
                        LoginActivity::class.java
                    )
                )
            }
        }
    }

}
