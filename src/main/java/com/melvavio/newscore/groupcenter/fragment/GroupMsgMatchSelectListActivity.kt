/*
 * Screen that lists football matches, lets the user mark one, and returns that match's thirdId to
 * the caller through setResult. init builds the list, wires the click handlers and then asks the
 * presenter to load. The presenter answers through responseData, which refills dataList from the
 * presenter's data. The selected match is tracked with the isTop flag on each item rather than in
 * a separate field.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.groupcenter.adapter.GroupMatchSelectAdapter
import com.melvavio.newscore.listener.GroupMsgItemClickListener

import kotlinx.android.synthetic.main.activity_group_match_select_list_layout.*

class GroupMsgMatchSelectListActivity : ViewActivity<IBaseContract.IGroupMsgMatchSelectListPresenter>(),
    IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {
    override fun initPresenter(): IBaseContract.IGroupMsgMatchSelectListPresenter {
        return GroupMsgMatchSelectListPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_group_match_select_list_layout
    }

    private lateinit var adapter: GroupMatchSelectAdapter
    // The adapter holds this same list instance. Clearing it, adding to it and then calling
    // notifyDataSetChanged is how the list is refreshed, and replacing the list would leave the
    // adapter showing the old one.
    private val dataList = ArrayList<ImmediateMatch>()

    override fun init() {
        // initView must run first, because initEvent registers a listener on the lateinit adapter
        // that initView creates.
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        //set matchList
        recyclerView.layoutManager = LinearLayoutManager(getMContext())
        adapter = GroupMatchSelectAdapter(dataList)
        recyclerView.adapter = adapter
    }

    private fun initEvent() {
        public_img_back.setOnClickListener {
            finish()
        }
        tvCancelBtn.setOnClickListener {
            finish()
        }
        adapter.setGroupMsgItemClickListener(object : GroupMsgItemClickListener {
            override fun msgItemClick(position: Int) {
                // Clears every flag before setting the clicked one, so at most one match is marked
                // at a time.
                dataList.forEach {
                    it.isTop = false
                }
                dataList[position].isTop = true
                adapter.notifyDataSetChanged()
            }
        })
        tvSelectBtn.setOnClickListener {
            // If no item is flagged, the initial value is returned unchanged. If several items
            // were flagged, the last one wins.
            var thirdId: String = ""
            dataList.forEach {
                if (it.isTop)
                    // The !! operator throws if the selected match has a null thirdId.
                    thirdId = it.thirdId!!
            }
            setResult(1, Intent().putExtra("thirdId", thirdId))
            finish()
        }
    }

    private fun initData() {
        getMPresenter().requestData()
    }

    override fun responseData() {
        // Clearing first means repeated refreshes replace the list instead of adding duplicates.
        dataList.clear()
        getMPresenter().getData().immediateMatch?.forEach {
            // Only status codes "0" to "5" are kept. A match whose statusOrigin is "6" or null is
            // left out.
            if (it.statusOrigin == "0" ||
                it.statusOrigin == "1" ||
                it.statusOrigin == "2" ||
                it.statusOrigin == "3" ||
                it.statusOrigin == "4" ||
                it.statusOrigin == "5"
            )
                dataList.add(it)
        }
        adapter.notifyDataSetChanged()
    }

    // A pull-to-refresh calls requestData again through initData.
    override fun onRefresh() {
        initData()
    }
}
