/*
 * Shows the detail screen for one DOTA match: game tabs, team totals, picks and bans, one selected
 * player per side, and a chart of economy or experience differences. init reads thirdId and wires
 * the views. Until the first response arrives, onResume asks the presenter for data; responseData
 * then stores the per-game list in dataList, renders it, and may start a one-minute polling
 * Runnable and a socket connection. Socket text is parsed in onTextResult, sent through handler as
 * a Message, and merged into dataList by handlerMessage. Every render reads the shared indices
 * currentBox, currentRole and currentChartType, so each tab listener updates its index first and
 * then calls setLiveData, setRoleData or setChartData.
 */
package com.melvavio.newscore.scoredetailsesports.fragment.dota

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.scorelistesportsbean.LolInfoBean
import com.melvavio.data.bean.scorelistesportsbean.PlayerData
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
import com.melvavio.newscore.widget.MyLineChartView
import com.melvavio.newscore.widget.MyNestedScrollView
import de.hdodenhof.circleimageview.CircleImageView

/**
 * responseData, noData and onError are the IBaseContract callbacks. None of them takes the result
 * as a parameter; each reads it through mPresenter.getData(), so they only make sense after
 * requestData has been issued through initData.
 */
class DOTALiveFragment : ViewFragment<IBaseContract.IESportsLivePresenter>(), IBaseContract {

    /**
     * Index of the player shown by setRoleData, from 0 to 4, set by the five rbTitle buttons.
     * Every box tab resets it to 0, and setRoleTitleState then checks rbTitleOne so the checked
     * tab matches.
     */
    private var currentRole = 0
    /**
     * Index into dataList of the game being rendered. It is set on first load by initTimeRefresh,
     * by the rbBox listeners, and by handlerMessage when a new game arrives. setRoleData and
     * setChartData index dataList with it directly.
     */
    private var currentBox = 0
    /**
     * A value of 0 plots the ecoDeff values and any other value plots expDeff. rbTitleMoney and
     * rbTitleExp choose it.
     */
    private var currentChartType = 0

    /**
     * False until the first responseData finishes. While it is false, onResume requests data and
     * initTimeRefresh runs its one-time setup. For a status-3 match, setLiveData also shows game 0
     * and setBtnTitleCheck leaves the tabs unchecked while it is false.
     */
    private var isFastLoading = false

    /**
     * Holds one detail entry per game tab, kept as an untyped object from the response or the
     * socket. Each render converts its entry to LolInfoBean with a Gson round trip. initLiveData
     * replaces the whole list; handlerMessage grows it or overwrites its last entry.
     */
    private var dataList = ArrayList<Any>()

    /**
     * Match id taken from the arguments. It goes into the socket topic and into every requestData
     * call, and is "-1" when newInstance was given null.
     */
    private var thirdId: String? = null

    /**
     * Backing list for both line charts. initView passes it while still empty; setChartData clears
     * and refills it before passing it again.
     */
    private val chartDataList = ArrayList<Int>()

    /**
     * Self-rescheduling poll, created only on first load of a status-2 match. It is kept so
     * setLiveData can remove it from handler.
     */
    private var timedRefresh: Runnable? = null
    /**
     * Poll interval in milliseconds: 1000 × 60 = 60000, one minute.
     */
    private var ON_LIVE_TIME = 1000L * 60L

    /**
     * Creates the presenter that requestData, getData and the result callbacks go through, handing
     * it this fragment as its view.
     */
    override fun initPresenter(): IBaseContract.IESportsLivePresenter {
        return ESportsLivePresenter(this)
    }

    /**
     * Order matters here. thirdId must be read before initView builds the socket topic from it,
     * and before any initData call sends it. requireArguments throws if the fragment was created
     * without arguments.
     */
    override fun init() {
        // Bundle.getString with a default returns "-1" both when the key is missing and when it
        // maps to null.
        thirdId = requireArguments().getString("thirdId", "-1")
        initView()
        initEvent()
    }

    /**
     * Reads isFastLoading before deciding whether to fetch.
     */
    override fun onResume() {
        super.onResume()
        // Data is requested on resume only until the first response has arrived. After that,
        // updates come from the timed poll, the host's refresh listener and socket messages, so
        // coming back to the screen does not request again.
        if (!isFastLoading)
            initData()
    }

    /**
     * Registers the socket URL, topic and user id, then draws both charts with no data. The topic
     * ends in ".2", the same game type passed to requestData and required of socket frames in
     * onTextResult.
     */
    private fun initView() {
        initWebTopicAndSocketUri(
            BaseUrls.WS_SERVICE_ESPORTS_URL,
            "topic_esports_match_detail.$thirdId.2",
            MyApp.userInfo.user.userId
        )
        // Both charts take the same list and length; the last flag is true for the upper view and
        // false for the lower one.
        requireView().findViewById<MyLineChartView>(R.id.lineChartUpView)
            .setValue(chartDataList, chartDataList.size, true)
        requireView().findViewById<MyLineChartView>(R.id.lineChartDownView)
            .setValue(chartDataList, chartDataList.size, false)
    }

    /**
     * Wires every listener once per init. Box tabs change currentBox and reset the player. Role
     * tabs change currentRole, and chart tabs change currentChartType. Each listener then redraws
     * only the sections that depend on the index it changed.
     */
    private fun initEvent() {
        requireView().findViewById<MyNestedScrollView>(R.id.nestedScrollView)
            .setNestedScrollViewListener(object : NestedScrollViewMoveListener {
                // Calls showTopView on every move callback, whatever isDown is, and only when the
                // host is DetailsESportsActivity.
                override fun dropDown(isDown: Boolean) {
                    if (mContext !is DetailsESportsActivity) return
                    (mContext as DetailsESportsActivity).showTopView()
                }

            })

        // First game tab, index 0.
        requireView().findViewById<RadioButton>(R.id.rbBoxOne).setOnClickListener {
            // Tapping the tab that is already selected returns early, so the screen is not
            // redrawn.
            if (currentBox == 0) return@setOnClickListener

            // The player index goes back to 0 because the new game has its own player lists;
            // setRoleTitleState then checks the first role tab to match.
            currentBox = 0
            currentRole = 0
            // setLiveData also calls setChartData and setRoleData, so this single call redraws the
            // whole screen for the new game.
            setLiveData()
            setRoleTitleState()
        }
        // Second game tab, index 1; same steps as rbBoxOne.
        requireView().findViewById<RadioButton>(R.id.rbBoxTwo).setOnClickListener {
            if (currentBox == 1) return@setOnClickListener

            currentBox = 1
            currentRole = 0
            setLiveData()
            setRoleTitleState()
        }
        // Third game tab, index 2; same steps as rbBoxOne.
        requireView().findViewById<RadioButton>(R.id.rbBoxThree).setOnClickListener {
            if (currentBox == 2) return@setOnClickListener

            currentBox = 2
            currentRole = 0
            setLiveData()
            setRoleTitleState()
        }
        // Fourth game tab, index 3; same steps as rbBoxOne.
        requireView().findViewById<RadioButton>(R.id.rbBoxFor).setOnClickListener {
            if (currentBox == 3) return@setOnClickListener

            currentBox = 3
            currentRole = 0
            setLiveData()
            setRoleTitleState()
        }
        // rbBoxFive is always the last visible tab in initMapBoxTitle, so it maps to the newest
        // game. Unlike the other tabs it has no same-tab check, so tapping it again redraws the
        // screen.
        requireView().findViewById<RadioButton>(R.id.rbBoxFive).setOnClickListener {
            // Sizes 2 to 5 give size − 1; for example, 3 games give index 2. Any other size,
            // including 1 or more than 5, gives 0.
            currentBox = when (dataList.size) {
                2 -> {
                    1
                }
                3 -> {
                    2
                }
                4 -> {
                    3
                }
                5 -> {
                    4
                }
                else -> {
                    0
                }
            }
            currentRole = 0
            setLiveData()
            setRoleTitleState()
        }
        // Role tabs redraw only the player section and its three bars; the team totals and the
        // chart are left as they are.
        requireView().findViewById<RadioButton>(R.id.rbTitleOne).setOnClickListener {
            currentRole = 0
            setRoleData()
        }
        requireView().findViewById<RadioButton>(R.id.rbTitleTwo).setOnClickListener {
            currentRole = 1
            setRoleData()
        }
        requireView().findViewById<RadioButton>(R.id.rbTitleThree).setOnClickListener {
            currentRole = 2
            setRoleData()
        }
        requireView().findViewById<RadioButton>(R.id.rbTitleFor).setOnClickListener {
            currentRole = 3
            setRoleData()
        }
        requireView().findViewById<RadioButton>(R.id.rbTitleFive).setOnClickListener {
            currentRole = 4
            setRoleData()
        }
        // Chart tabs redraw only the chart, using the game at currentBox.
        requireView().findViewById<RadioButton>(R.id.rbTitleMoney).setOnClickListener {
            currentChartType = 0
            setChartData()
        }
        requireView().findViewById<RadioButton>(R.id.rbTitleExp).setOnClickListener {
            currentChartType = 1
            setChartData()
        }

        // Lets the host activity trigger a fresh request through onRefresh. Nothing is registered
        // when the host is some other activity.
        if (mContext is DetailsESportsActivity)
            (mContext as DetailsESportsActivity).setIRefreshListenerLive(object :
                IRefreshListener {
                override fun onRefresh() {
                    initData()
                }
            })
    }

    private fun initData() {
        // Asks for match thirdId with game type 2; the answer comes back through responseData,
        // noData or onError. This is also what each poll tick runs.
        mPresenter.requestData(thirdId, 2)
    }

    /**
     * Handles a successful response. The socket is connected only when the match status is 2.
     */
    override fun responseData() {
        if (mPresenter.getData().data?.matchStatus == 2)
            connectWebSocket()

        // Passes only the detail list along; the rest of the response is read again from the
        // presenter wherever it is needed.
        initLiveData(mPresenter.getData().data?.detail)
        // Set after initLiveData so that the first pass still sees first-load state:
        // initTimeRefresh picks the starting game and may start the poll, and the status-3
        // handling in setLiveData and setBtnTitleCheck applies. It is set even when the detail
        // list was empty, so onResume stops requesting after any successful response.
        isFastLoading = true

        // The header is refreshed from the whole response. This happens after setLiveData, which
        // may already have written the shown game's status into that data.
        if (mContext is DetailsESportsActivity)
            (mContext as DetailsESportsActivity).setHeadData(mPresenter.getData().data)
    }

    /**
     * Shows the empty placeholder and tells the host that loading is over.
     */
    override fun noData() {
        requireView().findViewById<LinearLayout>(R.id.llNoDataContent)?.visibility = View.VISIBLE
        if (mContext is DetailsESportsActivity)
            (mContext as DetailsESportsActivity).responseOver()
    }

    /**
     * Same handling as noData. isFastLoading is left unchanged, so the next onResume requests
     * again.
     */
    override fun onError() {
        requireView().findViewById<LinearLayout>(R.id.llNoDataContent)?.visibility = View.VISIBLE
        if (mContext is DetailsESportsActivity)
            (mContext as DetailsESportsActivity).responseOver()
    }

    /**
     * Stores a non-empty detail list and renders it. When the list is null or empty, or the
     * fragment is detached, it shows the placeholder and returns, leaving dataList and the current
     * view unchanged.
     */
    private fun initLiveData(obj: ArrayList<Any>?) {
        if (isDetached || obj == null || obj.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.llNoDataContent)?.visibility = View.VISIBLE
            return
        }
        requireView().findViewById<LinearLayout>(R.id.llNoDataContent)?.visibility = View.GONE
        // The new list replaces dataList. After the first load, currentBox keeps its previous
        // value, so the same tab stays selected across refreshes.
        dataList = obj

        // Must run before initMapBoxTitle and setLiveData, since on first load it sets the
        // currentBox that both of them read.
        initTimeRefresh()
        initMapBoxTitle()
        setLiveData()
    }

    /**
     * First-load setup: picks the starting game and, for status 2, starts the poll. On later
     * responses it returns at once, so this method schedules the poll at most once.
     */
    private fun initTimeRefresh() {
        if (isFastLoading) return

        // Status 3 starts on game 0. Any other status, including a null status read as 0, starts
        // on the newest game; for example, 3 games give index 2.
        currentBox = if (mPresenter.getData().data?.matchStatus ?: 0 == 3)
            0
        else
            dataList.size - 1

        if (mPresenter.getData().data?.matchStatus ?: 0 == 2) {
            // The Runnable re-posts itself before calling initData, so it keeps running every
            // ON_LIVE_TIME until setLiveData removes it. A failed request does not break the
            // chain.
            timedRefresh = Runnable {
                handler.postDelayed(timedRefresh!!, ON_LIVE_TIME)
                initData()
            }
            // The first tick comes one interval after the first response, not immediately.
            handler.postDelayed(timedRefresh!!, ON_LIVE_TIME)
        }
    }

    /**
     * Checks the first role tab and unchecks the other four, matching the currentRole = 0 set by
     * the box listeners.
     */
    private fun setRoleTitleState() {
        requireView().findViewById<RadioButton>(R.id.rbTitleOne)?.isChecked = true
        requireView().findViewById<RadioButton>(R.id.rbTitleTwo)?.isChecked = false
        requireView().findViewById<RadioButton>(R.id.rbTitleThree)?.isChecked = false
        requireView().findViewById<RadioButton>(R.id.rbTitleFor)?.isChecked = false
        requireView().findViewById<RadioButton>(R.id.rbTitleFive)?.isChecked = false
    }

    /**
     * Shows the tab row only when there is more than one game. For 2 to 5 games it shows that many
     * tabs, titles them in order, and checks the one at currentBox. rbBoxFive always serves as the
     * last tab, so 3 games use rbBoxOne, rbBoxTwo and rbBoxFive. For 1 game, or more than 5, no
     * case matches and the tab buttons are left as they were.
     */
    private fun initMapBoxTitle() {
        requireView().findViewById<LinearLayout>(R.id.llTitleContent)?.visibility =
            if (dataList.size > 1) View.VISIBLE else View.GONE

        when (dataList.size) {
            // Two games: rbBoxFive takes the second title and stands for index 1.
            2 -> {
                requireView().findViewById<RadioButton>(R.id.rbBoxOne)?.visibility = View.VISIBLE
                requireView().findViewById<RadioButton>(R.id.rbBoxFive)?.visibility = View.VISIBLE

                requireView().findViewById<RadioButton>(R.id.rbBoxOne)
                    ?.text = getStr(R.string.es_details_box_title_one)
                requireView().findViewById<RadioButton>(R.id.rbBoxFive)
                    ?.text = getStr(R.string.es_details_box_title_two)

                // Checking goes through setBtnTitleCheck, which skips it on the first load of a
                // status-3 match.
                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxOne), currentBox == 0)
                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxFive), currentBox == 1)
            }
            // Three games: rbBoxFive stands for index 2 and takes the third title.
            3 -> {
                requireView().findViewById<RadioButton>(R.id.rbBoxOne)?.visibility = View.VISIBLE
                requireView().findViewById<RadioButton>(R.id.rbBoxTwo)?.visibility = View.VISIBLE
                requireView().findViewById<RadioButton>(R.id.rbBoxFive)?.visibility = View.VISIBLE

                requireView().findViewById<RadioButton>(R.id.rbBoxOne)
                    ?.text = getStr(R.string.es_details_box_title_one)
                requireView().findViewById<RadioButton>(R.id.rbBoxTwo)
                    ?.text = getStr(R.string.es_details_box_title_two)
                requireView().findViewById<RadioButton>(R.id.rbBoxFive)
                    ?.text = getStr(R.string.es_details_box_title_three)

                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxOne), currentBox == 0)
                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxTwo), currentBox == 1)
                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxFive), currentBox == 2)
            }
            // Four games: rbBoxFive stands for index 3 and takes the fourth title.
            4 -> {
                requireView().findViewById<RadioButton>(R.id.rbBoxOne)?.visibility = View.VISIBLE
                requireView().findViewById<RadioButton>(R.id.rbBoxTwo)?.visibility = View.VISIBLE
                requireView().findViewById<RadioButton>(R.id.rbBoxThree)?.visibility = View.VISIBLE
                requireView().findViewById<RadioButton>(R.id.rbBoxFive)?.visibility = View.VISIBLE

                requireView().findViewById<RadioButton>(R.id.rbBoxOne)
                    ?.text = getStr(R.string.es_details_box_title_one)
                requireView().findViewById<RadioButton>(R.id.rbBoxTwo)
                    ?.text = getStr(R.string.es_details_box_title_two)
                requireView().findViewById<RadioButton>(R.id.rbBoxThree)
                    ?.text = getStr(R.string.es_details_box_title_three)
                requireView().findViewById<RadioButton>(R.id.rbBoxFive)
                    ?.text = getStr(R.string.es_details_box_title_four)

                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxOne), currentBox == 0)
                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxTwo), currentBox == 1)
                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxThree), currentBox == 2)
                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxFive), currentBox == 3)
            }
            // Five games: every tab is shown, and each one maps to its own index from 0 to 4.
            5 -> {
                requireView().findViewById<RadioButton>(R.id.rbBoxOne)?.visibility = View.VISIBLE
                requireView().findViewById<RadioButton>(R.id.rbBoxTwo)?.visibility = View.VISIBLE
                requireView().findViewById<RadioButton>(R.id.rbBoxThree)?.visibility = View.VISIBLE
                requireView().findViewById<RadioButton>(R.id.rbBoxFor)?.visibility = View.VISIBLE
                requireView().findViewById<RadioButton>(R.id.rbBoxFive)?.visibility = View.VISIBLE

                requireView().findViewById<RadioButton>(R.id.rbBoxOne)
                    ?.text = getStr(R.string.es_details_box_title_one)
                requireView().findViewById<RadioButton>(R.id.rbBoxTwo)
                    ?.text = getStr(R.string.es_details_box_title_two)
                requireView().findViewById<RadioButton>(R.id.rbBoxThree)
                    ?.text = getStr(R.string.es_details_box_title_three)
                requireView().findViewById<RadioButton>(R.id.rbBoxFor)
                    ?.text = getStr(R.string.es_details_box_title_four)
                requireView().findViewById<RadioButton>(R.id.rbBoxFive)
                    ?.text = getStr(R.string.es_details_box_title_five)

                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxOne), currentBox == 0)
                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxTwo), currentBox == 1)
                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxThree), currentBox == 2)
                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxFor), currentBox == 3)
                setBtnTitleCheck(requireView().findViewById(R.id.rbBoxFive), currentBox == 4)
            }
        }
    }

    /**
     * On the first load of a status-3 match, the tabs are left as they are even though game 0 is
     * shown. After that, the checked state follows currentBox.
     */
    private fun setBtnTitleCheck(view: RadioButton?, check: Boolean) {
        if (mPresenter.getData().data?.matchStatus ?: 0 == 3 && !isFastLoading)
            return
        view?.isChecked = check
    }

    /**
     * Renders the team section for one game, then the chart and the player sections, and may then
     * stop the poll. If the entry can't be converted, it returns without touching the view.
     */
    private fun setLiveData() {
        // Each entry is serialized back to JSON and parsed as LolInfoBean, so response data and
        // socket JsonElements become the same bean. On the first load of a status-3 match, index 0
        // is used; otherwise currentBox, which initTimeRefresh also sets to 0 in that case.
        val json = try {
            Gson().fromJson(
                Gson().toJson(dataList[if (mPresenter.getData().data?.matchStatus ?: 0 == 3 && !isFastLoading) 0 else currentBox]),
                LolInfoBean::class.java
            )
        } catch (e: Exception) {
            // Any conversion error, including an index out of range, is caught inside the try, so
            // the whole render is skipped.
            e.printStackTrace()
            null
        } ?: return

        // The header score follows the game being shown, not the series total.
        if (mContext is DetailsESportsActivity)
            (mContext as DetailsESportsActivity).setHeadScore(
                json.matchStatus,
                json.homeScore,
                json.guestScore
            )

        requireView().findViewById<TextView>(R.id.tvTime)?.text = json.lengthTime.toString()

        // Each logo view first gets the default icon, and then load is asked for the real logo
        // with that same icon as its placeholder.
        ImageLoaderUtils.setImageResId(
            R.mipmap.icon_default_dota,
            requireView().findViewById(R.id.ivHomeLogo)
        )
        ImageLoaderUtils.setImageResId(
            R.mipmap.icon_default_dota,
            requireView().findViewById(R.id.tvHomeLogo2)
        )
        ImageLoaderUtils.setImageResId(
            R.mipmap.icon_default_dota,
            requireView().findViewById(R.id.ivGuestLogo)
        )
        ImageLoaderUtils.setImageResId(
            R.mipmap.icon_default_dota,
            requireView().findViewById(R.id.tvGuestLogo2)
        )

        // homeLogo goes to both home logo views and guestLogo to both guest logo views.
        ImageLoaderUtils.load(
            mContext,
            json.homeLogo,
            R.mipmap.icon_default_dota,
            requireView().findViewById(R.id.ivHomeLogo)
        )
        ImageLoaderUtils.load(
            mContext,
            json.homeLogo,
            R.mipmap.icon_default_dota,
            requireView().findViewById(R.id.tvHomeLogo2)
        )
        ImageLoaderUtils.load(
            mContext,
            json.guestLogo,
            R.mipmap.icon_default_dota,
            requireView().findViewById(R.id.ivGuestLogo)
        )
        ImageLoaderUtils.load(
            mContext,
            json.guestLogo,
            R.mipmap.icon_default_dota,
            requireView().findViewById(R.id.tvGuestLogo2)
        )

        // Names are written to both the primary and the "2" views, each passed through isEmptyDef.
        requireView().findViewById<TextView>(R.id.tvHomeName)?.text = json.homeName.isEmptyDef()
        requireView().findViewById<TextView>(R.id.tvHomeName2)?.text = json.homeName.isEmptyDef()
        requireView().findViewById<TextView>(R.id.tvGuestName)?.text = json.guestName.isEmptyDef()
        requireView().findViewById<TextView>(R.id.tvGuestName2)?.text = json.guestName.isEmptyDef()

        // The large score numbers are team kill counts. If home or guest is null, the safe call
        // yields null, and toString renders it as the text "null".
        requireView().findViewById<TextView>(R.id.tvHomeScore)?.text = json.home?.kill.toString()
        requireView().findViewById<TextView>(R.id.tvGuestScore)?.text = json.guest?.kill.toString()

        // The win marker shows only when win equals 1. INVISIBLE keeps the marker's layout space,
        // so the logos don't shift.
        requireView().findViewById<ImageView>(R.id.ivHomeLogoWin)?.visibility =
            if (json.home?.win == 1) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.ivGuestLogoWin)?.visibility =
            if (json.guest?.win == 1) View.VISIBLE else View.INVISIBLE

        // Economy bar: max is the sum of both sides and progress is the home share. For example,
        // 12500 against 10000 gives max 22500 and progress 12500. When both are 0, the neutral
        // drawable is used instead.
        requireView().findViewById<ProgressBar>(R.id.pbScoreProgress)?.progressDrawable =
            getDra(if ((json.home?.economy ?: 0) + (json.guest?.economy ?: 0) == 0) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        requireView().findViewById<ProgressBar>(R.id.pbScoreProgress)?.max =
            (json.home?.economy ?: 0) + (json.guest?.economy ?: 0)
        requireView().findViewById<ProgressBar>(R.id.pbScoreProgress)?.progress =
            json.home?.economy ?: 0
        // Economy in thousands: 12500 becomes decimalToOne(12.5) followed by "K". A null economy
        // makes the !! throw, and the catch turns that into an empty string.
        requireView().findViewById<TextView>(R.id.tvHomeEconomy)?.text = try {
            "${UnitsUtil.decimalToOne(json.home?.economy!!.toFloat() / 1000)}K"
        } catch (e: Exception) {
            ""
        }
        requireView().findViewById<TextView>(R.id.tvGuestEconomy)?.text = try {
            "${UnitsUtil.decimalToOne(json.guest?.economy!!.toFloat() / 1000)}K"
        } catch (e: Exception) {
            ""
        }
        // Only the leading side's icon and lead count are visible; on a tie, both are hidden.
        requireView().findViewById<ImageView>(R.id.ivHomeWinIcon)?.visibility =
            if ((json.home?.economy ?: 0) > (json.guest?.economy ?: 0)) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvHomeWinCount)?.visibility =
            if ((json.home?.economy ?: 0) > (json.guest?.economy ?: 0)) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivGuestWinIcon)?.visibility =
            if ((json.home?.economy ?: 0) < (json.guest?.economy ?: 0)) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvGuestWinCount)?.visibility =
            if ((json.home?.economy ?: 0) < (json.guest?.economy ?: 0)) View.VISIBLE else View.GONE
        // Lead in thousands: 12500 − 10000 = 2500 gives decimalToOne(2.5) followed by "K". The
        // trailing side's text gets a negative value, but its view is hidden by the checks above.
        // If either economy is null, the !! sends both texts to the empty string.
        requireView().findViewById<TextView>(R.id.tvHomeWinCount)?.text = try {
            "${UnitsUtil.decimalToOne((json.home?.economy!! - json.guest?.economy!!).toFloat() / 1000)}K"
        } catch (e: Exception) {
            ""
        }
        requireView().findViewById<TextView>(R.id.tvGuestWinCount)?.text = try {
            "${UnitsUtil.decimalToOne((json.guest?.economy!! - json.home?.economy!!).toFloat() / 1000)}K"
        } catch (e: Exception) {
            ""
        }

        // The view ids don't follow the fields. tvHomeBaron shows exp in thousands, tvHomeDragon
        // the tower count, and tvHomeTower the barracks count; the guest views mirror this.
        // Missing exp counts as 0, giving decimalToOne(0.0) followed by "K".
        requireView().findViewById<TextView>(R.id.tvHomeBaron)?.text = try {
            "${UnitsUtil.decimalToOne((json.home?.exp ?: 0).toFloat() / 1000)}K"
        } catch (e: Exception) {
            ""
        }
        requireView().findViewById<TextView>(R.id.tvHomeDragon)?.text = json.home?.tower.toString()
        requireView().findViewById<TextView>(R.id.tvHomeTower)?.text = json.home?.barracks.toString()
        requireView().findViewById<TextView>(R.id.tvGuestBaron)?.text = try {
            "${UnitsUtil.decimalToOne((json.guest?.exp ?: 0).toFloat() / 1000)}K"
        } catch (e: Exception) {
            ""
        }
        requireView().findViewById<TextView>(R.id.tvGuestDragon)?.text = json.guest?.tower.toString()
        requireView().findViewById<TextView>(R.id.tvGuestTower)?.text =
            json.guest?.barracks.toString()

        // Each first-objective icon shows only when its flag is true. A null flag, like false,
        // hides it with GONE.
        requireView().findViewById<ImageView>(R.id.ivHomeBlood)?.visibility =
            if (json.home?.firstBlood ?: false) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivHomeTower)?.visibility =
            if (json.home?.firstTower ?: false) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivHomeFive)?.visibility =
            if (json.home?.firstFive ?: false) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivHomeTen)?.visibility =
            if (json.home?.firstTen ?: false) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivHomeDragon)?.visibility =
            if (json.home?.firstDragon ?: false) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivHomeBaron)?.visibility =
            if (json.home?.firstBaron ?: false) View.VISIBLE else View.GONE

        requireView().findViewById<ImageView>(R.id.ivGuestBlood)?.visibility =
            if (json.guest?.firstBlood ?: false) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivGuestTower)?.visibility =
            if (json.guest?.firstTower ?: false) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivGuestFive)?.visibility =
            if (json.guest?.firstFive ?: false) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivGuestTen)?.visibility =
            if (json.guest?.firstTen ?: false) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivGuestDragon)?.visibility =
            if (json.guest?.firstDragon ?: false) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivGuestBaron)?.visibility =
            if (json.guest?.firstBaron ?: false) View.VISIBLE else View.GONE

        // Picks fill up to five slots in list order. Slots beyond the list size, or all five when
        // the list is null, get the default icon so a previous game's heroes are replaced. Entries
        // after the fifth are not shown.
        if (json.homePicks != null) {
            if (!json.homePicks?.isEmpty()!!)
                ImageLoaderUtils.load(
                    mContext,
                    json.homePicks!![0].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomePickOne)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomePickOne)
                )
            if (json.homePicks?.size!! >= 2)
                ImageLoaderUtils.load(
                    mContext,
                    json.homePicks!![1].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomePickTwo)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomePickTwo)
                )
            if (json.homePicks?.size!! >= 3)
                ImageLoaderUtils.load(
                    mContext,
                    json.homePicks!![2].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomePickThree)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomePickThree)
                )
            if (json.homePicks?.size!! >= 4)
                ImageLoaderUtils.load(
                    mContext,
                    json.homePicks!![3].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomePickFor)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomePickFor)
                )
            if (json.homePicks?.size!! >= 5)
                ImageLoaderUtils.load(
                    mContext,
                    json.homePicks!![4].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomePickFive)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomePickFive)
                )
        } else {
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivHomePickOne)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivHomePickTwo)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivHomePickThree)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivHomePickFor)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivHomePickFive)
            )
        }

        // Guest picks follow the same five-slot rule as the home picks.
        if (json.guestPicks != null) {
            if (!json.guestPicks?.isEmpty()!!)
                ImageLoaderUtils.load(
                    mContext,
                    json.guestPicks!![0].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestPickOne)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestPickOne)
                )
            if (json.guestPicks?.size!! >= 2)
                ImageLoaderUtils.load(
                    mContext,
                    json.guestPicks!![1].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestPickTwo)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestPickTwo)
                )
            if (json.guestPicks?.size!! >= 3)
                ImageLoaderUtils.load(
                    mContext,
                    json.guestPicks!![2].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestPickThree)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestPickThree)
                )
            if (json.guestPicks?.size!! >= 4)
                ImageLoaderUtils.load(
                    mContext,
                    json.guestPicks!![3].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestPickFor)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestPickFor)
                )
            if (json.guestPicks?.size!! >= 5)
                ImageLoaderUtils.load(
                    mContext,
                    json.guestPicks!![4].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestPickFive)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestPickFive)
                )
        } else {
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivGuestPickOne)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivGuestPickTwo)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivGuestPickThree)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivGuestPickFor)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivGuestPickFive)
            )
        }

        // Bans use six slots; otherwise they follow the same fill-or-reset rule as the picks.
        if (json.homeBans != null) {
            if (!json.homeBans?.isEmpty()!!)
                ImageLoaderUtils.load(
                    mContext,
                    json.homeBans!![0].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomeBanOne)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomeBanOne)
                )
            if (json.homeBans?.size!! >= 2)
                ImageLoaderUtils.load(
                    mContext,
                    json.homeBans!![1].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomeBanTwo)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomeBanTwo)
                )
            if (json.homeBans?.size!! >= 3)
                ImageLoaderUtils.load(
                    mContext,
                    json.homeBans!![2].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomeBanThree)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomeBanThree)
                )
            if (json.homeBans?.size!! >= 4)
                ImageLoaderUtils.load(
                    mContext,
                    json.homeBans!![3].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomeBanFor)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomeBanFor)
                )
            if (json.homeBans?.size!! >= 5)
                ImageLoaderUtils.load(
                    mContext,
                    json.homeBans!![4].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomeBanFive)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomeBanFive)
                )
            if (json.homeBans?.size!! >= 6)
                ImageLoaderUtils.load(
                    mContext,
                    json.homeBans!![5].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomeBanSix)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivHomeBanSix)
                )
        } else {
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivHomeBanOne)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivHomeBanTwo)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivHomeBanThree)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivHomeBanFor)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivHomeBanFive)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivHomeBanSix)
            )
        }

        // Guest bans follow the same six-slot rule.
        if (json.guestBans != null) {
            if (!json.guestBans?.isEmpty()!!)
                ImageLoaderUtils.load(
                    mContext,
                    json.guestBans!![0].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestBanOne)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestBanOne)
                )
            if (json.guestBans?.size!! >= 2)
                ImageLoaderUtils.load(
                    mContext,
                    json.guestBans!![1].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestBanTwo)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestBanTwo)
                )
            if (json.guestBans?.size!! >= 3)
                ImageLoaderUtils.load(
                    mContext,
                    json.guestBans!![2].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestBanThree)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestBanThree)
                )
            if (json.guestBans?.size!! >= 4)
                ImageLoaderUtils.load(
                    mContext,
                    json.guestBans!![3].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestBanFor)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestBanFor)
                )
            if (json.guestBans?.size!! >= 5)
                ImageLoaderUtils.load(
                    mContext,
                    json.guestBans!![4].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestBanFive)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestBanFive)
                )
            if (json.guestBans?.size!! >= 6)
                ImageLoaderUtils.load(
                    mContext,
                    json.guestBans!![5].legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestBanSix)
                )
            else
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById(R.id.ivGuestBanSix)
                )
        } else {
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivGuestBanOne)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivGuestBanTwo)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivGuestBanThree)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivGuestBanFor)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivGuestBanFive)
            )
            ImageLoaderUtils.setImageResId(
                R.mipmap.icon_default_dota,
                requireView().findViewById(R.id.ivGuestBanSix)
            )
        }

        // Both sections convert dataList[currentBox] again on their own, rather than reusing the
        // bean built above.
        setChartData()
        setRoleData()

        // This uses the status of the displayed game, so only rendering the newest game with
        // status 3 cancels the timed refresh. The header status is overwritten only when hosted by
        // DetailsESportsActivity; the timer removal runs regardless.
        if (json.matchStatus == 3 && currentBox == dataList.size - 1) {
            if (mContext is DetailsESportsActivity) {
                // Writes the shown game's status into the presenter's data, so the following
                // setHeadData call sees 3.
                mPresenter.getData().data?.matchStatus = json.matchStatus
                (mContext as DetailsESportsActivity).setHeadData(mPresenter.getData().data)
            }
            // timedRefresh is null unless the poll was started on first load, and in that case
            // there is nothing to remove.
            if (timedRefresh != null)
                handler.removeCallbacks(timedRefresh as Runnable)
        }
    }

    /**
     * Renders the player at currentRole for each side from the game at currentBox, then the three
     * comparison bars. Each side's totals start at 0 and stay 0 when its player list is null or
     * lacks that index. The bars then reflect only the other side, or fall back to the neutral
     * drawable when both are 0.
     */
    private fun setRoleData() {
        // Same Gson round trip as setLiveData; a failure skips the whole player section, bars
        // included.
        val json = try {
            Gson().fromJson(
                Gson().toJson(dataList[currentBox]),
                LolInfoBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        var homeEconomy = 0
        var homeAttack = 0
        var homeKDA = 0f
        var homeDenies = 0
        var homeSoldier = 0
        json.homePlayerDatas?.let {
            // An index beyond the list throws; the catch treats that as no player, and that side's
            // text and images keep their previous values.
            val data: PlayerData? = try {
                json.homePlayerDatas!![currentRole]
            } catch (e: Exception) {
                null
            }
            if (data != null) {
                // The name and level go into TextViews even though their ids carry the iv prefix.
                requireView().findViewById<TextView>(R.id.ivHomeTeamMemberName)
                    ?.text = data.playerName.isEmptyDef()
                requireView().findViewById<TextView>(R.id.ivHomeTeamMemberNumber)
                    ?.text = data.level.toString()

                // The avatar and hero views are reset to the default icon before data.logo and the
                // hero's legendLogo are loaded.
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById<CircleImageView>(R.id.ivHomeTeamMemberLogo)
                )
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById<ImageView>(R.id.ivHomeTeamMemberPlayer)
                )
                ImageLoaderUtils.load(
                    mContext,
                    data.logo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById<CircleImageView>(R.id.ivHomeTeamMemberLogo)
                )
                ImageLoaderUtils.load(
                    mContext,
                    data.hero?.legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById<ImageView>(R.id.ivHomeTeamMemberPlayer)
                )

                // Up to ten item slots, filled in list order with the same fill-or-reset rule as
                // the picks; a null list resets all ten.
                if (data.equipments != null) {
                    if (!data.equipments?.isEmpty()!!)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![0].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsOne)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsOne)
                        )
                    if (data.equipments?.size!! >= 2)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![1].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsTwo)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsTwo)
                        )
                    if (data.equipments?.size!! >= 3)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![2].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsThree)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsThree)
                        )
                    if (data.equipments?.size!! >= 4)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![3].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsFor)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsFor)
                        )
                    if (data.equipments?.size!! >= 5)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![4].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsFive)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsFive)
                        )
                    if (data.equipments?.size!! >= 6)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![5].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsSix)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsSix)
                        )
                    if (data.equipments?.size!! >= 7)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![6].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsSeven)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsSeven)
                        )
                    if (data.equipments?.size!! >= 8)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![7].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsEight)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsEight)
                        )
                    if (data.equipments?.size!! >= 9)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![8].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsNine)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsNine)
                        )
                    if (data.equipments?.size!! >= 10)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![9].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsTen)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsTen)
                        )
                } else {
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsOne)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsTwo)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsThree)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsFor)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsFive)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsSix)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsSeven)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsEight)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsNine)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivHomeEquipmentsTen)
                    )
                }

                // KDA is (kill + assist) / death, or kill + assist when death is 0 or null. For
                // example, 4/2/6 gives 10 / 2 = 5.0, shown as decimalToOne(5.0) followed by
                // [4/2/6]; 4/0/6 gives 10.0.
                homeKDA = if (data.death ?: 0 == 0)
                    ((data.kill ?: 0) + (data.assist ?: 0)).toFloat()
                else
                    (((data.kill ?: 0) + (data.assist ?: 0)).toFloat() / (data.death ?: 0))
                requireView().findViewById<TextView>(R.id.tvHomeKDA)?.text =
                    "${UnitsUtil.decimalToOne(homeKDA)} [${data.kill ?: 0}/${data.death ?: 0}/${data.assist ?: 0}]"

                // Copied into the outer totals so the bars at the end can compare both sides.
                homeEconomy = data.economy ?: 0
                homeSoldier = data.soldier ?: 0
                homeDenies = data.denies ?: 0
                homeAttack = data.attack ?: 0

                requireView().findViewById<TextView>(R.id.tvHomeNumberOne)?.text =
                    homeEconomy.toString()
                // The second stat is shown as soldier/denies, for example 180/12.
                requireView().findViewById<TextView>(R.id.tvHomeNumberTwo)?.text =
                    "$homeSoldier/$homeDenies"
                requireView().findViewById<TextView>(R.id.tvHomeNumberThree)?.text =
                    homeAttack.toString()
            }
        }

        // The guest side mirrors the home side, into its own totals.
        var guestEconomy = 0
        var guestAttack = 0
        var guestKDA = 0f
        var guestDenies = 0
        var guestSoldier = 0
        json.guestPlayerDatas?.let {
            // Same out-of-range handling as the home player.
            val data: PlayerData? = try {
                json.guestPlayerDatas!![currentRole]
            } catch (e: Exception) {
                null
            }
            if (data != null) {
                requireView().findViewById<TextView>(R.id.ivGuestTeamMemberName)
                    ?.text = data.playerName.isEmptyDef()
                requireView().findViewById<TextView>(R.id.ivGuestTeamMemberNumber)
                    ?.text = data.level.toString()

                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById<CircleImageView>(R.id.ivGuestTeamMemberLogo)
                )
                ImageLoaderUtils.setImageResId(
                    R.mipmap.icon_default_dota,
                    requireView().findViewById<ImageView>(R.id.ivGuestTeamMemberPlayer)
                )
                ImageLoaderUtils.load(
                    mContext,
                    data.logo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById<CircleImageView>(R.id.ivGuestTeamMemberLogo)
                )
                ImageLoaderUtils.load(
                    mContext,
                    data.hero?.legendLogo,
                    R.mipmap.icon_default_dota,
                    requireView().findViewById<ImageView>(R.id.ivGuestTeamMemberPlayer)
                )

                if (data.equipments != null) {
                    if (!data.equipments?.isEmpty()!!)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![0].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsOne)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsOne)
                        )
                    if (data.equipments?.size!! >= 2)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![1].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsTwo)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsTwo)
                        )
                    if (data.equipments?.size!! >= 3)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![2].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsThree)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsThree)
                        )
                    if (data.equipments?.size!! >= 4)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![3].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsFor)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsFor)
                        )
                    if (data.equipments?.size!! >= 5)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![4].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsFive)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsFive)
                        )
                    if (data.equipments?.size!! >= 6)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![5].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsSix)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsSix)
                        )
                    if (data.equipments?.size!! >= 7)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![6].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsSeven)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsSeven)
                        )
                    if (data.equipments?.size!! >= 8)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![7].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsEight)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsEight)
                        )
                    if (data.equipments?.size!! >= 9)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![8].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsNine)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsNine)
                        )
                    if (data.equipments?.size!! >= 10)
                        ImageLoaderUtils.load(
                            mContext,
                            data.equipments!![9].logo,
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsTen)
                        )
                    else
                        ImageLoaderUtils.setImageResId(
                            R.mipmap.icon_default_dota,
                            requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsTen)
                        )
                } else {
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsOne)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsTwo)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsThree)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsFor)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsFive)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsSix)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsSeven)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsEight)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsNine)
                    )
                    ImageLoaderUtils.setImageResId(
                        R.mipmap.icon_default_dota,
                        requireView().findViewById<ImageView>(R.id.ivGuestEquipmentsTen)
                    )
                }

                // Same KDA rule as the home side.
                guestKDA = if (data.death ?: 0 == 0)
                    ((data.kill ?: 0) + (data.assist ?: 0)).toFloat()
                else
                    (((data.kill ?: 0) + (data.assist ?: 0)).toFloat() / (data.death ?: 0))
                // The guest text puts the bracket first, mirroring the home layout: [4/2/6]
                // followed by the ratio.
                requireView().findViewById<TextView>(R.id.tvGuestKDA)?.text =
                    "[${data.kill ?: 0}/${data.death ?: 0}/${data.assist ?: 0}] ${UnitsUtil.decimalToOne(
                        guestKDA
                    )}"

                guestEconomy = data.economy ?: 0
                guestSoldier = data.soldier ?: 0
                guestDenies = data.denies ?: 0
                guestAttack = data.attack ?: 0

                requireView().findViewById<TextView>(R.id.tvGuestNumberOne)?.text =
                    guestEconomy.toString()
                requireView().findViewById<TextView>(R.id.tvGuestNumberTwo)?.text =
                    "$guestSoldier/$guestDenies"
                requireView().findViewById<TextView>(R.id.tvGuestNumberThree)?.text =
                    guestAttack.toString()
            }
        }

        // Bar one compares economy: max is the sum of both sides, progress is the home value, and
        // a zero sum switches to the neutral drawable.
        requireView().findViewById<ProgressBar>(R.id.pbNumberOne)?.progressDrawable =
            getDra(if (homeEconomy + guestEconomy == 0) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        requireView().findViewById<ProgressBar>(R.id.pbNumberOne)?.max =
            guestEconomy + homeEconomy
        requireView().findViewById<ProgressBar>(R.id.pbNumberOne)?.progress = homeEconomy

        // Bar two adds soldier and denies for each side. For example, home 180 + 12 and guest 150
        // + 8 give max 350 and progress 192.
        requireView().findViewById<ProgressBar>(R.id.pbNumberTwo)?.progressDrawable =
            getDra(if (homeSoldier + homeDenies + guestSoldier + guestDenies == 0) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        requireView().findViewById<ProgressBar>(R.id.pbNumberTwo)?.max =
            homeSoldier + homeDenies + guestSoldier + guestDenies
        requireView().findViewById<ProgressBar>(R.id.pbNumberTwo)?.progress =
            homeSoldier + homeDenies

        // Bar three compares attack in the same way.
        requireView().findViewById<ProgressBar>(R.id.pbNumberThree)?.progressDrawable =
            getDra(if (homeAttack + guestAttack == 0) R.drawable.pro_corner_def_bg else R.drawable.pro_corner_dota_bg)
        requireView().findViewById<ProgressBar>(R.id.pbNumberThree)?.max =
            homeAttack + guestAttack
        requireView().findViewById<ProgressBar>(R.id.pbNumberThree)?.progress = homeAttack
    }

    /**
     * Rebuilds chartDataList from the game at currentBox: economy differences for type 0,
     * experience differences otherwise. A null series leaves the list empty, and null values
     * become 0. A conversion failure returns before the list is cleared, so the charts keep their
     * old data.
     */
    private fun setChartData() {
        val json = try {
            Gson().fromJson(
                Gson().toJson(dataList[currentBox]),
                LolInfoBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        chartDataList.clear()
        if (currentChartType == 0) {
            json.ecoDeff?.let {
                for (deff in json.ecoDeff!!)
                    chartDataList.add(deff.value ?: 0)
            }
        } else {
            json.expDeff?.let {
                for (deff in json.expDeff!!)
                    chartDataList.add(deff.value ?: 0)
            }
        }
        // Passes the same list to both views, true for the upper one and false for the lower one,
        // as in initView.
        requireView().findViewById<MyLineChartView>(R.id.lineChartUpView)
            ?.setValue(chartDataList, chartDataList.size, true)
        requireView().findViewById<MyLineChartView>(R.id.lineChartDownView)
            ?.setValue(chartDataList, chartDataList.size, false)
    }

    /**
     * Parses one socket text frame, which needs gameType, a detail object and detail.box. Parse
     * errors are only printed. If the failure happens at box, gameType and detail are already set,
     * and the message goes out with box 0.
     */
    override fun onTextResult(text: String) {
        var gameType = 0
        var box = 0
        var detail: JsonElement? = null
        try {
            val root: JsonObject = JsonParser().parse(text) as JsonObject
            gameType = root.get("gameType").asInt
            detail = root.get("detail")
            // detail is parsed again from its string form to read box.
            box = (JsonParser().parse(detail.toString()) as JsonObject).get("box").asInt
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only frames with game type 2 and a detail are forwarded, matching the ".2" topic.
        if (gameType == 2 && detail != null) {
            // The data goes through handler rather than touching views here; arg1 carries box and
            // obj the raw detail element.
            val message = Message.obtain()
            message.arg1 = box
            message.obj = detail
            handler.sendMessage(message)
        }
    }

    /**
     * Merges one socket update into dataList, reading arg1 as box and obj as detail, as
     * onTextResult builds them. It is ignored until a response has filled dataList.
     */
    override fun handlerMessage(msg: Message) {
        if (dataList.size == 0) return

        // A box greater than the current count appends a new game and jumps to it. With 2 games
        // and box 3, the list grows to 3, currentBox becomes 2, and the tabs are rebuilt. Any
        // other box value overwrites the last entry, whatever that value is.
        if (msg.arg1 > dataList.size) {
            dataList.add(msg.obj)
            currentBox = dataList.size - 1
            initMapBoxTitle()
        } else
            dataList[dataList.size - 1] = msg.obj
        // Redraws the game at currentBox, so after an overwrite the update becomes visible only
        // when the last tab is selected.
        setLiveData()
    }

    companion object {
        /**
         * Stores thirdId as the only argument; a null id is stored as null and read back as "-1"
         * by init.
         */
        fun newInstance(thirdId: String?): DOTALiveFragment {
            val bundle = Bundle()
            val fragment = DOTALiveFragment()
            bundle.putString("thirdId", thirdId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Layout resource for this fragment; every id looked up with requireView().findViewById in
     * this class is expected to be in it.
     */
    override fun getViewResId(): Int {
        return R.layout.fragment_details_live_dota_layout
    }
}
