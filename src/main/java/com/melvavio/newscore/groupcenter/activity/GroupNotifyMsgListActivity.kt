package com.melvavio.newscore.groupcenter.activity

import android.app.ProgressDialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.groupbean.GroupNofifyParameter
import com.melvavio.data.bean.groupbean.GroupNotifyMsgDataBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.groupcenter.adapter.GroupNotifyMsgAdapter
import com.melvavio.newscore.listener.GroupNotifyMsgListener
import com.melvavio.newscore.widget.MySwipeRefreshLayout

/**
 * @Description: 群通知消息列表
 */

class GroupNotifyMsgListActivity : ViewActivity<IBaseContract.IGroupNotifyMsgPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {


    private val REQUEST_CODE_MSG_OPERATE = 1
    private var REQUEST_CODE_MSG_LIST = 0


    private val mDataList by lazy { ArrayList<GroupNotifyMsgDataBean>() }

    private lateinit var mAdapter: GroupNotifyMsgAdapter

    private lateinit var progressBar: ProgressDialog

    override fun initPresenter(): IBaseContract.IGroupNotifyMsgPresenter {
        return GroupNotifyMsgListPresenter(this)
    }


    override fun getViewResId(): Int = R.layout.activity_group_notify_msg_list

    override fun init() {
        initView()
        initData()
        initEvent()
    }

    private fun initView() {

        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.group_notify_msg_title)

        findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)

        findViewById<RecyclerView>(R.id.recycle_view).run {
            layoutManager = LinearLayoutManager(mContext)
            mAdapter = GroupNotifyMsgAdapter(mDataList)
            adapter = mAdapter
        }


        progressBar = ProgressDialog(this)
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))
    }

    private fun initEvent() {

        mAdapter.setGroupNotifyMsgListener(object : GroupNotifyMsgListener {
            override fun btnOnClickListener(type: Int, noticeId: Int) {
                when (type) {
                    1 -> {
                        mPresenter.requestData(REQUEST_CODE_MSG_OPERATE, GroupNofifyParameter(MyApp.userInfo.user.userId, noticeId, 0))
                    }
                    2 -> {
                        mPresenter.requestData(REQUEST_CODE_MSG_OPERATE, GroupNofifyParameter(MyApp.userInfo.user.userId, noticeId, 1))
                    }
                    3 -> {
                        mPresenter.requestData(REQUEST_CODE_MSG_OPERATE, GroupNofifyParameter(1, MyApp.userInfo.user.userId, noticeId))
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

        findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener { initData() }

    }


    private fun initData() {
        mPresenter.requestData(REQUEST_CODE_MSG_LIST)
    }

    override fun loading(type: Int) {
        if (type == REQUEST_CODE_MSG_LIST) {
            // 加载中
            setState(LOADING_DATA_START)
        } else {
            progressBar.show()
        }
    }

    override fun responseData() {}

    override fun responseData(type: Int) {
        if (type == REQUEST_CODE_MSG_LIST) {
            // 显示内容
            setState(LOADING_DATA_SUCCESS)
            mDataList.clear()
            mDataList.addAll(mPresenter.getData().data!!)
            mAdapter.notifyDataSetChanged()
        } else {
            progressBar.dismiss()
            initData()
        }
    }

    override fun noData(type: Int) {
        if (type == REQUEST_CODE_MSG_LIST) {
            // 无数据
            setState(LOADING_DATA_NOTDATA)
        }

    }

    override fun onError(type: Int) {
        if (type == REQUEST_CODE_MSG_LIST) {
            // 网络错误
            setState(LOADING_DATA_ERROR)
        } else {
            progressBar.dismiss()
        }
    }

    override fun onRefresh() {
        initData()
    }

    private fun setState(state: Int) {
        findViewById<LinearLayout>(R.id.network_exception_layout)?.run { visibility = if (state == LOADING_DATA_SUCCESS) View.GONE else View.VISIBLE }
        findViewById<LinearLayout>(R.id.loadingLl)?.run { visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE }
        findViewById<LinearLayout>(R.id.noDatasLl)?.run { visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE }
        findViewById<LinearLayout>(R.id.networkErrorLl)?.run { visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE }
        findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout)?.run { this.isRefreshing = state == LOADING_DATA_START }
    }
}
