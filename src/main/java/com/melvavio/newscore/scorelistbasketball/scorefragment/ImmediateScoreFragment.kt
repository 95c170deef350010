/*
 * Shows a live basketball score list. Match data is requested from the presenter on resume, on
 * pull-to-refresh, from the error button and every 60 seconds. On each response the presenter's
 * filters and matches are copied into local lists, and the shown list is rebuilt with a league
 * filter, header rows and pinned matches first. Socket messages passed on by the parent fragment
 * update dataList in place. After the first successful load, isFastLoading keeps setState from
 * switching the loading, error and empty layouts, and later resumes only redraw.
 */
package com.melvavio.newscore.scorelistbasketball.scorefragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Message
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchFilter
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.BaseScoreBasketBallFragment
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.FootballItemTopListener
import com.melvavio.newscore.listener.IHandlerMessageListener
import com.melvavio.newscore.listener.OnRecycleItemClickListener
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scorelistbasketball.adapter.BasketBallScoreNewsAdapter
import com.melvavio.newscore.scorelistbasketball.comparator.ScoreItemBasketMatchTopComparator
import com.melvavio.newscore.utils.BasketBallSocketUtils
import com.melvavio.newscore.utils.FilterMatchUtils
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils
import kotlinx.android.synthetic.main.fargment_basket_immed_score.*
import java.util.Collections

/**
 * Implementing OnRefreshListener lets the swipe layout's pull gesture call onRefresh, which
 * reloads the same way resume does.
 */
class ImmediateScoreFragment : ViewFragment<IBaseContract.IBasketScorePresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The timer task in initView posts itself again after this many milliseconds, so 60000 gives
     * one automatic reload per minute.
     */
    private val ON_LIVE_TIME = 60000L //刷新间隔时间
    val screenList = ArrayList<BasketMatchFilter>() //筛选列表
    /**
     * Holds comma-separated league ids that are passed unchanged to FilterMatchUtils; screenFilter
     * writes it back to preferences.
     */
    var screenLeagueStr: String? = PreferenceUtil.getString("screen_league_immediate_basket", "") //筛选列表id
    var screenType = PreferenceUtil.getInt("screen_type_key_immediate_basket", 0) //筛选类型 0：全部 1:重要
    private var adapter: BasketBallScoreNewsAdapter? = null
    /**
     * Holds the presenter's unfiltered matches, which filterLeague reads each time the filter
     * changes.
     */
    private val dataListAll = ArrayList<BasketMatchBean>() //所有联赛
    /**
     * The adapter holds this same list, so clearing and refilling it and then notifying is enough
     * to update the screen; it also holds header rows.
     */
    private val dataList = ArrayList<BasketMatchBean>()
    /**
     * Holds the thirdIds of pinned matches; it is seeded from preferences in initView and kept in
     * step with FocusUtils by matchTopOperation.
     */
    private val topThirdIdList = ArrayList<String>()
    /**
     * Set in onDestroyView so that responses and pushes arriving later return before touching the
     * views.
     */
    private var isDestroyView = false
    /**
     * False until data has loaded; while true, setState leaves the status layouts alone and
     * onResume only redraws.
     */
    private var isFastLoading = false
    private val mVibrator: Vibrator = MyApp.appcontext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator //震动
    private lateinit var topPopupWindow: PopupWindow
    private lateinit var topView: TextView
    /**
     * While true, adapterNotifyDataSetChanged does nothing, so the list is not redrawn under the
     * open popup.
     */
    private var topPopupShow = false //pop 显示
    /**
     * True when the filter limited to leagues flagged nba is applied; it also picks the button's
     * label.
     */
    private var isBtnAll = false

    override fun initPresenter(): IBaseContract.IBasketScorePresenter {
        return BasketScorePresenter(this)
    }

    /**
     * initView must run first because it creates the adapter that initEvent registers listeners
     * on, and initTopPopup must run before initEvent sets the lateinit popup's dismiss listener.
     */
    override fun init() {
        isDestroyView = false
        initView()
        initTopPopup()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Once data has arrived, a resume only redraws; the one-minute timer and refresh handle
        // fresh data.
        if (!isFastLoading) initData()
        else adapterNotifyDataSetChanged()
    }

    private fun initData() {
        // When hosted inside BaseScoreBasketBallFragment, each load also calls the parent's
        // againConnect.
        mPresenter.requestData(0)
        if (parentFragment != null && parentFragment is BaseScoreBasketBallFragment) {
            (parentFragment as BaseScoreBasketBallFragment).againConnect()
        }
    }

    private fun initView() {

        swipe_refresh_layout.setOnRefreshListener(this)

        basket_recyclerView.layoutManager = LinearLayoutManager(mContext)
        // The third and fourth adapter arguments come from the "ranking" and "nameDesc"
        // preferences, both defaulting to true.
        adapter = BasketBallScoreNewsAdapter(
            this.dataList,
            0,
            PreferenceUtil.getBoolean("ranking", true),
            PreferenceUtil.getBoolean("nameDesc", true), true, false
        )

        basket_recyclerView.adapter = adapter

        //定时刷新
        val timeTask = object : Runnable {
            override fun run() {
                // Scheduling the next run before loading keeps the cycle going with a fixed 60000
                // ms period.
                handler.postDelayed(this, ON_LIVE_TIME)
                initData()
            }
        }
        handler.postDelayed(timeTask, ON_LIVE_TIME)

        //赛事置顶id
        val immediateTopMatch = PreferenceUtil.getString("istop_match_key_immediate_basket", "")
        topThirdIdList.clear()
        // For example, a saved "a,b" becomes the pinned ids a and b.
        topThirdIdList.addAll(immediateTopMatch!!.split(","))

        val screenTpye = PreferenceUtil.getInt("screen_type_key_immediate_basket", 0)
        // Restores the button state and label from the filter type saved by screenFilter.
        isBtnAll = screenTpye == 1
        tv_screen_btn.text =
            getStr(if (screenTpye == 1) R.string.score_screen_btn_txt_all else R.string.screen_title_tabs_nba)
    }

    /**
     * 置顶弹窗
     */
    private fun initTopPopup() {
        val content: View = View.inflate(mContext, R.layout.popu_top_layout, null)
        topView = content.findViewById(R.id.tvTop)
        topPopupWindow = PopupWindow(mContext)
        topPopupWindow.run {
            // Sizes are given in dp and converted to pixels; popuTopWindowView reads these widths
            // and heights to centre the popup.
            width = dip2px(mContext, 100f)
            height = dip2px(mContext, 60f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Outside touches together with focus let a tap elsewhere close the popup, which runs
            // the dismiss listener set in initEvent.
            isOutsideTouchable = true
            isFocusable = true
            contentView = content
        }
    }

    private fun initEvent() {
        adapter?.setFocusMatchClickListener(object : FocusMatchClickListener {
            override fun onClick(view: View, thirdId: String, positon: Int) {
                // The icon's tag must already hold a Boolean follow state; the icon and tag are
                // flipped at once, without waiting for the presenter's reply.
                if (!(view.tag as Boolean)) {
                    //点击关注
                    mPresenter.requestFocusAdd(1, thirdId)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, view as ImageView)
                    view.setTag(true)
                } else {
                    //取消关注
                    mPresenter.requestFocusDel(-1, thirdId)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, view as ImageView)
                    view.setTag(false)
                }
            }
        })

        adapter?.setFootballItemTopListener(object : FootballItemTopListener {
            override fun itemTop(view: View, position: Int) {
                popuTopWindowView(view, position)
            }
        })

        adapter?.setOnItemClickListener(object : OnRecycleItemClickListener {
            override fun onItemClick(view: View, currData: BasketMatchBean) {
                // The details screen receives the match's thirdId and leagueId as extras.
                val intent = Intent(mContext, DetailsBasketBallActivity::class.java)
                intent.putExtra("thirdId", currData.thirdId)
                intent.putExtra("leagueIds", currData.leagueId)
                startActivity(intent)
            }
        })

        tv_screen_btn.setOnClickListener {
            // Each tap toggles between all leagues and nba-flagged leagues and reapplies the
            // filter.
            isBtnAll = !isBtnAll
            tv_screen_btn.text =
                getStr(if (isBtnAll) R.string.score_screen_btn_txt_all else R.string.screen_title_tabs_nba)
            filterImportantMatch()
        }

        networkErrorBtn.setOnClickListener {
            initData()
        }

        if (parentFragment != null && parentFragment is BaseScoreBasketBallFragment) {
            (parentFragment as BaseScoreBasketBallFragment).setIHandlerMessageListener(object : IHandlerMessageListener {
                // Push messages passed on by the parent fragment go to pushText.
                override fun onMsg(msg: Message) {
                    pushText(msg)
                }
            })
        }

        topPopupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                topPopupShow = false
                // Redraws here because redraws were skipped while the popup was open.
                adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * 显示弹窗
     */
    private fun popuTopWindowView(view: View, position: Int) {
        // Vibrates for 100 ms as feedback when the popup opens.
        mVibrator.vibrate(100)
        topView.text = getStr(
            if (dataList[position].isTop) R.string.score_foot_top_del_text2 else R.string.score_foot_top_add_text2
        )
        // showAsDropDown anchors at the view's bottom-left corner. With a 400 px wide view and a
        // 200 px wide popup, xoff is 100, which centres the popup horizontally.
        val xoff = view.width / 2 - topPopupWindow.width / 2
        // With a 120 px tall view and a 180 px tall popup, yoff is -150, so the popup top sits 30
        // px above the view and both centres line up.
        val yoff = -(view.height / 2 + topPopupWindow.height / 2)
        topPopupWindow.showAsDropDown(view, xoff, yoff, Gravity.NO_GRAVITY)
        topPopupShow = true
        // The click uses the position captured when the popup opened; topPopupShow is cleared
        // before the toggle so the redraw in matchTopOperation is not skipped.
        topView.setOnClickListener {
            topPopupWindow.dismiss()
            topPopupShow = false
            matchTopOperation(position)
        }
    }

    /**
     * 赛事-置顶处理
     */
    private fun matchTopOperation(position: Int) {
        // isTop is flipped, but add or remove is decided by whether thirdId is already in
        // topThirdIdList, not by the new isTop value.
        dataList[position].isTop = !dataList[position].isTop
        var isDel = false
        topThirdIdList.forEach {
            if (it == dataList[position].thirdId) isDel = true
        }

        if (isDel) {//取消置顶
            FocusUtils.saveTopImmediateBasketBallDel(dataList[position].thirdId!!)
            topThirdIdList.remove(dataList[position].thirdId)
            ToastUtils.toast(R.string.score_foot_top_del_text)
        } else {
            FocusUtils.saveTopImmediateBasketBallAdd(dataList[position].thirdId!!)
            topThirdIdList.add(dataList[position].thirdId!!)
            ToastUtils.toast(R.string.score_foot_top_add_text)
        }
        // Re-sorts straight away so the changed match moves to or from the pinned group.
        Collections.sort(dataList, ScoreItemBasketMatchTopComparator())
        adapterNotifyDataSetChanged()
    }

    private fun adapterNotifyDataSetChanged() {
        if (!topPopupShow)
            adapter?.notifyDataSetChanged()
    }

    override fun responseData() {
        if (isDestroyView) return
        // The `!= true` test sends both a null and an empty match list to noData.
        if (mPresenter.getData().matchData?.isNotEmpty() != true) {
            noData()
            return
        }

        // The state is set before isFastLoading becomes true, so the layouts switch to the success
        // view on this call only.
        setState(LOADING_DATA_SUCCESS)
        isFastLoading = true
        screenList.clear()
        dataListAll.clear()
        // Once matchData is non-empty, matchFilter must not be null, or the `!!` throws.
        screenList.addAll(mPresenter.getData().matchFilter!!)
        dataListAll.addAll(mPresenter.getData().matchData!!)
        filterLeague()
    }

    override fun responseData(mark: Int) {
        // Used for follow add and remove results; it only tells the parent fragment through
        // focusCallback.
        if (parentFragment != null && parentFragment is BaseScoreBasketBallFragment) {
            (parentFragment as BaseScoreBasketBallFragment).focusCallback()
        }
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        // Clearing isFastLoading lets setState show the empty layout and makes the next resume
        // reload fully.
        isFastLoading = false
        screenList.clear()
        dataListAll.clear()
        dataList.clear()
        adapterNotifyDataSetChanged()
        setState(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        // Once data has loaded, this only stops the refresh spinner, because setState skips the
        // layouts.
        setState(LOADING_DATA_ERROR)
    }

    /**
     * 推送更新
     */
    private fun pushText(msg: Message) {
        if (isDestroyView) return
        // The message's obj must be a String; it and arg1 are handed with dataList to
        // BasketBallSocketUtils, which updates the rows in place.
        BasketBallSocketUtils.eventUpdates(msg.obj as String, dataList, msg.arg1)
        adapterNotifyDataSetChanged()
    }

    override fun getViewResId(): Int {
        return R.layout.fargment_basket_immed_score
    }

    override fun onRefresh() {
        initData()
    }

    private fun setState(state: Int) {
        if (!isFastLoading) {
            // Exactly one of the four layouts is shown, the one matching the state.
            loadingLl?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            networkErrorLl?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
            noDatasLl?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            flScreenBtn?.visibility = if (state == LOADING_DATA_SUCCESS) View.VISIBLE else View.GONE
        }

        // The spinner stops on every state except loading, including when the layouts are frozen.
        if (state != LOADING_DATA_START) swipe_refresh_layout?.isRefreshing = false
    }

    companion object {
        fun newInstance(): ImmediateScoreFragment {
            return ImmediateScoreFragment()
        }
    }

    /**
     * 过滤联赛
     */
    private fun filterLeague() {
        this.dataList.clear()
        val filterDataList = FilterMatchUtils.filterBasketBallMatch(screenLeagueStr, dataListAll)
        var matchTime: String? = null
        var overMark = false
        // A new date inserts one header row, but the first date group gets none. The first date
        // change onto a match with status "-1" inserts one finished-matches header instead of a
        // date header. For dates D1, D1, D2(-1), D3(-1), the rows are m1, m2, finished header, m3,
        // D3 header, m4.
        filterDataList.forEach {
            if (matchTime == null) matchTime = it.date
            else if (matchTime != it.date) {
                if (!overMark && it.matchStatus == "-1") {
                    overMark = true
                    this.dataList.add(
                        BasketMatchBean(
                            getStr(R.string.score_list_over_match_title),
                            2
                        )
                    )
                } else this.dataList.add(
                    BasketMatchBean(
                        it.date,
                        1
                    )
                )

                matchTime = it.date
            }
            dataList.add(it)
        }
        sortTopList(this.dataList)
        adapterNotifyDataSetChanged()
    }

    /**
     * 置顶排序
     */
    private fun sortTopList(list: ArrayList<BasketMatchBean>) {
        // Stores each row's position before sorting in shortNum, and sets isTop only to true for
        // rows whose thirdId is pinned.
        list.forEachIndexed { index, it ->
            it.shortNum = index
            topThirdIdList.forEach { id -> if (it.thirdId == id) it.isTop = true }
        }
        Collections.sort(list, ScoreItemBasketMatchTopComparator())
    }

    /**
     * 刷新设置
     */
    fun settingChangerNotify(ranking: Boolean, chinese: Boolean) {
        // Passes the ranking and name display settings on to the adapter.
        adapter?.settingChangerNotify(ranking, chinese)
    }

    /**
     * 过滤筛选
     */
    fun screenFilter(str: String?, type: Int) {
        // A null string becomes empty; the filter is applied to the current data before both
        // values are saved to preferences.
        screenLeagueStr = str ?: ""
        screenType = type
        filterLeague()
        PreferenceUtil.commitString("screen_league_immediate_basket", screenLeagueStr!!)
        PreferenceUtil.commitInt("screen_type_key_immediate_basket", type)
    }

    /**
     * 过滤重要赛事
     */
    private fun filterImportantMatch() {
        // Clears isFastLoading for the duration so setState updates the layouts, then sets it to
        // true again at the end.
        isFastLoading = false
        if (!isBtnAll) {
            screenFilter("", 0)
            setState(LOADING_DATA_SUCCESS)
        } else {
            val sb = StringBuffer()
            screenList.forEach {
                if (it.nba) {
                    // Builds ids with a trailing comma, for example "12,34,".
                    sb.append(it.leagueId + ",")
                }
            }
            if (android.text.TextUtils.isEmpty(sb.toString())) {
                // When no league is flagged nba, the empty layout is shown but the button is kept
                // visible so the user can switch back; dataList is left as it was.
                setState(LOADING_DATA_NOTDATA)
                flScreenBtn.visibility = View.VISIBLE
            } else {
                screenFilter(sb.toString(), 1)
                setState(LOADING_DATA_SUCCESS)
            }
        }
        isFastLoading = true
    }

    override fun onDestroyView() {
        // The flag is set before super.onDestroyView so callbacks arriving during teardown are
        // already ignored.
        isDestroyView = true
        super.onDestroyView()
    }

    fun clickRefresh() {
        // Scrolls to the top and shows the spinner before reloading; the safe calls allow a call
        // made while the views are missing.
        basket_recyclerView?.scrollToPosition(0)
        swipe_refresh_layout?.isRefreshing = true
        initData()
    }

}
