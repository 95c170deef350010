/*
 * Shows one page of ValueInfo items at a time, with previous, next and pull-to-refresh controls.
 * pager holds the page being requested, shownPager the page on screen, and pagerTotal the page
 * count from the last response. Each control sets pager and calls the presenter's requestData. The
 * presenter answers with loading, responseData or onError. shownPager and pagerTotal change only
 * in responseData, so a failed request leaves the controls on the page still displayed.
 */
package com.melvavio.newscore.sportsinformation.activity

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.information.ValueInfo
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.sportsinformation.adapter.InformationNavigationAllAdapter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_information_navigation_all_layout.*

/**
 * description：导航
 */
class InformationNavigationActivity : ViewActivity<IBaseContract.IInformationNavigationPresenter>(), IBaseContract,
    SwipeRefreshLayout.OnRefreshListener {

    // The adapter holds this same list object, so responseData refills it in place and then calls
    // notifyDataSetChanged.
    private var dataList: ArrayList<ValueInfo> = ArrayList()
    private lateinit var adapter: InformationNavigationAllAdapter

    private var pager: Int = 1
    // shownPager is set from pager only after a successful response.
    private var shownPager: Int = 1
    // pagerTotal stays 0 until the first response, so next is refused before any data has arrived.
    private var pagerTotal: Int = 0


    override fun initPresenter(): IBaseContract.IInformationNavigationPresenter {
        return InformationNavigationPresenter(this)
    }

    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        public_txt_title.text = getStr(R.string.information_sports_navigation_all_title)
        swipeRefresh.setOnRefreshListener(this)
        adapter = InformationNavigationAllAdapter(dataList)
        recyclerView.adapter = adapter
    }

    private fun initEvent() {
        public_img_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        llFrontPager.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // For example, with shownPager 3 the request is for page 2; on page 1 only the
                // toast is shown.
                if (shownPager > 1) {
                    pager = shownPager - 1
                    initData()
                }else{
                    ToastUtils.toast("没有上一页了哦!")
                }
            }
        })
        llAfterPager.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // With shownPager 4 and pagerTotal 5, page 5 is requested; on page 5 the toast is
                // shown.
                if (shownPager < pagerTotal) {
                    pager = shownPager + 1
                    initData()
                } else{
                    ToastUtils.toast("没有下一页了哦!")
                }
            }
        })
    }

    private fun initData() {
        getMPresenter().requestData(pager)
    }

    override fun responseData() {
        rl_loading_content.visibility = View.GONE
        swipeRefresh.isRefreshing = false

        // The list is cleared first so each page replaces the last one; a null value or null list
        // leaves the list empty.
        dataList.clear()
        getMPresenter().getData().value?.let {
            it.list?.let { it1 ->
                dataList.addAll(it1)
            }
        }
        adapter.notifyDataSetChanged()
        // A new page is always shown from its first item.
        recyclerView.scrollToPosition(0)

        // The page count is taken from each response, so the upper limit for next follows the
        // server.
        pagerTotal = getMPresenter().getData().value?.pages!!
        shownPager = pager
        tvCurrentPages.text = pager.toString()

        // The update time is DateUtil's current date and hour joined by a space and put into the
        // localized format string.
        tvRefreshTime.text = String.format(getStr(R.string.information_sports_update_time), DateUtil.getMomentDate() + " " + DateUtil.getMomentDateHour())
    }

    override fun loading() {
        rl_loading_content.visibility = View.VISIBLE
    }

    // On failure only the loading views are reset; the list, shownPager and page number stay as
    // they were.
    override fun onError() {
        rl_loading_content.visibility = View.GONE
        swipeRefresh.isRefreshing = false
    }

    override fun onRefresh() {
        // Resetting pager to shownPager makes refresh reload the page on screen, not a page whose
        // request failed.
        pager = shownPager
        initData()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_information_navigation_all_layout
    }

}
