package com.melvavio.newscore.groupcenter.fragment

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.melvavio.data.bean.groupbean.GroupHotSortListDataBean
import com.melvavio.data.bean.groupbean.GroupMsgChatItemBean
import com.melvavio.data.bean.groupbean.GroupPayChatOddsDataBean
import com.melvavio.data.bean.groupbean.GroupRecommendListDataBean
import com.melvavio.data.bean.groupbean.ToolsDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.getToolsImgId
import com.melvavio.newscore.groupcenter.adapter.GroupHotLeagueAdapter
import com.melvavio.newscore.groupcenter.adapter.GroupMsgChatAdapter
import com.melvavio.newscore.groupcenter.adapter.GroupRecommendAdapter
import com.melvavio.newscore.groupcenter.adapter.GroupToolsAdapter
import com.melvavio.newscore.groupcenter.comparator.GroupMsgChatComparator
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.MediumBoldTextView
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference
import java.util.Collections

class GroupMsgChatFragment : ViewFragment<IBaseContract.IGroupMsgChatPresenter>(), IBaseContract, HandlerUtils.OnReceiveMessageListener {

    /**聊天*/
    private val REQUEST_CODE_LOGING_MORE = 0
    /**
     * The codes chain by +1, so every request code is distinct: MORE=0, JIUBA=1, LOGING=2, ODDS=3,
     * CREATE_ROOMID=4, LEAGUE=5, LEAGUE_GROUP=6, TEAM_GROUP=7, STATE_GROUP=8, TOOLS_GROUP=9,
     * TOOLS_SEND_GROUP=10. Inserting a new code shifts every later value.
     */
    private val REQUEST_CODE_LOGING_JIUBA = REQUEST_CODE_LOGING_MORE + 1
    private var REQUEST_CODE_LOGING = REQUEST_CODE_LOGING_JIUBA + 1
    private val REQUEST_CODE_ODDS = REQUEST_CODE_LOGING + 1

    /**创建房间*/
    private val REQUES_CODE_CREATE_ROOMID = REQUEST_CODE_ODDS + 1
    private lateinit var toolsAdapter : GroupToolsAdapter

    /**联赛推荐*/
    private val REQUEST_CODE_LEAGUE = REQUES_CODE_CREATE_ROOMID + 1
    private val REQUEST_CODE_LEAGUE_GROUP = REQUEST_CODE_LEAGUE + 1

    /**球队群聊*/
    private val REQUEST_CODE_TEAM_GROUP = REQUEST_CODE_LEAGUE_GROUP + 1
    private val REQUEST_CODE_STATE_GROUP = REQUEST_CODE_TEAM_GROUP + 1

    /**道具*/
    private val REQUEST_CODE_TOOLS_GROUP = REQUEST_CODE_STATE_GROUP + 1
    private val REQUEST_CODE_TOOLS_SEND_GROUP = REQUEST_CODE_TOOLS_GROUP + 1

    //直播间
    private var isLive = false
    private var roomId = 0
    //联赛推荐
    private var isLeagueGroupLoading = false

    private val mDataList = ArrayList<GroupMsgChatItemBean>()
    private val mMainDataList = ArrayList<GroupMsgChatItemBean>()
    private lateinit var mAdapter: GroupMsgChatAdapter
    //竞猜推荐
    private val oddsPagerData = ArrayList<GroupPayChatOddsDataBean>()
    //联赛推荐
    private lateinit var leftAdapter: GroupHotLeagueAdapter
    private val mDataLeft = ArrayList<GroupHotSortListDataBean>()
    private lateinit var rightAdapter: GroupRecommendAdapter
    private val mDataRight = ArrayList<GroupRecommendListDataBean>()
    //球队聊天室 1:详情 2:主队 3:客队
    private var currentRoomType = 1
    private var homeRoomId : String? = null
    private var guestRoomId : String? = null
    //第三方id
    private var animThirdId: String? = null
    //球队聊天室限制
    private var isJoinHomeTeamChatRoom = false
    private var isJoinGuestTeamChatRoom = false
    //道具
    private val toolsDataList = ArrayList<ToolsDataBean>()

    /**
     * Only the odds request shows progress here; other codes are ignored.
     */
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

    override fun responseData(type: Int) {
        if (type == REQUES_CODE_CREATE_ROOMID) {
            // The room id has to be stored before initData() runs.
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
            // A full reload replaces both lists before the matching room's messages are merged in.
            mDataList.clear()
            mMainDataList.clear()

            //查询群聊记录
            var currentRomimId = -1
            // 1 reads the main room, 2 the home team room, 3 the guest room. A null team id gives
            // -1, which matches no entry in the loop below.
            currentRomimId = when (currentRoomType) {
                1 -> {
                    roomId
                }
                2 -> {
                    // The stored team id must be a decimal integer string for toInt().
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

            mPresenter.getData()?.data?.forEach {
                //查询所属roomId数据
                if (it.roomId == currentRomimId) {
                    animThirdId = it.thirdId

                    mDataList.addAll(it.msgLst!!)

                    Collections.sort(mDataList, GroupMsgChatComparator())

                    // mMainDataList holds only messages with isAdmin == 1, kept in the sorted
                    // order of mDataList.
                    mDataList.forEach { item ->
                        if (item.isAdmin == 1) {
                            mMainDataList.add(item)
                        }
                    }

                    setShowTime()

                    // Full loads jump to the newest message; the load-more branch does not scroll.
                    autoScrollBottom()

                    //初始化超人信息
                    mAdapter.setSuperman(mPresenter.getData()?.superman ?: false)
                }
            }

            notifyChanged()

            //同步动画id
            if (isLive) {
                // The third-party id is passed on only when the host is the live animation
                // activity.
                if (mContext is GroupMsgLiveAnimActivity) {
                    (mContext as GroupMsgLiveAnimActivity).setShowAnimThirdId(animThirdId)
                }
            }
        } else if (type == REQUEST_CODE_LOGING_MORE) {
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
                    // The older page is sorted on its own, then inserted at index 0 so it lands
                    // ahead of the messages already shown.
                    Collections.sort(it.msgLst!!, GroupMsgChatComparator())

                    mDataList.addAll(0, it.msgLst!!)

                    it.msgLst?.apply {
                        this.forEach { item ->
                            if (item.isAdmin == 1) {
                                mMainDataList.add(0, item)
                            }
                        }
                    }

                    setShowTime()

                    notifyChanged()
                }
            }
        } else if (type == REQUEST_CODE_LOGING_JIUBA) {
            mDataList.clear()
            mMainDataList.clear()

            // The bar chat subscribes to the main room id; its superman flag is always false.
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
            oddsPagerData.addAll(mPresenter.getOddsData())

            initOddsData()

            view!!.findViewById<ImageView>(R.id.iv_odds_refresh)?.clearAnimation()
        } else if (type == REQUEST_CODE_LEAGUE) {
            setStatus(-111000)

            mDataLeft.clear()
            mDataLeft.addAll(mPresenter.getLeagueList()!!)

            leftAdapter.notifyDataSetChanged()

            //加载右侧数据
            mPresenter.requestLeagueGroup(REQUEST_CODE_LEAGUE_GROUP, mDataLeft[0].id)

            isLeagueGroupLoading = true
        } else if (type == REQUEST_CODE_LEAGUE_GROUP) {
            setStatusRight(-111000)

            mDataRight.clear()
            mDataRight.addAll(mPresenter.getLeagueGroupList()!!)

            rightAdapter.notifyDataSetChanged()
        } else if (type == REQUEST_CODE_TEAM_GROUP) {
            when (currentRoomType) {
                1 -> {

                }
                2 -> {
                    homeRoomId = mPresenter.getTeamRoomId()

                    // A null team room id subscribes to "0".
                    initWebSocket(homeRoomId ?: "0")

                    // Joined flags are set here on success and overwritten by the server state in
                    // the STATE_GROUP branch.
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
            // The first item starts selected; an empty list leaves nothing selected.
            if (toolsDataList.size != 0) {
                toolsDataList[0].isClick = true
            }
            toolsAdapter.notifyDataSetChanged()
        } else if (type == REQUEST_CODE_TOOLS_SEND_GROUP) {
            //道具
            view!!.findViewById<TextView>(R.id.tvJD)?.text = MyApp.userInfo.user.jd.toString() + getStr(R.string.user_wjj_dou)
        }
    }

    private fun toolsShowOneContent(data: GroupMsgChatItemBean) {
        // A pending hide is cancelled only when the banner is already visible.
        if (view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentOne) != null && view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentOne).visibility == View.VISIBLE) {
            handler.removeCallbacks(toolsShowOneRunnable)
        }

        if (view!!.findViewById<CircleImageView>(R.id.ivToolsSendHeadOne) != null) {
            ImageLoaderUtils.load(mContext, data.senderImg, R.mipmap.img_defect, view!!.findViewById<CircleImageView>(R.id.ivToolsSendHeadOne))
        }

        ImageLoaderUtils.setImageResId(data.toolsId.getToolsImgId(), view!!.findViewById<ImageView>(R.id.ivSendToolsImgOne))

        view!!.findViewById<MediumBoldTextView>(R.id.tvToolsSendNickOne)?.text = data.senderNick.isEmptyDef()

        view!!.findViewById<TextView>(R.id.tvToolsSendTxtOne)?.text = getStr(R.string.group_chat_msg_tools_send_name) + data.toolsName

        // The entry animation runs only for the first gift since the slot was reset; later gifts
        // add to the banner already on screen.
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

        // This must stay after scaleAnimOne(); moving it earlier would drop the 500 ms delay for
        // the first gift.
        toolsIdOne = data.toolsId
    }

    //动画
    internal fun scaleAnimOne() {
        view!!.findViewById<TextView>(R.id.tvToolsSendCountOne)?.text = toolsCountPalyOne.toString()

        // The delay is 500 ms only while toolsIdOne is still 0, which is the first gift of a
        // burst, because toolsShowOneContent assigns toolsIdOne after calling this. Later gifts in
        // the same burst post with no delay.
        handler.postDelayed(ScaleAnimOneRunnable(this), if (toolsIdOne == 0) {
            500
        } else {
            0
        })
    }

    internal lateinit var toolsShowOneRunnable: Runnable

    /**
     * Holds the fragment weakly so a queued post does not keep it alive. If the fragment is gone,
     * every call below does nothing.
     */
    internal class ScaleAnimOneRunnable(fragment: GroupMsgChatFragment) : Runnable {
        private val mFragment: WeakReference<GroupMsgChatFragment> = WeakReference(fragment)

        override fun run() {
            val outAnimation = AnimationUtils.loadAnimation(mFragment.get()?.mContext, R.anim.chat_tools_out_translate)
            if (mFragment.get()?.view?.findViewById<RelativeLayout>(R.id.rlToolsShowContentOne) != null) {
                mFragment.get()?.view?.findViewById<RelativeLayout>(R.id.rlToolsShowContentOne)?.startAnimation(outAnimation)
                mFragment.get()?.view?.findViewById<RelativeLayout>(R.id.rlToolsShowContentOne)?.visibility = View.GONE
            }

            // Resetting to 0 marks the slot idle, so the next gift replays the entry animation and
            // gets the first-gift delay again.
            mFragment.get()?.toolsCountOne = 0
            mFragment.get()?.toolsCountPalyOne = 0
            mFragment.get()?.toolsIdOne = 0
        }
    }

    /**
     * Second gift banner slot; same rules as toolsShowOneContent, using the *Two fields and views.
     */
    private fun toolsShowTwoContent(data: GroupMsgChatItemBean) {
        if (view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentTwo) != null && view!!.findViewById<RelativeLayout>(R.id.rlToolsShowContentTwo).visibility == View.VISIBLE) {
            handler.removeCallbacks(toolsShowTwoRunnable)
        }

        if (view!!.findViewById<CircleImageView>(R.id.ivToolsSendHeadTwo) != null) {
            ImageLoaderUtils.load(mContext, data.senderImg, R.mipmap.img_defect, view!!.findViewById<CircleImageView>(R.id.ivToolsSendHeadTwo))
        }

        ImageLoaderUtils.setImageResId(data.toolsId.getToolsImgId(), view!!.findViewById<ImageView>(R.id.ivSendToolsImgTwo))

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
        view!!.findViewById<TextView>(R.id.tvToolsSendCountTwo)?.text = toolsCountPalyTwo.toString()

        handler.postDelayed(ScaleAnimTwoRunnable(this), if (toolsIdTwo == 0) {
            500
        } else {
            0
        })
    }

    internal lateinit var toolsShowTwoRunnable: Runnable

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

    /**
     * A value of 0 in the id or count fields means the slot is idle.
     */
    internal var toolsIdOne = 0
    internal var toolsCountOne = 0
    internal var toolsCountPalyOne = 0
    internal var toolsIdTwo = 0
    internal var toolsCountTwo = 0
    internal var toolsCountPalyTwo = 0

}
