/*
 * Shows a pull-to-refresh, paged list of sports information items plus a drop-down navigation
 * popup, with a presenter doing the loading. Every load (first open, refresh or page change) fires
 * three presenter requests, and the presenter answers through the two responseData overloads,
 * which copy its results into lists the adapters already hold. Paging uses three counters: pager
 * is the page asked for, shownPager the page whose rows are on screen, and pagerTotal the page
 * count from the last non-empty response. The popup reuses the navigation adapters built once in
 * initView, so their lists fill even while it is closed.
 */
package com.melvavio.newscore.sportsinformation.fargment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.information.NavigationValueBean
import com.melvavio.data.bean.information.ValueInfo
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.getStr
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.listener.InformationDetailsJumpListener
import com.melvavio.newscore.listener.InformationMoreAllClickListener
import com.melvavio.newscore.listener.InformationMoreJumpListener
import com.melvavio.newscore.listener.InformationPagerChangerListener
import com.melvavio.newscore.sportsinformation.activity.InformationNavigationActivity
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.sportsinformation.adapter.InformationListAdapter
import com.melvavio.newscore.sportsinformation.adapter.InformationNavigationAdapter
import com.melvavio.newscore.sportsinformation.adapter.InformationTitleTypeAdapter
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MyGridView
import com.melvavio.newscore.widget.MyRecyclerView

/**
 * Acts as the presenter's view: the presenter calls loading, responseData, noData and onError, and
 * this class reads the results back through the presenter's getters.
 */
class InformationFragment : ViewFragment<IBaseContract.IInformationPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newInstance(): InformationFragment {
            return InformationFragment()
        }
    }

    /**
     * Created in initView, so nothing may touch these adapters before init has run initView.
     */
    private lateinit var adapter: InformationListAdapter
    private lateinit var navigationAdapter: InformationNavigationAdapter
    private lateinit var gridViewFlashAdapter: InformationTitleTypeAdapter
    private lateinit var gridViewHotAdapter: InformationTitleTypeAdapter
    /**
     * Page sent with the next list request; set ahead of a load and only promoted to shownPager
     * once a non-empty page arrives.
     */
    private var pager = 1
    /**
     * Page the visible rows came from; paging and refresh both start from it, so a failed or empty
     * load does not shift later page moves.
     */
    private var shownPager = 1
    /**
     * Stays 0 until a non-empty page arrives, and while it is 0 the next-page branch always shows
     * the no-next-page toast.
     */
    private var pagerTotal = 0
    /**
     * Shared with the list adapter; it is only cleared and refilled in place, so the adapter keeps
     * seeing the same instance.
     */
    private var dataList: ArrayList<ValueInfo> = ArrayList()
    /**
     * Each navigation list is handed to its adapter once and later refilled in place by
     * responseData(type).
     */
    private var navigationDataAll: ArrayList<NavigationValueBean> = ArrayList()
    private var navigationDataFootFlash: ArrayList<NavigationValueBean> = ArrayList()
    private var navigationDataHot: ArrayList<NavigationValueBean> = ArrayList()

    override fun initPresenter(): IBaseContract.IInformationPresenter {
        return InformationPresenter(this)
    }

    /**
     * Order matters: initEvent registers listeners on the adapter that initView creates, and
     * initData's responses update views and adapters that must already exist.
     */
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        // Turns the shared title bar into this screen's header by hiding the back arrow and
        // showing the menu button that opens the navigation popup.
        requireView().findViewById<ImageView>(R.id.public_img_back).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.public_btn_set).visibility = View.VISIBLE
        ImageLoaderUtils.setImageResId(R.mipmap.btn_menu_n, requireView().findViewById<ImageView>(R.id.public_btn_set))
        requireView().findViewById<TextView>(R.id.public_txt_title).text =
            getStr(R.string.information_sports_main_list_title)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        requireView().findViewById<MyRecyclerView>(R.id.recycle_view).layoutManager =
            LinearLayoutManager(mContext)
        adapter = InformationListAdapter(mContext, dataList)
        requireView().findViewById<MyRecyclerView>(R.id.recycle_view).adapter = adapter
        navigationAdapter = InformationNavigationAdapter(navigationDataAll)
        gridViewFlashAdapter = InformationTitleTypeAdapter(mContext, navigationDataFootFlash)
        gridViewHotAdapter = InformationTitleTypeAdapter(mContext, navigationDataHot)
    }

    private fun initEvent() {
        requireView().findViewById<ImageView>(R.id.public_btn_set).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                navigationPopupWindow(requireView().findViewById<ImageView>(R.id.public_btn_set))
            }
        })
        adapter.setInformationMoreAllClickListener(object : InformationMoreAllClickListener{
            override fun onClickListener() {
                startActivity(Intent(mContext, InformationNavigationActivity::class.java))
            }
        })
        adapter.setInformationPagerChangerListener(object : InformationPagerChangerListener{
            // True asks for the previous page, false for the next. With shownPager 3 and
            // pagerTotal 5, next sets pager to 4 and reloads; at shownPager 5 it only shows a
            // toast that there is no next page.
            override fun pagerChanger(pagerChanger: Boolean) {
                if (pagerChanger) {
                    if (shownPager > 1) {
                        pager = shownPager - 1
                        initData()
                    } else {
                        ToastUtils.toast("没有上一页了哦!")
                    }
                } else {
                    if (shownPager < pagerTotal) {
                        pager = shownPager + 1
                        initData()
                    } else {
                        ToastUtils.toast("没有下一页了哦!")
                    }
                }
            }
        })
        adapter.setInformationMoreJumpListener(object : InformationMoreJumpListener{
            override fun jumpMore(id: Int) {
                ToastUtils.toast("跳转到相关标题的资讯列表 id:$id")
            }
        })
        adapter.setInformationDetailsJumpListener(object : InformationDetailsJumpListener{
            // The detail URL is the base URL with the id appended as text, so id 42 opens the base
            // URL followed by "42".
            override fun jumpDetails(id: Int) {
                startActivity(
                    Intent(mContext, WebViewH5Activity::class.java)
                        .putExtra("showUrl", BaseUrls.SPORTS_INFORMATION_INFO_URL + id)
                        .putExtra("title", getStr(R.string.information_sports_main_list_title))
                )
            }
        })
    }

    /**
     * Reloads everything at once: hot data always for page 1, the main list for the current pager,
     * and the navigation lists.
     */
    private fun initData() {
        mPresenter.requestHotData(1)
        mPresenter.requestData(pager)
        mPresenter.requestNavigation()
    }

    override fun responseData() {
        // Ends both the swipe spinner and the loading overlay, whichever one started this load.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        requireView().findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        // The old rows go first, so an empty or null result leaves the list blank rather than
        // showing the previous page.
        dataList.clear()
        mPresenter.getData().value.takeIf { !it?.list.isNullOrEmpty() }
            .let { data -> data?.list?.let { dataList.addAll(it) } }
        // Paging state moves only on a non-empty page; after an empty reply shownPager keeps its
        // old value while pager holds the page that came back empty.
        if (dataList.size != 0) {
            pagerTotal = mPresenter.getData().value!!.pages!!
            shownPager = pager
        }
        adapter.notifyDataSetChanged()
        // Jumps back to the top so a new page starts at its first row.
        requireView().findViewById<MyRecyclerView>(R.id.recycle_view).scrollToPosition(0)
    }

    /**
     * Type selects which navigation list to refresh: 0 for all items, 1 for the flash grid, 2 for
     * the hot grid; any other value is ignored. A null result from the presenter leaves that list
     * empty.
     */
    override fun responseData(type: Int) {
        when (type) {
            0 -> {
                navigationDataAll.clear()
                mPresenter.getNavigationDataAll()
                    ?.let { navigationDataAll.addAll(it) }
                navigationAdapter.notifyDataSetChanged()
            }
            1 -> {
                navigationDataFootFlash.clear()
                mPresenter.getNavigationDataFootFlash()
                    ?.let { navigationDataFootFlash.addAll(it) }
                gridViewFlashAdapter.notifyDataSetChanged()
            }
            2 -> {
                navigationDataHot.clear()
                mPresenter.getNavigationDataHot()
                    ?.let { navigationDataHot.addAll(it) }
                gridViewHotAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun loading() {
        requireView().findViewById<RelativeLayout>(R.id.rl_loading_content).visibility =
            View.VISIBLE
    }

    /**
     * Hides the indicators but leaves dataList and the paging counters as they were, so the
     * previous page stays visible.
     */
    override fun noData() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        requireView().findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
    }

    override fun onError() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        requireView().findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_information_list_layout
    }

    /**
     * Reloads the page that is already on screen rather than one that was requested but never
     * shown.
     */
    override fun onRefresh() {
        pager = shownPager
        initData()
    }

    /**
     * 弹出popup
     */
    private fun navigationPopupWindow(view: View) {
        // The content view is inflated again on every open, while the adapters and their lists are
        // the fragment's long-lived ones.
        val contentView = LayoutInflater.from(mContext)
            .inflate(R.layout.dialog_infomation_more_hot_navigation_layout, null, false)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_View)
        val gridViewFlash = contentView.findViewById<MyGridView>(R.id.gridViewFlash)
        val gridViewHot = contentView.findViewById<MyGridView>(R.id.gridViewHot)
        val linearLayoutManager = LinearLayoutManager(mContext)
        // The all-items navigation row scrolls sideways, while the flash and hot sections use
        // grids.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = navigationAdapter
        gridViewFlash.adapter = gridViewFlashAdapter
        gridViewHot.adapter = gridViewHotAdapter
        val popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // A background drawable is set so the focusable popup can be closed by touching outside it
        // or pressing back; transparency keeps the layout's own look.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isTouchable = true
        // Dims the screen behind the popup; the dismiss listener below sets the alpha back to 1.0
        // whichever way the popup closes.
        backgroundAlpha(mContext, 0.7f)
        popupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                backgroundAlpha(mContext, 1.0f)
            }
        })
        // Anchored below the menu button and stretched to full width by MATCH_PARENT.
        popupWindow.showAsDropDown(view)
    }
}
