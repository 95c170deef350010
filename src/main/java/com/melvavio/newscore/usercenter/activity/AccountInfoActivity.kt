/*
 * Lists account records page by page, filtered by a trade type, an income or expense kind and a
 * date range. Every load goes through the presenter's requestData with a request code. The
 * presenter answers through loading, responseData, noData or onError with that same code, so each
 * callback can tell a first-page load from a load-more. The fields pager, pagerBeforeRefresh and
 * isLoadingMore hold the paging state that those callbacks and pullUpLoadMore share. The two
 * popups only change the filters and then restart from page 1.
 */
package com.melvavio.newscore.usercenter.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.userinfobean.AccountDataBean
import com.melvavio.newscore.MyApp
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
import com.melvavio.newscore.listener.BettingRecommendInfoTypeListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.recommend.activity.BettingRecommendBasketInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendInfoActivity
import com.melvavio.newscore.recommend.activity.BettingRecommendOtherInfoActivity
import com.melvavio.newscore.usercenter.adapter.AccountInfoAdapter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.UnitsUtil
import com.melvavio.newscore.widget.MyCalendarView

/**
 * Also the swipe-to-refresh listener: onRefresh reloads page 1 but remembers the page reached, so
 * a reload that fails or finds nothing keeps the rows already shown.
 */
class AccountInfoActivity : ViewActivity<IBaseContract.IAccountInfoPresenter>(),
    IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tags a first-page load; its success replaces the list instead of appending to it.
     */
    private val REQUEST_DATA_CODE: Int = 0x01
    /**
     * Tags a load-more request from the footer or a pull-up; its callbacks only touch the footer,
     * never the state panels.
     */
    private val REQUEST_DATA_MORE_CODE: Int = 0x02
    //列表更多内容以及进度条
    private lateinit var moreContentView: View
    private lateinit var mLoadMore: TextView
    private lateinit var mProgressBar: ProgressBar
    //已加载页
    private var pager: Int = 1
    /**
     * The pager value saved by onRefresh and restored when a first-page load gets no data or
     * fails; it drops back to 1 after every successful first page.
     */
    private var pagerBeforeRefresh: Int = 1
    /**
     * Set while a load-more request is out, so repeated pull-ups do not send the same page twice.
     */
    private var isLoadingMore: Boolean = false
    //交易类型 0=全部,1=绩币交易,2=绩点交易,3=积分交易
    private var orderType = 0
    //明细类型 0=全部,1=收入,2=支出
    private var status: Int = 0
    /**
     * Starts at today's date with no end date, the same range the today preset in optionDate sets,
     * matching the title that initView shows.
     */
    private var dateBegin: String? = DateUtil.getMomentDate()
    private var dateEnd: String? = null
    private val dataList: ArrayList<AccountDataBean> = ArrayList()
    private lateinit var adapter: AccountInfoAdapter
    override fun initPresenter(): IBaseContract.IAccountInfoPresenter {
        return AccountInfoPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_user_account_list_layout
    }

    override fun init() {
        // The caller may open the list already filtered to a trade type; a missing extra means 0.
        orderType = intent.getIntExtra("type", 0)

        // initView must come first: initEvent registers listeners on the adapter and footer view,
        // both lateinit fields that initView assigns, and reading them earlier throws.
        initView()
        initEvent()
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //状态栏颜色
        setActionBarColor(true)

        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // A pending load-more ended when the activity paused.
        isLoadingMore = false
    }

    override fun responseData() {

    }

    private fun initView() {


        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.account_details)
        findViewById<LinearLayout>(R.id.llOptionContent).visibility = View.VISIBLE
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        findViewById<TextView>(R.id.tvDateTitle).text = getStr(R.string.return_today)
        findViewById<TextView>(R.id.tvJB).text = UnitsUtil.fenToYuan(MyApp.userInfo.user.jb)
        findViewById<TextView>(R.id.tvJD).text = MyApp.userInfo.user.jd.toString()


        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        // The adapter is built on dataList; every later change to that list is followed by
        // notifyDataSetChanged.
        adapter = AccountInfoAdapter(dataList)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        //更多内容布局
        moreContentView =
            View.inflate(mContext, R.layout.item_listfooter_more_layout, null)
        mLoadMore = moreContentView.findViewById(R.id.load_more)
        mProgressBar = moreContentView.findViewById(R.id.pull_to_refresh_progress)
        // The footer sits after the rows and serves as both the load-more button and its status
        // text, switched in loading, responseData, noData and onError.
        adapter.addFooterView(moreContentView)

    }

    private fun initEvent() {

        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.llOptionContent).setOnClickListener {
            optionType()
        }

        findViewById<LinearLayout>(R.id.llDateContent).setOnClickListener {

            optionDate()
        }

        findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            // A failed refresh left pager on the next page of the rows still shown. The retry is a
            // first-page request, so it asks for page 1.
            pager = 1
            initData()
        }

        //上拉加载监听
        adapter.setPullUpLoading(object : PullUpLoadingListener {
            override fun onPullUpLoading() {
                pullUpLoadMore()
            }
        })
        // Tapping the footer runs the same guarded load-more as scrolling to the end, so it also
        // retries after an empty or failed page.
        moreContentView.setOnClickListener {
            pullUpLoadMore()
        }
        adapter.setBettingRecommendInfoListener(object : BettingRecommendInfoTypeListener {
            override fun onInfoJump(tjId: String, sportType: Int?, tjType: Int?) {

                // sportType picks the screen: 0 with tjType 10 or 11 opens the other-info screen
                // with tjType as type_key, any other 0 opens the info screen with ballType 0, 1
                // opens the basket screen with ballType 1, and null or other values open nothing.
                // For example, sportType 0 with tjType 11 sends type_key 11.
                when (sportType) {
                    0 -> {
                        // The !! calls below cannot throw: tjType equals 10 or 11 in this branch,
                        // and sportType matched 0 or 1 in its when branch.
                        if (tjType == 10 || tjType == 11) {
                            startActivity(
                                Intent(mContext, BettingRecommendOtherInfoActivity::class.java)
                                    .putExtra("thirdId", tjId)
                                    .putExtra("type_key", tjType!!))
                        } else {
                            startActivity(
                                Intent(mContext, BettingRecommendInfoActivity::class.java)
                                    .putExtra("thirdId", tjId)
                                    .putExtra("ballType", sportType!!))
                        }
                    }
                    1 -> {
                        startActivity(
                            Intent(mContext, BettingRecommendBasketInfoActivity::class.java)
                                .putExtra("thirdId", tjId)
                                .putExtra("ballType", sportType!!))
                    }
                }
            }
        })
    }

    /**
     * Sends a first-page request with the current filters and whatever pager holds; every caller
     * sets pager to 1 first, except init, where it is still 1.
     */
    private fun initData() {
        //请求数据
        mPresenter.requestData(REQUEST_DATA_CODE, pager, orderType, status, dateBegin, dateEnd)
    }

    /**
     * On a first page the list is replaced and pager becomes 2; on a more page the rows are
     * appended and pager rises. For example, after page 1 loads pager is 2, a pull-up asks for
     * page 2, and its success leaves pager at 3.
     */
    override fun responseData(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> {
                setState(LOADING_DATA_SUCCESS)
                dataList.clear()
                addListData()
                // Drops the saved value, since the rows now stand for page 1 alone.
                pagerBeforeRefresh = 1

            }
            REQUEST_DATA_MORE_CODE -> {
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more)
                isLoadingMore = false

                // While pager is 1 a first page is pending, so a late page is not appended.
                if (pager != 1) addListData()

            }
        }
    }

    /**
     * Appends the rows the presenter returns for the last reply, redraws the whole list and
     * advances pager to the next page to request.
     */
    private fun addListData() {
        dataList.addAll(mPresenter.getData())
        adapter.notifyDataSetChanged()
        pager++
    }

    //加载中
    override fun loading(type: Int) {
        // A first-page load shows the loading panel and hides the others; a load-more only puts
        // the footer in its progress state and leaves the rows visible.
        when (type) {
            REQUEST_DATA_CODE -> {
                setState(LOADING_DATA_START)
            }
            REQUEST_DATA_MORE_CODE -> {
                mProgressBar.visibility = View.VISIBLE
                mLoadMore.setText(R.string.number_loading_txt)
            }
        }
    }

    //没有数据
    override fun noData(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> {
                setState(LOADING_DATA_NOTDATA)
                // Returns to the page reached before a swipe refresh, so a refresh that finds
                // nothing keeps the shown rows and paging; a saved 3, for example, restores pager
                // to 3.
                pager = pagerBeforeRefresh
                // pager 1: not a refresh of shown pages (new filters or dates), so the old rows go.
                if (pager == 1) {
                    dataList.clear()
                    adapter.notifyDataSetChanged()
                }
            }
            // pager is left as is, so a later pull-up or footer tap asks for the same page again.
            REQUEST_DATA_MORE_CODE -> {
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more_no_data)
                isLoadingMore = false
            }
        }
    }

    //加载失败
    override fun onError(type: Int) {
        when (type) {
            REQUEST_DATA_CODE -> {
                setState(LOADING_DATA_ERROR)
                // Same restore as in noData: a failed refresh keeps the rows and paging, while a
                // failed load whose saved value is 1 empties the list behind the error panel.
                pager = pagerBeforeRefresh
                if (pager == 1) {
                    dataList.clear()
                    adapter.notifyDataSetChanged()
                }
            }
            REQUEST_DATA_MORE_CODE -> {
                mProgressBar.visibility = View.GONE
                mLoadMore.setText(R.string.list_load_more_on_error)
                isLoadingMore = false
            }
        }
    }

    /**
     * 底部加载更多的功能
     */
    private fun pullUpLoadMore() {
        // With pager at 1, no first page has arrived or a new one is pending, so there is no next
        // page to ask for; isLoadingMore blocks a second request while one is out.
        if (pager == 1 || isLoadingMore) {
            return
        }

        isLoadingMore = true
        mPresenter.requestData(REQUEST_DATA_MORE_CODE, pager, orderType, status, dateBegin, dateEnd)
    }

    override fun onRefresh() {
        // Saves the page reached, so noData or onError can put it back if this reload does not
        // succeed.
        pagerBeforeRefresh = pager
        pager = 1
        initData()
    }

    /**
     * 设置状态
     */
    private fun setState(code: Int) {
        // Shows at most one state panel, the one matching code; LOADING_DATA_SUCCESS hides all
        // three.
        findViewById<LinearLayout>(R.id.loadingLl).visibility =
            if (code == LOADING_DATA_START) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.noDatasLl).visibility =
            if (code == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.networkErrorLl).visibility =
            if (code == LOADING_DATA_ERROR) View.VISIBLE else View.GONE

        // Every state change, including a start, stops the swipe spinner, so a refresh shows the
        // loading panel in its place.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    /**
     * 类型选择框
     */
    private fun optionType() {
        // The picks live in the local title_type and type_type and reach status and orderType only
        // on confirm; cancel or a tap outside closes the popup without changing the filters.
        val contentView =
            LayoutInflater.from(mContext).inflate(R.layout.popup_account_option_layout, null)
        val rbOne = contentView.findViewById<RadioButton>(R.id.rbOne)
        val rbIncome = contentView.findViewById<RadioButton>(R.id.rbIncome)
        val rbExpenditure = contentView.findViewById<RadioButton>(R.id.rbExpenditure)

        val rbAllAll = contentView.findViewById<RadioButton>(R.id.rbAllAll)
        val rbJD = contentView.findViewById<RadioButton>(R.id.rbJD)
        val rbJB = contentView.findViewById<RadioButton>(R.id.rbJB)
        val rbIntegral = contentView.findViewById<RadioButton>(R.id.rbIntegral)

        val tvCancelBtn = contentView.findViewById<TextView>(R.id.tvCancelBtn)
        val tvConfirmBtn = contentView.findViewById<TextView>(R.id.tvConfirmBtn)
        //明细类别
        rbOne.isChecked = status == 0
        rbIncome.isChecked = status == 1
        rbExpenditure.isChecked = status == 2
        // The integral trade type is hidden while expenditure is picked, here on opening and again
        // by the kind buttons below; INVISIBLE keeps its space, so the row does not shift.
        rbIntegral.visibility = if (status == 2) {
            View.INVISIBLE
        }else{
            View.VISIBLE
        }
        //交易类型
        rbAllAll.isChecked = orderType == 0
        // rbJD stands for 2 and rbJB for 1, the same codes their click handlers below assign.
        rbJD.isChecked = orderType == 2
        rbJB.isChecked = orderType == 1
        rbIntegral.isChecked = orderType == 3

        val layout = PopupWindow(findViewById<LinearLayout>(R.id.llOptionContent))
        layout.width = WindowManager.LayoutParams.MATCH_PARENT
        layout.height = WindowManager.LayoutParams.WRAP_CONTENT
        layout.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layout.isOutsideTouchable = true
        // Dims the window behind the popup; the dismiss listener below restores full alpha
        // whichever way the popup closes.
        backgroundAlpha(mContext, 0.7f)
        layout.isFocusable = true
        layout.contentView = contentView
        layout.showAsDropDown(findViewById<LinearLayout>(R.id.llOptionContent))
        layout.setOnDismissListener {
            backgroundAlpha(mContext, 1f)
        }
        // 标题类型
        var title_type = status
        //交易类型
        var type_type = orderType
        // 明细类别
        rbOne.setOnClickListener {
            //交易类型
            rbIntegral.visibility = View.VISIBLE
            title_type = 0
        }

        rbIncome.setOnClickListener {
            title_type = 1
            rbIntegral.visibility = View.VISIBLE
        }

        rbExpenditure.setOnClickListener {
            title_type = 2
            rbIntegral.visibility = View.INVISIBLE
        }
        // 交易类型
        rbAllAll.setOnClickListener {
            type_type = 0
        }

        rbJD.setOnClickListener {
            type_type = 2
        }

        rbJB.setOnClickListener {
            type_type = 1
        }

        rbIntegral.setOnClickListener {
            type_type = 3
        }

        // 取消按钮
        tvCancelBtn.setOnClickListener {
            layout.dismiss()
        }

        tvConfirmBtn.setOnClickListener {
            layout.dismiss()
            // pager 1 makes this a first-page load that replaces the list on success; the request
            // goes out with the chosen filters even when nothing was changed.
            pager = 1
            status = title_type
            orderType = type_type
            initData()
            // The right-hand title follows the kind only; the trade type is not shown there.
            when(status) {
                0 -> {
                    findViewById<TextView>(R.id.tvRightTitle).text = getStr(R.string.screen_title_tabs_all)
                }
                1 -> {
                    findViewById<TextView>(R.id.tvRightTitle).text = getStr(R.string.user_account_option_income)
                }

                2 -> {
                    findViewById<TextView>(R.id.tvRightTitle).text = getStr(R.string.user_account_option_expenditure)
                }

            }

        }

    }

    /**
     * 选择日期
     */
    @SuppressLint("SetTextI18n")
    private fun optionDate() {
        // The popup offers fixed ranges that apply at once, and a custom range built with two sets
        // of year, month and day pickers that applies only through tvDateBtn.
        val contentView =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_user_account_date_select, null)
        val rlContentOne = contentView.findViewById<RelativeLayout>(R.id.rlContent)
        val flClose = contentView.findViewById<FrameLayout>(R.id.flClose)
        val rbCurrentDate = contentView.findViewById<RadioButton>(R.id.rbCurrentDate)
        val rbTomorrow = contentView.findViewById<RadioButton>(R.id.rbTomorrow)
        val rbWeek = contentView.findViewById<RadioButton>(R.id.rbWeek)
        val rbMonth = contentView.findViewById<RadioButton>(R.id.rbMonth)
        val rbSevenDay = contentView.findViewById<RadioButton>(R.id.rbSevenDay)
        val rbThirtyDay = contentView.findViewById<RadioButton>(R.id.rbThirtyDay)
        val tvDateBtn = contentView.findViewById<TextView>(R.id.tvDateBtn)
        val tvDateEnd = contentView.findViewById<TextView>(R.id.tvDateEnd)
        val tvDateBegin = contentView.findViewById<TextView>(R.id.tvDateBegin)
        val llCalendarContentOne =
            contentView.findViewById<LinearLayout>(R.id.llCalendarContentOne)
        val calendarViewY = contentView.findViewById<MyCalendarView>(R.id.calendarViewY)
        val calendarViewM = contentView.findViewById<MyCalendarView>(R.id.calendarViewM)
        val calendarViewD = contentView.findViewById<MyCalendarView>(R.id.calendarViewD)
        val llCalendarContentTwo =
            contentView.findViewById<LinearLayout>(R.id.llCalendarContentTwo)
        val calendarViewY2 = contentView.findViewById<MyCalendarView>(R.id.calendarViewY2)
        val calendarViewM2 = contentView.findViewById<MyCalendarView>(R.id.calendarViewM2)
        val calendarViewD2 = contentView.findViewById<MyCalendarView>(R.id.calendarViewD2)


        // Split on '-' into year, month and day, so these DateUtil strings must be in
        // year-month-day order; the start pickers open on this date and the end pickers on today.
        var thirtyMoment = DateUtil.getMonthAgo(DateUtil.getMomentDate(), -1).split("-")
        var dateEndAry = DateUtil.getMomentDate().split("-")
        //筛选年月日
        var listY = ArrayList<String>()
        var listY2 = ArrayList<String>()
        var year = DateUtil.getYear(DateUtil.getMomentDate()).toInt()
        // Years run from 1980 to the current year. The start picker preselects the start date's
        // year and the end picker the last index, the current year.
        for (i in 1980..year) {
            listY.add(i.toString() + getStr(R.string.user_account_option_y))
            listY2.add(i.toString() + getStr(R.string.user_account_option_y))
        }
        calendarViewY.setData(listY)
        // Years are listed from 1980, so a year minus 1980 is its index: 1980 is index 0 and the
        // current year is the last.
        calendarViewY.setSelected(thirtyMoment[0].toInt() - 1980)
        calendarViewY2.setData(listY2)
        calendarViewY2.setSelected(listY2.size - 1)
        var listM = ArrayList<String>()
        var listM2 = ArrayList<String>()
        for (i in 1..12) {
            listM.add(i.toString() + getStr(R.string.user_account_option_m))
            listM2.add(i.toString() + getStr(R.string.user_account_option_m))
        }
        calendarViewM.setData(listM)
        // Months and days count from 1 and their lists start at 1, hence the minus 1: month 7 is
        // index 6.
        calendarViewM.setSelected(thirtyMoment[1].toInt() - 1)
        calendarViewM2.setData(listM2)
        calendarViewM2.setSelected(dateEndAry[1].toInt() - 1)
        var listD = ArrayList<String>()
        var listD2 = ArrayList<String>()
        for (i in 1..31) {
            listD.add(i.toString() + getStr(R.string.user_account_option_d))
            listD2.add(i.toString() + getStr(R.string.user_account_option_d))
        }
        calendarViewD.setData(listD)
        calendarViewD.setSelected(thirtyMoment[2].toInt() - 1)
        calendarViewD2.setData(listD2)
        calendarViewD2.setSelected(dateEndAry[2].toInt() - 1)

        // The text fields start on the same dates the pickers preselect, because the listeners
        // below edit these texts one part at a time instead of rebuilding them from the pickers.
        var mStartTime = DateUtil.getMonthAgo(DateUtil.getMomentDate(), -1)

        var mEndTime = DateUtil.getMomentDate()


        tvDateBegin.text = mStartTime
        tvDateEnd.text = mEndTime

        //开始时间
        calendarViewY.setOnSelectListener(object : MyCalendarView.onSelectListener {
            override fun onSelect(text: String) {
                var list = tvDateBegin.text.split("-")
                // A label is the number plus the unit suffix added above; dropping the last
                // character leaves the number, which holds while that suffix is one character.
                // Only the year part of the begin text is replaced.
                var yStr2 = text.substring(0, text.length - 1)
                tvDateBegin.text = "$yStr2-${list[1]}-${list[2]}"
            }
        })
        calendarViewM.setOnSelectListener(object : MyCalendarView.onSelectListener {
            override fun onSelect(text: String) {
                var list = tvDateBegin.text.split("-")
                var mStr2 = text.substring(0, text.length - 1)

                // Month and day are padded to two digits, so the label for 7 becomes "07" and the
                // text keeps fixed-width parts; years from 1980 on need no padding.
                if (mStr2.length == 1) {
                    mStr2 = "0$mStr2"
                }
                tvDateBegin.text = "${list[0]}-$mStr2-${list[2]}"
            }
        })
        calendarViewD.setOnSelectListener(object : MyCalendarView.onSelectListener {
            override fun onSelect(text: String) {
                var list = tvDateBegin.text.split("-")
                var dStr2 = text.substring(0, text.length - 1)
                if (dStr2.length == 1) {
                    dStr2 = "0$dStr2"
                }
                tvDateBegin.text = "${list[0]}-${list[1]}-${dStr2}"
            }
        })
        //结束时间

        calendarViewY2.setOnSelectListener(object : MyCalendarView.onSelectListener {
            override fun onSelect(text: String) {
                // The end pickers edit tvDateEnd the same way the start pickers edit tvDateBegin.
                var list = tvDateEnd.text.split("-")
                var yStr2 = text.substring(0, text.length - 1)
                tvDateEnd.text = "$yStr2-${list[1]}-${list[2]}"
            }
        })
        calendarViewM2.setOnSelectListener(object : MyCalendarView.onSelectListener {
            override fun onSelect(text: String) {
                var list = tvDateEnd.text.split("-")

                var mStr2 = text.substring(0, text.length - 1)

                if (mStr2.length == 1) {
                    mStr2 = "0$mStr2"
                }
                tvDateEnd.text = "${list[0]}-$mStr2-${list[2]}"
            }
        })
        calendarViewD2.setOnSelectListener(object : MyCalendarView.onSelectListener {
            override fun onSelect(text: String) {
                var list = tvDateEnd.text.split("-")

                var dStr2 = text.substring(0, text.length - 1)
                if (dStr2.length == 1) {
                    dStr2 = "0$dStr2"
                }
                tvDateEnd.text = "${list[0]}-${list[1]}-${dStr2}"
            }
        })

        val layout = PopupWindow(mContext)
        layout.width = WindowManager.LayoutParams.MATCH_PARENT
        layout.height = WindowManager.LayoutParams.WRAP_CONTENT
        layout.isOutsideTouchable = true
        layout.isFocusable = true
        layout.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        backgroundAlpha(mContext, 0.7f)
        layout.contentView = contentView
        layout.showAsDropDown(findViewById<TextView>(R.id.tvDateTitle))
        layout.setOnDismissListener {
            backgroundAlpha(mContext, 1f)
        }

        // A tap on the content's outer area closes the popup without changing the range.
        rlContentOne.setOnClickListener {
            layout.dismiss()
        }
        // Each preset closes the popup, sets dateBegin and dateEnd, names the range in the title
        // and reloads from page 1.
        rbCurrentDate.setOnClickListener {
            layout.dismiss()
            dateBegin = DateUtil.getMomentDate()
            // dateEnd stays null for the single-day presets, as in the range the activity starts
            // with.
            dateEnd = null

            findViewById<TextView>(R.id.tvDateTitle).text = getStr(R.string.return_today)
            pager = 1
            initData()
        }
        rbTomorrow.setOnClickListener {
            layout.dismiss()
            dateBegin = DateUtil.getOldDate(DateUtil.getMomentDate(), -1)
            dateEnd = null

            findViewById<TextView>(R.id.tvDateTitle).text = getStr(R.string.return_yesterday)
            pager = 1
            initData()
        }
        rbWeek.setOnClickListener {
            layout.dismiss()
            // DateUtil returns the range as one string, with begin and end joined by a comma.
            val list = DateUtil.getLastWeekStartAndEnd(DateUtil.getMomentDate()).split(",")
            dateBegin = list[0]
            dateEnd = list[1]

            findViewById<TextView>(R.id.tvDateTitle).text = getStr(R.string.return_tomorrow_week)
            pager = 1
            initData()
        }
        rbMonth.setOnClickListener {
            layout.dismiss()
            // The month range is taken from getMonthAgo's date and split on the comma, like the
            // week range.
            val list =
                DateUtil.getMonthStartAndEnd(
                    DateUtil.getMonthAgo(DateUtil.getMomentDate(), -1)
                ).split(
                    ","
                )
            dateBegin = list[0]
            dateEnd = list[1]

            findViewById<TextView>(R.id.tvDateTitle).text = getStr(R.string.return_tomorrow_month)
            pager = 1
            initData()
        }

        rbSevenDay.setOnClickListener {
            layout.dismiss()
            // The seven- and thirty-day presets end today; their begin comes from getOldDate with
            // a negative count.
            dateBegin = DateUtil.getOldDate(DateUtil.getMomentDate(), -7)
            dateEnd = DateUtil.getMomentDate()

            findViewById<TextView>(R.id.tvDateTitle).text = getStr(R.string.return_seven_day)
            pager = 1
            initData()

        }
        rbThirtyDay.setOnClickListener {
            layout.dismiss()
            dateBegin = DateUtil.getOldDate(DateUtil.getMomentDate(), -30)
            dateEnd = DateUtil.getMomentDate()

            findViewById<TextView>(R.id.tvDateTitle).text = getStr(R.string.return_thirty_day)
            pager = 1
            initData()

        }
        tvDateBtn.setOnClickListener {
            layout.dismiss()
            // Applies the dates exactly as the two text fields show them, and the title shows both
            // joined by the separator string.
            dateBegin = tvDateBegin.text.toString()
            dateEnd = tvDateEnd.text.toString()

            findViewById<TextView>(R.id.tvDateTitle).text =
                dateBegin + " " + getStr(R.string.foot_info_over_date_or) + " " + dateEnd
            pager = 1
            initData()

        }
        flClose.setOnClickListener {
            layout.dismiss()
        }
        // Choosing a field highlights it, greys the other and shows only its row of pickers, so
        // the start and end pickers never show together.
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
