/*
 * Displays live per-game statistics for one esports match, identified by the thirdId argument: a
 * tab bar of games, team totals, picks and bans, one selected player per side, and a difference
 * chart. Data comes from two places. The presenter's requestData returns a list of game objects;
 * it runs in onResume, on a 60-second timer while the match status is 2, and from the host
 * activity's refresh callback. Single-game updates also arrive on a websocket topic, which
 * onTextResult parses and handlerMessage merges into dataList. Every render converts the selected
 * dataList entry to LolInfoBean through a Gson round trip. setLiveData draws a game and then calls
 * setChartData and setRoleData, which read the same currentBox. Shared state is currentBox,
 * currentRole and currentChartType, set by the radio buttons, plus isFastLoading, which stays
 * false until the first response is drawn and gates the first-load rules.
 */
package com.melvavio.newscore.scoredetailsesports.fragment.lol

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.RadioButton
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.scorelistesportsbean.LolInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.scoredetailsesports.activity.DetailsESportsActivity
import com.melvavio.newscore.scoredetailsesports.fragment.ESportsLivePresenter
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.UnitsUtil
import kotlinx.android.synthetic.main.fragment_details_live_lol_layout.*

class LOLLiveFragment : ViewFragment<IBaseContract.IESportsLivePresenter>(), IBaseContract {

    // init calls requireArguments, so the fragment must be created here or otherwise given an
    // arguments Bundle; the match id is stored under the "thirdId" key that init reads back.
    companion object {
        fun newInstance(thirdId: String): LOLLiveFragment {
            val fragment = LOLLiveFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", thirdId)
            fragment.arguments = bundle
            return fragment
        }
    }

    // The presenter built here runs the request in initData, and its getData() result is what
    // responseData, initTimeRefresh, setBtnTitleCheck and setLiveData read through
    // getMPresenter().
    override fun initPresenter(): IBaseContract.IESportsLivePresenter {
        return ESportsLivePresenter(this)
    }

    // Match id taken from the arguments. It goes into the request and into the socket topic name,
    // and is "-1" when the arguments hold no string under the key.
    private var thirdId:String?=null

    // Self-reposting refresh task, created only on the first response of a status-2 match. It is
    // kept here so setLiveData can remove it once the newest game reports status 3.
    private var timedRefresh:Runnable?=null

    // One entry per game in order, index 0 first. Entries are whatever the presenter's detail list
    // holds, plus JsonElement objects added or swapped in from socket frames, which is why every
    // reader converts through Gson instead of casting.
    private var dataList: ArrayList<Any> = ArrayList()

    // Reused buffer for the difference series; setChartData clears and refills it, and both charts
    // receive this same list.
    private val chartDataList: ArrayList<Int> = ArrayList()

    // Index into dataList of the game on screen. The box radio buttons, initTimeRefresh and
    // handlerMessage set it; setLiveData, setRoleData and setChartData all read it.
    private var currentBox = 0

    // Index 0..4 into the home and guest player lists; every game tab change resets it to 0.
    private var currentRole = 0

    // 0 draws the ecoDeff series; any other value draws the expDeff series.
    private var currentChartType = 0

    //更改刷新时间
    private var ON_LIVE_TIME = 60000L

    // Order matters here: thirdId must be read before initView builds the socket topic from it.
    override fun init() {
        thirdId = requireArguments().getString("thirdId", "-1")
        initView()
        initEvent()
    }

    // Requests only until the first response has been drawn. After that, updates come from the
    // timer, the activity's refresh callback and the socket, so coming back to the screen does not
    // fetch again.
    override fun onResume() {
        super.onResume()
        if(!isFastLoading) {
            initData()
        }
    }

    private fun initView() {
          // Registers the socket endpoint and this match's topic. For example, thirdId 123 gives
          // topic_esports_match_detail.123.1. The actual connect happens later in responseData,
          // and only for status 2.
          initWebTopicAndSocketUri(BaseUrls.WS_SERVICE_ESPORTS_URL,"topic_esports_match_detail.$thirdId.1",MyApp.userInfo.user.userId)

        // Both charts start out with the empty buffer, true for the upper view and false for the
        // lower one, the same flags setChartData passes.
        lineChartUpView?.setValue(chartDataList, chartDataList.size, true)
        lineChartDownView?.setValue(chartDataList, chartDataList.size, false)
    }

    private fun initEvent() {
        // Every dropDown callback asks the host activity to show its top view, whatever the isDown
        // value is.
        nestedScrollView?.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
            override fun dropDown(isDown: Boolean) {
                if (getMContext() is DetailsESportsActivity) {
                    (getMContext() as DetailsESportsActivity).showTopView()

                }
            }
        })
        // The first four game tabs map to fixed indices 0..3. Each redraws only when the index
        // actually changes, resets the player to index 0 and rechecks the first role button.
        // setLiveData also redraws the chart and the player panel, so no separate calls are
        // needed.
        rbBoxOne?.setOnClickListener {
            if (currentBox != 0) {
                currentBox = 0
                currentRole = 0
                setLiveData()
                setRoleTitleState()
            }
        }
        rbBoxTwo?.setOnClickListener {
            if (currentBox != 1) {
                currentBox = 1
                currentRole = 0
                setLiveData()
                setRoleTitleState()
            }
        }
        rbBoxThree?.setOnClickListener {
            if (currentBox != 2) {
                currentBox = 2
                currentRole = 0
                setLiveData()
                setRoleTitleState()
            }
        }
        rbBoxFor?.setOnClickListener {
            if (currentBox != 3) {
                currentBox = 3
                currentRole = 0
                setLiveData()
                setRoleTitleState()
            }
        }
        // This button stands for the last game, because initMapBoxTitle shows it as the final tab
        // for 2 to 5 games; with 3 games it selects index 2. Sizes outside 2..5 give index 0.
        // Unlike the other tabs, it redraws even when already selected.
        rbBoxFive?.setOnClickListener {
            currentBox = when (dataList.size) {
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                else -> 0
            }
            currentRole = 0
            setLiveData()
            setRoleTitleState()
        }
        // Role buttons change only the player panel and its four bars; the game totals and the
        // chart stay as drawn.
        rbTitleOne?.setOnClickListener {
            currentRole = 0
            setRoleData()
        }
        rbTitleTwo?.setOnClickListener {
            currentRole = 1
            setRoleData()
        }
        rbTitleThree?.setOnClickListener {
            currentRole = 2
            setRoleData()
        }
        rbTitleFor?.setOnClickListener {
            currentRole = 3
            setRoleData()
        }
        rbTitleFive?.setOnClickListener {
            currentRole = 4
            setRoleData()
        }
        // Chart buttons swap the series for the current game: 0 for economy difference, 1 for
        // experience difference.
        rbTitleMoney?.setOnClickListener {
            currentChartType = 0
            setChartData()
        }
        rbTitleExp?.setOnClickListener {
            currentChartType = 1
            setChartData()
        }

        // Applies only when hosted by DetailsESportsActivity: the activity's refresh action then
        // triggers a new request for this fragment.
        if (getMContext() is DetailsESportsActivity) {
            (getMContext() as DetailsESportsActivity).setIRefreshListenerLive(object :IRefreshListener{
                override fun onRefresh() {
                    initData()
                }
            })
        }
    }


    // Stays false until the first responseData has drawn. While false, initTimeRefresh runs,
    // setLiveData forces game 0 for a status-3 match, and setBtnTitleCheck leaves tab checks
    // untouched for status 3.
    private var isFastLoading = false
    // The result comes back through responseData, noData or onError.
    private fun initData() {
        getMPresenter().requestData(thirdId,1)
    }

    // Runs for the first load and for every timer or activity refresh. It redraws from the whole
    // response each time, and the header is updated after the games are drawn.
    override fun responseData() {
        // Status 2 is the only status that connects the socket here, and the only one for which
        // initTimeRefresh starts the timer.
        getMPresenter().getData().data?.matchStatus?.let {
            if(it==2){
                connectWebSocket()
            }
        }
        initLiveData(getMPresenter().getData().data?.detail)
        // Set only after initLiveData has finished, so the first-load branches see false during
        // the first call and never again.
        isFastLoading = true
        if (getMContext() is DetailsESportsActivity) {
            (getMContext() as DetailsESportsActivity).setHeadData(getMPresenter().getData().data)
        }
    }

    // Shows the empty layout and tells the host activity the request is over.
    override fun noData() {
        llNoDataContent?.visibility = View.VISIBLE
        if (getMContext() is DetailsESportsActivity)
            (getMContext() as DetailsESportsActivity).responseOver()
    }

    // A failed request ends the same way as noData: the empty layout is shown and the activity is
    // told the request is over.
    override fun onError() {
        llNoDataContent.visibility = View.VISIBLE
        if (getMContext() is DetailsESportsActivity) (getMContext() as DetailsESportsActivity).responseOver()
    }

    private fun initLiveData(data: ArrayList<Any>?) {
        // A null or empty detail list, or a detached fragment, shows the empty layout and returns
        // early. The previous dataList, tabs and timer are left as they were.
        if (isDetached || data == null || data.size == 0) {
            llNoDataContent?.visibility = View.VISIBLE
            return
        }
        llNoDataContent?.visibility = View.GONE
        // Keeps a reference to the list passed in; handlerMessage later appends to and overwrites
        // entries in this same list.
        this.dataList = data
        //定时刷新
        initTimeRefresh()
        // On the first load, initTimeRefresh has just chosen currentBox, and the tab checks set
        // here depend on it.
        initMapBoxTitle()
        //加载进行中得比赛数据
        setLiveData()
    }

    // Runs on the first load only. It picks the starting game: game 0 when the status is 3,
    // otherwise the last game (3 games give index 2). A missing status counts as 0 and so also
    // picks the last game.
    private fun initTimeRefresh() {
        if (isFastLoading) return
        currentBox = if (getMPresenter().getData().data?.matchStatus ?: 0 == 3) 0 else dataList.size - 1
        // For status 2, the task reposts itself before requesting. It fires every ON_LIVE_TIME
        // milliseconds (60 s) until setLiveData removes it.
        if (getMPresenter().getData().data?.matchStatus ?: 0 == 2) {
            timedRefresh = object : Runnable {
                override fun run() {
                    handler.postDelayed(this, ON_LIVE_TIME)
                    initData()
                }
            }
            handler.postDelayed(timedRefresh!!, ON_LIVE_TIME)
        }
    }

    // Checks the first role button to match currentRole, which the game tabs reset to 0.
    private fun setRoleTitleState() {
        rbTitleOne?.isChecked = true
        rbTitleTwo?.isChecked = false
        rbTitleThree?.isChecked = false
        rbTitleFor?.isChecked = false
        rbTitleFive?.isChecked = false
    }

    // Shows the tab bar only for 2 or more games and fills the tabs by count, always using
    // rbBoxFive as the last tab so it maps to the last index. With 4 games, One, Two, Three and
    // Five are shown, labelled one to four, and Five is checked when currentBox is 3. A count of
    // 1, or more than 5, matches no branch.
    private fun initMapBoxTitle() {
        llTitleContent?.visibility = if (dataList.size > 1) View.VISIBLE else View.GONE
        when (dataList.size) {
            5 -> {
                rbBoxOne?.visibility = View.VISIBLE
                rbBoxTwo?.visibility = View.VISIBLE
                rbBoxThree?.visibility = View.VISIBLE
                rbBoxFor?.visibility = View.VISIBLE
                rbBoxFive?.visibility = View.VISIBLE
                rbBoxOne?.text = getStr(R.string.es_details_box_title_one)
                rbBoxTwo?.text = getStr(R.string.es_details_box_title_two)
                rbBoxThree?.text = getStr(R.string.es_details_box_title_three)
                rbBoxFor?.text = getStr(R.string.es_details_box_title_four)
                rbBoxFive?.text = getStr(R.string.es_details_box_title_five)
                setBtnTitleCheck(rbBoxOne, currentBox == 0)
                setBtnTitleCheck(rbBoxTwo, currentBox == 1)
                setBtnTitleCheck(rbBoxThree, currentBox == 2)
                setBtnTitleCheck(rbBoxFor, currentBox == 3)
                setBtnTitleCheck(rbBoxFive, currentBox == 4)
            }
            4 -> {
                rbBoxOne?.visibility = View.VISIBLE
                rbBoxTwo?.visibility = View.VISIBLE
                rbBoxThree?.visibility = View.VISIBLE
                rbBoxFive?.visibility = View.VISIBLE
                rbBoxOne?.text = getStr(R.string.es_details_box_title_one)
                rbBoxTwo?.text = getStr(R.string.es_details_box_title_two)
                rbBoxThree?.text = getStr(R.string.es_details_box_title_three)
                rbBoxFive?.text = getStr(R.string.es_details_box_title_four)
                setBtnTitleCheck(rbBoxOne, currentBox == 0)
                setBtnTitleCheck(rbBoxTwo, currentBox == 1)
                setBtnTitleCheck(rbBoxThree, currentBox == 2)
                setBtnTitleCheck(rbBoxFive, currentBox == 3)
            }
            3 -> {
                rbBoxOne?.visibility = View.VISIBLE
                rbBoxTwo?.visibility = View.VISIBLE
                rbBoxFive?.visibility = View.VISIBLE
                rbBoxOne?.text = getStr(R.string.es_details_box_title_one)
                rbBoxTwo?.text = getStr(R.string.es_details_box_title_two)
                rbBoxFive?.text = getStr(R.string.es_details_box_title_three)
                setBtnTitleCheck(rbBoxOne, currentBox == 0)
                setBtnTitleCheck(rbBoxTwo, currentBox == 1)
                setBtnTitleCheck(rbBoxFive, currentBox == 2)
            }
            2 -> {
                rbBoxOne?.visibility = View.VISIBLE
                rbBoxFive?.visibility = View.VISIBLE
                rbBoxOne?.text = getStr(R.string.es_details_box_title_one)
                rbBoxFive?.text = getStr(R.string.es_details_box_title_two)
                setBtnTitleCheck(rbBoxOne, currentBox == 0)
                setBtnTitleCheck(rbBoxFive, currentBox == 1)
            }
        }
    }


    // For a status-3 match during the first load, the check is not touched and the buttons keep
    // their state. Otherwise the button is checked exactly when its index equals currentBox.
    private fun setBtnTitleCheck(view: RadioButton?, isCheck: Boolean) {
        val status = getMPresenter().getData().data?.matchStatus ?: 0
        if (status != 3 || isFastLoading) {
            view?.isChecked = isCheck
        }

    }

    // Draws one game: the header score, team totals, objective icons, picks and bans, and then the
    // chart and player panel for currentBox.
    private fun setLiveData() {
        val status = getMPresenter().getData().data?.matchStatus ?: 0
        // On the first load of a status-3 match, game 0 is drawn whatever currentBox holds; after
        // that, the selected tab is used.
        val box = if (status == 3 && !isFastLoading) 0 else currentBox
        // Round-trips the stored entry through JSON so that both map-like entries and JsonElement
        // entries bind to LolInfoBean. An index past the end, or a shape Gson cannot bind, throws
        // and is logged. data is then null and nothing on screen changes.
        val data = try {
            Gson().fromJson(Gson().toJson(dataList[box]), LolInfoBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (data != null) {
            // The activity header receives this game's status and its home and guest scores.
            if (getMContext() is DetailsESportsActivity) {
                (getMContext() as DetailsESportsActivity).setHeadScore(
                    data.matchStatus,
                    data.homeScore,
                    data.guestScore
                )
            }
            tvTime?.text = data.lengthTime.toString()
            //           set主队信息
            ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeLogo)
            ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, tvHomeLogo2)
            ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestLogo)
            ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, tvGuestLogo2)
            // Each logo view has just been set to the default icon before this URL load, which
            // uses the same default as its fallback.
            ImageLoaderUtils.load(getMContext(), data.homeLogo, R.mipmap.icon_default_lol, ivHomeLogo)
            ImageLoaderUtils.load(getMContext(), data.homeLogo,R.mipmap.icon_default_lol, tvHomeLogo2)
            ImageLoaderUtils.load(getMContext(), data.guestLogo,R.mipmap.icon_default_lol, ivGuestLogo)
            ImageLoaderUtils.load(getMContext(), data.guestLogo,R.mipmap.icon_default_lol, tvGuestLogo2)
            tvHomeName?.text = data.homeName.isEmptyDef()
            tvHomeName2?.text = data.homeName.isEmptyDef()
            tvGuestName?.text = data.guestName.isEmptyDef()
            tvGuestName2?.text = data.guestName.isEmptyDef()
            // The large team scores are the kill counts. A missing home or guest block makes the
            // nullable chain null, and toString then prints "null".
            tvHomeScore?.text = data.home?.kill.toString()
            tvGuestScore?.text = data.guest?.kill.toString()
            // A win mark appears only for a value of exactly 1. INVISIBLE keeps its space, so the
            // names and scores do not shift.
            ivHomeLogoWin?.visibility = if (data.home?.win == 1) View.VISIBLE else View.INVISIBLE
            ivGuestLogoWin?.visibility = if (data.guest?.win == 1) View.VISIBLE else View.INVISIBLE

//            set总进度
            pbScoreProgress?.progressDrawable = (getDra(if ((data.home?.economy
                    ?: 0) + (data.guest?.economy
                    ?: 0) == 0
            ) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_bg))
            // The bar splits total economy between the sides. Home 30000 and guest 20000 give max
            // 50000 and progress 30000, so it is 60% filled. When both are zero or missing, the
            // default drawable chosen just above is used with a max of 0.
            pbScoreProgress?.max = (data.home?.economy ?: 0) + (data.guest?.economy ?: 0)
            pbScoreProgress?.progress = (data.home?.economy ?: 0)
            // Shows economy in thousands with a K suffix: 30000 passes 30.0 to decimalToOne. A
            // null economy makes !! throw, and the catch shows an empty string.
            tvHomeEconomy?.text = try {
                "${UnitsUtil.decimalToOne(data.home?.economy!!.toFloat() / 1000)}K"
            } catch (e: Exception) {
                ""
            }
            tvGuestEconomy?.text = try {
                "${UnitsUtil.decimalToOne(data.guest?.economy!!.toFloat() / 1000)}K"
            } catch (e: Exception) {
                ""
            }

            // The lead icon and amount appear only on the side with more economy; equal values
            // hide them on both sides.
            ivHomeWinIcon?.visibility =
                if ((data.home?.economy ?: 0) > (data.guest?.economy ?: 0)) View.VISIBLE else View.GONE
            tvHomeWinCount?.visibility =
                if ((data.home?.economy ?: 0) > (data.guest?.economy ?: 0)) View.VISIBLE else View.GONE
            ivGuestWinIcon?.visibility =
                if ((data.home?.economy ?: 0) < (data.guest?.economy ?: 0)) View.VISIBLE else View.GONE
            tvGuestWinCount?.visibility =
                if ((data.home?.economy ?: 0) < (data.guest?.economy ?: 0)) View.VISIBLE else View.GONE

            // The lead amount is the difference in thousands. Home 30000 and guest 20000 give 10.0
            // for home and -10.0 for guest, but only the home text is visible then. A null economy
            // on either side empties both texts.
            tvHomeWinCount?.text = try {
                "${UnitsUtil.decimalToOne((data.home?.economy!!.toFloat() - data.guest?.economy!!.toFloat()) / 1000)}K"
            } catch (e: Exception) {
                ""
            }
            tvGuestWinCount?.text = try {
                "${UnitsUtil.decimalToOne((data.guest?.economy!!.toFloat() - data.home?.economy!!.toFloat()) / 1000)}K"
            } catch (e: Exception) {
                ""
            }

            // Baron, dragon and tower counts follow the same toString rule as the kill scores,
            // printing "null" when a side's block is missing.
            tvHomeBaron?.text = data.home?.baron.toString()
            tvHomeDragon?.text = data.home?.dragon.toString()
            tvHomeTower?.text = data.home?.tower.toString()
            tvGuestBaron?.text = data.guest?.baron.toString()
            tvGuestDragon?.text = data.guest?.dragon.toString()
            tvGuestTower?.text = data.guest?.tower.toString()
            // First-event icons show only for a true value; null or false hides them with GONE.
            ivHomeBlood?.visibility =
                if (data.home?.firstBlood == true) View.VISIBLE else View.GONE
            ivHomeTower?.visibility =
                if (data.home?.firstTower == true) View.VISIBLE else View.GONE
            ivHomeFive?.visibility =
                if (data.home?.firstFive == true) View.VISIBLE else View.GONE
            ivHomeTen?.visibility =
                if (data.home?.firstTen == true) View.VISIBLE else View.GONE
            ivHomeDragon?.visibility =
                if (data.home?.firstDragon == true) View.VISIBLE else View.GONE
            ivHomeBaron?.visibility =
                if (data.home?.firstBaron == true) View.VISIBLE else View.GONE
            ivGuestBlood?.visibility =
                if (data.guest?.firstBlood == true) View.VISIBLE else View.GONE
            ivGuestTower?.visibility =
                if (data.guest?.firstTower == true) View.VISIBLE else View.GONE
            ivGuestFive?.visibility =
                if (data.guest?.firstFive == true) View.VISIBLE else View.GONE
            ivGuestTen?.visibility =
                if (data.guest?.firstTen == true) View.VISIBLE else View.GONE
            ivGuestDragon?.visibility =
                if (data.guest?.firstDragon == true) View.VISIBLE else View.GONE
            ivGuestBaron?.visibility =
                if (data.guest?.firstBaron == true) View.VISIBLE else View.GONE
            // Picks fill five slots by position. Slot n loads entry n when the list has more than
            // n entries, and otherwise shows the default icon. With 3 picks, slots four and five
            // show the default.
            if (data.homePicks != null && data.homePicks!!.isNotEmpty()) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.homePicks!![0].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivHomePickOne
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomePickOne)
            }
            if (data.homePicks != null && data.homePicks!!.size >= 2) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.homePicks!![1].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivHomePickTwo
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomePickTwo)
            }
            if (data.homePicks != null && data.homePicks!!.size >= 3) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.homePicks!![2].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivHomePickThree
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomePickThree)
            }
            if (data.homePicks != null && data.homePicks!!.size >= 4) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.homePicks!![3].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivHomePickFor
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomePickFor)
            }
            if (data.homePicks != null && data.homePicks!!.size >= 5) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.homePicks!![4].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivHomePickFive
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomePickFive)
            }
            if (data.homePicks == null) {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomePickOne)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomePickTwo)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomePickThree)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomePickFor)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomePickFive)
            }
            if (data.guestPicks != null && data.guestPicks!!.isNotEmpty()) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.guestPicks!![0].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivGuestPickOne
                )

            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestPickOne)
            }
            if (data.guestPicks != null && data.guestPicks!!.size >= 2) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.guestPicks!![1].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivGuestPickTwo
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestPickTwo)
            }
            if (data.guestPicks != null && data.guestPicks!!.size >= 3) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.guestPicks!![2].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivGuestPickThree
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestPickThree)
            }
            if (data.guestPicks != null && data.guestPicks!!.size >= 4) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.guestPicks!![3].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivGuestPickFor
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestPickFor)
            }
            if (data.guestPicks != null && data.guestPicks!!.size >= 5) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.guestPicks!![4].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivGuestPickFive
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestPickFive)
            }
            if (data.guestPicks == null) {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestPickOne)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestPickTwo)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestPickThree)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestPickFor)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestPickFive)
            }

            // Bans use the same five-slot position rule as the picks above, for both sides.
            if (data.homeBans != null && data.homeBans!!.isNotEmpty()) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.homeBans!![0].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivHomeBanOne
                )

            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeBanOne)
            }
            if (data.homeBans != null && data.homeBans!!.size >= 2) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.homeBans!![1].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivHomeBanTwo
                )

            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeBanTwo)
            }
            if (data.homeBans != null && data.homeBans!!.size >= 3) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.homeBans!![2].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivHomeBanThree
                )

            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeBanThree)
            }
            if (data.homeBans != null && data.homeBans!!.size >= 4) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.homeBans!![3].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivHomeBanFor
                )

            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeBanFor)
            }
            if (data.homeBans != null && data.homeBans!!.size >= 5) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.homeBans!![4].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivHomeBanFive
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeBanFive)
            }
            if (data.homeBans == null) {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeBanOne)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeBanTwo)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeBanThree)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeBanFor)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeBanFive)
            }
            if (data.guestBans != null && data.guestBans!!.isNotEmpty()) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.guestBans!![0].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivGuestBanOne
                )

            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestBanOne)
            }
            if (data.guestBans != null && data.guestBans!!.size >= 2) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.guestBans!![1].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivGuestBanTwo
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestBanTwo)
            }
            if (data.guestBans != null && data.guestBans!!.size >= 3) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.guestBans!![2].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivGuestBanThree
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestBanThree)
            }
            if (data.guestBans != null && data.guestBans!!.size >= 4) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.guestBans!![3].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivGuestBanFor
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestBanFor)
            }
            if (data.guestBans != null && data.guestBans!!.size >= 5) {
                ImageLoaderUtils.load(
                    getMContext(),
                    data.guestBans!![4].legendLogo,
                    R.mipmap.icon_default_lol,
                    ivGuestBanFive
                )
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestBanFive)
            }
            if (data.guestBans == null) {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestBanOne)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestBanTwo)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestBanThree)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestBanFor)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestBanFive)
            }
            // The chart and player panel read dataList[currentBox] directly, without the status-3
            // first-load override above. They still match, because initTimeRefresh set currentBox
            // to 0 in that case.
            setChartData()
            setRoleData()
            // Uses the status of the displayed game. When the newest game reports 3, the header
            // data takes that status and the refresh timer is removed. The socket is left as it is
            // here.
            if (data.matchStatus == 3 && currentBox == dataList.size - 1) {
                if (getMContext() is DetailsESportsActivity) {
                    getMPresenter().getData().data?.matchStatus = data.matchStatus
                    (getMContext() as DetailsESportsActivity).setHeadData(getMPresenter().getData().data)
                }
                // Removing the task also ends its reposting, so no further timer requests are
                // made. The activity refresh and socket frames still redraw.
                timedRefresh?.let {
                    handler.removeCallbacks(it)
                }
            }
        }
    }

    // Fills the player panel for currentRole on both sides and the four comparison bars, using the
    // game at currentBox. A failed conversion leaves the panel unchanged.
    private fun setRoleData() {
        val data = try {
            Gson().fromJson(Gson().toJson(dataList[currentBox]), LolInfoBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (data != null) {
            var homeKillCount = 0
            var homeSoldier = 0
            var homeWarning = 0
            var homeAnimal = 0
            var guestKillCount = 0
            var guestSoldier = 0
            var guestWarning = 0
            var guestAnimal = 0
            // A null player list, or a role index past its end, throws here and is treated as no
            // player.
            val homeRole = try {
                data.homePlayerDatas!![currentRole]
            } catch (e: Exception) {
                null
            }
            if (homeRole != null) {
                ivHomeTeamMemberName?.text = homeRole.playerName.isEmptyDef()
                ivHomeTeamMemberNumber?.text = homeRole.level.toString()
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeTeamMemberLogo)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeTeamMemberPlayer)
                ImageLoaderUtils.load(getMContext(), homeRole.logo, R.mipmap.icon_default_lol, ivHomeTeamMemberLogo)
                ImageLoaderUtils.load(
                    getMContext(),
                    homeRole.hero?.legendLogo,
                    R.mipmap.icon_default_lol,
                    ivHomeTeamMemberPlayer
                )
                // Skills fill two slots and equipment fills seven, by the same position rule as
                // the picks: slot n loads entry n only when the list has more than n entries.
                if (homeRole.skills != null && homeRole.skills!!.isNotEmpty()) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        homeRole.skills!![0].logo,
                        R.mipmap.icon_default_lol,
                        ivHomeSkillOne
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeSkillOne)
                }
                if (homeRole.skills != null && homeRole.skills!!.size >= 2) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        homeRole.skills!![1].logo,
                        R.mipmap.icon_default_lol,
                        ivHomeSkillTwo
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeSkillTwo)
                }
                if (homeRole.equipments != null && homeRole.equipments!!.isNotEmpty()) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        homeRole.equipments!![0].logo,
                        R.mipmap.icon_default_lol,
                        ivHomeEquipmentsOne
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsOne)
                }
                if (homeRole.equipments != null && homeRole.equipments!!.size >= 2) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        homeRole.equipments!![1].logo,
                        R.mipmap.icon_default_lol,
                        ivHomeEquipmentsTwo
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsTwo)
                }
                if (homeRole.equipments != null && homeRole.equipments!!.size >= 3) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        homeRole.equipments!![2].logo,
                        R.mipmap.icon_default_lol,
                        ivHomeEquipmentsThree
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsThree)
                }
                if (homeRole.equipments != null && homeRole.equipments!!.size >= 4) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        homeRole.equipments!![3].logo,
                        R.mipmap.icon_default_lol,
                        ivHomeEquipmentsFor
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsFor)
                }
                if (homeRole.equipments != null && homeRole.equipments!!.size >= 5) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        homeRole.equipments!![4].logo,
                        R.mipmap.icon_default_lol,
                        ivHomeEquipmentsFive
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsFive)
                }
                if (homeRole.equipments != null && homeRole.equipments!!.size >= 6) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        homeRole.equipments!![5].logo,
                        R.mipmap.icon_default_lol,
                        ivHomeEquipmentsSix
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsSix)
                }
                if (homeRole.equipments != null && homeRole.equipments!!.size >= 7) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        homeRole.equipments!![6].logo,
                        R.mipmap.icon_default_lol,
                        ivHomeEquipmentsSeven
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsSeven)
                }
                if (homeRole.equipments == null) {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsOne)
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsTwo)
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsThree)
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsFor)
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsFive)
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsSix)
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsSeven)
                }
                // KDA is (kill + assist) / death, and a death count of 0 uses the plain sum. Kill
                // 4, death 2, assist 6 gives 10 / 2 = 5; decimalToOne(5) is shown followed by
                // [4/2/6]. With 3/0/5 the value is 8.
                val hKda: Float
                if (homeRole.death ?: 0 == 0) {
                    hKda = (homeRole.kill ?: 0).toFloat() + (homeRole.assist ?: 0)
                } else {
                    val total = (homeRole.kill ?: 0) + (homeRole.assist ?: 0)
                    hKda = (total).toFloat() / (homeRole.death ?: 0)
                }
                tvHomeKDA?.text =
                    "${UnitsUtil.decimalToOne(hKda)} [${homeRole.kill ?: 0}/${homeRole.death
                        ?: 0}/${homeRole.assist ?: 0}]"
                // These four values also feed the bars below. homeKillCount holds the player's
                // economy field, not a kill count.
                homeKillCount = homeRole.economy ?: 0
                homeSoldier = homeRole.soldier ?: 0
                homeWarning = homeRole.attack ?: 0
                homeAnimal = homeRole.bear ?: 0
                tvHomeNumberOne?.text = homeKillCount.toString()
                tvHomeNumberTwo?.text = homeSoldier.toString()
                tvHomeNumberThree?.text = homeWarning.toString()
                tvHomeNumberFor?.text = homeAnimal.toString()
            } else {
                // With no home player at this index, only the skill and equipment icons are reset.
                // Name, level, logos, KDA and numbers keep the previous values, and the home side
                // counts as 0 in the bars.
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeSkillOne)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeSkillTwo)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsOne)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsTwo)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsThree)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsFor)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsFive)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsSix)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivHomeEquipmentsSeven)
            }
            // The guest player is looked up the same way, with the same role index, so both sides
            // show the player at the same position.
            val guestRole = try {
                data.guestPlayerDatas!![currentRole]
            } catch (e: Exception) {
                null
            }
            if (guestRole != null) {
                ivGuestTeamMemberName?.text = guestRole.playerName.isEmptyDef()
                ivGuestTeamMemberNumber?.text = guestRole.level.toString()
                ImageLoaderUtils.load(
                    getMContext(),
                    guestRole.logo,
                    R.mipmap.icon_default_lol,
                    ivGuestTeamMemberLogo
                )
                ImageLoaderUtils.load(
                    getMContext(),
                    guestRole.hero?.legendLogo,
                    R.mipmap.icon_default_lol,
                    ivGuestTeamMemberPlayer
                )
                if (guestRole.skills != null && guestRole.skills!!.isNotEmpty()) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        guestRole.skills!![0].logo,
                        R.mipmap.icon_default_lol,
                        ivGuestSkillOne
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestSkillOne)
                }
                if (guestRole.skills != null && guestRole.skills!!.size >= 2) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        guestRole.skills!![1].logo,
                        R.mipmap.icon_default_lol,
                        ivGuestSkillTwo
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestSkillTwo)
                }
                if (guestRole.equipments != null && guestRole.equipments!!.isNotEmpty()) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        guestRole.equipments!![0].logo,
                        R.mipmap.icon_default_lol,
                        ivGuestEquipmentsOne
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsOne)
                }
                if (guestRole.equipments != null && guestRole.equipments!!.size >= 2) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        guestRole.equipments!![1].logo,
                        R.mipmap.icon_default_lol,
                        ivGuestEquipmentsTwo
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsTwo)
                }
                if (guestRole.equipments != null && guestRole.equipments!!.size >= 3) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        guestRole.equipments!![2].logo,
                        R.mipmap.icon_default_lol,
                        ivGuestEquipmentsThree
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsThree)
                }
                if (guestRole.equipments != null && guestRole.equipments!!.size >= 4) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        guestRole.equipments!![3].logo,
                        R.mipmap.icon_default_lol,
                        ivGuestEquipmentsFor
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsFor)
                }
                if (guestRole.equipments != null && guestRole.equipments!!.size >= 5) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        guestRole.equipments!![4].logo,
                        R.mipmap.icon_default_lol,
                        ivGuestEquipmentsFive
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsFive)
                }
                if (guestRole.equipments != null && guestRole.equipments!!.size >= 6) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        guestRole.equipments!![5].logo,
                        R.mipmap.icon_default_lol,
                        ivGuestEquipmentsSix
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsSix)
                }
                if (guestRole.equipments != null && guestRole.equipments!!.size >= 7) {
                    ImageLoaderUtils.load(
                        getMContext(),
                        guestRole.equipments!![6].logo,
                        R.mipmap.icon_default_lol,
                        ivGuestEquipmentsSeven
                    )
                } else {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsSeven)
                }
                if (guestRole.equipments == null) {
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsOne)
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsTwo)
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsThree)
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsFor)
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsFive)
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsSix)
                    ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsSeven)
                }
                val aKda: Float
                if (guestRole.death ?: 0 == 0) {
                    aKda = (guestRole.kill ?: 0).toFloat() + (guestRole.assist ?: 0)
                } else {
                    val total = (guestRole.kill ?: 0) + (guestRole.assist ?: 0)
                    aKda = (total).toFloat() / (guestRole.death ?: 0)
                }
                // The guest text puts the brackets first, so 4/2/6 shows as [4/2/6] followed by
                // the ratio.
                tvGuestKDA?.text =
                    "[${guestRole.kill ?: 0}/${guestRole.death ?: 0}/${guestRole.assist
                        ?: 0}] ${UnitsUtil.decimalToOne(aKda)}"

                guestKillCount = guestRole.economy ?: 0
                guestSoldier = guestRole.soldier ?: 0
                guestWarning = guestRole.attack ?: 0
                guestAnimal = guestRole.bear ?: 0
                tvGuestNumberOne?.text = guestKillCount.toString()
                tvGuestNumberTwo?.text = guestSoldier.toString()
                tvGuestNumberThree?.text = guestWarning.toString()
                tvGuestNumberFor?.text = guestAnimal.toString()
            } else {
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestSkillOne)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestSkillTwo)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsOne)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsTwo)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsThree)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsFor)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsFive)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsSix)
                ImageLoaderUtils.setImageResId(R.mipmap.icon_default_lol, ivGuestEquipmentsSeven)
            }
            // Each bar compares one statistic between the two selected players, with progress
            // being the home value out of home plus guest. Economy 8000 against 12000 gives max
            // 20000 and progress 8000, which is 40%. When both are zero, the default drawable is
            // used with a max of 0.
            pbNumberOne?.progressDrawable = (getDra(if ((homeKillCount) + (guestKillCount) == 0) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_bg))
            pbNumberOne?.max = (guestKillCount + homeKillCount)
            pbNumberOne?.progress = (homeKillCount)

            pbNumberTwo?.progressDrawable = (getDra(if ((homeSoldier) + (guestSoldier) == 0) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_bg))
            pbNumberTwo?.max = (guestSoldier + homeSoldier)
            pbNumberTwo?.progress = (homeSoldier)

            pbNumberThree?.progressDrawable = (getDra(if ((homeWarning) + (guestWarning) == 0) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_bg))
            pbNumberThree?.max = (guestWarning + homeWarning)
            pbNumberThree?.progress = (homeWarning)

            pbNumberFor?.progressDrawable = (getDra(if ((homeAnimal) + (guestAnimal) == 0) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_bg))
            pbNumberFor?.max = (guestAnimal + homeAnimal)
            pbNumberFor?.progress = (homeAnimal)
        }

    }

    // Rebuilds the difference series for the game at currentBox from ecoDeff or expDeff, depending
    // on currentChartType, and null points become 0. A null series leaves the buffer empty, so
    // both charts get size 0. A failed conversion leaves the charts as they were.
    private fun setChartData() {
        val data = try {
            Gson().fromJson(Gson().toJson(dataList[currentBox]), LolInfoBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (data != null) {
            chartDataList.clear()
            if (currentChartType == 0) {
                data.ecoDeff?.forEach {
                    chartDataList.add(it.value ?: 0)
                }
            } else {
                data.expDeff?.forEach {
                    chartDataList.add(it.value ?: 0)
                }
            }
            // Both charts get the same list and count, true for the upper view and false for the
            // lower one.
            lineChartUpView?.setValue(chartDataList, chartDataList.size, true)
            lineChartDownView?.setValue(chartDataList, chartDataList.size, false)
        }
    }

    // The synthetic view properties used throughout this class come from this layout.
    override fun getViewResId() = R.layout.fragment_details_live_lol_layout

    // Parses a socket text frame. Only frames with gameType 1 and a "detail" object are forwarded.
    // Any parse failure before "detail" is read leaves gameType at 0, so nothing is sent.
    override fun onTextResult(text: String) {
        var gameType = 0
        // box defaults to 0. When a frame has gameType 1 and a detail but no readable "box", the
        // message still goes out with arg1 0, and handlerMessage then overwrites the last game.
        var box = 0
        var detail: JsonElement? = null
        try {
            var jp: JsonElement? = JsonParser().parse(text)
            var jo: JsonObject? = jp as JsonObject
            val jso = jo?.get("gameType")
            gameType = jso!!.asInt
            detail = jo?.get("detail")
            // detail is parsed again from its JSON text only to read "box". A non-object detail
            // throws here after detail was already set, so the frame is still forwarded if
            // gameType is 1.
            var ds: JsonElement? = JsonParser().parse(detail.toString())
            var boxO: JsonObject? = ds as JsonObject
            var boxs: JsonElement? = boxO?.get("box")
            box = boxs!!.asInt

        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (gameType == 1 && detail != null) {
            // The frame goes to handler as a pooled Message, with arg1 carrying the box value and
            // obj the detail element that Gson later converts.
            val msg = Message.obtain()
            msg.arg1 = box
            msg.obj = detail
            handler.sendMessage(msg)
        }
    }

    // Merges one socket update into dataList. Frames that arrive before the first non-empty
    // response are dropped. A box greater than the current count appends a new game, selects it
    // and rebuilds the tabs. Any other box, 0 included, overwrites the last entry rather than the
    // entry at that index. With 2 games, box 3 appends and selects index 2, while box 1 or 2
    // overwrites index 1.
    override fun handlerMessage(msg: Message) {
        if (dataList.size == 0) return
        if (msg.arg1 > dataList.size) {
            dataList.add(msg.obj)
            currentBox = dataList.size - 1
            initMapBoxTitle()
        } else {
            dataList[dataList.size - 1] = msg.obj
        }
        // Redraws the selected game, which may not be the one just updated. When the selected game
        // is the last one and reports status 3, setLiveData updates the header and removes the
        // timer.
        setLiveData()

    }
}
