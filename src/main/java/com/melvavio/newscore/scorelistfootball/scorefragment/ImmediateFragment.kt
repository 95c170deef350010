/*
 * Shows the live football match list. It asks the presenter for data, copies the response into a
 * full match list and the filter option lists, and builds the visible list from the active filter
 * mode. While building that list it inserts date and finished-match header rows and sorts focused
 * matches to the top. The adapter holds the visible list itself, so every rebuild or re-sort ends
 * in a notify call. A self-reposting 60-second timer, swipe refresh and the refresh button all
 * reload through initData. Socket messages from the parent fragment patch rows in place and reset
 * their highlight colors 10 seconds later.
 */
package com.melvavio.newscore.scorelistfootball.scorefragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.scorelistfootballbean.EventDialogBean
import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.GROUP_MSG_TYPE
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.BaseScoreFootBallFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.groupcenter.activity.GroupAddMatchActivity
import com.melvavio.newscore.listener.EventDialogListener
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.IHandlerMessageListener
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.listener.UpDataColorListener
import com.melvavio.newscore.listener.UpDataListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.activity.OddsInfoFootBallActivity
import com.melvavio.newscore.scorelistfootball.adapter.ImmediateAdapter
import com.melvavio.newscore.scorelistfootball.comparator.ScoreItemMatchTopComparator
import com.melvavio.newscore.scorelistfootball.comparator.ScoreItemMatchTopDefComparator
import com.melvavio.newscore.utils.EventDialogUtils
import com.melvavio.newscore.utils.FilterMatchUtils
import com.melvavio.newscore.utils.FocusUtils
import com.melvavio.newscore.utils.FootBallSocketUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MySwipeRefreshLayout
import com.melvavio.newscore.SCREEN_ALL
import com.melvavio.newscore.SCREEN_CONDITION
import com.melvavio.newscore.SCREEN_HOT
import com.melvavio.newscore.SCREEN_ODDS
import com.melvavio.newscore.SCREEN_RANKING
import com.melvavio.newscore.SCREEN_STATE
import java.util.Collections
import java.lang.StringBuffer

/**
 * Implements the presenter's view callbacks (responseData, loading, noData, onError) and swipe
 * refresh. It expects arguments built by one of the newInstance factories below.
 */
class ImmediateFragment : ViewFragment<IBaseContract.IFootImmediatePresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Display options that init reads from the arguments and passes to the adapter constructor.
     * The group-message factory does not set them, so they fall back to the Bundle defaults of 0
     * and false.
     */
    private var handicapType = 0
    private var rankingShow = true
    private var cornerShow = true
    /**
     * Set once the first response has been applied. From then on setState no longer switches the
     * loading, empty and error panels, onResume re-sorts instead of reloading, and socket pushes
     * and clickRefresh are accepted.
     */
    private var isFastLoading = false
    /**
     * Chooses which label the screen button shows. It is true when the stored screen type is 1 at
     * startup and is flipped on each button click.
     */
    private var isBtnAll = false
    /**
     * Equals 1 when the fragment is used to pick a match for a group, which changes what an item
     * click does.
     */
    private var groupMsgInit = 0

    /**
     * 联赛筛选分类数据内容
     */
    val screenList = ArrayList<FileterBean>()
    /**
     * 赛事类型
     */
    val serMatchList = ArrayList<FileterBean>()
    /**
     * 让球类型
     */
    val zcMatchList = ArrayList<FileterBean>()
    /**
     * 波胆类型
     */
    val bdMatchList = ArrayList<FileterBean>()
    /**
     * 大小盘口获取内容
     */
    var sizeHandicaps = ArrayList<FileterBean>()

    /**
     * 亚盘盤口獲取內容
     */
    var letHandicaps = ArrayList<FileterBean>()

    /**
     * 主场排名筛选数据内容
     */
    var homeRankFilter = ArrayList<FileterBean>()

    /**
     * 客场排名筛选数据内容
     */
    var guestRankFilter = ArrayList<FileterBean>()

    /**
     * 条件筛选数据内容
     */
    var conditionFilter = ArrayList<FileterBean>()

    /**
     * 筛选联赛内容存储
     */
    var screenLeagueStr: String? = PreferenceUtil.getString("screen_league_immediate", "")

    /**
     * 筛选类型  0  全部赛事  1 重要赛事   2  赛事类型  3  让球盘口  4 波胆指数  5  条件筛选   6 赔率盘口  7 全场排名   8时段状态
     */
    var screenType = PreferenceUtil.getInt("screen_type_key_immediate", 0)

    /**
     * 上下半场 0 上半场  1 下半场  4 全场
     */
    var stateTimeType = 4

    /**
     * 指数 0 让球  1 净胜球  2   大小球  3 独赢  4 全部
     */
    var stateScoreType = 4

    /**
     * 时段状态 0  不含红牌  1 主场红牌  2 客场红牌  3 主客场红牌
     */
    var stateRedCardType = 3

    /**
     * 赔率盘口筛选显示  主场对应的亚盘盘口
     */
    var asiaHandicapsValue = ""

    /**
     * 赔率盘口筛选显示  大小盘对应的盘口
     */
    var sizeHandicapsValue = ""

    /**
     * 排名筛选 0 主场排名前 1 客场排名前 2 主场排名中 3 客场排名中 4主场排名后 5 客场排名后 6 主客场排名前
     */
    var rankingStr = ""

    /**
     * 条件筛选内容
     */
    var conditionType: String? = null


    /**
     * dataListAll keeps every match from the last response. dataList is the filtered,
     * header-inserted and sorted list that the adapter holds, and filterLeague rebuilds it from
     * dataListAll.
     */
    private val dataListAll = ArrayList<ImmediateMatch>()
    private val dataList = ArrayList<ImmediateMatch>()
    private var adapter: ImmediateAdapter? = null

    /**
     * 推送变色数据10秒后复原
     */
    internal val DELAY_REQUEST_DATA_FIVE: Long = 10000

    /**
     * 定时刷新间隔
     */
    private val ON_LIVE_TIME: Long = 60000

    override fun getViewResId(): Int {
        return R.layout.fragment_football_immediate
    }


    override fun initPresenter(): IBaseContract.IFootImmediatePresenter {
        return ImmediatePresenter(this)
    }


    /**
     * Reads the creation arguments before building views, because initView passes them to the
     * adapter. initEvent must come after initView because it registers listeners on that adapter.
     */
    override fun init() {
        handicapType = requireArguments().getInt("handicapType")
        rankingShow = requireArguments().getBoolean("ranking")
        cornerShow = requireArguments().getBoolean("corner")
        groupMsgInit = requireArguments().getInt(GROUP_MSG_TYPE)
        initView()
        initEvent()
    }


    private var isFragmentShow = false

    /**
     * After the first load, returning to the page only refreshes focus flags and order, unless
     * MyApp.isJoinShow is set, which forces a full request. Before the first load, every resume
     * requests data. isFragmentShow is set last and gates both the timer reload and row
     * notifications.
     */
    override fun onResume() {
        super.onResume()
        if (isFastLoading && !MyApp.isJoinShow) {
            focusTopChanger()
        } else {
            initData()
        }
        isFragmentShow = true
    }


    /**
     * While paused, timer ticks skip the reload and pushed row changes are not notified.
     */
    override fun onPause() {
        super.onPause()
        isFragmentShow = false
    }

    private fun adapterNotifyDataSetChanged() {
        if (null != adapter) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Every reload path ends here: resume, timer, swipe, error button, settings, clickRefresh and
     * a null push result. The result arrives later through responseData, noData or onError, and
     * the parent's againConnect is called each time the parent is a BaseScoreFootBallFragment.
     */
    internal fun initData() {
        mPresenter.requestData()
        if (parentFragment != null && parentFragment is BaseScoreFootBallFragment) {
            (parentFragment as BaseScoreFootBallFragment).againConnect()
        }
    }

    /**
     * Language captured at creation. settingChangerNotify compares it with the stored value to
     * decide whether to reload.
     */
    private var languageType = PreferenceUtil.getString("lang", "zh")
    /**
     * Chooses between the two sort comparators and is updated by settingChangerNotify.
     */
    private var isTop = PreferenceUtil.getBoolean("is_top", true)


    private fun initView() {
        // recyclerView初始化及设置adapter
        requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        // The adapter is given dataList itself, so later changes to that list only appear after a
        // notify call.
        adapter = ImmediateAdapter(dataList, handicapType, rankingShow, isTop, cornerShow, false, PreferenceUtil.getBoolean("is_event", false), true, false)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter


        // The screen type saved by earlier filter calls sets the initial button state and label.
        val screenBtnType = PreferenceUtil.getInt("screen_type_key_immediate", 0)
        isBtnAll = screenBtnType == 1
        val btnTxtResId = if (isBtnAll) R.string.score_screen_btn_txt_all else R.string.score_screen_btn_txt_important
        requireView().findViewById<TextView>(R.id.tv_screen_btn).text = getStr(btnTxtResId)

        // The task reposts itself before checking visibility, so the 60-second cycle keeps running
        // while the page is hidden but only reloads while it is shown. The first run comes 60 s
        // after initView.
        val serviceTimerTask = object : Runnable {
            override fun run() {
                // 定时重复执行，页面显示时刷新数据
                handler.postDelayed(this, ON_LIVE_TIME)
                if (isFragmentShow)
                    initData()
            }
        }

        handler.postDelayed(serviceTimerTask, ON_LIVE_TIME)
    }


    private fun initEvent() {
        // The retry button on the network-error panel runs a full reload.
        requireView().findViewById<TextView>(R.id.networkErrorBtn).setOnClickListener {
            initData()
        }
        if (null != adapter) {
            // Expects the icon's tag to hold a Boolean focus state set by the adapter. Tag and
            // icon flip immediately, and responseData(type) reacts to -1 and 1, the same values
            // passed here as the first argument.
            adapter!!.setmFocusMatchClickListener(object : FocusMatchClickListener {
                override fun onClick(view:View,thirdId: String,position:Int) {
                    if (view.tag as Boolean) {
                        mPresenter.requestFocusDel(-1, thirdId)
                        ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, view as ImageView)
                        view.tag = false
                    } else {
                        mPresenter.requestFocusAdd(1, thirdId)
                        ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, view as ImageView)
                        view.tag = true
                    }


                }
            })
        }

        if (null != adapter) {
            adapter!!.setmOnItemClickListener(object : RecyclerViewItemClickListener{
                override fun onItemClick(view:View,thirdId: String) {
                    // In group mode the host must be a GroupAddMatchActivity. The label comes from
                    // the row with this thirdId, the last one if several match, and stays empty if
                    // none does; for example, racename A with teams B and C gives "A B VS C".
                    if (groupMsgInit == 1) {
                        var teamName = ""
                        var timeInfo = ""
                        for (bean in dataList) {
                            if (thirdId == bean.thirdId) {
                                teamName = bean.racename + " " + bean.hometeam + " VS " + bean.guestteam
                                timeInfo = bean.date + " " + bean.time
                            }
                        }
                        (mContext as GroupAddMatchActivity).jumpReturn(thirdId, teamName, timeInfo)

                    } else {
                        // Otherwise opens match details with request code 1.
                        val intent = Intent(mContext, DetailsFootBallActivity::class.java)
                        intent.putExtra("thirdId", thirdId)
                        startActivityForResult(intent, 1)
                    }
                }
            })
        }


        if (null != adapter) {
            adapter!!.setOddsOnItemClickListener(object : RecyclerViewItemClickListener{
                override fun onItemClick(view:View,thirdId: String) {
                    startActivity(Intent(mContext, OddsInfoFootBallActivity::class.java).putExtra("thirdId", thirdId))
                }
            })
        }

        // Socket messages arrive through the parent. They are ignored until the first response has
        // built dataList, and while the fragment is not added.
        if (parentFragment != null && parentFragment is BaseScoreFootBallFragment) {
            (parentFragment as BaseScoreFootBallFragment).setIHandlerMessageListener(object : IHandlerMessageListener {
                override fun onMsg(msg: Message) {
                    if (isAdded && isFastLoading) {
                        pushText(msg)
                    }
                }
            })
        }
        // 切换全部 / 重要赛事
        requireView().findViewById<FrameLayout>(R.id.flScreenBtn)?.setOnClickListener {
            // Flips the button, clears every filter mode back to all-league defaults and persists
            // that. filterImportantMatch then applies the chosen set.
            isBtnAll = !isBtnAll
            val btnTxtResId = if (isBtnAll) R.string.score_screen_btn_txt_all else R.string.score_screen_btn_txt_important
            requireView().findViewById<TextView>(R.id.tv_screen_btn).text = getStr(btnTxtResId)
            // 清空筛选条件
            screenLeagueStr = ""
            screenType = SCREEN_ALL
            asiaHandicapsValue = ""
            sizeHandicapsValue = ""
            rankingStr = ""
            stateTimeType = 4
            stateScoreType = 4
            stateRedCardType = 3
            conditionType = ""
            PreferenceUtil.commitString("screen_league_immediate", screenLeagueStr!!)
            PreferenceUtil.commitInt("screen_type_key_immediate", screenType)
            filterImportantMatch()
        }
    }

    /**
     * Rebuilds every list from the presenter's data each time, so a refresh replaces entries
     * rather than appending them. setState runs while isFastLoading is still false so the list
     * panel is shown; once the flag is set, later states leave the panels alone.
     */
    override fun responseData() {
        // view显示列表
        setState(LOADING_DATA_SUCCESS)
        isFastLoading = true
        // 数据内容初始化
        screenList.clear()
        serMatchList.clear()
        zcMatchList.clear()
        bdMatchList.clear()
        sizeHandicaps.clear()
        letHandicaps.clear()
        homeRankFilter.clear()
        guestRankFilter.clear()
        conditionFilter.clear()
        dataListAll.clear()
        // Hot leagues are marked with racepinyin "#" and isCount and placed ahead of the full
        // league list in screenList. These bean objects are modified in place.
        mPresenter.getData().hotLeague?.let {
            for (bean in it) {
                bean.racepinyin = "#"
                bean.isCount = true
                screenList.add(bean)
            }

        }

        mPresenter.getData().all?.let {
            screenList.addAll(it)
        }
        mPresenter.getData().serMatch?.let {
            serMatchList.addAll(it)
        }

        mPresenter.getData().rjMatch?.let {
            zcMatchList.addAll(it)
        }

        mPresenter.getData().bjMatch?.let {
            bdMatchList.addAll(it)
        }

        mPresenter.getData().sizefileter?.let {
            sizeHandicaps.addAll(it)
        }

        mPresenter.getData().letfileter?.let {
            letHandicaps.addAll(it)
        }

        mPresenter.getData().homerankfilter?.let {
            homeRankFilter.addAll(it)
        }

        mPresenter.getData().guestrankfilter?.let {
            guestRankFilter.addAll(it)
        }

        mPresenter.getData().winfilter?.let {
            conditionFilter.addAll(it)
        }

        mPresenter.getData().immediateMatch?.let {
            dataListAll.addAll(it)
        }
        // Applies the filter restored from preferences (screen type and league string) to the new
        // data.
        filterLeague()
        // 当筛选内容为空时 自动还原为全部
        if (dataList.size == 0) {
            screenLeagueStr = ""
            screenType = SCREEN_ALL
            asiaHandicapsValue = ""
            sizeHandicapsValue = ""
            rankingStr = ""
            stateTimeType = 4
            stateScoreType = 4
            stateRedCardType = 3
            conditionType = ""
            PreferenceUtil.commitString("screen_league_immediate", screenLeagueStr!!)
            PreferenceUtil.commitInt("screen_type_key_immediate", screenType)
            filterLeague()
            ToastUtils.toastCenter(R.string.screen_score_list_tips_all_text)
        }
    }

    /**
     * Handles focus results. For -1 and 1 it re-reads focus flags, re-sorts and notifies the
     * parent; any other type is ignored.
     */
    override fun responseData(type: Int) {
        if (type == -1 || type == 1) {
            focusTopChanger()
            if (parentFragment != null && parentFragment is BaseScoreFootBallFragment) {
                (parentFragment as BaseScoreFootBallFragment).focusCallback()
            }
        }
    }

    /**
     * The loading, empty and error callbacks map straight onto setState, which after the first
     * load only stops the spinner.
     */
    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    // -101010 加载中  -110111 无数据  -100110 网络错误  -111000 显示列表
    private fun setState(state: Int) {
        // Panels are switched only before the first successful load, or during
        // filterImportantMatch, which clears isFastLoading while it runs.
        if (!isFastLoading) {
            requireView().findViewById<LinearLayout>(R.id.loadingLl)?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            requireView().findViewById<LinearLayout>(R.id.noDatasLl)?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            requireView().findViewById<LinearLayout>(R.id.networkErrorLl)?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
            requireView().findViewById<FrameLayout>(R.id.flScreenBtn)?.visibility = if (state == LOADING_DATA_SUCCESS) View.VISIBLE else View.GONE
        }
        // Any state other than start ends the swipe spinner, so the spinner from clickRefresh
        // stops on success, empty or error.
        if (state != LOADING_DATA_START) {
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh) != null) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!.isRefreshing = false
            }
        }
    }

    override fun onRefresh() {
        initData()
    }


    /**
     * Casts msg.obj to String and hands it, dataList and msg.arg1 to
     * FootBallSocketUtils.eventUpdates with three callbacks. A null id list forces a full reload;
     * otherwise the colors for those ids are reset after DELAY_REQUEST_DATA_FIVE. Row changes are
     * notified by position only while shown, and event beans go to
     * EventDialogUtils.addEventDialogShow.
     */
    private fun pushText(msg: Message) {
        FootBallSocketUtils.eventUpdates(true, msg.obj as String, dataList, msg.arg1, object : UpDataColorListener {
            override fun onListener(thirdIds: List<String>) {
                if (null == thirdIds) {
                    initData()
                } else {
                    // The delayed reset looks rows up by thirdId when it runs, so refiltering or
                    // re-sorting in the meantime cannot hit the wrong index. Ids no longer in the
                    // list are skipped.
                    handler.postDelayed(Runnable {
                        for (thirdId in thirdIds) {
                            pushDataChanger(thirdId)
                        }
                    }, DELAY_REQUEST_DATA_FIVE)
                }
            }
        }, object : UpDataListener {
            // Skips the notify while hidden; the notifyDataSetChanged that onResume triggers
            // redraws the list later.
            override fun onChanger(position: Int, match: ImmediateMatch) {
                if (isFragmentShow) {
                    if (adapter != null) {
                        adapter!!.notifyItemChanged(position, match)
                    }
                }
            }
        }, object : EventDialogListener {
            override fun onDialog(match: EventDialogBean) {
                EventDialogUtils.addEventDialogShow(match)
            }
        })
    }

    /**
     * 推数据时，颜色变化切换  便于10秒后复原功能生效
     */
    internal fun pushDataChanger(thirdId: String) {
        // Only the first row with this thirdId is reset: white background and the default title
        // color for both team names and all three odds groups. The row is notified with the bean
        // as payload only while shown.
        val dataSize = dataList.size
        for (t in 0 until dataSize) {
            val bean = dataList[t]
            if (thirdId == bean.thirdId) {
                // 清除色调 初始化
                bean.itemBackGroundColorId = R.color.white
                bean.homeTeamTextColorId = R.color.home_info_type_title_color
                bean.guestTeamTextColorId = R.color.home_info_type_title_color

                bean.asiaOddColorIdLeft = R.color.home_info_type_title_color
                bean.asiaOddColorIdMedium = R.color.home_info_type_title_color
                bean.asiaOddColorIdRight = R.color.home_info_type_title_color

                bean.euroOddColorIdLeft = R.color.home_info_type_title_color
                bean.euroOddColorIdMedium = R.color.home_info_type_title_color
                bean.euroOddColorIdRight = R.color.home_info_type_title_color

                bean.sizeOddColorIdLeft = R.color.home_info_type_title_color
                bean.sizeOddColorIdMedium = R.color.home_info_type_title_color
                bean.sizeOddColorIdRight = R.color.home_info_type_title_color

                if (isFragmentShow) {
                    if (adapter != null) {
                        adapter!!.notifyItemChanged(t, bean)
                    }
                }
                break
            }
        }
    }

    /******************************************** setting改变时调用 ********************************************/

    /**
     *
     * @param oddType       赔率显示类型
     * @param rankingShow   排名显示
     * @param topShow       置顶功能显示
     * @param cornerShow    角球显示
     * @param commIdChanger
     * @param eventShow     事件显示
     */
    fun settingChangerNotify(oddType: Int, rankingShow: Boolean, topShow: Boolean, cornerShow: Boolean, commIdChanger: Boolean, eventShow: Boolean) {
        // isTop is stored before focusTopChanger so the new comparator takes effect. rankingShow
        // and cornerShow go to the adapter only; the fragment's own fields keep their argument
        // values.
        isTop = topShow
        focusTopChanger()
        adapter?.let {
            it.settingChangerNotify(oddType, rankingShow, topShow, cornerShow, eventShow)
        }
        //如果语言改变了，重新赋值
        if (languageType != PreferenceUtil.getString("lang", "zh") || commIdChanger) {
            // Remembers the new language before reloading. This branch also runs when
            // commIdChanger is true, even if the language is unchanged.
            languageType = PreferenceUtil.getString("lang", "zh")
            initData()
        }

    }

    /**
     * 接受筛选内容
     */
    fun screenFilter(str: String?, screenType: Int) {
        // Each filter entry point follows the same pattern: set its own parameters, reset the
        // others to defaults (4, 4, 3 and empty strings), rebuild dataList, then persist. Only the
        // league string and screen type are saved, so other modes' parameters start from defaults
        // in a new instance. str must be non-null because it is asserted with !! when saved.
        screenLeagueStr = str
        this.screenType = screenType
        asiaHandicapsValue = ""
        sizeHandicapsValue = ""
        rankingStr = ""
        stateTimeType = 4
        stateScoreType = 4
        stateRedCardType = 3
        conditionType = ""
        filterLeague()
        PreferenceUtil.commitString("screen_league_immediate", screenLeagueStr!!)
        PreferenceUtil.commitInt("screen_type_key_immediate", screenType)
    }

    /**
     * item type改变
     */
    fun styleTypeChanger() {
        // Rows with itemType 0 or 3 take the stored style type, and rows of other types keep
        // theirs. For example, a stored 3 turns a type-0 row into type 3, and a later 0 turns it
        // back.
        val scoreFootStyleType = PreferenceUtil.getInt("scoreFootStyleType", 0)
        for (match in dataList) {
            if (match.itemType == 0 || match.itemType == 3) {
                match.itemType = scoreFootStyleType
            }
        }
        adapterNotifyDataSetChanged()
    }

    /**
     * 赔率盘口筛选
     */
    fun screenOddsFilter(oddsAsiaStr: String?, oddsSizeStr: String?) {
        // Null handicap strings become empty strings before filtering.
        asiaHandicapsValue = if (null == oddsAsiaStr) "" else oddsAsiaStr
        sizeHandicapsValue = if (null == oddsSizeStr) "" else oddsSizeStr
        screenLeagueStr = ""
        screenType = SCREEN_ODDS
        rankingStr = ""
        stateTimeType = 4
        stateScoreType = 4
        stateRedCardType = 3
        conditionType = ""
        filterLeague()
        PreferenceUtil.commitString("screen_league_immediate", screenLeagueStr!!)
        PreferenceUtil.commitInt("screen_type_key_immediate", screenType)
    }

    /**
     * 排名方式筛选
     */
    fun screenRankingFilter(rankingStr: String?) {
        this.rankingStr = if (null == rankingStr) "" else rankingStr
        screenLeagueStr = ""
        screenType = SCREEN_RANKING
        asiaHandicapsValue = ""
        sizeHandicapsValue = ""
        stateTimeType = 4
        stateScoreType = 4
        stateRedCardType = 3
        conditionType = ""
        filterLeague()
        PreferenceUtil.commitString("screen_league_immediate", screenLeagueStr!!)
        PreferenceUtil.commitInt("screen_type_key_immediate", screenType)
    }

    /**
     * 状态筛选
     */
    fun screenStateFilter(stateTimeType: Int, stateScoreType: Int, stateRedCardType: Int) {
        this.stateTimeType = stateTimeType
        this.stateScoreType = stateScoreType
        this.stateRedCardType = stateRedCardType
        screenLeagueStr = ""
        screenType = SCREEN_STATE
        asiaHandicapsValue = ""
        sizeHandicapsValue = ""
        rankingStr = ""
        conditionType = ""
        filterLeague()
        PreferenceUtil.commitString("screen_league_immediate", screenLeagueStr!!)
        PreferenceUtil.commitInt("screen_type_key_immediate", screenType)
    }


    /**
     * conditionType is stored as given, null included, and passed with conditionFilter to
     * FilterMatchUtils.filterCondition.
     */
    fun screenConditionFilter(conditionType: String?) {
        this.conditionType = conditionType
        screenLeagueStr = ""
        screenType = SCREEN_CONDITION
        asiaHandicapsValue = ""
        sizeHandicapsValue = ""
        rankingStr = ""
        stateTimeType = 4
        stateScoreType = 4
        stateRedCardType = 3
        filterLeague()
        PreferenceUtil.commitString("screen_league_immediate", screenLeagueStr!!)
        PreferenceUtil.commitInt("screen_type_key_immediate", screenType)
    }

    /**
     * 根据筛选内容过滤列表
     */
    private fun filterLeague() {
        // Types 0 to 4 go to filterMatch with the league string, and the named screen types go to
        // their own filter. A type that matches no branch leaves filterList null and the list
        // empty.
        dataList.clear()
        var filterList: List<ImmediateMatch>? = null

        when (screenType) {
            0, 1, 2, 3, 4 -> filterList = FilterMatchUtils.filterMatch(screenType, screenLeagueStr, dataListAll)
            SCREEN_CONDITION -> filterList = FilterMatchUtils.filterCondition(conditionType, conditionFilter, dataListAll)
            SCREEN_ODDS -> filterList = FilterMatchUtils.filterOdds(asiaHandicapsValue, sizeHandicapsValue, dataListAll)
            SCREEN_RANKING -> filterList = FilterMatchUtils.filterRanking(rankingStr, dataListAll)
            SCREEN_STATE -> filterList = FilterMatchUtils.filterState(stateTimeType, stateScoreType, stateRedCardType, dataListAll)
        }

        // A header row is inserted wherever the date changes, but the first date group gets none.
        // The first change that lands on a row with statusOrigin "-1" gets the finished-matches
        // title instead of a date. For example, dates A, A, B(-1), C(-1) give A, A, [finished], B,
        // [C], C.
        var dateStr: String? = null
        var hasOverTitleAdd = false
        if (filterList != null) {
            for (bean in filterList) {
                if (dateStr == null) {
                    dateStr = bean.date
                } else if (dateStr != bean.date) {
                    if (!hasOverTitleAdd && bean.statusOrigin == "-1") {
                        dataList.add(ImmediateMatch(getStr(R.string.score_list_over_match_title), 2))
                        hasOverTitleAdd = true
                    } else {
                        dataList.add(ImmediateMatch(bean.date, 1))
                    }
                    dateStr = bean.date
                }
                dataList.add(bean)
            }
        }
        sortTopList()
    }


    /**
     * 置顶排序
     */
    private fun sortTopList() {
        // Numbers every row, headers included, by its filtered position before sorting.
        // focusTopChanger reuses these numbers, so only filterLeague resets them. Rows with an
        // empty thirdId are never marked top.
        var index = 0
        //避免置顶的时候保证置顶的赛事按照原来的排序进行设置
        for (bean in dataList) {
            bean.shortNum = index++
            bean.isTop = if (TextUtils.isEmpty(bean.thirdId)) false else FocusUtils.isFocusFootBall(bean.thirdId!!)
        }
        Collections.sort(dataList, if (isTop) ScoreItemMatchTopComparator() else ScoreItemMatchTopDefComparator())
        adapterNotifyDataSetChanged()
    }


    /**
     * 置顶功能点击更新
     */
    private fun focusTopChanger() {
        // Re-reads focus state for every row and re-sorts without renumbering. Used after focus
        // results, setting changes and resumes.
        for (bean in dataList) {
            bean.isTop = if (TextUtils.isEmpty(bean.thirdId)) false else FocusUtils.isFocusFootBall(bean.thirdId!!)
        }
        Collections.sort(dataList, if (isTop) ScoreItemMatchTopComparator() else ScoreItemMatchTopDefComparator())
        adapterNotifyDataSetChanged()
    }

    /**
     * 点击更多的全部按钮
     */
    private fun filterImportantMatch() {
        // Clears isFastLoading while this runs so setState can switch panels, then sets it again
        // at the end.
        isFastLoading = false
        if (!isBtnAll) {
            val screenStr = ""
            val screenTypeInt = SCREEN_ALL
            screenFilter(screenStr, screenTypeInt)
            setState(LOADING_DATA_SUCCESS)
        } else {
            // Builds a comma-terminated list of hot league raceIds from screenList; for example,
            // ids 12 and 34 give "12,34,". That string becomes the league filter for SCREEN_HOT.
            val bufInfo = StringBuffer()
            for (bean in screenList) {
                if (bean.hot) {
                    bufInfo.append(bean.raceId + ",")
                }
            }

            // With no hot league, the empty panel is shown and the screen button is made visible
            // again, since setState hides it for every state but success. dataList is not rebuilt
            // on this path.
            if (TextUtils.isEmpty(bufInfo.toString())) {
                setState(LOADING_DATA_NOTDATA)
                requireView().findViewById<FrameLayout>(R.id.flScreenBtn)?.visibility = View.VISIBLE
            } else {
                val screenStr = bufInfo.toString()
                val screenTypeInt = SCREEN_HOT
                screenFilter(screenStr, screenTypeInt)
                setState(LOADING_DATA_SUCCESS)
            }
        }
        isFastLoading = true
    }


    /**
     * 刷新功能
     */
    fun clickRefresh() {
        // Ignored before the first load or when detached. Otherwise scrolls to the top and shows
        // the spinner, which setState clears when a result arrives.
        if (isAdded && isFastLoading) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
            requireView().findViewById<MySwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = true
            initData()
        }
    }

    companion object {

        /**
         * The list-page factory. GROUP_MSG_TYPE is not set, so groupMsgInit is 0 and item clicks
         * open match details.
         */
        fun newInstance(handicapType: Int, rankingShow: Boolean, cornerShow: Boolean): ImmediateFragment {
            val fragment = ImmediateFragment()
            val bundle = Bundle()
            bundle.putInt("handicapType", handicapType)
            bundle.putBoolean("ranking", rankingShow)
            bundle.putBoolean("corner", cornerShow)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The group-picking factory. Only GROUP_MSG_TYPE is set, so handicapType is 0 and ranking
         * and corner display are false.
         */
        fun newInstance(groupMsg: Int): ImmediateFragment {
            val fragment = ImmediateFragment()
            val bundle = Bundle()
            bundle.putInt(GROUP_MSG_TYPE, groupMsg)
            fragment.arguments = bundle
            return fragment
        }
    }
}
