/*
 * Shows the members of one group room as a list split into letter sections, and lets the user
 * remove, mute, unmute or block a member. init reads the room id and a pay flag from the intent,
 * builds the views, asks the presenter for the members and wires the adapter and button callbacks.
 * Each request carries a request code, and the presenter answers through loading, responseData,
 * noData or onError with that same code. The list-load code drives the page state panels, while
 * the remove, mute and unmute codes drive a blocking progress dialog and, on success, a full
 * reload. The adapter reads the same mDataList that responseData rebuilds.
 */
package com.melvavio.newscore.groupcenter.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.groupbean.GroupInfoUserParameter
import com.melvavio.data.bean.groupbean.GroupMemberListDataBean
import com.melvavio.data.bean.groupbean.GroupPullBlackParameter
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.groupcenter.adapter.GroupMemberListAdapter
import com.melvavio.newscore.groupcenter.comparator.GroupMemberComparator
import com.melvavio.newscore.listener.MemberRemoveListener
import com.melvavio.newscore.widget.MySwipeRefreshLayout
import java.util.Collections

/**
 *  圈子群-群成员列表
 */
class GroupMemberListActivity : ViewActivity<IBaseContract.IGroupMemberListPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request codes sent to the presenter and echoed back in every callback, which branches on
     * them, so the values must stay distinct.
     */
    private var REQUES_CODE_DATA = 0//刷新数据
    private val REQUES_CODE_DEL = 1//删除成员
    private val REQUES_CODE_DISABLE = 2//禁言成员
    private val REQUES_CODE_ENABLE = 3//解禁成员
    private val REQUES_CODE_PULL_BLACK = 4//拉黑成员
    private lateinit var mAdapter: GroupMemberListAdapter
    private var roomId = 0
    /**
     * Read from the "type" extra and handed to the adapter; when true, adapter action 1 mutes or
     * unmutes, otherwise it removes.
     */
    private var isPay = false
    /**
     * Holds both member rows and section rows built as GroupMemberListDataBean(letter, 1), so
     * adapter positions index this list including the section rows.
     */
    private val mDataList = ArrayList<GroupMemberListDataBean>()
    /**
     * Letters that already have a section row in the current rebuild; cleared together with
     * mDataList.
     */
    private val typeList = ArrayList<String>()
    /**
     * Cannot be cancelled by the user; shown and dismissed only for the remove, mute and unmute
     * request codes.
     */
    private lateinit var progressBar: ProgressDialog

    override fun init() {
        if (intent != null) {
            // Missing extras leave roomId at 0 and isPay false.
            roomId = intent.getIntExtra("groupRoomId", 0)
            isPay = intent.getBooleanExtra("type", false)
        }
        // initView must run first, because it creates mAdapter and progressBar, which initEvent
        // and the presenter callbacks use.
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.public_txt_left_title).text = getStr(R.string.group_public_txt_back)
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.group_popu_msg_chart_menber)

        findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)

        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext)
        // The adapter gets mDataList itself, so later rebuilds reach it through
        // notifyDataSetChanged without a new adapter.
        mAdapter = GroupMemberListAdapter(isPay, mDataList)
        findViewById<RecyclerView>(R.id.recycle_view)!!.adapter = mAdapter

        progressBar = ProgressDialog(this)
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))

    }

    private fun initData() {
        // Every load uses REQUES_CODE_DATA: the first load, the retry button, pull-to-refresh and
        // the reload after a successful change.
        mPresenter.requestData(REQUES_CODE_DATA, roomId)
    }

    private fun initEvent() {
        mAdapter.setMemberRemoveListener(object : MemberRemoveListener {
            // type 2 closes the screen, 1 is the mute or remove action, 3 is block, and any other
            // value is ignored; position indexes mDataList.
            override fun memberRemove(type: Int, isForbid: Boolean, position: Int) {
                when (type) {
                    2 -> {
                        finish()
                    }
                    1 -> {
                        if (isPay) {
                            // An already muted member is unmuted at once with no confirmation,
                            // while muting, removing and blocking go through delDialogTips first.
                            if (isForbid) {//解禁
                                val data = mDataList[position]
                                mPresenter.requestEnable(REQUES_CODE_ENABLE, GroupInfoUserParameter(roomId, data.id, MyApp.userInfo.user.userId))
                            } else {//禁言
                                delDialogTips(position, 2)
                            }
                        } else {//删除
                            delDialogTips(position, 1)
                        }
                    }
                    3 -> {//拉黑
                        delDialogTips(position, 3)
                    }
                }
            }
        })


        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener {
            finish()
        }

        //重试
        findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            initData()
        }

    }

    /**
     * 删除提示
     * type: 1 移除群员, 2 禁言, 3 拉黑
     */
    private fun delDialogTips(position: Int, type: Int) {
        // A custom layout is inflated without a parent and placed on the dialog window after
        // show() instead of being given to the builder.
        val builder = AlertDialog.Builder(this, R.style.AlertDialog)
        val layout = LayoutInflater.from(this).inflate(R.layout.dailog_member_remove_tips, null)
        val title = layout.findViewById<TextView>(R.id.tv_title_tips)
        val btnSave = layout.findViewById<TextView>(R.id.tv_save)
        val btnUnSave = layout.findViewById<TextView>(R.id.tv_unsave)
        title.text = when (type) {
            1 -> {
                getStr(R.string.group_member_remover_dialog_title)
            }
            2 -> {
                getStr(R.string.group_member_disable_dialog_title)
            }
            3 -> {
                getStr(R.string.group_member_pull_black_dialog_title)
            }
            else -> {
                getStr(R.string.group_member_pull_black_dialog_title)
            }
        }
        val mAlertDialog = builder.create()
        mAlertDialog.setCanceledOnTouchOutside(true)
        btnSave.setOnClickListener {
            mAlertDialog.dismiss()
            // The member is looked up by position when the user confirms; remove and block send
            // memberId, while mute sends id together with the current user's id.
            val data = mDataList[position]
            when (type) {
                1 -> {
                    //移除群员
                    mPresenter.requestDel(REQUES_CODE_DEL, GroupInfoUserParameter(roomId, data.memberId))
                }
                2 -> {
                    //禁言
                    mPresenter.requestDisable(REQUES_CODE_DISABLE, GroupInfoUserParameter(roomId, data.id, MyApp.userInfo.user.userId))
                }
                3 -> {
                    //拉黑
                    mPresenter.requestPullBlack(REQUES_CODE_PULL_BLACK, GroupPullBlackParameter(data.memberId, MyApp.userInfo.user.userId))
                }
            }
        }
        btnUnSave.setOnClickListener {
            mAlertDialog.dismiss()
        }
        mAlertDialog.show()
        mAlertDialog.window?.setContentView(layout)
    }


    // -111000 正常, -101010 加载中, -110111 无数据, -100110 网络错误
    private fun setState(state: Int) {
        // The exception layout wraps the inner panels and stays visible for every state except
        // success; inside it, the loading, no-data and error panels each show for one state, and
        // the swipe spinner runs only while loading.
        findViewById<LinearLayout>(R.id.network_exception_layout).visibility = if (state == LOADING_DATA_SUCCESS) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.loadingLl).visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl).visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = state == LOADING_DATA_START
    }

    override fun initPresenter(): IBaseContract.IGroupMemberListPresenter {
        return GroupMemberListPresenter(this)
    }

    override fun responseData() {

    }

    /**
     * A failed or empty remove, mute or unmute just closes the progress dialog and leaves the list
     * as it is; the block code matches no branch here.
     */
    override fun noData(type: Int) {
        if (type == REQUES_CODE_DATA) {
            setState(LOADING_DATA_NOTDATA)
        } else if (type == REQUES_CODE_DEL || type == REQUES_CODE_DISABLE || type == REQUES_CODE_ENABLE) {
            progressBar.dismiss()
        }
    }

    /**
     * Mirrors noData: a failed list load switches to the error panel, whose retry button calls
     * initData.
     */
    override fun onError(type: Int) {
        if (type == REQUES_CODE_DATA) {
            setState(LOADING_DATA_ERROR)
        } else if (type == REQUES_CODE_DEL || type == REQUES_CODE_DISABLE || type == REQUES_CODE_ENABLE) {
            progressBar.dismiss()
        }
    }

    override fun responseData(type: Int) {
        if (type == REQUES_CODE_DATA) {
            setState(LOADING_DATA_SUCCESS)
            // Sorting must come before grouping, because a section row is only added the first
            // time its letter is seen.
            var data = mPresenter.getData().data
            Collections.sort(data, GroupMemberComparator())

            mDataList.clear()
            typeList.clear()
            var header: GroupMemberListDataBean? = null
            data?.forEach {
                // A member with isAdmin == 1 is kept out of the letter sections; if several match,
                // the last one seen is used.
                if (it.isAdmin == 1) {//主管理员在第一个
                    header = it
                } else {
                    // The first letter of pinyin, uppercased, is the section key; for example,
                    // "zhang" goes under "Z". Because the list was sorted first, each letter's
                    // section row is added once, just before that letter's members. A member with
                    // a null or empty pinyin gets no section row.
                    var alapha = it.pinyin.orEmpty().take(1).toUpperCase()
                    if (alapha.isNotEmpty() && !typeList.contains(alapha)) {
                        typeList.add(alapha)
                        mDataList.add(GroupMemberListDataBean(alapha, 1))
                    }
                    mDataList.add(it)
                }
            }
            // Both inserts go to index 0, so the section row ends up before the admin. Example:
            // sorted [admin, li, liu, wang] becomes ["AAAAA" row, admin, "L" row, li, liu, "W"
            // row, wang].
            if (header != null) {
                mDataList.add(0, header!!)
                mDataList.add(0, GroupMemberListDataBean("AAAAA", 1))
            }
            // Collects the memberId of every row with isSuperAdmin == 1, so those rows need a
            // non-null memberId, and passes the ids to the adapter before the redraw.
            var adminIdList = ArrayList<String>()
            mDataList.forEach {
                it.takeIf { it.isSuperAdmin == 1 }?.run {
                    adminIdList.add(this.memberId!!)
                }
            }
            mAdapter.setSuperAdminId(adminIdList)
            mAdapter.notifyDataSetChanged()

        } else if (type == REQUES_CODE_DEL || type == REQUES_CODE_DISABLE || type == REQUES_CODE_ENABLE) {
            // After a successful change the dialog closes and the whole list is fetched again
            // rather than edited in place, which also puts the page back into its loading state.
            progressBar.dismiss()
            initData()
        } else if (type == REQUES_CODE_PULL_BLACK) {

        }
    }

    override fun getViewResId(): Int {
        return R.layout.activity_group_member_list
    }

    /**
     * The list load shows the loading panel and spinner, while changes show the blocking progress
     * dialog instead.
     */
    override fun loading(type: Int) {
        if (type == REQUES_CODE_DATA) {
            setState(LOADING_DATA_START)
        } else if (type == REQUES_CODE_DEL || type == REQUES_CODE_DISABLE || type == REQUES_CODE_ENABLE) {
            progressBar.show()
        }
    }

    /**
     * Pull-to-refresh runs the same full reload as the retry button.
     */
    override fun onRefresh() {
        initData()
    }


}
