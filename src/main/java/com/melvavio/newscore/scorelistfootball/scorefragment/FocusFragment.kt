/*
 * Shows the user's followed football matches in a swipe-to-refresh list, fed by a presenter that
 * loads the focus list together with league, handicap and ranking filter options. Each successful
 * response copies the raw matches into dataListAll. filterLeague then passes them through league,
 * odds and ranking filters, splits them by status code into in-play, not-started and finished
 * groups, and pins followed matches to the front of each group. It rebuilds dataList in that order
 * for the adapter. Once a first load has succeeded, live socket messages relayed by the parent
 * fragment update rows in place, and the highlight on a changed row is reset after five seconds.
 */
package com.melvavio.newscore.scorelistfootball.scorefragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.BaseScoreFootBallFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.IHandlerMessageListener
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.listener.UpDataColorListener
import com.melvavio.newscore.listener.UpDataListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.main.dialogfragment.DiaryEditDialogFragment
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.activity.OddsInfoFootBallActivity
import com.melvavio.newscore.scorelistfootball.adapter.ImmediateAdapter
import com.melvavio.newscore.scorelistfootball.comparator.ScoreItemMatchTopComparator
import com.melvavio.newscore.utils.FilterMatchUtils
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.FootBallSocketUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.MySwipeRefreshLayout
import java.util.Collections

/**
 * @Description 滚球--关注
 */

class FocusFragment : ViewFragment<IBaseContract.IFootImmediatePresenter>() , IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built in initView over dataList, so the fragment and adapter share that one list; every
     * change to dataList must be followed by a notify call.
     */
    private var adapter: ImmediateAdapter? = null
    /**
     * 盘口形式：中国盘，欧洲盘
     */
    private var handicapType = 0
    /**
     * Assigned in initView; the diary click handlers post and remove it on handler, so they must
     * not run before init.
     */
    private lateinit var hideRunnable: Runnable
    /**
     * Set true by responseData and false by noData. It gates push updates and clickRefresh, and
     * while true setState leaves the loading, empty and error layouts unchanged, so a background
     * reload does not cover a list already on screen.
     */
    private var isFastLoading = false// 是否没返回数据就推送数据
    /**
     * True only between onResume and onPause; while false, push updates still change the row data
     * but skip notifyItemChanged.
     */
    private var isFragmentShow = false
    /**
     * Refilled in responseData with the hot leagues first, each marked with racepinyin "#" and
     * isCount true, followed by all leagues.
     */
    val screenList = ArrayList<FileterBean>()
    // 大小
    var sizeHandicaps = ArrayList<FileterBean>()
    // 让球
    var letHandicaps = ArrayList<FileterBean>()
    //排名
    var homeRankFilter = ArrayList<FileterBean>()
    /**
     * These option lists are cleared and refilled from the presenter data on every successful
     * response; this class only writes them.
     */
    var guestRankFilter = ArrayList<FileterBean>()

    /**
     * Both values are restored from preferences kept separately for the focus tab, and
     * screenFilter writes them back.
     */
    var screenLeagueStr: String? = PreferenceUtil.getString("screen_league_focus","")// 筛选的联赛
    var screenType = PreferenceUtil.getInt("screen_type_key_focus", 0)// 筛选类型

    /**
     * An empty string means that filter is unset; screenOddsFilter and screenRankingFilter turn
     * null into "".
     */
    var asiaHandicapsValue = ""
    var sizeHandicapsValue = ""
    var rankingStr = ""

    /**
     * The unfiltered focus list from the last response; filterLeague always starts again from
     * here, so changing a filter never needs a reload.
     */
    private val dataListAll = ArrayList<ImmediateMatch>()// 关注全部数据
    private val dataList = ArrayList<ImmediateMatch>()// 关注列表数据
    /**
     * The three groups are refilled by each filterLeague call; a match whose statusOrigin is none
     * of the listed codes joins no group and is not shown.
     */
    private val weikaiList = ArrayList<ImmediateMatch>() //未开场
    private val kaiList = ArrayList<ImmediateMatch>() //上半场、下半场、中场、加时赛、点球大战
    private val overList = ArrayList<ImmediateMatch>() // 已完场、取消、延期、腰斩、待定、中断

    /**
     * Delay before rows highlighted by a push are returned to their default colours.
     */
    private val DELAY_REQUEST_DATA_FIVE: Long = 5000L // 推送变色后恢复的延迟：5秒

    /**
     * Read from the arguments in initView and handed to the adapter only when it is created.
     */
    private var rankingShow = true
    private var cornerShow = true

    /**
     * Compared in settingChangerNotify against the stored language to detect a switch.
     */
    private var languageType = PreferenceUtil.getString("lang", "zh")// 语言类型
    /**
     * Stored under matchDiaryStateKey and flipped by a click on the diary title.
     */
    private var isDiaryShow = PreferenceUtil.getBoolean("matchDiaryStateKey",true)// 比赛日记的显示与隐藏 true：显示

    companion object {
        // initView reads these keys back with requireArguments, which throws if the fragment was
        // created without this bundle.
        fun newInstance(handicapType: Int, rankingShow: Boolean, cornerShow: Boolean): FocusFragment {
            val fragment = FocusFragment()
            val bundle = Bundle()
            bundle.putInt("handicapType", handicapType)
            bundle.putBoolean("ranking", rankingShow)
            bundle.putBoolean("corner", cornerShow)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter(): IBaseContract.IFootImmediatePresenter {
        return FocusPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_football_immediate
    }

    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is fresh after coming back from the details or odds
        // screens.
        initData()
        isFragmentShow = true
    }

    override fun onPause() {
        super.onPause()
        isFragmentShow = false
    }

    /**
     * 刷新 Adapter
     */
    private fun adapterNotifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        handicapType = requireArguments().getInt("handicapType")
        rankingShow = requireArguments().getBoolean("ranking")
        cornerShow = requireArguments().getBoolean("corner")
        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(getMContext())
        // The is_top and is_event preferences are read only here; later changes arrive through
        // settingChangerNotify.
        adapter = ImmediateAdapter(
            dataList,
            handicapType,
            rankingShow,
            PreferenceUtil.getBoolean("is_top", true),
            cornerShow,
            PreferenceUtil.getBoolean("is_event", false)
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // ***比赛日记***
        requireView().findViewById<TextView>(R.id.tvDiaryTitle)?.text =
            getStr(if (isDiaryShow) R.string.foot_list_focus_diary_edit_title_hide else R.string.foot_list_focus_diary_edit_title_show)
        // Collapses the diary edit panel; it is posted with a 3000 ms delay, so the panel hides
        // itself.
        hideRunnable = Runnable { requireView().findViewById<LinearLayout>(R.id.llDiaryEditContent).visibility = View.GONE }
        // *****************
    }

    /**
     * 设置监听事件
     */
    private fun initEvent() {
        // 点击重新加载view
        requireView().findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener { initData() }
        // 点击关注的监听器
        adapter?.setmFocusMatchClickListener(object : FocusMatchClickListener {
            // The view's tag must hold the current follow state as a Boolean. The click sends an
            // add (1) or delete (-1) request, flips the icon and tag, then reorders locally
            // without waiting for the server.
            override fun onClick(v: View, eventId: String, position: Int) {
                val isChecked = v.tag as Boolean
                if (!isChecked) {
                    getMPresenter().requestFocusAdd(1, eventId)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, v as ImageView)
                    v.tag = true
                } else {
                    getMPresenter().requestFocusDel(-1, eventId)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, v as ImageView)
                    v.tag = false
                }
                // Passes the new state, so a match that was followed is now unpinned and one that
                // was not is now pinned.
                matchTopOperation(position, !isChecked)
            }
        })
        // 点击条目的监听器（跳转赛况）
        adapter?.setmOnItemClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(view: View, thirdId: String) {
                val it = Intent(getMContext(), DetailsFootBallActivity::class.java)
                it.putExtra("thirdId", thirdId)
                startActivityForResult(it, 1)
            }
        })
        // 点击赔率的监听器（跳转赔率详情）
        adapter?.setOddsOnItemClickListener(object : RecyclerViewItemClickListener {
            override fun onItemClick(view: View, thirdId: String) {
                startActivity(Intent(getMContext(), OddsInfoFootBallActivity::class.java).putExtra("thirdId", thirdId))
            }
        })
        // 传递Handler消息，接收Handler消息的通道
        (parentFragment as? BaseScoreFootBallFragment)?.setIHandlerMessageListenerToFocus(object : IHandlerMessageListener {
            override fun onMsg(msg: Message) {
                // Pushes are applied only while the fragment is attached and a first load has
                // succeeded.
                if (isAdded && isFastLoading) {
                    pushText(msg)
                }
            }
        })

        // 添加日记点击事件
        adapter?.setDiaryClickListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                // position indexes dataList, the same list the adapter binds.
                val it = dataList[position]
                val diaryDialog = DiaryEditDialogFragment.newInstance(it.hometeam, it.guestteam, it.diaryData)
                diaryDialog.show(childFragmentManager, "DiaryEditDialogFragment")
                diaryDialog.setSaveListener(object : ViewOnClickListener {
                    override fun onClick() {
                        // 保存后刷新列表
                        adapter?.notifyDataSetChanged()
                    }
                })
            }
        })
        // 日记打开与关闭
        adapter?.setDiaryOpenClickListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                // Only this row is rebound, so the other rows keep their diary open state.
                dataList[position].isDiaryOpen = !dataList[position].isDiaryOpen
                adapter?.notifyItemChanged(position)
            }
        })

        // 日记编辑区显示
        requireView().findViewById<ImageView>(R.id.ivDiaryIcon)?.setOnClickListener {
            // Opens the panel only if it is hidden and schedules it to hide after 3 s.
            if (requireView().findViewById<LinearLayout>(R.id.llDiaryEditContent)?.visibility == View.GONE){
                requireView().findViewById<LinearLayout>(R.id.llDiaryEditContent)?.visibility = View.VISIBLE
                handler.postDelayed(hideRunnable, 3000)
            }
        }
        // 日记编辑区关闭
        requireView().findViewById<ImageView>(R.id.ivDiaryClose)?.setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.llDiaryEditContent)?.visibility = View.GONE
            // Cancels the pending auto-hide so it does not fire on a panel that is already closed.
            handler.removeCallbacks(hideRunnable)
        }
        // 比赛日记的隐藏与显示
        requireView().findViewById<TextView>(R.id.tvDiaryTitle)?.setOnClickListener {
            isDiaryShow = !isDiaryShow
            requireView().findViewById<TextView>(R.id.tvDiaryTitle)?.text = getStr(if (isDiaryShow) R.string.foot_list_focus_diary_edit_title_hide else R.string.foot_list_focus_diary_edit_title_show)
            PreferenceUtil.commitBoolean("matchDiaryStateKey", isDiaryShow)
            adapter?.setDiaryStatShow(isDiaryShow)
            // 关闭日记编辑区
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, 3000)
        }
    }

    /**
     * 操作关注
     */
    private fun matchTopOperation(position: Int, isTop: Boolean) {
        // Only the group holding this match is sorted again. shortNum keeps the values set by the
        // last filterLeague, and dataList is then rebuilt from the groups.
        dataList[position].isTop = isTop
        val thirdId = dataList[position].thirdId

        // thirdId must be non-null. If no group holds the match, dataType gives 0, nothing is
        // sorted, but the list is still rebuilt.
        when(dataType(thirdId!!)){
            1 -> Collections.sort(weikaiList, ScoreItemMatchTopComparator())
            2 -> Collections.sort(kaiList, ScoreItemMatchTopComparator())
            3 -> Collections.sort(overList, ScoreItemMatchTopComparator())
        }

        addSortTopList()
    }

    // 根据thirdId来判断是哪种数据
    private fun dataType(thirdId: String) : Int{
        // Returns the first group that holds the id: 1 for not started, 2 for in play, 3 for
        // finished.
        weikaiList.forEach {
            if (it.thirdId == thirdId) return 1
        }
        kaiList.forEach {
            if (it.thirdId == thirdId) return 2
        }
        overList.forEach {
            if (it.thirdId == thirdId) return 3
        }
        return 0
    }

    /**
     * 请求数据
     */
    private fun initData() {
        getMPresenter().requestData()
    }

    /**
     * 返回结果
     */
    override fun responseData() {
        // setState runs before isFastLoading is set, so the first success still hides the loading
        // layout; after that, reloads leave the layouts alone.
        setState(LOADING_DATA_SUCCESS)
        requireView().findViewById<LinearLayout>(R.id.llDiaryContent)?.visibility = View.VISIBLE
        isFastLoading = true
        screenList.clear()
        sizeHandicaps.clear()
        letHandicaps.clear()
        homeRankFilter.clear()
        guestRankFilter.clear()
        dataListAll.clear()

        // Hot leagues come first, tagged with "#" so they can be told apart from the full league
        // list that follows.
        getMPresenter().getData().hotLeague?.forEach {
            it.racepinyin = "#"
            it.isCount = true
            screenList.add(it)
        }

        getMPresenter().getData().all?.let { screenList.addAll(it) }
        getMPresenter().getData().sizefileter?.let { sizeHandicaps.addAll(it) }
        getMPresenter().getData().letfileter?.let { letHandicaps.addAll(it) }
        getMPresenter().getData().homerankfilter?.let { homeRankFilter.addAll(it) }
        getMPresenter().getData().guestrankfilter?.let { guestRankFilter.addAll(it) }
        // 获取关注列表
        getMPresenter().getData().focus?.let { dataListAll.addAll(it) }

        // Groups and shows the new data before telling the parent, so the parent sees the updated
        // list.
        filterLeague()
        (parentFragment as? BaseScoreFootBallFragment)?.focusCallback()
    }

    /**
     * Informs the parent and then reloads the whole focus list instead of patching rows locally.
     */
    override fun responseData(type: Int) {
        (parentFragment as? BaseScoreFootBallFragment)?.focusCallback()
        // 更新关注列表
        initData()
    }

    /**
     * 正在加载
     */
    override fun loading() {
        setState(LOADING_DATA_START)
    }

    /**
     * 没有条目时，显示暂无内容
     */
    override fun noData() {
        // Cleared before setState so the empty layout can show, and push messages are ignored
        // until the next successful load.
        isFastLoading = false
        setState(LOADING_DATA_NOTDATA)
        requireView().findViewById<LinearLayout>(R.id.llDiaryContent)?.visibility = View.GONE
        dataListAll.clear()
        dataList.clear()
        adapterNotifyDataSetChanged()
        (parentFragment as? BaseScoreFootBallFragment)?.focusCallback()
    }

    /**
     * 错误时，显示点击重试
     */
    override fun onError() {
        // isFastLoading is not reset here, so after an earlier success the error layout stays
        // hidden, the old list remains and only the refresh spinner stops.
        setState(LOADING_DATA_ERROR)
        requireView().findViewById<LinearLayout>(R.id.llDiaryContent)?.visibility = View.GONE
    }

    /**
     * 设置各种状态布局
     */
    private fun setState(state: Int) {
        // Example: on the first load, START shows loadingLl and hides the other two layouts; once
        // isFastLoading is true, the layouts are untouched.
        if (!isFastLoading) {
            requireView().findViewById<LinearLayout>(R.id.loadingLl)?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            requireView().findViewById<LinearLayout>(R.id.noDatasLl)?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            requireView().findViewById<LinearLayout>(R.id.networkErrorLl)?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        }
        // Any final state (success, empty or error) ends the pull-to-refresh spinner; START leaves
        // it as it is.
        if (state != LOADING_DATA_START) {
            requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        }
    }

    /**
     * 下拉刷新数据
     */
    override fun onRefresh() {
        initData()
    }

    /**
     * 推送刷新列表
     */
    private fun pushText(msg: Message) {
        // FootBallSocketUtils applies the message text and msg.arg1 to dataList and reports back
        // through two callbacks: the highlighted ids and each changed row.
        FootBallSocketUtils.eventUpdates(false, msg.obj as String, dataList, msg.arg1, object : UpDataColorListener {
            override fun onListener(thirdIds: List<String>) {
                if (thirdIds == null) {// 不能找到
                    initData()// 重新进行网络请求
                } else {
                    // 延迟恢复被点亮条目的颜色
                    handler.postDelayed({
                        for (thirdId in thirdIds) {
                            pushDataChanger(thirdId)
                        }
                    }, DELAY_REQUEST_DATA_FIVE)
                }
            }
        }, object : UpDataListener {
            // Only rebinds while visible; the data has already changed, so the next full notify
            // shows it.
            override fun onChanger(position: Int, item: ImmediateMatch) {
                if (isFragmentShow) {
                    adapter?.notifyItemChanged(position, item)// 刷新单条数据
                }
            }
        })
    }

    /**
     * 单条刷新（按规则变白色）
     */
    private fun pushDataChanger(thirdId: String) {
        // Linear search that stops at the first row with this id; a match that is no longer in
        // dataList is skipped.
        val size = dataList.size
        for (i in 0 until size) {
            val it = dataList[i]
            if (thirdId == it.thirdId) {
                // Returns the background and every team and odds text colour to the defaults that
                // the push highlight changed.
                it.itemBackGroundColorId = R.color.white
                it.homeTeamTextColorId = R.color.home_info_type_title_color
                it.guestTeamTextColorId = R.color.home_info_type_title_color
                it.asiaOddColorIdLeft = R.color.home_info_type_title_color
                it.asiaOddColorIdMedium = R.color.home_info_type_title_color
                it.asiaOddColorIdRight = R.color.home_info_type_title_color
                it.euroOddColorIdLeft = R.color.home_info_type_title_color
                it.euroOddColorIdMedium = R.color.home_info_type_title_color
                it.euroOddColorIdRight = R.color.home_info_type_title_color
                it.sizeOddColorIdLeft = R.color.home_info_type_title_color
                it.sizeOddColorIdMedium = R.color.home_info_type_title_color
                it.sizeOddColorIdRight = R.color.home_info_type_title_color
                if (isFragmentShow) {
                    adapter?.notifyItemChanged(i, it)// 刷新单条数据
                }
                break
            }
        }
    }

    /**
     * 亚盘、大小、角球
     */
    fun settingChangerNotify(oddType: Int, rankingShow: Boolean, topShow: Boolean, cornerShow: Boolean, commIdChanger: Boolean, eventShow: Boolean) {
        // Display settings go to the adapter at once. A reload is needed only when the stored
        // language differs or commIdChanger is set.
        adapter?.settingChangerNotify(oddType, rankingShow, topShow, cornerShow, eventShow)

        if(languageType != PreferenceUtil.getString("lang", "zh") || commIdChanger){// 语言切换
            languageType = PreferenceUtil.getString("lang", "zh")
            initData()
        }
    }

    /**
     * 筛选以及相应的处理
     */
    fun screenFilter(leagueStr: String?, screenType: Int) {
        screenLeagueStr = leagueStr
        this.screenType = screenType
        filterLeague()
        // leagueStr must be non-null here, or this line throws after the list has already been
        // re-filtered.
        PreferenceUtil.commitString("screen_league_focus", screenLeagueStr!!)
        PreferenceUtil.commitInt("screen_type_key_focus", screenType)
    }

    /**
     * 列表样式的更换
     */
    fun styleTypeChanger(){
        // Only rows whose itemType is 0 or 3 take the new style. For example, style 3 turns every
        // 0 row into 3, and a later style 0 turns them back; rows of other types are left alone.
        val styleType = PreferenceUtil.getInt("scoreFootStyleType", 0)
        for(it in dataList) {
            if(it.itemType == 0 || it.itemType == 3){
                it.itemType = styleType
            }
        }

        adapterNotifyDataSetChanged()
    }

    /**
     * 赔率 筛选
     */
    fun screenOddsFilter(oddsAsiaStr: String?, oddsSizeStr: String?) {
        // Re-filters from dataListAll in memory; no request is made.
        asiaHandicapsValue = oddsAsiaStr ?: ""
        sizeHandicapsValue = oddsSizeStr ?: ""
        filterLeague()
    }

    fun screenRankingFilter(rankingStr: String?) {
        this.rankingStr = rankingStr ?: ""
        // Like the odds filter, this only re-filters the cached data.
        filterLeague()
    }

    /**
     * 将数据分组，并且添加到dataList中去
     */
    private fun filterLeague() {
        weikaiList.clear()
        kaiList.clear()
        overList.clear()
        // Filters run in order: league and screen type on dataListAll, then the Asian and size
        // odds, then ranking; a null result leaves all groups empty.
        FilterMatchUtils.filterRanking(rankingStr, FilterMatchUtils.filterOdds(asiaHandicapsValue, sizeHandicapsValue,FilterMatchUtils.filterMatch(screenType, screenLeagueStr, dataListAll)))?.forEach {
            when(it.statusOrigin){
                "0" -> weikaiList.add(it)//  未开场
                "1",
                "2",
                "3",
                "4",
                "5" -> kaiList.add(it)//  上半场、中场、下半场、加时、点球大战
                "-1",
                "-10",
                "-11",
                "-12",
                "-13",
                "-14" -> overList.add(it)//  已完场、腰斩、取消、延期、中断、待定
            }
        }

        // Each group is sorted on its own, so followed matches rise only to the top of their own
        // status group.
        sortTopList(kaiList) // 开场List
        sortTopList(weikaiList)//未开场List
        sortTopList(overList)//完场List

        addSortTopList()
    }

    //将 开场、未开场、完场 依次放入关注List
    private fun addSortTopList(){
        // Order is in play, then not started, then finished. For example, with 2 in play, 1 not
        // started and 3 finished, positions 0–1 are in play, 2 is not started and 3–5 are
        // finished.
        dataList.clear()
        if (kaiList.size != 0)
            dataList.addAll(kaiList)
        if (weikaiList.size != 0)
            dataList.addAll(weikaiList)
        if (overList.size != 0)
            dataList.addAll(overList)

        adapterNotifyDataSetChanged()
    }

    /**
     * 关注数据放到各个分类字段的最前端
     */
    private fun sortTopList(list: ArrayList<ImmediateMatch>) {
        // The counter starts at 0 again for each group that is passed in.
        var shortNum = 0

        // shortNum records each match's position before sorting, 0 to size-1. A match with an
        // empty thirdId is never marked top; otherwise it is top when its thirdId appears anywhere
        // in the stored focus_ids string as a whole entry, not as part of a longer id.
        list.forEach {
            it.shortNum = shortNum++
            it.isTop = if (TextUtils.isEmpty(it.thirdId)) false else FocusUtils.isFocusFootBall(it.thirdId!!)
        }
        Collections.sort(list, ScoreItemMatchTopComparator())
    }

    /**
     * Works only after a successful load. It scrolls to the top and starts the spinner by hand,
     * since no swipe gesture triggered it, and setState stops it when the reload returns.
     */
    fun clickRefresh(){
        if (isAdded){
            if (isFastLoading){
                // 返回顶部刷新，并带有提示动画
                requireView().findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)// 返回首页
                requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = true//显示动画
                initData()
            }
        }
    }
}
