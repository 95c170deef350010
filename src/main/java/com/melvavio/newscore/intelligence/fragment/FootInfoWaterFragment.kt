/*
 * Shows odds-change and water-level statistics in two side-by-side lists and requests them again
 * whenever a filter changes. init() binds both adapters to lists owned by FootInfoWaterPresenter.
 * initEvent() wires the play-type group, the pk-type group, the half/full toggle and
 * pull-to-refresh; each of the first three updates a filter field and calls initData(), which
 * passes all six filters to requestData. The presenter answers through responseData, noData or
 * onError, which set the empty view and stop the refresh spinner. The date range and league are
 * set from outside through upRefreshData and upRefreshLeague.
 */
package com.melvavio.newscore.intelligence.fragment

import android.view.View

import androidx.core.widget.NestedScrollView

import com.melvavio.data.bean.intelligencebean.FootballOverLeagueInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.intelligence.adapter.FootInfoWaterAdapter
import com.melvavio.newscore.intelligence.adapter.FootInfoWaterLeftAdapter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_foot_info_water.*

/**
 * 变盘或水位监控 的 变盘和水位 view
 */
class FootInfoWaterFragment : ViewFragment<IBaseContract.IFootInfoWaterDataPresenter>(), IBaseContract {
    override fun fetchData() {}

    companion object {
        fun newInstance(): FootInfoWaterFragment {
            return FootInfoWaterFragment()
        }
    }

    override fun initPresenter(): IBaseContract.IFootInfoWaterDataPresenter {
        return FootInfoWaterPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_foot_info_water
    }

    // Becomes true after the first successful response and is never reset here, so onResume
    // requests data only until one load has succeeded; later resumes keep the data already shown.
    private var isFastLoading: Boolean = false

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        if (!isFastLoading) {
            initData()
        }
    }

    private lateinit var mAdapter: FootInfoWaterAdapter
    private lateinit var mLeftAdapter: FootInfoWaterLeftAdapter

    private fun initView() {
        // Both adapters receive the presenter's list objects themselves, and responseData only
        // notifies them, so new data must be refilled into these same lists rather than replaced.
        // The second argument 1 matches the starting mPlayType of 1.
        mAdapter = FootInfoWaterAdapter(mPresenter.getHomeAndGuestList(), 1)
        foot_info_water_right_recycler.layoutManager = FullyLinearLayoutManager(mContext)
        // Nested scrolling is turned off for both lists, which sit inside foot_water_scroll_view.
        foot_info_water_right_recycler.isNestedScrollingEnabled = false
        foot_info_water_right_recycler.adapter = mAdapter


        mLeftAdapter = FootInfoWaterLeftAdapter(mPresenter.getLeftData(), 1)
        foot_info_water_left_recycler.layoutManager = FullyLinearLayoutManager(mContext)
        foot_info_water_left_recycler.isNestedScrollingEnabled = false
        foot_info_water_left_recycler.adapter = mLeftAdapter

        // startDate and endDate are property initializers, so they already hold their defaults
        // when init() runs. The label is the start date, a joining string and the end date.
        foot_info_water_date.text = startDate + getStr(R.string.foot_info_over_date_or) + endDate
    }

    /** 最近3个月 */
    var startDate = DateUtil.getMonthAgo(DateUtil.getMomentDate(), -3)
    // Default end of the range; upRefreshData falls back to these same expressions when it is
    // given null.
    var endDate = DateUtil.getMomentDate()

    /** 联赛Id */
    private var mLeagueId = ""

    /** 1亚盘，0大小球 */
    private var mPlayType = 1

    // Pk filter sent as a string: "0" for all, with "1" and "2" set by the rang and show buttons
    // in foot_info_water_radio2. It is not reset when the size play type hides that group, so the
    // last choice is still sent.
    private var mPkType = "0"

    // Holds 0 or 1, toggled by foot_info_text_half, and is sent unchanged as gameTime.
    private var mGameTime = 0

    private fun initEvent() {
        foot_info_water_swipe_refresh.setOnRefreshListener {
            mPresenter.requestData(startDate, endDate, mLeagueId, mPlayType, mGameTime, mPkType)
        }

        // Pull-to-refresh is allowed only while the scroll view is at its very top (scrollY 0), so
        // dragging down inside scrolled content scrolls the view instead of refreshing.
        foot_water_scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            foot_info_water_swipe_refresh.isEnabled =
                    foot_water_scroll_view.scrollY == 0
        })
        foot_info_water_top_rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Size selection sets mPlayType 0, maps it to adapter type 2 and hides the pk-type
                // group. The let branch below restores play type 1, adapter type 1 and the group.
                R.id.foot_Info_water_size -> {
                    mPlayType = 0
                    foot_info_water_radio2.visibility = View.GONE
                    mAdapter.setType(2)
                    mLeftAdapter.setType(2)
                    initData()
                }
                R.id.foot_info_water_let -> {
                    mPlayType = 1
                    foot_info_water_radio2.visibility = View.VISIBLE
                    mAdapter.setType(1)
                    mLeftAdapter.setType(1)
                    initData()
                }
                else -> {
                }
            }
        }

        foot_info_water_radio2.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.foot_info_water_all -> {
                    mPkType = "0"
                    initData()
                }
                R.id.foot_info_water_rang -> {
                    mPkType = "1"
                    initData()
                }
                R.id.foot_info_water_show -> {
                    mPkType = "2"
                    initData()
                }
            }
        }

        // Each tap flips mGameTime between 0 and 1, swaps the label and reloads. The label shows
        // foot_event_finish while mGameTime is 1.
        foot_info_text_half.setOnClickListener {
            if (mGameTime == 0) {
                foot_info_text_half.setText(R.string.foot_event_finish)
                mGameTime = 1
                initData()
            } else if (mGameTime == 1) {
                foot_info_text_half.setText(R.string.foot_event_half)
                mGameTime = 0
                initData()
            }
        }
    }

    // Single request path for every filter change and for onResume; the swipe listener builds the
    // same call itself.
    private fun initData() {
        mPresenter.requestData(startDate, endDate, mLeagueId, mPlayType, mGameTime, mPkType)
    }

    /**
     * 改变日期范围，更新数据
     */
    fun upRefreshData(startDate: String?, endDate: String?) {
        // A null start or end falls back to the same defaults as the field initializers, so
        // upRefreshData(null, null) restores the default range.
        this.startDate = startDate ?: DateUtil.getMonthAgo(DateUtil.getMomentDate(), -3)
        this.endDate = endDate ?: DateUtil.getMomentDate()
        foot_info_water_date.text = this.startDate + getStr(R.string.foot_info_over_date_or) + this.endDate
        initData()
    }

    /**
     * 改变联赛， 更新数据
     */
    fun upRefreshLeague(leagueids: String?) {
        // Null clears the league filter to an empty string.
        mLeagueId = leagueids ?: ""
        initData()
    }

    // Returns the presenter's league list itself, filled by the most recent successful response.
    fun getInfoList(): ArrayList<FootballOverLeagueInfoBean> {
        return mPresenter.getLeagueInfo()
    }

    override fun responseData() {
        // Records that a load succeeded, so later onResume calls skip reloading.
        isFastLoading = true
        foot_water_view.visibility = View.GONE
        foot_info_water_swipe_refresh.isRefreshing = false

        if (!mPresenter.getHomeAndGuestList().isNullOrEmpty()) {

        }
        // Both adapters are redrawn from the lists the presenter refilled in place.
        mAdapter.notifyDataSetChanged()
        mLeftAdapter.notifyDataSetChanged()
    }

    // Reached on a non-200 result or missing statistics. It shows foot_water_view and stops the
    // spinner but leaves the adapters and their lists as they were.
    override fun noData() {
        foot_water_view.visibility = View.VISIBLE
        foot_info_water_swipe_refresh.isRefreshing = false
    }

    // Handled the same way as noData.
    override fun onError() {
        foot_water_view.visibility = View.VISIBLE
        foot_info_water_swipe_refresh.isRefreshing = false
    }
}
