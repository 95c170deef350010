/*
 * A live tennis match detail screen fills in player names, per-set scores and serve statistics,
 * and keeps them current by polling and by a WebSocket feed. Its presenter loads match data and
 * stats for the match id and then calls back into responseData; the first successful load starts a
 * repeating one-minute refresh. Pushed WebSocket text goes through the handler into
 * handlerMessage, which parses it, merges it into the stored match bean and redraws through the
 * same render methods the polling path uses. Each render is also forwarded to the host activity
 * when it is a DetailsTennisActivity, and setState tells that activity when loading has finished.
 */
package com.melvavio.newscore.scoredetailstennis.fragment

import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.gson.Gson
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.tennisbean.TennisScoreDataBean
import com.melvavio.data.bean.tennisbean.TennisStatInfoBean
import com.melvavio.data.bean.tennisbean.WebSocketTennisBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.LOADING_DATA_ERROR
import com.melvavio.newscore.LOADING_DATA_NOTDATA
import com.melvavio.newscore.LOADING_DATA_START
import com.melvavio.newscore.LOADING_DATA_SUCCESS
import com.melvavio.newscore.listener.IRefreshListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.scoredetailstennis.activity.DetailsTennisActivity
import com.melvavio.newscore.widget.MyNestedScrollView
import kotlin.math.roundToInt

class LiveTennisFragment : ViewFragment<IBaseContract.IDetailsTennisLivePresenter>(), IBaseContract {

    /**
     * Latest match bean from the presenter; WebSocket updates are merged into this same object, so
     * it must be set by responseData before pushes can change the score rows.
     */
    private var mData: TennisScoreDataBean? = null

    /**
     * Match id read from the fragment arguments; used both for presenter requests and to build the
     * WebSocket topic name.
     */
    private var thirdId: String? = null
    /**
     * False until the first successful responseData. Until then onResume reloads on every resume;
     * once set, it stops both that reload and any second scheduling of the timer.
     */
    private var isFastLoading = false

    private var timedRefresh: Runnable? = null
    /**
     * Delay between polls in milliseconds: 60 * 1000 gives 60000, one minute.
     */
    private var ON_LIVE_TIME = 60 * 1000L

    override fun initPresenter(): IBaseContract.IDetailsTennisLivePresenter {
        return LiveTennisPresenter(this)
    }

    override fun init() {
        // Arguments must have been set, as newInstance does, or requireArguments throws. A missing
        // id reads as null and is concatenated as the text "null" in the topic below.
        thirdId = requireArguments().getString("thirdId")
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        if (!isFastLoading) {
            initData()
        }
    }

    private fun initView() {
        initWebTopicAndSocketUri(
            BaseUrls.WS_SERVICE_TENNIS_URL,
            "topic_tennis_match_detail." + thirdId
        )
    }

    /**
     * Both listeners reach the host only when it is a DetailsTennisActivity; under any other host
     * they do nothing.
     */
    private fun initEvent() {
        requireView().findViewById<MyNestedScrollView>(R.id.liveNestedScrollView)
            ?.setNestedScrollViewListener(object : NestedScrollViewMoveListener {
                override fun dropDown(boolean: Boolean) {
                    // The boolean passed to dropDown is ignored, so every call shows the
                    // activity's top view.
                    if (mContext is DetailsTennisActivity) (mContext as DetailsTennisActivity).showTopView()
                }
            })

        if (mContext is DetailsTennisActivity) (mContext as DetailsTennisActivity).apply {
            setIRefreshListenerLive(object : IRefreshListener {
                // A pull-to-refresh in the activity reruns the same two presenter requests as the
                // timer.
                override fun onRefresh() {
                    initData()
                }
            })
        }
    }

    /**
     * Both requests go out together; the match data comes back through responseData() and the stat
     * list through responseData(type).
     */
    private fun initData() {
        mPresenter.requestData(thirdId)
        mPresenter.requestStatData(thirdId, 0)
    }

    override fun responseData() {
        // The activity receives the presenter's data before this fragment stores and renders it.
        if (mContext is DetailsTennisActivity) (mContext as DetailsTennisActivity).initSetData(
            mPresenter.getData()
        )
        mData = mPresenter.getData()
        initLiveData(mData)

        setState(LOADING_DATA_SUCCESS)

        // Only the first success schedules the timer. Later responses, including those the timer
        // itself triggers, skip this block, so only one timer chain is started.
        if (!isFastLoading) {
            taskRefresh()
            isFastLoading = true
        }

    }

    /**
     * The type argument is not used; every call redraws the stat rows from the presenter's stat
     * list.
     */
    override fun responseData(type: Int) {
        initLiveStatData(mPresenter.getStatData())
    }

    override fun noData() {
        setState(LOADING_DATA_NOTDATA)
    }

    // State codes: -101010 loading, -110111 no data, -100110 network error, -111000 success
    private fun setState(int: Int) {
        requireView().findViewById<LinearLayout>(R.id.loadingLl).visibility =
            if (int == LOADING_DATA_START) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.noDatasLl).visibility =
            if (int == LOADING_DATA_NOTDATA) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.networkErrorLl).visibility =
            if (int == LOADING_DATA_ERROR) View.VISIBLE else View.GONE
        if (int != LOADING_DATA_START) {
            if (mContext is DetailsTennisActivity) (mContext as DetailsTennisActivity).responseOver()
        }
    }

    private fun taskRefresh() {
        // The runnable posts itself again before requesting data, so polling repeats every
        // ON_LIVE_TIME even when a request fails.
        timedRefresh = Runnable {
            handler.postDelayed(timedRefresh!!, ON_LIVE_TIME)
            initData()
        }
        handler.postDelayed(timedRefresh!!, ON_LIVE_TIME)
    }

    private fun initLiveData(msg: TennisScoreDataBean?) {
        // A null bean leaves the views as they are. This happens when a WebSocket push arrives
        // before the first successful load.
        if (msg == null) return
        requireView().findViewById<TextView>(R.id.tvHomeName)?.text = msg.homePlayer.isEmptyDef()
        requireView().findViewById<TextView>(R.id.tvGuestName)?.text = msg.awayPlayer.isEmptyDef()
        // pan is the number of sets to show. A null pan counts as 0, so every score cell shows
        // "-". With pan 2, sets one and two show their scores and set three shows "-".
        val pan = msg.pan ?: 0
        requireView().findViewById<TextView>(R.id.tvHomeScoreOne)?.text =
            if (pan >= 1) msg.homeDetail?.score1.isEmptyDef() else "-"
        requireView().findViewById<TextView>(R.id.tvGuestScoreOne)?.text =
            if (pan >= 1) msg.awayDetail?.score1.isEmptyDef() else "-"
        requireView().findViewById<TextView>(R.id.tvHomeScoreTwo)?.text =
            if (pan >= 2) msg.homeDetail?.score2.isEmptyDef() else "-"
        requireView().findViewById<TextView>(R.id.tvGuestScoreTwo)?.text =
            if (pan >= 2) msg.awayDetail?.score2.isEmptyDef() else "-"
        requireView().findViewById<TextView>(R.id.tvHomeScoreThree)?.text =
            if (pan >= 3) msg.homeDetail?.score3.isEmptyDef() else "-"
        requireView().findViewById<TextView>(R.id.tvGuestScoreThree)?.text =
            if (pan >= 3) msg.awayDetail?.score3.isEmptyDef() else "-"

        // Colour the set only when both sides have a score. Text that cannot be parsed as an
        // integer counts as 0. For "6" against "4", the home cell gets home_info_type_title_color
        // and the guest cell gets score_info_league_name_txt_color; equal scores give both cells
        // home_info_type_title_color.
        if (!TextUtils.isEmpty(msg.homeDetail?.score1) && !TextUtils.isEmpty(msg.awayDetail?.score1)) {
            val homeScore = try {
                msg.homeDetail?.score1?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
            val guestScore = try {
                msg.awayDetail?.score1?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }

            requireView().findViewById<TextView>(R.id.tvHomeScoreOne).setTextColor(
                getCol(
                    mContext,
                    if (homeScore < guestScore) R.color.score_info_league_name_txt_color else R.color.home_info_type_title_color
                )
            )
            requireView().findViewById<TextView>(R.id.tvGuestScoreOne).setTextColor(
                getCol(
                    mContext,
                    if (homeScore > guestScore) R.color.score_info_league_name_txt_color else R.color.home_info_type_title_color
                )
            )

        }

        // Same rule as set one, applied to the second set's scores.
        if (!TextUtils.isEmpty(msg.homeDetail?.score2) && !TextUtils.isEmpty(msg.awayDetail?.score2)) {
            val homeScore = try {
                msg.homeDetail?.score2?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
            val guestScore = try {
                msg.awayDetail?.score2?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }

            requireView().findViewById<TextView>(R.id.tvHomeScoreTwo).setTextColor(
                getCol(
                    mContext,
                    if (homeScore < guestScore) R.color.score_info_league_name_txt_color else R.color.home_info_type_title_color
                )
            )
            requireView().findViewById<TextView>(R.id.tvGuestScoreTwo).setTextColor(
                getCol(
                    mContext,
                    if (homeScore > guestScore) R.color.score_info_league_name_txt_color else R.color.home_info_type_title_color
                )
            )
        }

        // Same rule again, for the third set.
        if (!TextUtils.isEmpty(msg.homeDetail?.score3) && !TextUtils.isEmpty(msg.awayDetail?.score3)) {
            val homeScore = try {
                msg.homeDetail?.score3?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
            val guestScore = try {
                msg.awayDetail?.score3?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }

            requireView().findViewById<TextView>(R.id.tvHomeScoreThree).setTextColor(
                getCol(
                    mContext,
                    if (homeScore < guestScore) R.color.score_info_league_name_txt_color else R.color.home_info_type_title_color
                )
            )
            requireView().findViewById<TextView>(R.id.tvGuestScoreThree).setTextColor(
                getCol(
                    mContext,
                    if (homeScore > guestScore) R.color.score_info_league_name_txt_color else R.color.home_info_type_title_color
                )
            )
        }

        // Runs after the win/loss colouring, so the set whose number equals pan is always painted
        // label_home_color. A pan of 0 or above 3 changes nothing here.
        when (pan) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tvHomeScoreOne)
                    .setTextColor(getCol(mContext, R.color.label_home_color))
                requireView().findViewById<TextView>(R.id.tvGuestScoreOne)
                    .setTextColor(getCol(mContext, R.color.label_home_color))
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tvHomeScoreTwo)
                    .setTextColor(getCol(mContext, R.color.label_home_color))
                requireView().findViewById<TextView>(R.id.tvGuestScoreTwo)
                    .setTextColor(getCol(mContext, R.color.label_home_color))
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.tvHomeScoreThree)
                    .setTextColor(getCol(mContext, R.color.label_home_color))
                requireView().findViewById<TextView>(R.id.tvGuestScoreThree)
                    .setTextColor(getCol(mContext, R.color.label_home_color))
            }
        }

        // Connects to the WebSocket whenever the status is above 0; a null status counts as 0 and
        // does not connect. This also runs on every render triggered by a push.
        if ((msg.matchStatus ?: 0) > 0) connectWebSocket()

    }

    // Stat types: 301 serve score, 315 first serve rate, 310 success rate, 311 lost
    private fun initLiveStatData(msg: ArrayList<TennisStatInfoBean>?) {
        // A null list leaves the stat rows unchanged; types not listed in the when are skipped.
        if (msg != null) {
            for (stats in msg) {
                // Fractions become whole percentages. For player1 0.65 and player2 0.58 this gives
                // 65 and 58.
                val progressHome = (100 * stats.player1).roundToInt()
                val progressGuest = (100 * stats.player2).roundToInt()
                when (stats.type) {
                    // Here the raw values are counts, so they are truncated with toInt rather than
                    // scaled by 100.
                    301 -> {
                        requireView().findViewById<TextView>(R.id.tvHomeServeScore)?.text =
                            stats.player1.toInt().toString()
                        requireView().findViewById<TextView>(R.id.tvGuestServeScore)?.text =
                            stats.player2.toInt().toString()
                    }
                    315 -> {
                        requireView().findViewById<TextView>(R.id.tvHomeFirstScore)?.text =
                            "$progressHome%"
                        requireView().findViewById<TextView>(R.id.tvGuestFirstScore)?.text =
                            "$progressGuest%"
                        // Both bars share the max of the two percentages added together. With 65
                        // and 58 the max is 123, so the bars show each side's share of that total
                        // and their lengths can be compared directly.
                        requireView().findViewById<ProgressBar>(R.id.pbHomeFirstScore)?.max =
                            progressHome + progressGuest
                        requireView().findViewById<ProgressBar>(R.id.pbGuestFirstScore)?.max =
                            progressHome + progressGuest
                        requireView().findViewById<ProgressBar>(R.id.pbHomeFirstScore)?.progress =
                            progressHome
                        requireView().findViewById<ProgressBar>(R.id.pbGuestFirstScore)?.progress =
                            progressGuest
                    }
                    310 -> {
                        requireView().findViewById<TextView>(R.id.tvHomeSuccess)?.text =
                        "$progressHome%"
                        requireView().findViewById<TextView>(R.id.tvGuestSuccess)?.text = "$progressGuest%"
                        // Same shared-max scheme as the first-serve bars.
                        requireView().findViewById<ProgressBar>(R.id.pbHomeSuccess).max =
                            progressHome + progressGuest
                        requireView().findViewById<ProgressBar>(R.id.pbGuestSuccess).max =
                            progressHome + progressGuest
                        requireView().findViewById<ProgressBar>(R.id.pbHomeSuccess).progress =
                            progressHome
                        requireView().findViewById<ProgressBar>(R.id.pbGuestSuccess).progress =
                            progressGuest
                    }
                    311 -> {
                        requireView().findViewById<TextView>(R.id.tvHomeLost)?.text =
                            stats.player1.toInt().toString()
                        requireView().findViewById<TextView>(R.id.tvGuestLost)?.text =
                            stats.player2.toInt().toString()
                    }
                }
            }
        }
    }

    override fun onTextResult(text: String) {
        // The raw text is not parsed here. It is wrapped in a Message and sent to the handler, so
        // parsing and view updates happen in handlerMessage.
        val message = Message.obtain()
        message.obj = text
        handler.sendMessage(message)
    }

    override fun handlerMessage(msg: Message) {
        super.handlerMessage(msg)
        // Text that is not valid JSON for the bean is caught and becomes null, and the message is
        // then ignored.
        val webSocketTennisBean = try {
            Gson().fromJson(msg.obj as String?, WebSocketTennisBean::class.java)
        } catch (e: java.lang.Exception) {
            null
        }
        if (webSocketTennisBean != null) {
            // Only these five fields are overwritten; names and any other fields from the last
            // full load are kept. When mData is null, nothing is merged.
            mData?.apply {
                matchStatus = webSocketTennisBean.matchStatus
                homeDetail = webSocketTennisBean.homeDetail
                awayDetail = webSocketTennisBean.awayDetail
                serve = webSocketTennisBean.serve
                pan = webSocketTennisBean.pan
            }

            initLiveData(mData)
            // Stats come straight from the push and are drawn even when mData is still null. In
            // that case the activity below receives null.
            initLiveStatData(webSocketTennisBean.stat)
            if (mContext is DetailsTennisActivity) (mContext as DetailsTennisActivity).initSetData(
                mData
            )
        }
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_tennis_datail_live_layout
    }


    companion object {
        /**
         * Stores the id under the "thirdId" key that init reads back.
         */
        fun newInstance(thirdId: String?): LiveTennisFragment {
            val fragment = LiveTennisFragment()
            val bundle = Bundle()
            bundle.putString("thirdId", thirdId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
