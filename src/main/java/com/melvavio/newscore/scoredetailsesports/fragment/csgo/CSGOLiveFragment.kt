/*
 * Shows per-map detail for one match, identified by thirdId: map tiles, both teams' scores and
 * player lists, and a two-page rounds pager. Data arrives first from the presenter: initData, then
 * responseData, then initLiveData, which runs initTimeRefresh, initMapBoxTitle and setLiveData in
 * that order. Later updates come from a socket topic through onTextResult and handlerMessage, or
 * from a one-minute polling runnable. Every path writes into dataList and picks an entry with
 * currentBox, and setLiveData renders that one entry. isFastLoading separates the first response
 * from all later ones.
 */
package com.melvavio.newscore.scoredetailsesports.fragment.csgo

import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.scorelistesportsbean.CSGOInfoBean
import com.melvavio.data.bean.scorelistesportsbean.RoundPlayerData
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseTabsAdapter
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.scoredetailsesports.fragment.ESportsLivePresenter
import com.melvavio.newscore.scoredetailsesports.fragment.adapter.CSGOTeamDataAdapter
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_details_live_csgo_layout.*

class CSGOLiveFragment : ViewFragment<IBaseContract.IESportsLivePresenter>(),
    IBaseContract {
    // Raw per-map entries, one per tile, indexed the same way as currentBox. The presenter's array
    // replaces this list on every response, and socket messages append to it or overwrite its last
    // entry. Entries are converted to CSGOInfoBean only when read.
    private var dataList = ArrayList<Any>()
    // Player rows of the shown map, cleared and refilled by setLiveData each time it renders, and
    // handed to homeAdapter at construction.
    private val homeDataList: ArrayList<RoundPlayerData> =
        ArrayList<RoundPlayerData>()
    private val guestDataList: ArrayList<RoundPlayerData> =
        ArrayList<RoundPlayerData>()
    private lateinit var homeAdapter: CSGOTeamDataAdapter
    private lateinit var guestAdapter: CSGOTeamDataAdapter
    // Set when the response's matchStatus is 2, and cleared when the last map reports matchStatus
    // 3. It decides the R-prefixed text in tvCurrentBox and whether initRoundFragment may open on
    // the second page.
    private var isLiveState = false
    // False until the first responseData finishes, then true for good. It stops onResume from
    // refetching, limits initTimeRefresh to the first response, and lets setLiveData highlight
    // tiles for a status-3 match.
    private var isFastLoading = false
    // Index into dataList of the map being shown. The tile clicks set it to 0–4, initTimeRefresh
    // sets it on first load, and handlerMessage sets it when a map is added.
    private var currentBox = 0

    // Page shown in the rounds pager: 0 is halfRoundsFragment, 1 is downRoundsFragment.
    // setLiveData reads it to restore the two indicator dots.
    private var roundFragmentIndex = 0
    private lateinit var downRoundsFragment: CSGORoundsFragment
    private lateinit var halfRoundsFragment: CSGORoundsFragment
    // Stays null until setLiveData first renders a map. That first render builds the pager, and
    // later renders only push new data into the two existing fragments.
    private var tabAdapter: BaseTabsAdapter? = null

    override fun init() {
        // Bundle.getString with a default returns "-1" both when the key is missing and when
        // newInstance stored a null id.
        thirdId = requireArguments().getString("thirdId", "-1")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // After the first successful response, coming back to the screen does not refetch. The
        // activity's refresh listener and the polling runnable still call initData.
        if (!isFastLoading) {
            initData()
        }
    }

    private fun initView() {
        // Subscribes to this match's socket topic, built from thirdId. The trailing .3 is the same
        // value passed to requestData and checked as gameType in onTextResult.
        initWebTopicAndSocketUri(
            BaseUrls.WS_SERVICE_ESPORTS_URL,
            "topic_esports_match_detail.${thirdId}.3",
            MyApp.getUserInfo().user.userId
        )
        // The two dots mirror the rounds pager page, and the first page is marked active until the
        // pager reports otherwise.
        viewPointOne.isEnabled = true
        viewPointTwo.isEnabled = false

        homeAdapter = CSGOTeamDataAdapter(
            homeDataList, true
        )
        recyclerViewHome.layoutManager = FullyLinearLayoutManager(mContext)
        recyclerViewHome.adapter = homeAdapter
        // Nested scrolling is off so that nestedScrollView alone scrolls the whole page with both
        // player lists inside it.
        recyclerViewHome.isNestedScrollingEnabled = false

        guestAdapter = CSGOTeamDataAdapter(
            guestDataList, false
        )
        recyclerViewGuest.layoutManager = FullyLinearLayoutManager(mContext)
        recyclerViewGuest.adapter = guestAdapter
        recyclerViewGuest.isNestedScrollingEnabled = false

    }

    private fun initEvent() {
        nestedScrollView.setNestedScrollViewListener(object :
            NestedScrollViewMoveListener {
            // Any drop-down movement of the scroll view asks the hosting activity to show its top
            // view. Nothing happens when the fragment sits in another host.
            override fun dropDown(isDown: Boolean) {
                if (mContext is DetailsESportsActivity) {
                    (mContext as DetailsESportsActivity).showTopView()
                }
            }
        })

        // Row one holds up to three tiles and row two up to five (see initMapBoxTitle). Tiles in
        // the same position in both rows select the same dataList index.
        flMapContentOneOne.setOnClickListener {
            currentBox = 0
            setLiveData()
        }
        flMapContentOneTwo.setOnClickListener {
            currentBox = 1
            setLiveData()
        }
        flMapContentOneThree.setOnClickListener {
            currentBox = 2
            setLiveData()
        }

        flMapContentTwoOne.setOnClickListener {
            currentBox = 0
            setLiveData()
        }
        flMapContentTwoTwo.setOnClickListener {
            currentBox = 1
            setLiveData()
        }
        flMapContentTwoThree.setOnClickListener {
            currentBox = 2
            setLiveData()
        }
        flMapContentTwoFor.setOnClickListener {
            currentBox = 3
            setLiveData()
        }
        flMapContentTwoFive.setOnClickListener {
            currentBox = 4
            setLiveData()
        }

        // A pull-to-refresh in the host activity refetches through the same path as the first
        // load.
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).setIRefreshListenerLive(object : IRefreshListener {
                override fun onRefresh() {
                    initData()
                }
            })
        }

    }

    override fun initPresenter(): IBaseContract.IESportsLivePresenter {
        return ESportsLivePresenter(this)
    }

    private fun initData() {
        // The presenter answers by calling responseData, noData or onError on this fragment.
        mPresenter.requestData(thirdId, 3)
    }

    override fun responseData() {
        var matchStatus = mPresenter.getData().data?.matchStatus
        // Only matchStatus 2 switches on live mode and opens the socket. Because this runs on
        // every response, each polled response that still has status 2 calls connectWebSocket
        // again.
        if (matchStatus != null && matchStatus == 2) {
            isLiveState = true
            connectWebSocket()
        }
        // initLiveData runs before isFastLoading is set, so its first-load steps (polling setup
        // and the choice of the starting map) happen on the first response only.
        initLiveData(mPresenter.getData().data?.detail)
        isFastLoading = true

        // The header receives the whole response data object, while setLiveData later sends
        // per-map scores through setHeadScore.
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).setHeadData(mPresenter.getData().data)
        }
    }

    override fun noData() {
        // The safe call leaves this a no-op when the view is gone. responseOver lets the host
        // activity end its loading state even though nothing was shown.
        llNoDataContent?.visibility = View.VISIBLE
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).responseOver()
        }
    }

    override fun onError() {
        llNoDataContent?.visibility = View.VISIBLE
        if (mContext is DetailsESportsActivity) {
            (mContext as DetailsESportsActivity).responseOver()
        }
    }

    // 60 × 1000 ms, so the runnable fetches once a minute.
    private var ON_LIVE_TIME:Long = 60 * 1000L
    // Stays null unless the first response had matchStatus 2, so the removal in setLiveData only
    // runs when a runnable was posted.
    private var timedRefresh: Runnable? = null

    private var thirdId: String? = null

    private fun initLiveData(array: ArrayList<Any>?) {
        // The array is used only while the fragment is attached and non-empty. A null or empty
        // detail shows the no-data view and leaves dataList, the tiles and the panels as they
        // were.
        if (!isDetached && array != null && array.size != 0) {
            llNoDataContent?.visibility = View.GONE
            // The response list replaces dataList outright, so any map the socket appended since
            // the last fetch is dropped in favour of the server's list.
            dataList = array
            initTimeRefresh()
            initMapBoxTitle()
            setLiveData()
            return
        }
        llNoDataContent.visibility = View.VISIBLE
    }

    private fun initTimeRefresh() {
        if (!isFastLoading) {
            var matchStatus = mPresenter.getData().data?.matchStatus
            // A missing status counts as 0, which means a match not yet in status 3 opens on its
            // last map.
            if (matchStatus == null) {
                matchStatus = 0
            }
            // Status 3 opens on the first map, and any other status opens on the newest. For
            // example, with three maps and status 2, currentBox becomes 2.
            currentBox = if (matchStatus == 3) {
                0
            } else {
                dataList.size - 1
            }
            if ((mPresenter.getData().data?.matchStatus ?: 0) == 2) {
                // The runnable re-posts itself before it fetches, so polling continues every
                // minute until setLiveData removes it when the last map reports status 3.
                timedRefresh = object : Runnable {
                    override fun run() {
                        handler.postDelayed(this, ON_LIVE_TIME)
                        initData()
                    }
                }
                // The first fetch runs one minute after the first response, not straight away.
                handler.postDelayed(timedRefresh!!, ON_LIVE_TIME)
            }
        }
    }

    private fun initMapBoxTitle() {
        // Up to three maps use the single short row, and four or more use the long row. For
        // example, four maps show row two with tiles one to four and hide tile five.
        llTitleContentOne?.visibility = if (dataList.size <= 3) View.VISIBLE else View.GONE
        llTitleContentTwo?.visibility = if (dataList.size > 3) View.VISIBLE else View.GONE

        flMapContentOneOne?.visibility = if (dataList.size >= 1) View.VISIBLE else View.GONE
        flMapContentOneTwo?.visibility = if (dataList.size >= 2) View.VISIBLE else View.GONE
        flMapContentOneThree?.visibility = if (dataList.size >= 3) View.VISIBLE else View.GONE

        flMapContentTwoOne?.visibility = if (dataList.size >= 1) View.VISIBLE else View.GONE
        flMapContentTwoTwo?.visibility = if (dataList.size >= 2) View.VISIBLE else View.GONE
        flMapContentTwoThree?.visibility = if (dataList.size >= 3) View.VISIBLE else View.GONE
        flMapContentTwoFor?.visibility = if (dataList.size >= 4) View.VISIBLE else View.GONE
        flMapContentTwoFive?.visibility = if (dataList.size >= 5) View.VISIBLE else View.GONE

        // Rebuilding the tiles also resets the pager dots to the first page, and setLiveData then
        // sets them again from roundFragmentIndex.
        viewPointOne?.isEnabled = true
        viewPointTwo?.isEnabled = false


        for (i in 0 until dataList.size) {
            var csGoInfoBean: CSGOInfoBean? = null
            try {
                // The entry is written out as JSON and read back as a bean. This works whether the
                // entry came from the presenter or is a JsonElement from the socket. An entry that
                // fails to convert keeps its tile's old image and name, and entries past the fifth
                // are ignored.
                csGoInfoBean = Gson().fromJson(Gson().toJson(dataList[i]), CSGOInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (csGoInfoBean != null) {
                when (i) {
                    0 -> {
                        ImageLoaderUtils.load(
                            mContext,
                            csGoInfoBean.mapLogo,
                            R.mipmap.img_defect,
                            ivMapOneOne
                        )
                        ImageLoaderUtils.load(
                            mContext,
                            csGoInfoBean.mapLogo,
                            R.mipmap.img_defect,
                            ivMapTwoOne
                        )
                        tvMapNameOneOne?.text = csGoInfoBean.mapName
                        tvMapNameTwoOne?.text = csGoInfoBean.mapName
                    }
                    1 -> {
                        ImageLoaderUtils.load(
                            mContext,
                            csGoInfoBean.mapLogo,
                            R.mipmap.img_defect,
                            ivMapOneTwo
                        )
                        ImageLoaderUtils.load(
                            mContext,
                            csGoInfoBean.mapLogo,
                            R.mipmap.img_defect,
                            ivMapTwoTwo
                        )
                        tvMapNameOneTwo?.text = csGoInfoBean.mapName
                        tvMapNameTwoTwo?.text = csGoInfoBean.mapName
                    }
                    2 -> {
                        ImageLoaderUtils.load(
                            mContext,
                            csGoInfoBean.mapLogo,
                            R.mipmap.img_defect,
                            ivMapOneThree
                        )
                        ImageLoaderUtils.load(
                            mContext,
                            csGoInfoBean.mapLogo,
                            R.mipmap.img_defect,
                            ivMapTwoThree
                        )
                        tvMapNameOneThree?.text = csGoInfoBean.mapName
                        tvMapNameTwoThree?.text = csGoInfoBean.mapName
                    }
                    3 -> {
                        ImageLoaderUtils.load(
                            mContext,
                            csGoInfoBean.mapLogo,
                            R.mipmap.img_defect,
                            ivMapTwoFor
                        )
                        tvMapNameTwoFor?.text = csGoInfoBean.mapName
                    }
                    4 -> {
                        ImageLoaderUtils.load(
                            mContext,
                            csGoInfoBean.mapLogo,
                            R.mipmap.img_defect,
                            ivMapTwoFive
                        )
                        tvMapNameTwoFive?.text = csGoInfoBean.mapName
                    }
                }
            }
        }
    }

    private fun chooseBoxMapState() {
        // The selected tile is drawn at full opacity and every other tile at half, in both rows,
        // since only one row is visible at a time.
        flMapContentOneOne?.alpha = if (currentBox == 0) 1F else 0.5F
        flMapContentOneTwo?.alpha = if (currentBox == 1) 1F else 0.5F
        flMapContentOneThree?.alpha = if (currentBox == 2) 1F else 0.5F

        flMapContentTwoOne?.alpha = if (currentBox == 0) 1F else 0.5F
        flMapContentTwoTwo?.alpha = if (currentBox == 1) 1F else 0.5F
        flMapContentTwoThree?.alpha = if (currentBox == 2) 1F else 0.5F
        flMapContentTwoFor?.alpha = if (currentBox == 3) 1F else 0.5F
        flMapContentTwoFive?.alpha = if (currentBox == 4) 1F else 0.5F
    }

    private fun setLiveData() {
        var matchStatus = mPresenter.getData().data?.matchStatus
        if (matchStatus == null) {
            matchStatus = 0
        }
        // On the first render of a match in status 3, tiles keep the alpha they already had. After
        // that, each render highlights the selected tile.
        if (matchStatus != 3 || isFastLoading) {
            chooseBoxMapState()
        }
        var csGoInfoBean: CSGOInfoBean? = null
        try {
            // An out-of-range currentBox or a failed conversion is caught here, leaving the bean
            // null so that nothing below runs and the panel keeps its previous content.
            csGoInfoBean = Gson().fromJson(
                Gson().toJson(
                    dataList[currentBox]
                ), CSGOInfoBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (csGoInfoBean != null) {
            // Per-map status and scores go to the activity header every time a map is rendered,
            // including when a tile is tapped.
            if (mContext is DetailsESportsActivity) {
                (mContext as DetailsESportsActivity).setHeadScore(
                    csGoInfoBean.matchStatus,
                    csGoInfoBean.homeScore,
                    csGoInfoBean.guestScore
                )
            }

            //设置头部队伍
            llHomeOverContent?.visibility =
                if (csGoInfoBean.status == null || csGoInfoBean.status != 2) View.VISIBLE else View.GONE
            // Status 2 shows the Start containers, and any other value or null shows the Over
            // containers. The four lines keep each pair mutually exclusive.
            llHomeStartContent?.visibility =
                if (csGoInfoBean.status == null || csGoInfoBean.status != 2) View.GONE else View.VISIBLE
            llGuestOverContent?.visibility =
                if (csGoInfoBean.status == null || csGoInfoBean.status != 2) View.VISIBLE else View.GONE
            llGuestStartContent?.visibility =
                if (csGoInfoBean.status == null || csGoInfoBean.status != 2) View.GONE else View.VISIBLE
            // Both logos are reset to the default first, so the previous map's logos do not stay
            // visible while the new ones load.
            ImageLoaderUtils.setImageResId(R.mipmap.icn_default_cs, ivHomeLogo)
            ImageLoaderUtils.setImageResId(R.mipmap.icn_default_cs, ivGuestLogo)
            ImageLoaderUtils.load(
                mContext,
                csGoInfoBean.homeLogo,
                R.mipmap.icn_default_cs,
                ivHomeLogo
            )
            ImageLoaderUtils.load(
                mContext,
                csGoInfoBean.guestLogo,
                R.mipmap.icn_default_cs,
                ivGuestLogo
            )
            tvHomeName?.text = isEmptyDef(csGoInfoBean.homeName)
            tvHomeName2?.text = isEmptyDef(csGoInfoBean.homeName)
            tvGuestName?.text = isEmptyDef(csGoInfoBean.guestName)
            tvGuestName2?.text = isEmptyDef(csGoInfoBean.guestName)

            // The clock is shown only for status 2, and any other status clears it.
            tvTime?.text =
                if (csGoInfoBean.status == null || csGoInfoBean.status != 2) "" else csGoInfoBean.time.toString()

            //设置加时赛的信息
            var homeAddTimeScore = 0
            try {
                // A missing or non-numeric overtime score counts as 0. The overtime row appears
                // when either side is non-zero, for example "0" and "3".
                homeAddTimeScore = csGoInfoBean.home?.otScore?.toInt() ?: 0
            } catch (e: Exception) {
            }
            var guestAddTimeScore = 0
            try {
                guestAddTimeScore = csGoInfoBean.guest?.otScore?.toInt() ?: 0
            } catch (e: Exception) {
            }
            llAddTimeContent?.visibility =
                if (homeAddTimeScore != 0 || guestAddTimeScore != 0) View.VISIBLE else View.GONE

            //设置切换按钮
            viewPointOne?.isEnabled = roundFragmentIndex == 0
            viewPointTwo?.isEnabled = roundFragmentIndex == 1
            // The first render builds the pager from this map. Later renders, including tile
            // switches and socket updates, push the selected map's half and down results into the
            // existing pages. The last argument is 0 for the first page and 1 for the second.
            if (tabAdapter == null){
                initRoundFragment(csGoInfoBean)
            }else{
                halfRoundsFragment.upDataChanger(csGoInfoBean.home?.halfResult, csGoInfoBean.guest?.halfResult, csGoInfoBean.home?.side, csGoInfoBean.guest?.side,csGoInfoBean.homeLogo,csGoInfoBean.guestLogo,0)
                downRoundsFragment.upDataChanger(csGoInfoBean.home?.downResult, csGoInfoBean.guest?.downResult, csGoInfoBean.home?.side, csGoInfoBean.guest?.side,csGoInfoBean.homeLogo,csGoInfoBean.guestLogo,1)
            }

            //设置主队数据
            homeDataList.clear()
            if (csGoInfoBean.homePlayerDatas != null) {
                homeDataList.addAll(csGoInfoBean.homePlayerDatas!!)
            }
            // Only status 2 counts as started for the player rows, and null or any other value
            // does not.
            homeAdapter.setStart(csGoInfoBean.status != null && csGoInfoBean.status == 2)
            var upScore = 0
            var downScore = 0
            if (csGoInfoBean.home != null) {
                try {
                    // A null halfScore (through the !!) or a non-numeric one is caught and leaves
                    // the score at 0. The same holds for downScore below.
                    upScore = csGoInfoBean.home?.halfScore!!.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    downScore = csGoInfoBean.home?.downScore!!.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
                // when the win flag changes.
                ivHomeLogoWin?.visibility =
                    if (csGoInfoBean.home?.win == "1") View.VISIBLE else View.INVISIBLE
                ivHomeIconOne?.visibility =
                    if (csGoInfoBean.home?.firstHalf == true) View.VISIBLE else View.GONE
                ivHomeIconTwo?.visibility =
                    if (csGoInfoBean.home?.firstFive == true) View.VISIBLE else View.GONE
                ivHomeIconThree?.visibility =
                    if (csGoInfoBean.home?.firstDown == true) View.VISIBLE else View.GONE
                tvHomeHalfUpScore?.text = "$upScore"
                tvHomeHalfDownScore?.text = "$downScore"
                tvHomeScoreAddTime?.text = isEmptyDef(csGoInfoBean.home?.otScore)

                //设置显示颜色
                when (csGoInfoBean.home!!.side) {
                    1 -> {
                        tvHomeHalfUpScore?.setTextColor(
                            getCol(
                                mContext,
                                R.color.color_FF9900
                            )
                        )
                        llHomeOverContent?.setBackgroundResource(R.drawable.share_date_top2_bg)
                        llHomeStartContent?.setBackgroundResource(R.drawable.share_date_top2_bg)
                    }
                    2 -> {
                        tvHomeHalfUpScore?.setTextColor(
                            getCol(
                                mContext,
                                R.color.base_head_color
                            )
                        )
                        llHomeOverContent?.setBackgroundResource(R.drawable.share_date_top_bg)
                        llHomeStartContent?.setBackgroundResource(R.drawable.share_date_top_bg)
                    }
                    else -> {
                        tvHomeHalfUpScore?.setTextColor(
                            getCol(
                                mContext,
                                R.color.home_info_type_title_color
                            )
                        )
                        llHomeOverContent?.setBackgroundResource(R.drawable.share_date_top_def_bg)
                        llHomeStartContent?.setBackgroundResource(R.drawable.share_date_top_def_bg)
                    }
                }
                // This switch runs after the one above, so its backgrounds are the ones that stay:
                // side 1 ends with share_date_top_bg, side 2 with share_date_top2_bg, and any
                // other side with the default background.
                when (csGoInfoBean.home!!.side) {
                    1 -> {
                        tvHomeHalfDownScore?.setTextColor(
                            getCol(
                                mContext,
                                R.color.base_head_color
                            )
                        )
                        llHomeOverContent?.setBackgroundResource(R.drawable.share_date_top_bg)
                        llHomeStartContent?.setBackgroundResource(R.drawable.share_date_top_bg)
                    }
                    2 -> {
                        tvHomeHalfDownScore?.setTextColor(
                            getCol(
                                mContext,
                                R.color.color_FF9900
                            )
                        )
                        llHomeOverContent?.setBackgroundResource(R.drawable.share_date_top2_bg)
                        llHomeStartContent?.setBackgroundResource(R.drawable.share_date_top2_bg)
                    }
                    else -> {
                        tvHomeHalfDownScore?.setTextColor(
                            getCol(
                                mContext,
                                R.color.home_info_type_title_color
                            )
                        )
                        llHomeOverContent?.setBackgroundResource(R.drawable.share_date_top_def_bg)
                        llHomeStartContent?.setBackgroundResource(R.drawable.share_date_top_def_bg)
                    }
                }
            }


            //设置客队数据
            guestDataList.clear()
            if (csGoInfoBean.guestPlayerDatas != null) {
                guestDataList.addAll(csGoInfoBean.guestPlayerDatas!!)
            }
            // Same rule as for the home list: only status 2 marks the rows as started.
            guestAdapter.setStart(csGoInfoBean.status != null && csGoInfoBean.status == 2)
            var gUpScore = 0
            var gDownScore = 0
            if (csGoInfoBean.guest != null) {
                try {
                    // Parsed the same way as the home scores, so a null or non-numeric value
                    // leaves 0.
                    gUpScore = csGoInfoBean.guest?.halfScore!!.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    gDownScore = csGoInfoBean.guest?.downScore!!.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ivGuestLogoWin?.visibility =
                    if (csGoInfoBean.guest?.win == "1") View.VISIBLE else View.INVISIBLE
                ivGuestIconOne?.visibility =
                    if (csGoInfoBean.guest?.firstHalf == true) View.VISIBLE else View.GONE
                ivGuestIconTwo?.visibility =
                    if (csGoInfoBean.guest?.firstFive == true) View.VISIBLE else View.GONE
                ivGuestIconThree?.visibility =
                    if (csGoInfoBean.guest?.firstDown == true) View.VISIBLE else View.GONE
                tvGuestHalfUpScore?.text = "$gUpScore"
                tvGuestHalfDownScore?.text = "$gDownScore"
                tvGuestScoreAddTime?.text = "${isEmptyDef(csGoInfoBean.guest?.otScore)}"

                //设置显示颜色
                when (csGoInfoBean.guest!!.side) {
                    1 -> {
                        tvGuestHalfUpScore?.setTextColor(
                            getCol(
                                mContext,
                                R.color.color_FF9900
                            )
                        )
                        llGuestOverContent?.setBackgroundResource(R.drawable.share_date_top2_bg)
                        llGuestStartContent?.setBackgroundResource(R.drawable.share_date_top2_bg)
                    }
                    2 -> {
                        tvGuestHalfUpScore?.setTextColor(
                            getCol(
                                mContext,
                                R.color.base_head_color
                            )
                        )
                        llGuestOverContent?.setBackgroundResource(R.drawable.share_date_top_bg)
                        llGuestStartContent?.setBackgroundResource(R.drawable.share_date_top_bg)
                    }
                    else -> {
                        tvGuestHalfUpScore?.setTextColor(
                            getCol(
                                mContext,
                                R.color.home_info_type_title_color
                            )
                        )
                        llGuestOverContent?.setBackgroundResource(R.drawable.share_date_top_def_bg)
                        llGuestStartContent?.setBackgroundResource(R.drawable.share_date_top_def_bg)
                    }
                }
                // As on the home side, this later switch sets the backgrounds that remain on the
                // guest containers.
                when (csGoInfoBean.guest!!.side) {
                    1 -> {
                        tvGuestHalfDownScore?.setTextColor(
                            getCol(
                                mContext,
                                R.color.base_head_color
                            )
                        )
                        llGuestOverContent?.setBackgroundResource(R.drawable.share_date_top_bg)
                        llGuestStartContent?.setBackgroundResource(R.drawable.share_date_top_bg)
                    }
                    2 -> {
                        tvGuestHalfDownScore?.setTextColor(
                            getCol(
                                mContext,
                                R.color.color_FF9900
                            )
                        )
                        llGuestOverContent?.setBackgroundResource(R.drawable.share_date_top2_bg)
                        llGuestStartContent?.setBackgroundResource(R.drawable.share_date_top2_bg)
                    }
                    else -> {
                        tvGuestHalfDownScore?.setTextColor(
                            getCol(
                                mContext,
                                R.color.home_info_type_title_color
                            )
                        )
                        llGuestOverContent?.setBackgroundResource(R.drawable.share_date_top_def_bg)
                        llGuestStartContent?.setBackgroundResource(R.drawable.share_date_top_def_bg)
                    }
                }
            }

            // Each team's map total is its first-half score plus its second-half score. For
            // example, 9 and 7 show 16.
            tvHomeScore?.text = "${upScore + downScore}"
            tvGuestScore?.text = "${gUpScore + gDownScore}"
            // The last map with status 3 ends live mode. The status is copied into the header data
            // and the polling runnable is removed.
            if (csGoInfoBean.matchStatus != null && csGoInfoBean.matchStatus == 3 && currentBox == dataList.size - 1) {
                isLiveState = false
                tvCurrentBox?.text = "R${upScore + downScore + gUpScore + gDownScore}"
                if (mContext is DetailsESportsActivity) {
                    var dataBean = mPresenter.getData().data
                    // Header data is the presenter's cached object, updated in place with the
                    // map's status before it is sent to the activity.
                    dataBean?.matchStatus = csGoInfoBean.matchStatus
                    (mContext as DetailsESportsActivity).setHeadData(dataBean)
                }

                if (timedRefresh != null) {
                    handler.removeCallbacks(timedRefresh!!)
                }
                tvTime?.text = ""
            } else {
                tvCurrentBox?.text = "R${csGoInfoBean.round}"
            }
            // This line sets the final round label. In live mode it shows the bean's round, and
            // otherwise the sum of all four half scores. For example, 9+7+6+10 gives "R32".
            tvCurrentBox?.text = if (isLiveState) "R${csGoInfoBean.round}" else "R${upScore + downScore + gUpScore + gDownScore}"
        }
    }

    private fun initRoundFragment(csGoInfoBean: CSGOInfoBean) {
        roundFragmentIndex = if (isLiveState) {
            // A live match past round 15 opens on the second page. For example, round 18 gives 1
            // and round 12 gives 0, while a missing round or a match not in live mode gives 0.
            if ((csGoInfoBean.round?:0) > 15){
                1
            }else{
                0
            }
        } else{
            0
        }
        val fragmentManager = childFragmentManager
        tabAdapter = BaseTabsAdapter(fragmentManager)
        // Both tab titles are empty strings, so the pages are told apart only by the indicator
        // dots.
        tabAdapter!!.setTitles(arrayOf("",""))
        halfRoundsFragment = CSGORoundsFragment.newInstance(csGoInfoBean.home?.halfResult, csGoInfoBean.guest?.halfResult, csGoInfoBean.home?.side, csGoInfoBean.guest?.side,csGoInfoBean.homeLogo,csGoInfoBean.guestLogo,0)
        downRoundsFragment = CSGORoundsFragment.newInstance(csGoInfoBean.home?.downResult, csGoInfoBean.guest?.downResult, csGoInfoBean.home?.side, csGoInfoBean.guest?.side,csGoInfoBean.homeLogo,csGoInfoBean.guestLogo,1)
        tabAdapter!!.addFragments(halfRoundsFragment,downRoundsFragment)
        // Setting the limit to the page count keeps both pages' fragments around whichever page is
        // showing.
        viewPager?.offscreenPageLimit = tabAdapter!!.count
        viewPager?.adapter = tabAdapter
        viewPager?.currentItem = roundFragmentIndex
        viewPager?.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The chosen page is remembered here so that later calls to setLiveData keep the
                // dots on it instead of resetting them.
                roundFragmentIndex = position
                viewPointOne?.isEnabled = position == 0
                viewPointTwo?.isEnabled = position == 1
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override fun onTextResult(text: String) {
        var gameType = 0
        var box = 0
        var detailElement: JsonElement? = null
        try {
            // A parse failure before gameType is read leaves it 0, so the message is dropped. If
            // detail lacks a box, gameType and detailElement are already set, and the message goes
            // out with box 0.
            val parse =  JsonParser().parse(text)
            gameType =  parse.asJsonObject["gameType"].asInt
            detailElement = parse.asJsonObject["detail"]
            val detailJson =  JsonParser().parse(detailElement.toString())
            box =  detailJson.asJsonObject["box"].asInt
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only messages whose gameType matches the subscribed value and that carry a detail are
        // forwarded. The raw detail goes in obj and the box number in arg1.
        if (gameType == 3 && detailElement != null) {
            val msg = Message.obtain()
            msg.arg1 = box
            msg.obj = detailElement
            // handlerMessage below receives it and reads arg1 as the box number and obj as that
            // map's detail.
            handler.sendMessage(msg)
        }
    }

    override fun handlerMessage(msg: Message) {
        // Socket updates are ignored until an HTTP response has filled dataList, since the tiles
        // and panels are built from that first list.
        if (dataList.size != 0){
            // A box number above the current count appends a new map, selects it, rebuilds the
            // tiles and returns the pager to page 0. Otherwise the last entry is overwritten. For
            // example, with two maps, box 3 appends and sets currentBox to 2, while box 2 replaces
            // index 1.
            if (msg.arg1 > dataList.size) {
                dataList.add(msg.obj)
                currentBox = dataList.size -1
                initMapBoxTitle()
                roundFragmentIndex = 0
                viewPager?.currentItem = roundFragmentIndex
            } else {
                dataList[dataList.size - 1] = msg.obj
            }
            // This renders currentBox, which may still be an earlier map the user picked, so the
            // overwritten last map shows only once it is selected.
            setLiveData()
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_details_live_csgo_layout
    }

    companion object {
        /**
         * The id is stored in the arguments, which init reads back and defaults to "-1" when it is
         * null.
         */
        fun newInstance(thirdId: String?): CSGOLiveFragment {
            val args = Bundle()
            args.putString("thirdId", thirdId)
            val fragment = CSGOLiveFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
