/*
 * Shows a scrollable basketball schedule with a seven-day date strip, a league filter and a focus
 * star on each match. A refresh, a date tap or onResume asks the presenter for data. The presenter
 * calls back into responseData, noData or onError. responseData copies the matches and filter
 * options into dataListAll and screenList, and filterLeague then rebuilds dataList, the list the
 * adapter shows. The flag isFastLoading is shared by these steps: it decides whether onResume
 * requests again and whether setState switches the status views. The filter choice is kept in
 * PreferenceUtil so it survives a new instance.
 */
package com.melvavio.newscore.scorelistbasketball.scorefragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchBean
import com.melvavio.data.bean.scorelistbasketballbean.BasketMatchFilter
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.base.score.BaseScoreBasketBallFragment
import com.melvavio.newscore.getStr
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.FocusMatchClickListener
import com.melvavio.newscore.listener.OnRecycleItemClickListener
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scorelistbasketball.adapter.BasketBallScoreNewsAdapter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.FilterMatchUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.fargment_basket_immed_score.*

class ScheduleScoreFragment : ViewFragment< IBaseContract.IBasketScorePresenter>(),
    IBaseContract,SwipeRefreshLayout.OnRefreshListener {
    private var adapter: BasketBallScoreNewsAdapter? = null
    // Becomes true once the first response has built the date strip, so later responses keep that
    // strip and mCurrentDate.
    private var isHistoryRequest = false
    private lateinit var mCurrentDate: String

    // Set true after a response or filter has been applied and set false again when a date is
    // tapped. While true, onResume only redraws the list instead of requesting again, and setState
    // leaves the status views alone.
    private var isFastLoading: Boolean = false

    var screenType: Int= PreferenceUtil.getInt("screen_type_key_schedule_basket",0)
    var screenLeagueStr : String? = PreferenceUtil.getString("screen_league_schedule_basket","")
    // Filled from the response's matchFilter; filterImportantMatch collects the leagueId of each
    // entry whose nba flag is set.
    val screenList = ArrayList<BasketMatchFilter>()


    override fun getViewResId(): Int {

        return R.layout.fargment_basket_immed_score
    }

    override fun initPresenter(): IBaseContract.IBasketScorePresenter {
        return BasketScorePresenter(this)
    }
    override fun init() {
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        if (!isFastLoading){
            initData()
        }else{
            adapter?.notifyDataSetChanged()
        }
    }


    private fun initData(){
        // Before the date strip exists mDatas is empty, so "" is sent and the presenter picks the
        // date; after that the selected strip date is sent.
        mPresenter.requestData(2,if (mDatas.size > 0) mDatas[mDateItemIndex] else "")
    }
    private fun initView(){
        llDateContent.visibility = View.VISIBLE
        swipe_refresh_layout.setOnRefreshListener(this)

        basket_recyclerView.layoutManager = LinearLayoutManager(getMContext())
        // The adapter holds dataList itself, so filterLeague changes that list in place and then
        // calls notifyDataSetChanged.
        adapter = BasketBallScoreNewsAdapter(dataList, 2,PreferenceUtil.getBoolean("ranking", true),
            PreferenceUtil.getBoolean("nameDesc", true),false, false)
        basket_recyclerView.adapter = adapter


        // This local value shadows the screenType property and only sets the starting button
        // state: stored type 1 means isBtnAll is true.
        val screenType = PreferenceUtil.getInt("screen_type_key_schedule_basket",0)
        isBtnAll = screenType == 1
        tv_screen_btn.text = if (screenType == 1)
            getStr(R.string.score_screen_btn_txt_all) else getStr(R.string.screen_title_tabs_nba)

    }

    private fun initEvent(){
        adapter?.setFocusMatchClickListener(object :FocusMatchClickListener{
            override fun onClick(view: View, third: String, position: Int) {
                // The tag holds the current focus state as a Boolean. A tap sends an add (1) or
                // delete (-1) request, swaps the icon and flips the tag, without waiting for the
                // reply.
                val focusStatus = view.tag as Boolean
                if (!focusStatus) {
                    mPresenter.requestFocusAdd(1,third)
                    val ivFocusStar = view as ImageView
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_select, ivFocusStar)
                    ivFocusStar.setTag(true)
                } else {
                    mPresenter.requestFocusDel(-1,third)
                    val ivFocusStar = view as ImageView
                    ImageLoaderUtils.setImageResId(R.mipmap.tennis_focus_noto, ivFocusStar)
                    ivFocusStar.setTag(false)
                }
            }
        })


        adapter?.setOnItemClickListener(object : OnRecycleItemClickListener{
            override fun onItemClick(view: View, currData: BasketMatchBean) {
                val intent = Intent(getMContext(), DetailsBasketBallActivity::class.java)
                intent.putExtra("thirdId", currData.thirdId)
                intent.putExtra("leagueIds", currData.leagueId)
                startActivity(intent)
            }
        })

        networkErrorBtn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                initData()
            }
        })
        tv_screen_btn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                isBtnAll = !isBtnAll
                tv_screen_btn.text = if (isBtnAll)
                    getStr(R.string.score_screen_btn_txt_all) else getStr(R.string.screen_title_tabs_nba)
                filterImportantMatch()
            }
        })
    }
    private fun filterImportantMatch(){
        // The flag is cleared so setState can update the status views, then set again at the end.
        isFastLoading  = false
        if (!isBtnAll){
            // Turning the button off clears the league filter by storing "" with type 0.
            screenFilter("",0)
            setState(LOADING_DATA_SUCCESS)
        }else{//筛选重点
            // The league ids are joined with a trailing comma: leagues 3 and 7 give "3,7,".
            val buffer = StringBuffer()
            for (match in screenList) {
                if (match.nba){
                    buffer.append(match.leagueId + ",")
                }
            }
            if (TextUtils.isEmpty(buffer.toString())) {
                setState(LOADING_DATA_NOTDATA)
                // setState(LOADING_DATA_NOTDATA) hides flScreenBtn, so it is shown again here to
                // let the user switch the filter back.
                flScreenBtn.visibility = View.VISIBLE
            }else{
                screenFilter(buffer.toString(),1)
                setState(LOADING_DATA_SUCCESS)
            }
        }
        isFastLoading  = true
    }
    override fun responseData() {
        if(!isHistoryRequest){
            mCurrentDate = mPresenter.getData().date
            setWeekDate(mCurrentDate)
        }
        // Null or empty matchData goes through noData, which also empties the list already on
        // screen.
        if (mPresenter.getData().matchData == null
            || mPresenter.getData().matchData!!.size == 0) {
            noData()
            return
        }
        // setState runs before isFastLoading is set to true, otherwise the status views would not
        // switch to the success state.
        setState(LOADING_DATA_SUCCESS)

        isFastLoading  = true
        screenList.clear()
        dataListAll.clear()
        // matchFilter is assumed non-null whenever matchData has entries.
        screenList.addAll(mPresenter.getData().matchFilter!!)
        dataListAll.addAll(mPresenter.getData().matchData!!)
        filterLeague()
    }

    // Called after a focus request; it passes the result to the parent only when the parent is a
    // BaseScoreBasketBallFragment.
    override fun responseData(type: Int) {
        val parentFragment = parentFragment
        if (parentFragment != null && parentFragment is BaseScoreBasketBallFragment) {
            parentFragment.focusCallback()
        }
    }

    private val dataListAll=ArrayList<BasketMatchBean>()
    private val dataList= ArrayList<BasketMatchBean>()
    private var isBtnAll: Boolean=false
    private val mDatas = ArrayList<String>(7)
    private var mDateItemIndex = 0
    private fun setWeekDate(recordDates: String) {
        isHistoryRequest = true
        horizontal_list?.linear?.removeAllViews()

        // Builds seven entries, DateUtil.getDate(i, recordDates) for i from 0 to 6, and stores
        // each one in mDatas so that mDatas[i] matches strip item i.
        for (i in 0..6) {
            val currRecord = DateUtil.getDate(i, recordDates)
            mDatas.add(currRecord)
            val parseDate = DateUtil.parseDate(DateUtil.getDate(0, currRecord))
            val date = if (parseDate != null) DateUtil.getWeekOfXinQi(parseDate) else null
            var sDate: String? = null
            try {
                // Takes characters 5 to 9 of the record; a shorter string throws, the exception is
                // caught and sDate stays null.
                sDate = currRecord?.substring(5, 10)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val view = View.inflate(getMContext(), R.layout.widget_horizontal_week_item, null) as TextView
            view.text = if (i == 0) getStr(R.string.return_today) else sDate + "\n" + date
            if (horizontal_list != null) horizontal_list.addItemView(view, i)
            view.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    if (horizontal_list != null) horizontal_list.onClicked(v)
                    if (horizontal_list != null) horizontal_list.setCheckStart(getMContext(), v)
                    // The item index is stored so that initData requests mDatas[i]. isFastLoading
                    // is cleared so the loading view shows again.
                    mDateItemIndex = i
                    isFastLoading  = false
                    initData()
                }
            })
        }
        // On the first build mDateItemIndex is 0, so the first item starts checked.
        if (horizontal_list != null) horizontal_list.setFirstCheck(getMContext(),mDateItemIndex)
    }
    override fun loading() {
        setState(LOADING_DATA_START)
    }

    // The lists are cleared and refiltered, so the adapter shows an empty list under the no-data
    // view.
    override fun noData() {
        screenList.clear()
        dataListAll.clear()
        filterLeague()
        setState(LOADING_DATA_NOTDATA)
    }

    override fun onError() {
        setState(LOADING_DATA_ERROR)
    }

    // -101010 loading, -100110 network error, -110111 no data, -111000 normal
    private fun setState(state : Int){
        // While isFastLoading is true the status views stay as they are, but any state other than
        // start still stops the refresh spinner.
        if (!isFastLoading){
            loadingLl?.visibility = if(state == LOADING_DATA_START) View.VISIBLE else View.GONE
            networkErrorLl?.visibility = if(state == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
            noDatasLl?.visibility = if(state == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
            flScreenBtn?.visibility = if(state == LOADING_DATA_SUCCESS) View.VISIBLE else View.GONE
        }
        if(state != LOADING_DATA_START){
            swipe_refresh_layout?.isRefreshing = false
        }
    }

    override fun onRefresh() {
        initData()
    }

    // Copies the league-filtered matches into dataList and adds one header, BasketMatchBean(date,
    // 1), before the first match whose date differs from the first match's date. isAddFlag stops
    // any further headers: dates A,A,B,C become A,A,header B,B,C.
    private fun filterLeague() {
        dataList.clear()
        val filterLeague = FilterMatchUtils.filterBasketBallMatch(screenLeagueStr,dataListAll)
        var prevDate: String? = null
        var isAddFlag = false
        for (currData in filterLeague) {
            if(!isAddFlag){
                if (prevDate == null) {
                    prevDate = currData.date
                } else if (prevDate != currData.date) {
                    isAddFlag = true
                    dataList.add(BasketMatchBean(currData.date, 1))
                    prevDate = currData.date
                }
            }
            dataList.add(currData)
        }
        adapter?.notifyDataSetChanged()
    }

    fun settingChangerNotify(rankingShow:Boolean,nameDesc:Boolean){
        adapter?.settingChangerNotify(rankingShow,nameDesc)
    }

    fun screenFilter(str: String?, screenType: Int) {
        // A null filter is stored as "". Both values are written to preferences with the same keys
        // that the property initialisers read.
        screenLeagueStr = str ?: ""
        this.screenType  = screenType
        filterLeague()
        PreferenceUtil.commitString("screen_league_schedule_basket", screenLeagueStr!!)
        PreferenceUtil.commitInt("screen_type_key_schedule_basket",screenType)
    }
    fun clickRefresh(){
        // Scrolls to the top and shows the spinner before the request; setState hides the spinner
        // once any result other than loading comes back.
        basket_recyclerView?.scrollToPosition(0)
        swipe_refresh_layout?.isRefreshing  = true
        initData()
    }
    companion object {
        fun newInstance(): ScheduleScoreFragment {
            return ScheduleScoreFragment()
        }
    }
}
