/*
 * Shows the match list for one chosen day, with a seven-day date strip and a date-picker dialog
 * for choosing that day. init reads the arguments and binds the adapter to dataList, and onResume
 * starts a request through the presenter. The presenter then calls back into loading,
 * responseData, noData or onError. responseData refills the filter lists and dataListAll, and
 * filterLeague rebuilds dataList from them. The shared isFastLoading flag turns true after the
 * first successful load; from then on setState leaves the state panels alone and onResume only
 * redraws the list.
 */
package com.melvavio.newscore.scorelistfootball.scorefragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.scorelistfootballbean.FileterBean
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.BaseScoreFootBallFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.FootBallInfoDateSelectCallBack
import com.melvavio.newscore.listener.RecyclerViewItemClickListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scorelistfootball.adapter.ImmediateAdapter
import com.melvavio.newscore.usercenter.dailogfragment.PropDateDialogFragment
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FilterMatchUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.fragment_football_immediate.*

class ResultFragment : ViewFragment<IBaseContract.IFootImmediatePresenter>(),
    IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Packs the three display options under the keys that init reads back with
         * requireArguments, so the fragment must be created through here or init throws.
         */
        fun newInstance(
            handicapType: Int,
            rankingShow: Boolean,
            cornerShow: Boolean
        ): ResultFragment {
            val fragment = ResultFragment()
            val bundle = Bundle()
            bundle.putInt("handicapType", handicapType)
            bundle.putBoolean("ranking", rankingShow)
            bundle.putBoolean("corner", cornerShow)
            fragment.arguments = bundle
            return fragment
        }
    }

    // dataListAll keeps every match of the last response, and dataList is what the adapter shows;
    // the adapter holds this same list, so it is changed in place and never reassigned.
    private var dataListAll = ArrayList<ImmediateMatch>()
    private var dataList = ArrayList<ImmediateMatch>()
    private var adapter: ImmediateAdapter? = null
    // Set once the week strip has been built, so later responses and empty results do not rebuild
    // it or append more dates to mDatas.
    private var isHistoryRequest: Boolean = false
    private var handicapType: Int = 0
    // Seven date strings from setWeekDate; after its reverse, index 0 is the base date and index 6
    // is six days earlier.
    private var mDatas = ArrayList<String>(7)
    // Index into mDatas for the strip item last tapped; initData uses it when no dialog date is
    // set.
    private var mDateItemIndex: Int = 0
    private lateinit var mCurrentDate: String
    private var isFastLoading: Boolean = false
    //所有赛事列表
    val screenList = ArrayList<FileterBean>()
    //杯赛列表
    val serMatchList = ArrayList<FileterBean>()
    //足彩列表
    val zcMatchList = ArrayList<FileterBean>()
    val bdMatchList = ArrayList<FileterBean>()
    //大小盘口列表
    var sizeHandicaps = ArrayList<FileterBean>()
    //亚盘盘口列表
    var letHandicaps = ArrayList<FileterBean>()
    //主队排名列表
    var homeRankFilter = ArrayList<FileterBean>()
    //客队排名列表
    var guestRankFilter = ArrayList<FileterBean>()

    // Restored from the same preference keys that screenFilter writes, so the league screen
    // survives restarts.
    var screenLeagueStr: String? = PreferenceUtil.getString("screen_league_result", "")
    var screenType: Int = PreferenceUtil.getInt("screen_type_key_result", 0)
    var asiaHandicapsValue = ""
    var sizeHandicapsValue = ""
    var rankingStr = ""
    private var rankingShow = true
    private var cornerShow = true
    private var languageType: String? = PreferenceUtil.getString("lang", "zh")
    private var isBtnAll = false
    // Starting date handed to the picker dialog, updated with each picked date.
    private var currentDate: String = DateUtil.getMomentDate()
    // Date picked in the dialog; while non-null it outranks the strip in initData, and tapping a
    // strip item clears it.
    private var mDialogDate: String? = null

    override fun initPresenter() = ResultPresenter(this)

    override fun getViewResId() = R.layout.fragment_football_immediate

    override fun init() {
        handicapType = requireArguments().getInt("handicapType")
        rankingShow = requireArguments().getBoolean("ranking")
        cornerShow = requireArguments().getBoolean("corner")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Before the first successful load this requests data; afterwards it only redraws rows,
        // for example after returning from the detail screen.
        if (!isFastLoading){
            initData()
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun initData() {
        // On the first load mDatas is still empty, so today's date is used; after the strip exists
        // and item 2 was tapped, mDateItemIndex is 4 and mDatas[4] is requested.
        val date = mDialogDate ?: if(mDatas.size > 0){mDatas[mDateItemIndex]}else{DateUtil.getMomentDate()}
        selectInitData(date)
    }

    private fun initView() {
        llDateContent.visibility = View.VISIBLE
        flDateChoose.visibility = View.VISIBLE
        swipeRefresh.setOnRefreshListener(this)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Receives the dataList reference, which filterLeague later refills before calling
        // notifyDataSetChanged.
        adapter = ImmediateAdapter(
            dataList,
            handicapType,
            rankingShow,
            false,
            cornerShow,
            false,
            false,
            false
        )
        recyclerView.adapter = adapter
        // Restores the button label from the persisted screen type; type 1 shows the all label and
        // sets isBtnAll.
        val type = PreferenceUtil.getInt("screen_type_key_result", 0)
        isBtnAll = type == 1
        tv_screen_btn.text = getStr(if (type == 1) R.string.score_screen_btn_txt_all else R.string.score_screen_btn_txt_important)
    }

    private fun initEvent() {
        networkErrorBtn.setOnClickListener {
            initData()
        }
        adapter?.setmFocusMatchClickListener(object: FocusMatchClickListener{
            override fun onClick(view: View, third: String, position: Int) {
                // The icon's tag must already hold a Boolean focus state or the cast throws; false
                // sends an add request with 1, true a delete request with -1, and the icon and tag
                // flip at once.
                val tag = view.tag as Boolean
                if(!tag){
                    mPresenter.requestFocusAdd(1, third)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, view as ImageView)
                    view.tag = true
                } else{
                    mPresenter.requestFocusDel(-1, third)
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, view as ImageView)
                    view.tag = false
                }
                adapter?.notifyItemChanged(position)
            }

        })
        adapter?.setmOnItemClickListener(object : RecyclerViewItemClickListener{
            override fun onItemClick(view: View, thirdId: String) {
                val intent = Intent(mContext, DetailsFootBallActivity::class.java)
                intent.putExtra("thirdId", thirdId)
                startActivityForResult(intent, 1)
            }

        })
        flDateChoose.setOnClickListener {
            dateChooseDialog()
        }
        tv_screen_btn.setOnClickListener {
            isBtnAll = !isBtnAll
            tv_screen_btn.text = getStr( if (isBtnAll) R.string.score_screen_btn_txt_all else R.string.score_screen_btn_txt_important)
            filterImportantMatch()
        }
    }

    private fun dateChooseDialog(){
        val propDialogFragment = PropDateDialogFragment.newInstance(currentDate)
        propDialogFragment.show(childFragmentManager, "PropDateDialogFragment")
        // A picked date becomes both currentDate and mDialogDate, so refresh and onResume keep
        // loading that date; the strip is unchecked and the date button is tinted to show the
        // dialog choice is active.
        propDialogFragment.setDateSelectCallBack(object : FootBallInfoDateSelectCallBack{
            override fun currentDate(date: String, type: Int) {
                isFastLoading = false
                currentDate = date
                mDialogDate = date
                selectInitData(currentDate)
                horizontal_list?.setNotChooseState(mContext)
                flDateChoose?.setBackgroundColor(mContext.getCol(R.color.score_football_item_desc_color))
            }
        })
    }

    private fun filterImportantMatch(){
        // Cleared so that setState can switch panels during this refilter, then set again at the
        // end.
        isFastLoading = false
        if (!isBtnAll){
            screenFilter("", 0)
            setState(LOADING_DATA_SUCCESS)
        } else{
            // Joins the raceIds of hot entries with a trailing comma, for example hot ids A and B
            // give "A,B,"; an empty result means no hot league exists.
            val ids = StringBuffer()
            for(fileter in screenList){
                if (fileter.hot) ids.append(fileter.raceId + ",")
            }
            if (TextUtils.isEmpty(ids.toString())){
                // With no hot league, the no-data panel shows, but the screen button stays visible
                // so the user can toggle back.
                setState(LOADING_DATA_NOTDATA)
                flScreenBtn.visibility = View.VISIBLE
            } else{
                screenFilter(ids.toString(), 1)
                setState(LOADING_DATA_SUCCESS)
            }
        }
        isFastLoading = true
    }

    private fun selectInitData(date: String) {
        mPresenter.requestData(date)
    }

    override fun responseData() {
        // Called while isFastLoading may still be false, so the first success hides the loading
        // panel before the flag is set.
        setState(LOADING_DATA_SUCCESS)
        isFastLoading = true
        if (!isHistoryRequest){
            // On the first response only, the strip is built around the server's current date, or
            // today if it is missing.
            mCurrentDate = mPresenter.getData().current?.date?.toString() ?: DateUtil.getMomentDate()
            setWeekDate(mCurrentDate)
        }

        // Every list is cleared before refilling, so repeated responses do not pile up duplicates.
        screenList.clear()
        serMatchList.clear()
        zcMatchList.clear()
        bdMatchList.clear()
        sizeHandicaps.clear()
        letHandicaps.clear()
        homeRankFilter.clear()
        guestRankFilter.clear()
        dataListAll.clear()

        mPresenter.getData().hotLeague?.let {
            for (fileterBean in it) {
                // Hot leagues get "#" as racepinyin and isCount set, and are placed ahead of the
                // finishFilter entries in screenList.
                fileterBean.racepinyin = "#"
                fileterBean.isCount = true
                screenList.add(fileterBean)
            }
        }

        mPresenter.getData().finishFilter?.let {
            screenList.addAll(it)
        }

        //杯赛列表
        mPresenter.getData().serMatch?.let {
            serMatchList.addAll(it)
        }

        //足彩列表
        mPresenter.getData().rjMatch?.let {
            zcMatchList.addAll(it)
        }

        mPresenter.getData().bjMatch?.let {
            bdMatchList.addAll(it)
        }

        //大小盘筛选列表
        mPresenter.getData().sizefileter?.let {
            sizeHandicaps.addAll(it)
        }

        //亚盘筛选列表
        mPresenter.getData().letfileter?.let {
            letHandicaps.addAll(it)
        }

        //主队排名筛选列表
        mPresenter.getData().homerankfilter?.let {
            homeRankFilter.addAll(it)
        }

        //客队排名筛选列表
        mPresenter.getData().guestrankfilter?.let {
            guestRankFilter.addAll(it)
        }

        mPresenter.getData().current?.match?.let {
            dataListAll.addAll(it)
        }
        filterLeague()
    }

    override fun responseData(type: Int) {
        // A focus add or delete reply is passed on to the parent when the parent is a
        // BaseScoreFootBallFragment; otherwise nothing happens.
        if (parentFragment != null && parentFragment is BaseScoreFootBallFragment) (parentFragment as BaseScoreFootBallFragment).focusCallback()
    }

    private fun setWeekDate(date: String){
        isHistoryRequest = true
        horizontal_list?.linear?.removeAllViews()
        // Starts six days before date; i from 0 to 6 yields seven days ending at date, and each
        // label takes characters 5 to 9 of the day string, or "-" if it is too short.
        val beforeDate = DateUtil.getFrontDate(6, date)
        var i = 0
        while (i <= 6){
            //7天的时间
            val day = DateUtil.getDate(i, beforeDate)
            mDatas.add(day)
            var md: String
            val dateX = DateUtil.parseDate(DateUtil.getDate(0, day))
            val week = if (dateX != null) DateUtil.getWeekOfXinQi(dateX) else null
            try {
                md = day.substring(5, 10)
            } catch (e1: Exception){
                e1.printStackTrace()
                md = "-"
            }
            setWeekDateLabel(i, md, week)
            i ++
        }
        // After this reverse, strip item i matches mDatas[6 - i], which is the mapping
        // returnRightIndex applies.
        mDatas.reverse()
        // Checks item 6, the base date, and scrolls to the right end after 100 ms so the new items
        // are laid out first.
        horizontal_list?.setFirstCheck(mContext,6)
        horizontal_list?.postDelayed({horizontal_list?.fullScroll(View.FOCUS_RIGHT)},100)
    }

    private fun setWeekDateLabel(index: Int, md: String, week: String?) {
        val tvItem = View.inflate(mContext, R.layout.widget_horizontal_week_item, null) as TextView
        // The last item shows the return-today text, and all others show month-day above the
        // weekday.
        tvItem.text = if (index == 6){getStr(R.string.return_today)}else{"$md\n$week"}
        horizontal_list?.addItemView(tvItem,index)
        tvItem.setOnClickListener {
            //居中显示
            horizontal_list?.setCenter(index)
            horizontal_list?.setCheckStartResult(mContext, index)
            flDateChoose?.setBackgroundColor(mContext.getCol(R.color.white))
            // Tapping strip item 1 gives index 5, and mDatas[5] is that same day; the dialog date
            // is dropped so initData follows the strip.
            mDateItemIndex = returnRightIndex(index)
            mDialogDate = null
            isFastLoading = false
            selectInitData(mDatas[mDateItemIndex])
        }
    }

    override fun loading() {
        setState(LOADING_DATA_START)
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
        if (!isHistoryRequest){
            // Any exception while reading the response date falls back to today, so the strip is
            // still built.
            mCurrentDate = try {
                mPresenter.getData().current?.date?.toString() ?: DateUtil.getMomentDate()
            } catch (e: Exception){
                DateUtil.getMomentDate()
            }
            setWeekDate(mCurrentDate)
        }
        dataListAll.clear()
        dataList.clear()
        adapter?.notifyDataSetChanged()
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    // -101010 loading, -110111 no data, -100110 network error, -111000 success
    private fun setState(state : Int){
        // Once the first load has succeeded, later loads leave the current panels as they are and
        // only stop the refresh spinner.
        if (isFastLoading) {}
        else{
            // Each panel is visible only for its own state; the screen button shows only on
            // success.
            loadingLl?.visibility = if (state == LOADING_DATA_START) View.VISIBLE else View.GONE
            noDatasLl?.visibility = if (state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            networkErrorLl?.visibility = if (state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
            flScreenBtn?.visibility = if (state == LOADING_DATA_SUCCESS) View.VISIBLE else View.GONE
        }
        swipeRefresh?.isRefreshing = false
    }

    override fun onRefresh() {
        initData()
    }

    //筛选
    fun screenFilter(str: String?, screenType: Int){
        // Stores the league ids and type, refilters, then persists both under the keys read when
        // the fragment is constructed.
        screenLeagueStr = str
        this.screenType = screenType
        filterLeague()
        PreferenceUtil.commitString("screen_league_result",screenLeagueStr!!)
        PreferenceUtil.commitInt("screen_type_key_result",screenType)
    }

    //赔率筛选
    fun screenOddsFilter(oddsAsiaStr: String?, oddsSizeStr: String?){
        // Null values become empty strings before they are passed to FilterMatchUtils.filterOdds.
        asiaHandicapsValue = oddsAsiaStr?:""
        sizeHandicapsValue = oddsSizeStr?:""
        filterLeague()
    }

    //排名筛选
    fun screenRankingFilter(rankingStr: String?){
        this.rankingStr = rankingStr?:""
        filterLeague()
    }

    private fun filterLeague() {
        dataList.clear()
        //筛选赔率
        val rankingFilter = FilterMatchUtils.filterRanking(rankingStr,
            FilterMatchUtils.filterOdds(asiaHandicapsValue, sizeHandicapsValue, FilterMatchUtils.filterMatch(screenType, screenLeagueStr, dataListAll)))

        // Adds one date header at most: the first match fixes firstType, and the first later match
        // with a different date gets a header before it, after which index 1 stops further
        // headers. For dates D1, D1, D2, D3 this gives D1, D1, header D2, D2, D3.
        var index = 0
        var firstType: String? = null
        for(match in rankingFilter){
            if(index == 0) {
                if(firstType == null){
                    firstType = match.date
                } else if(firstType != match.date){
                    firstType = match.date
                    index = 1
                    dataList.add(ImmediateMatch((match.date), 1))
                }
            }
            dataList.add(match)
        }
        adapter?.notifyDataSetChanged()
    }

    fun settingChangerNotify(oddType: Int, rankingShow: Boolean, cornerShow: Boolean, commIdChanger: Boolean, eventShow: Boolean){
        // The adapter always redraws with the new options; data is reloaded only if the stored
        // language changed or commIdChanger is true.
        adapter?.settingChangerNotify(oddType, rankingShow, false, cornerShow, eventShow)
        if (languageType != PreferenceUtil.getString("lang", "zh") || commIdChanger){
            languageType = PreferenceUtil.getString("lang", "zh")
            initData()
        }
    }

    fun clickRefresh(){
        // Does nothing until the fragment is added and a first load has succeeded; otherwise it
        // scrolls to the top, shows the spinner and reloads.
        if (isAdded && isFastLoading){
            recyclerView?.scrollToPosition(0)
            swipeRefresh?.isRefreshing = true
            initData()
        }
    }

    // Maps a strip position to its mDatas index as 6 minus the position; any value outside 0 to 6
    // gives 0.
    private fun returnRightIndex(mCurrIndex: Int): Int {
        return when (mCurrIndex) {
            0 -> 6
            1 -> 5
            2 -> 4
            3 -> 3
            4 -> 2
            5 -> 1
            6 -> 0
            else -> 0
        }
    }
}
