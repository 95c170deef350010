/*
 * Screen listing task point records, filled by TaskIntegralListPresenter. init sets up the title,
 * list and listeners, then asks the presenter for data. The presenter calls back loading,
 * responseData, noData or onError, and each of these goes through setState to show one status
 * panel. Pull-to-refresh and the network error button both rerun the same request.
 */
package com.melvavio.newscore.usercenter.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.userinfobean.TaskIntegralBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.usercenter.adapter.TaskIntegralAdapter
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import kotlinx.android.synthetic.main.activity_task_integral_list_layout.*

/**
 *  任务积分 列表界面
 */
class TaskIntegralListActivity : ViewActivity<IBaseContract.ITaskIntegralListPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    private val dataList = ArrayList<TaskIntegralBean>()
    private lateinit var adapter: TaskIntegralAdapter
    // Sent with each request; nothing in this class changes it, so every load and refresh asks for
    // page 1.
    private var page = 1

    override fun initPresenter(): IBaseContract.ITaskIntegralListPresenter {
        return TaskIntegralListPresenter(this)
    }

    public override fun getViewResId(): Int {
        return R.layout.activity_task_integral_list_layout
    }

    public override fun init() {
        initView()
        initEvent()
        initDate()
    }

    private fun initView(){
        public_txt_title.text = getStr(R.string.user_task_integral_info_title)
        swipeRefresh.setOnRefreshListener(this)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The adapter is built on dataList itself, so responseData changes its contents in place
        // instead of giving the adapter a new list.
        adapter = TaskIntegralAdapter(dataList)
        recyclerView.adapter = adapter
    }

    private fun initEvent(){
        public_img_back.setOnClickListener(object : View.OnClickListener {//返回事件
            public override fun onClick(v: View) {
                finish()
            }
        })
        networkErrorBtn.setOnClickListener{
            initDate()
        }
    }

    private fun initDate(){
        mPresenter.requestData(page)
    }

    override fun onRefresh() {//滑动刷新
        initDate()
    }

    /**
     * 数据请求成功时 需重置界面数据信息
     */
    public override fun responseData() {
        setState(LOADING_DATA_SUCCESS)

        // Clearing before adding means a refresh replaces the earlier rows rather than appending
        // duplicates.
        dataList.clear()
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
    }

    public override fun loading() {
        setState(LOADING_DATA_START)
    }

    public override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    public override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    private fun setState(state: Int){
        // At most one panel is visible; LOADING_DATA_SUCCESS matches none of them, so all three
        // are hidden and the list shows.
        loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE//加载界面状态切换
        noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE//无数据界面状态切换
        networkErrorLl.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE//网络错误界面状态切换

        // Ends the pull-to-refresh spinner for every state, including loading.
        swipeRefresh.isRefreshing = false
    }

}
