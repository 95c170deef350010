/*
 * Shows one presenter response as two side-by-side RecyclerViews that both hold the same
 * InterestsBean items, one through a left adapter and one through a right adapter. An optional
 * description block sits above them. Scrolling either list scrolls the other by the same offset,
 * which keeps rows aligned. init builds the adapters before requesting data, because responseData
 * notifies them.
 */
package com.melvavio.newscore.usercenter.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.userinfobean.InterestsBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.usercenter.adapter.LVListInterestsLeftAdapter
import com.melvavio.newscore.usercenter.adapter.LVListInterestsRightAdapter

class LVListInterestsActivity : ViewActivity<IBaseContract.ILVListInterestsPresenter>(), IBaseContract {
    private lateinit var leftAdapter: LVListInterestsLeftAdapter
    private lateinit var rightAdapter: LVListInterestsRightAdapter
    /**
     * These lists are owned by this activity and handed by reference to the adapters. responseData
     * refills them in place, so the adapters see the new rows.
     */
    private val dataList = arrayListOf<InterestsBean>()
    private val dataRight = arrayListOf<InterestsBean>()

    override fun initPresenter(): IBaseContract.ILVListInterestsPresenter {
        return LVListInterestsPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_lv_interests_list_layout
    }

    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.recyclerViewLeft).layoutManager = LinearLayoutManager(mContext)
        leftAdapter = LVListInterestsLeftAdapter(dataList)
        findViewById<RecyclerView>(R.id.recyclerViewLeft).adapter = leftAdapter

        findViewById<RecyclerView>(R.id.recyclerViewRight).layoutManager = LinearLayoutManager(mContext)
        rightAdapter = LVListInterestsRightAdapter(dataRight)
        findViewById<RecyclerView>(R.id.recyclerViewRight).adapter = rightAdapter
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.ivBlack).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.recyclerViewLeft).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only user or fling scrolls are mirrored. scrollBy does not change the other
                // list's scroll state, so its own onScrolled sees it as idle and does not echo the
                // offset back, which stops the two listeners from feeding each other.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    findViewById<RecyclerView>(R.id.recyclerViewRight).scrollBy(dx, dy)
                }
            }
        })

        findViewById<RecyclerView>(R.id.recyclerViewRight).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    findViewById<RecyclerView>(R.id.recyclerViewLeft).scrollBy(dx, dy)
                }
            }
        })
    }

    private fun initData() {
        mPresenter.requestData()
    }

    override fun responseData() {
        // The description block is shown only when info is non-null, and it is not hidden again if
        // a later response lacks it.
        if (mPresenter.getData().info != null) {
            findViewById<LinearLayout>(R.id.llDescContent).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDesc).text = isEmptyDef(mPresenter.getData().info)
        }

        // Both lists are cleared first, so a null or empty levelModels leaves both views empty
        // instead of showing old rows.
        dataList.clear()
        dataRight.clear()
        if (mPresenter.getData().levelModels != null && mPresenter.getData().levelModels?.size != 0) {
            dataList.addAll(mPresenter.getData().levelModels!!)
            dataRight.addAll(mPresenter.getData().levelModels!!)
        }
        // Both adapters must be notified, because each one wraps its own list.
        leftAdapter.notifyDataSetChanged()
        rightAdapter.notifyDataSetChanged()
    }
}
