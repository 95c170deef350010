/*
 * Shows the VIP tiers, their privileges and rule text for the current user, loaded through
 * VIPListInterestsPresenter. init wires two recycler views to lists owned by the activity, then
 * asks the presenter for data. The presenter answers with responseData on success or noData
 * otherwise, and both stop the refresh spinner. Pull-to-refresh repeats the same request.
 */
package com.melvavio.newscore.usercenter.activity

import android.view.View
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.socialcircles.VIPPowerDataBean
import com.melvavio.data.bean.socialcircles.VipInfoBean
import com.melvavio.data.bean.socialcircles.VipPowerBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.usercenter.adapter.VipDisListAdapter
import com.melvavio.newscore.usercenter.adapter.VipPowerListAdapter
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import kotlinx.android.synthetic.main.activity_vip_interests_list_layout.*

/**
 * 特权信息
 */
class VIPListInterestsActivity : ViewActivity<IBaseContract.IVIPListInterestsPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    override fun getViewResId(): Int =
        R.layout.activity_vip_interests_list_layout
    override fun initPresenter(): IBaseContract.IVIPListInterestsPresenter {
       return VIPListInterestsPresenter(this)
    }

    override fun init() {
        initView()
        initEvent()
        initData()
    }

    // Each adapter is built around the matching list below and keeps that same list instance. So
    // responseData edits the lists in place and then notifies, instead of creating new adapters.
    private lateinit var disAdapter: VipDisListAdapter
    private lateinit var powerAdapter: VipPowerListAdapter
    // Last result taken from the presenter, kept here so addRuleDescItemView can read the rules
    // after responseData fills it.
    private var mData: VIPPowerDataBean? = null
    private val disDataList = ArrayList<VipInfoBean>()
    private val powerDataList = ArrayList<VipPowerBean>()

    private fun initView() {
        swipeRefresh.setOnRefreshListener(this)

        //会员
        disRecyclerView.layoutManager = FullyLinearLayoutManager(mContext)
        disRecyclerView.isNestedScrollingEnabled = false
        disAdapter = VipDisListAdapter(disDataList)
        disRecyclerView.adapter = disAdapter

        //会员特权
        powerRecyclerView.layoutManager = FullyLinearLayoutManager(mContext)
        powerRecyclerView.isNestedScrollingEnabled = false
        powerAdapter = VipPowerListAdapter(powerDataList)
        powerRecyclerView.adapter = powerAdapter

    }


    private fun initEvent() {
        ivBlack.setOnClickListener { finish() }
    }

    private fun initData() {
        mPresenter.requestData()
    }

    override fun responseData() {
        swipeRefresh.isRefreshing = false
        mData = mPresenter.getData()

        // Both lists are cleared before refilling, so a refresh replaces the rows rather than
        // appending. A null data object or null list leaves that section empty.
        disDataList.clear()
        powerDataList.clear()

        mData?.data?.apply {
            listVip?.apply {
                 if (this.size != 0) {
                    disDataList.addAll(this)
                }
            }
            listVipPower?.apply {
                if (this.size != 0) {
                    powerDataList.addAll(this)
                }
            }
            // The text is the label and the amount after isEmptyDef, wrapped in parentheses. For
            // example, label L with amount 30 gives (L30).
            tvDisDesc.text = "(${getStr(R.string.vip_current_cons_day_total)}${this.amount.isEmptyDef()})"
        }
        disAdapter.notifyDataSetChanged()
        powerAdapter.notifyDataSetChanged()
        addRuleDescItemView()
    }

    override fun noData() {
        // A failure only stops the spinner. The lists, text and rule views keep whatever the last
        // successful load showed.
        swipeRefresh.isRefreshing = false
    }

    override fun onRefresh() {
         initData()
    }

    private fun addRuleDescItemView() {
        // Old rule views are removed first, so repeated loads do not stack duplicates. Each rule
        // string then gets its own inflated TextView, in list order.
        llRuleDescContent.removeAllViews()

        mData?.data?.apply {
            listRules?.apply {
                for (text in this) {
                    val itemTv = View.inflate(mContext, R.layout.item_vip_rule_desc_item_layout, null) as TextView
                    itemTv.text = text.isEmptyDef()
                    llRuleDescContent.addView(itemTv)
                }
            }
        }
    }
}
