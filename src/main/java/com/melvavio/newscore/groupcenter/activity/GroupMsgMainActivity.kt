/*
 * Shows the user's group chats and group notifications as a pull-to-refresh list. Requests go to
 * GroupMsgMainPresenter with the current user's id. Results come back through the loading,
 * responseData, noData and onError callbacks, and each of these calls setState to switch the
 * status panels. responseData also copies the presenter's list into mDataList, which is the list
 * the adapter holds. The list reloads on every onResume, on pull-to-refresh and from the error
 * panel's retry button. A row tap picks the target screen from the row's contentType and roomType
 * and passes the row's ids along.
 */
package com.melvavio.newscore.groupcenter.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.groupbean.GroupMsgItemBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.groupcenter.adapter.GroupMsgMainAdapter
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.widget.MySwipeRefreshLayout

/**
 * @Description: 聊聊（群聊大厅）：我的群聊与群通知列表，notifyClickJump 13 打开
 */
class GroupMsgMainActivity : ViewActivity<IBaseContract.IGroupMsgListPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter is given this same list object, so it is refilled in place and never reassigned.
     */
    private val mDataList = ArrayList<GroupMsgItemBean>()

    private lateinit var mAdapter: GroupMsgMainAdapter

    override fun initPresenter(): IBaseContract.IGroupMsgListPresenter = GroupMsgMainPresenter(this)

    override fun getViewResId(): Int = R.layout.activity_group_msg_main

    override fun init() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.group_msg_main_title)
        findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)
        mAdapter = GroupMsgMainAdapter(mDataList)
        findViewById<RecyclerView>(R.id.recycle_view).run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
        // 聊天室 contentType 1：roomType 1 为群聊天室，2 为赛事付费群；contentType 2 为群通知
        mAdapter.setGroupMsgItemClickListener(object : GroupMsgItemClickListener {
            override fun msgItemClick(position: Int) {
                // The tapped position indexes mDataList directly, so it must match the adapter's
                // row order.
                val item = mDataList[position]
                // The order of the checks matters. A notification (contentType 2) opens the notice
                // list whatever its roomType. Otherwise roomType 2 opens the paid chat, and every
                // other value, 1 included, opens the match chat room.
                val intent = when {
                    item.contentType == 2 -> Intent(mContext, GroupNotifyMsgListActivity::class.java)
                    item.roomType == 2 -> Intent(mContext, GroupPayMsgChatActivity::class.java)
                    else -> Intent(mContext, GroupMatchChatRoomActivity::class.java)
                }
                // Every target gets the same four extras, whichever of them it reads.
                intent.putExtra("thirdId", item.matchId)
                intent.putExtra("groupRoomId", item.roomId)
                intent.putExtra("groupName", item.name)
                intent.putExtra("groupAdminId", item.adminId)
                startActivity(intent)
            }
        })
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.public_btn_add).run {
            visibility = View.VISIBLE
            // The add button is shown only on this screen's title bar and opens the group
            // recommendation list.
            setOnClickListener { startActivity(Intent(mContext, GroupRecommendActivity::class.java)) }
        }
        // The retry button in the error panel reloads through the same path as a pull.
        findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener { initData() }
    }

    override fun onResume() {
        super.onResume()
        // The first load happens here rather than in init. Reloading on every resume also
        // refreshes the list when the user returns from a chat.
        initData()
    }

    private fun initData() {
        // All three load triggers end here, and the presenter answers through the callbacks below.
        mPresenter.requestData(MyApp.userInfo.user.userId)
    }

    override fun onRefresh() {
        initData()
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun responseData() {
        setState(LOADING_DATA_SUCCESS)
        // Clearing before adding replaces the rows rather than appending them, so repeated loads
        // don't duplicate entries. A null response or a null list leaves an empty list with the
        // status panels hidden.
        mDataList.clear()
        mDataList.addAll(mPresenter.getData()?.data ?: emptyList())
        mAdapter.notifyDataSetChanged()
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    /**
     * Example: LOADING_DATA_START shows the outer exception layout with the loading panel inside
     * it and turns the refresh spinner on. LOADING_DATA_SUCCESS hides the outer layout and all
     * panels. Each lookup tolerates a layout that lacks the view.
     */
    private fun setState(state: Int) {
        findViewById<LinearLayout>(R.id.network_exception_layout)?.run { visibility = if (state == LOADING_DATA_SUCCESS) View.GONE else View.VISIBLE }
        findViewById<LinearLayout>(R.id.loadingLl)?.run { visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE }
        findViewById<LinearLayout>(R.id.noDatasLl)?.run { visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE }
        findViewById<LinearLayout>(R.id.networkErrorLl)?.run { visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE }
        // The spinner turns on only for the loading state, so a pull-to-refresh ends as soon as
        // any result, empty or error arrives.
        findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout)?.run { this.isRefreshing = state == LOADING_DATA_START }
    }
}
