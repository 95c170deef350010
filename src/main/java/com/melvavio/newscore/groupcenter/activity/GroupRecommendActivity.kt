/*
 * Group home screen that shows recommended groups in a vertical list and hot categories in a grid,
 * backed by GroupRecommendPresenter. init wires the views and click handlers, then starts both
 * requests. The presenter calls back with the request code it was given, and this activity uses
 * that code to tell the two lists apart. Only the group-list request drives the loading, empty and
 * error overlay, so hot-category failures or empty results leave the grid as it was.
 * Pull-to-refresh and the network-error button both rerun the two requests.
 */
package com.melvavio.newscore.groupcenter.activity

import android.content.Intent
import android.view.View
import android.widget.AdapterView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.groupbean.GroupHotSortListDataBean
import com.melvavio.data.bean.groupbean.GroupRecommendListDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.groupcenter.adapter.GroupRecommendAdapter
import com.melvavio.newscore.groupcenter.adapter.GroupRecommendHotSortAdapter
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import kotlinx.android.synthetic.main.activity_group_recommend.*

/**
 * 功能描述:圈子Activity-首页
 */
class GroupRecommendActivity : ViewActivity<IBaseContract.IGroupRecommendPresenter>(),
    IBaseContract, SwipeRefreshLayout.OnRefreshListener {
    // Request codes are passed to the presenter and echoed back in every callback. They must
    // differ so responseData can tell which list arrived.
    private val REQUEST_CODE_GROUP = 1
    private val REQUEST_CODE_HOT_TYPE = 2

    private lateinit var mAdatper: GroupRecommendAdapter
    private lateinit var mHotAdapter: GroupRecommendHotSortAdapter

    // The adapters hold these same list objects. The lists are cleared and refilled in place and
    // then followed by notifyDataSetChanged, so reassigning them would detach the adapters.
    private val mDataList = mutableListOf<GroupRecommendListDataBean>()
    private val mHotDataList = mutableListOf<GroupHotSortListDataBean>()

    override fun initPresenter(): IBaseContract.IGroupRecommendPresenter = GroupRecommendPresenter(this)

    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        public_txt_title.text = getStr(R.string.group_title)
        public_txt_left_title.visibility = View.VISIBLE
        public_btn_add.visibility = View.INVISIBLE
        swipe_refresh_layout.setOnRefreshListener(this)
        recycle_view.layoutManager = FullyLinearLayoutManager(mContext)
        recycle_view.isNestedScrollingEnabled = false
        mAdatper = GroupRecommendAdapter(mDataList)
        recycle_view.adapter = mAdatper

        mHotAdapter = GroupRecommendHotSortAdapter(mContext, mHotDataList)
        grid_view.adapter = mHotAdapter
    }

    private fun initEvent() {
        grid_view.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes mHotDataList directly because it is the grid adapter's
                // backing list. The category id is passed on as the "thirdId" extra.
                val bean = mHotDataList[position]
                startActivity(Intent(mContext, GroupHotSortListActivity::class.java).also {
                    it.putExtra("thirdId", bean.id)
                })
            }
        }

        public_img_back.setOnClickListener {
            finish()
        }
        public_txt_left_title.setOnClickListener {
            finish()
        }
        ll_search_content.setOnClickListener {
            startActivity(Intent(mContext, GroupSearchActivity::class.java))
        }
        networkErrorBtn.setOnClickListener {
            initData()
        }
        // This button and public_btn_create open the same create screen.
        right_tv.setOnClickListener {
            startActivity(Intent(mContext, GroupCreateBuyActivity::class.java))
        }
        public_btn_create.setOnClickListener {
            //跳转到创建圈子
            startActivity(Intent(mContext, GroupCreateBuyActivity::class.java))
        }
    }

    private fun initData() {
        // The hot-type request is started first, but the two requests are independent, so either
        // callback may arrive first.
        mPresenter.requestHotTypeData(REQUEST_CODE_HOT_TYPE)
        mPresenter.requestData(REQUEST_CODE_GROUP)
    }

    override fun onRefresh() {
        initData()
    }

    // The outer exception layout is hidden only on success. Inside it, one panel matches the
    // state, and the refresh spinner runs only while loading. For example, with
    // LOADING_DATA_NOTDATA the outer layout is visible, noDatasLl is visible, loadingLl and
    // networkErrorLl are gone, and the spinner stops.
    private fun setState(state: Int) {
        network_exception_layout.visibility = if (state == LOADING_DATA_SUCCESS) View.GONE else View.VISIBLE
        loadingLl.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        noDatasLl.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        networkErrorLl.visibility =
            if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        swipe_refresh_layout.isRefreshing = state == LOADING_DATA_START
    }

    override fun loading(type: Int) {
        // The hot-type request's loading call is ignored, so the overlay reflects only the group
        // list.
        if (type == REQUEST_CODE_GROUP) {
            setState(LOADING_DATA_START)
        }
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_CODE_GROUP) {//列表数据
            setState(LOADING_DATA_SUCCESS)
            mDataList.clear()
            // The presenter calls responseData only after checking that data is non-null and
            // non-empty, so the !! holds on this path.
            mDataList.addAll(mPresenter.getData().data!!)
            mAdatper.notifyDataSetChanged()
        } else if (type == REQUEST_CODE_HOT_TYPE) {
            mHotDataList.clear()
            mHotDataList.addAll(mPresenter.getHotTypeData())
            mHotAdapter.notifyDataSetChanged()
        }
    }

    // This screen uses only the type-keyed callbacks, so the no-argument overload does nothing.
    override fun responseData() {}

    override fun noData(type: Int) {
        // An empty hot-type result is ignored and keeps whatever the grid already showed.
        if (type == REQUEST_CODE_GROUP) {
            setState(LOADING_DATA_NOTDATA)
        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_CODE_GROUP) {
            setState(LOADING_DATA_ERROR)
        }
    }

    override fun getViewResId() = R.layout.activity_group_recommend

}
