/*
 * Shows a paged list of PropItemBean rows filtered by a begin and end date, and lets the user pick
 * that range in a popup of wheel pickers. The presenter built in initPresenter receives this
 * activity. Each callback (loading, responseData, noData, onError) branches on a type code:
 * REQUEST_DATA_CODE loads a first page and reports through the full-screen state panels, while
 * REQUEST_DATA_MORE_CODE loads a further page and reports in the list footer. pager holds the next
 * page to ask for and is shared by refresh, load-more and the date popup. pagerBeforeRefresh lets
 * a failed or empty refresh go back to the pages already on screen.
 */
package com.melvavio.newscore.usercenter.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.groupbean.PropItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.usercenter.adapter.UserPropInfoAdapter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.MyCalendarView

/**
 * Acts as the presenter's view and as the swipe-to-refresh listener.
 */
class UserPropInfoActivity : ViewActivity<IBaseContract.IUserPropInfoPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    override fun getViewResId(): Int {
        return R.layout.activity_user_prop_list_layout
    }

    override fun initPresenter(): IBaseContract.IUserPropInfoPresenter {
        return UserPropInfoPresenter(this@UserPropInfoActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the activity paused.
        isLoadingMore = false
    }

    /**
     * initView must run first, because initEvent uses adapter and moreContentView, which are
     * lateinit and only set in initView; initData then requests page 1.
     */
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    /**
     * Type codes sent with each request and matched in every callback: 1 replaces the list with a
     * first page, and 2 appends a further page.
     */
    private val REQUEST_DATA_CODE = 1
    private val REQUEST_DATA_MORE_CODE = 2

    /**
     * Next page number to request. It stays 1 until a first page of the current range has arrived,
     * and pullUpLoadMore does nothing while it is 1.
     */
    private var pager: Int = 1
    /**
     * The value pager had before a refresh, restored if the refresh finds no data or fails. For
     * example, with three pages shown pager is 4; a refresh sets it to 1, and a failure puts it
     * back to 4 so load-more continues from page 4.
     */
    private var pagerBeforeRefresh: Int = 1
    /**
     * Set while a load-more request is pending, so repeated pull-ups or footer taps send only one
     * request.
     */
    private var isLoadingMore: Boolean = false

    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is notified,
     * never replaced.
     */
    private val dataList = ArrayList<PropItemBean>()

    private lateinit var mLoadMore: TextView
    private lateinit var moreContentView: View
    private lateinit var mProgressBar: ProgressBar

    private lateinit var adapter: UserPropInfoAdapter

    /**
     * Default range, from DateUtil.getMonthAgo of today with -1 up to today. Elsewhere both values
     * are split on "-" into year, month and day.
     */
    private var dateBegin = DateUtil.getMonthAgo(DateUtil.getMomentDate(), -1)
    private var dateEnd = DateUtil.getMomentDate()

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.group_msg_chat_prop_user_title)
        findViewById<LinearLayout>(R.id.llOptionContent).visibility = View.VISIBLE
        // substring(5) drops a leading four-digit year and its dash, so a yyyy-MM-dd value shows
        // as MM-dd on each side of the separator string.
        findViewById<TextView>(R.id.tvRightTitle).text = "${dateBegin.substring(5, dateBegin.length)}${getStr(R.string.foot_info_over_date_or)}${dateEnd.substring(5, dateEnd.length)}"
        ImageLoaderUtils.setImageResId(R.mipmap.vote_icon_screen, findViewById<ImageView>(R.id.ivOptionIcon))
        /**
         * 设置下拉刷新监听事件
         */
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this@UserPropInfoActivity)
        /**
         * 设置RecyclerView样式，并初始化adapter
         */
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        adapter = UserPropInfoAdapter(dataList)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The footer serves as both the load-more button and the place for its status text and
        // spinner.
        moreContentView = View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        adapter.addFooterView(moreContentView)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.llOptionContent).setOnClickListener {
            optionDate()
        }
        // Load-more can start from the adapter's pull-up callback or from a tap on the footer;
        // both go through the guards in pullUpLoadMore.
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }
    }

    private fun initData() {
        // Always asks for the page in pager with the current range, so callers set pager to 1
        // first for a fresh load.
        mPresenter.requestData(REQUEST_DATA_CODE, pager, dateBegin, dateEnd)
    }

    /**
     * 网络请求成功调用此方法
     * @param type    请求类型
     */
    override fun responseData(type: Int) {
        // A first page replaces the whole list. addListData then moves pager to 2, and
        // pagerBeforeRefresh returns to 1 because no refresh is pending any more.
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_SUCCESS)
            dataList.clear()
            addListData()
            pagerBeforeRefresh = 1
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more)
            isLoadingMore = false
            // While pager is 1 a first page is pending, so a late page is not appended.
            if (pager != 1) addListData()
        }
    }

    /**
     * Appends whatever the presenter currently holds and advances pager, so it must run exactly
     * once per page received.
     */
    private fun addListData() {
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        pager++
    }

    override fun responseData() {

    }

    /**
     * The rows already shown stay until the new page 1 arrives; only responseData clears them.
     */
    override fun onRefresh() {
        pagerBeforeRefresh = pager
        pager = 1
        initData()
    }

    /**
     * 网络请求发起时调用此方法
     * @param type    请求类型
     */
    override fun loading(type: Int) {
        // A first-page request shows the full-screen loading panel, while a load-more request only
        // changes the footer.
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_START)
        } else if (type == REQUEST_DATA_MORE_CODE) {
            mProgressBar.visibility = View.VISIBLE
            mLoadMore.setText(R.string.number_loading_txt)
        }
    }

    /**
     * 网络数据请求完成，但是数据为空时调用此方法
     * @param type    请求类型
     */
    override fun noData(type: Int) {
        // An empty first page restores pager. After a refresh that finds nothing, the rows already
        // shown stay and load-more continues where it left off.
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_NOTDATA)
            pager = pagerBeforeRefresh
            // pager 1: not a refresh of shown pages (a new date range), so the old rows go.
            if (pager == 1) {
                dataList.clear()
                adapter.notifyDataSetChanged()
            }
        } else if (type == REQUEST_DATA_MORE_CODE) {
            // pager is not advanced, so a later pull-up asks for the same page again.
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_no_data)
            isLoadingMore = false
        }
    }

    /**
     * 网络请求出现异常时调用此方法
     * @param type    请求类型
     */
    override fun onError(type: Int) {
        // Same recovery as noData: pager goes back to its value before the refresh, and rows are
        // cleared only when that value is 1.
        if (type == REQUEST_DATA_CODE) {
            setState(LOADING_DATA_ERROR)
            pager = pagerBeforeRefresh
            if (pager == 1) {
                dataList.clear()
                adapter.notifyDataSetChanged()
            }
        } else if (type == REQUEST_DATA_MORE_CODE) {
            // The page is not counted, so tapping the footer retries the same page.
            mProgressBar.visibility = View.GONE
            mLoadMore.setText(R.string.list_load_more_on_error)
            isLoadingMore = false
        }
    }

    private fun pullUpLoadMore() {
        // pager 1 means no first page of the current range has arrived yet, so there is nothing to
        // continue from.
        if (pager != 1 && !isLoadingMore) {
            isLoadingMore = true
            mPresenter.requestData(REQUEST_DATA_MORE_CODE, pager, dateBegin, dateEnd)
        }
    }

    /**
     * Shows at most one of three panels: START, NOTDATA and ERROR each select their own, and any
     * other value, such as LOADING_DATA_SUCCESS, hides all three. The refresh spinner stops in
     * every case.
     */
    private fun setState(state: Int) {
        findViewById<LinearLayout>(R.id.loadingLl).visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl).visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl).visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    private fun optionDate() {
        // Builds a new popup on every call. The wheels and labels start from the default range
        // computed here, not from the range currently applied.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_prop_date_select, null)
        val rlContent = view.findViewById<RelativeLayout>(R.id.rlContent)
        val tvDateBtn = view.findViewById<TextView>(R.id.tvDateBtn)
        val tvDateEnd = view.findViewById<TextView>(R.id.tvDateEnd)
        val tvDateBegin = view.findViewById<TextView>(R.id.tvDateBegin)
        /*
           开始日期选择区
         */
        val llCalendarContentOne = view.findViewById<LinearLayout>(R.id.llCalendarContentOne)
        val calendarViewYOne = view.findViewById<MyCalendarView>(R.id.calendarViewY)
        val calendarViewMOne = view.findViewById<MyCalendarView>(R.id.calendarViewM)
        val calendarViewDOne = view.findViewById<MyCalendarView>(R.id.calendarViewD)
        /*
           结束日期选择区
         */
        val llCalendarContentTwo = view.findViewById<LinearLayout>(R.id.llCalendarContentTwo)
        val calendarViewYTwo = view.findViewById<MyCalendarView>(R.id.calendarViewY2)
        val calendarViewMTwo = view.findViewById<MyCalendarView>(R.id.calendarViewM2)
        val calendarViewDTwo = view.findViewById<MyCalendarView>(R.id.calendarViewD2)

        /*
            获取开始日期和结束日期
         */
        val beginDateArray = DateUtil.getMonthAgo(DateUtil.getMomentDate(), -1).split("-")
        val endDateArray = DateUtil.getMomentDate().split("-")
        /*
            设置日期选择区
         */
        val yDataListOne = ArrayList<String>()
        val yDataListTwo = ArrayList<String>()
        // The year wheel runs from 1980 to the current year. The begin wheel starts on the begin
        // date's year and the end wheel on the last entry, the current year.
        for (i in 1980..DateUtil.getYear(DateUtil.getMomentDate()).toInt()) {
            yDataListOne.add("${i}${getStr(R.string.user_account_option_y)}")
            yDataListTwo.add("${i}${getStr(R.string.user_account_option_y)}")
        }
        calendarViewYOne.setData(yDataListOne)
        // The index is counted from 1980, the first wheel entry, so a begin year of 2000 selects
        // index 20.
        calendarViewYOne.setSelected(beginDateArray[0].toInt() - 1980)
        calendarViewYTwo.setData(yDataListTwo)
        calendarViewYTwo.setSelected(yDataListTwo.size - 1)

        val mDataListOne = ArrayList<String>()
        val mDataListTwo = ArrayList<String>()
        for (i in 1..12) {
            mDataListOne.add("${i}${getStr(R.string.user_account_option_m)}")
            mDataListTwo.add("${i}${getStr(R.string.user_account_option_m)}")
        }
        calendarViewMOne.setData(mDataListOne)
        // Months and days are 1-based, so their indices are value - 1. The day wheel always offers
        // 31 days, whatever the month.
        calendarViewMOne.setSelected(beginDateArray[1].toInt() - 1)
        calendarViewMTwo.setData(mDataListTwo)
        calendarViewMTwo.setSelected(endDateArray[1].toInt() - 1)

        val dDataListOne = ArrayList<String>()
        val dDataListTwo = ArrayList<String>()
        for (i in 1..31) {
            dDataListOne.add("${i}${getStr(R.string.user_account_option_d)}")
            dDataListTwo.add("${i}${getStr(R.string.user_account_option_d)}")
        }
        calendarViewDOne.setData(dDataListOne)
        calendarViewDOne.setSelected(beginDateArray[2].toInt() - 1)
        calendarViewDTwo.setData(dDataListTwo)
        calendarViewDTwo.setSelected(endDateArray[2].toInt() - 1)
        /*
            默认加载日期
         */
        tvDateBegin.text = DateUtil.getMonthAgo(DateUtil.getMomentDate(), -1)
        tvDateEnd.text = DateUtil.getMomentDate()

        // Each wheel rewrites one part of its label by splitting the current text on "-" and
        // putting the picked value back in place. The last character of the wheel text is dropped,
        // which removes a unit suffix of one character.
        calendarViewYOne.setOnSelectListener(object : MyCalendarView.onSelectListener {
            override fun onSelect(text: String) {
                val array = tvDateBegin.text.split("-")
                val tempYear = text.substring(0, text.length - 1)
                tvDateBegin.text = "${tempYear}-${array[1]}-${array[2]}"
            }
        })
        calendarViewMOne.setOnSelectListener(object : MyCalendarView.onSelectListener {
            override fun onSelect(text: String) {
                val array = tvDateBegin.text.split("-")
                val tempMonth = text.substring(0, text.length - 1)
                // A single-digit month is zero-padded, so "3" becomes "03" and matches the
                // two-digit form of the default value; years are not padded.
                tvDateBegin.text = "${array[0]}-${if (tempMonth.length == 1) "0${tempMonth}" else "${tempMonth}"}-${array[2]}"
            }
        })
        calendarViewDOne.setOnSelectListener(object : MyCalendarView.onSelectListener {
            override fun onSelect(text: String) {
                val array = tvDateBegin.text.split("-")
                val tempDay = text.substring(0, text.length - 1)
                tvDateBegin.text = "${array[0]}-${array[1]}-${if (tempDay.length == 1) "0${tempDay}" else "${tempDay}"}"
            }
        })
        // The end wheels mirror the begin wheels but edit tvDateEnd.
        calendarViewYTwo.setOnSelectListener(object : MyCalendarView.onSelectListener {
            override fun onSelect(text: String) {
                val array = tvDateEnd.text.split("-")
                val tempYear = text.substring(0, text.length - 1)
                tvDateEnd.text = "${tempYear}-${array[1]}-${array[2]}"
            }
        })
        calendarViewMTwo.setOnSelectListener(object : MyCalendarView.onSelectListener {
            override fun onSelect(text: String) {
                val array = tvDateEnd.text.split("-")
                val tempMonth = text.substring(0, text.length - 1)
                tvDateEnd.text = "${array[0]}-${if (tempMonth.length == 1) "0${tempMonth}" else "${tempMonth}"}-${array[2]}"
            }
        })
        calendarViewDTwo.setOnSelectListener(object : MyCalendarView.onSelectListener {
            override fun onSelect(text: String) {
                val array = tvDateEnd.text.split("-")
                val tempDay = text.substring(0, text.length - 1)
                tvDateEnd.text = "${array[0]}-${array[1]}-${if (tempDay.length == 1) "0${tempDay}" else "${tempDay}"}"
            }
        })
        /*
            弹出日期选择窗口
         */
        val popupWindow = android.widget.PopupWindow(mContext)
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        // Dims the window behind the popup. The dismiss listener sets it back to 1, so every way
        // of closing restores it.
        backgroundAlpha(mContext, 0.7f)
        popupWindow.contentView = view
        popupWindow.showAsDropDown(findViewById<LinearLayout>(R.id.llOptionContent))

        popupWindow.setOnDismissListener {
            backgroundAlpha(mContext, 1f)
        }
        // Tapping rlContent closes the popup without changing dateBegin, dateEnd or the list.
        rlContent.setOnClickListener {
            popupWindow.dismiss()
        }
        // Applies the range exactly as the two labels show it and reloads from the first page. The
        // old rows stay until that page arrives, or until noData or onError clears them because
        // pager is 1.
        tvDateBtn.setOnClickListener {
            popupWindow.dismiss()
            dateBegin = tvDateBegin.text.toString()
            dateEnd = tvDateEnd.text.toString()
            findViewById<TextView>(R.id.tvRightTitle).text = "${dateBegin.substring(5, dateBegin.length)}${getStr(R.string.foot_info_over_date_or)}${dateEnd.substring(5, dateEnd.length)}"
            pager = 1
            // No shown pages of the new range to go back to if its first page fails.
            pagerBeforeRefresh = 1
            initData()
        }
        // Switches to editing the begin date by highlighting its label and showing only the begin
        // wheels; the tvDateEnd listener does the reverse.
        tvDateBegin.setOnClickListener {
            tvDateBegin.setBackgroundResource(R.drawable.bt_account_date_frame_select)
            tvDateBegin.setTextColor(getCol(mContext, R.color.base_head_color))
            tvDateEnd.setBackgroundResource(R.drawable.bt_account_date_frame)
            tvDateEnd.setTextColor(getCol(mContext, R.color.score_info_league_name_txt_color))
            llCalendarContentOne.visibility = View.VISIBLE
            llCalendarContentTwo.visibility = View.GONE
        }
        tvDateEnd.setOnClickListener {
            tvDateBegin.setBackgroundResource(R.drawable.bt_account_date_frame)
            tvDateBegin.setTextColor(getCol(mContext, R.color.score_info_league_name_txt_color))
            tvDateEnd.setBackgroundResource(R.drawable.bt_account_date_frame_select)
            tvDateEnd.setTextColor(getCol(mContext, R.color.base_head_color))
            llCalendarContentOne.visibility = View.GONE
            llCalendarContentTwo.visibility = View.VISIBLE
        }
    }
}
