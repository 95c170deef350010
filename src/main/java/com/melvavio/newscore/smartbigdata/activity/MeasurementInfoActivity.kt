/*
 * Shows the measurement details of one match. The match id comes from the launching intent, the
 * presenter fetches the data, and the presenter calls back responseData, which fills the header,
 * score, rate and odds views. The three result rows are numbered 1 for win, 2 for lost and 3 for
 * draw. A row is highlighted when firstChoose equals its number, or else when choose2 does.
 */
package com.melvavio.newscore.smartbigdata.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IMeasurementInfoPresenter
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * The presenter made in initPresenter is reached through getMPresenter, and it calls back loading,
 * responseData and noData on this activity.
 */
class MeasurementInfoActivity : ViewActivity<IMeasurementInfoPresenter>(), IBaseContract{

    override fun initPresenter(): IMeasurementInfoPresenter {
        return MeasurementInfoPresenter(this)
    }

    /**
     * This is null when the intent has no "thirdId" extra, and it is passed to the request
     * unchanged.
     */
    private var matchId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate so the flag is in place before the base class does its
        // own creation work.
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        // The id is read first because initData, which runs last, sends it with the request.
        matchId = intent.getStringExtra("thirdId")
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        val title: TextView = findViewById(R.id.public_txt_title)
        title.text = getStr(R.string.smart_big_data_match_title_measurement)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener { finish() }
    }

    private fun initData() {
        // The result comes back later through responseData or noData, which the presenter calls.
        getMPresenter().requestData(matchId)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_measurement_info_layout
    }

    override fun responseData() {
        // Run this only after the presenter has stored a successful response, because getData
        // asserts non-null and throws otherwise. The safe calls below skip any view that
        // findViewById returns as null.
        val data = getMPresenter().getData()
        findViewById<TextView>(R.id.tvLeagueName)?.text = data.lgName.isEmptyDef()
        findViewById<TextView>(R.id.tvLeagueDateTime)?.text = data.matchTime.isEmptyDef()
        ImageLoaderUtils.load(mContext, data.homeLogo,
            R.mipmap.def_icon_home_logo,
            findViewById(R.id.ivHomeLogo))
        // State 0 shows VS and leaves the three result icons as the layout sets them. Any other
        // state shows the score; for example, 2:1 makes only the home icon visible and 1:1 only
        // the equal icon.
        if(data.matchState == 0) {
            findViewById<TextView>(R.id.tvScoreVS)?.text = "VS"
        }else {
            findViewById<TextView>(R.id.tvScoreVS)?.text = "${data.homeScore}:${data.guestScore}"
            findViewById<ImageView>(R.id.ivHomeScoreIcon)?.visibility = if(data.homeScore > data.guestScore) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.ivEquScoreIcon)?.visibility = if(data.homeScore == data.guestScore) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.ivGuestScoreIcon)?.visibility = if(data.homeScore < data.guestScore) View.VISIBLE else View.GONE
        }
        ImageLoaderUtils.load(mContext, data.guestLogo,
            R.mipmap.def_icon_guest_logo,
            findViewById(R.id.ivGuestLogo))
        findViewById<TextView>(R.id.tvHomeName)?.text = data.homeName.isEmptyDef()
        findViewById<TextView>(R.id.tvGuestName)?.text = data.guestName.isEmptyDef()

        // In the BJ and JZ rows, the Win, Equ and Lost views take the home, draw and away values
        // in that order.
        findViewById<TextView>(R.id.tvWinBJ)?.text = data.bjProfitRateHome.isEmptyDef()
        findViewById<TextView>(R.id.tvEquBJ)?.text = data.bjProfitRateDraw.isEmptyDef()
        findViewById<TextView>(R.id.tvLostBJ)?.text = data.bjProfitRateAway.isEmptyDef()

        findViewById<TextView>(R.id.tvWinJZ)?.text = data.jzProfitRateHome.isEmptyDef()
        findViewById<TextView>(R.id.tvEquJZ)?.text = data.jzProfitRateDraw.isEmptyDef()
        findViewById<TextView>(R.id.tvLostJZ)?.text = data.jzProfitRateAway.isEmptyDef()
        findViewById<TextView>(R.id.tvWinHL)?.text = data.jzMeasureHome.isEmptyDef()
        findViewById<TextView>(R.id.tvEquHL)?.text = data.jzMeasureDraw.isEmptyDef()
        findViewById<TextView>(R.id.tvLostHL)?.text = data.jzMeasureAway.isEmptyDef()
        findViewById<TextView>(R.id.tvWinJZOdd)?.text = data.jzOddsHome.isEmptyDef()
        findViewById<TextView>(R.id.tvEquJZOdd)?.text = data.jzOddsDraw.isEmptyDef()
        findViewById<TextView>(R.id.tvLostJZOdd)?.text = data.jzOddsAway.isEmptyDef()
        // 首选或次选命中该项时使用高亮文案与颜色
        findViewById<TextView>(R.id.tvWinJZOddValue)?.text = "(${
            String.format(
                when (if (data.firstChoose == 1) data.firstChoose else data.choose2) {
                    1 -> getStr(R.string.smart_big_data_match_title_measurement_lost)
                    else ->
                        getStr(R.string.smart_big_data_match_title_measurement_win)
                },
                data.jzOddsQsHome.isEmptyDef() + ")"
            )
        }"
        // The text above adds "(" itself but appends ")" to the format argument, so the closing
        // parenthesis lands wherever the chosen string puts its argument. The selected row gets
        // the _lost string and color_2BAE3A; any other row gets the _win string and
        // label_home_color.
        findViewById<TextView>(R.id.tvWinJZOddValue)?.setTextColor(getCol(mContext,
            when (if (data.firstChoose == 1) data.firstChoose else data.choose2) {
                1 -> R.color.color_2BAE3A
                else -> R.color.label_home_color
            }))
        // The lost row matches 2 by the same rule. With firstChoose 1 and choose2 2, both the win
        // row and the lost row are highlighted.
        findViewById<TextView>(R.id.tvLostJZOddValue)?.text = "(${
            String.format(
                when (if (data.firstChoose == 2) data.firstChoose else data.choose2) {
                    2 -> getStr(R.string.smart_big_data_match_title_measurement_lost)
                    else ->
                        getStr(R.string.smart_big_data_match_title_measurement_win)
                },
                data.jzOddsQsAway.isEmptyDef() + ")"
            )
        }"
        findViewById<TextView>(R.id.tvLostJZOddValue)?.setTextColor(getCol(mContext,
            when (if (data.firstChoose == 2) data.firstChoose else data.choose2) {
                2 -> R.color.color_2BAE3A
                else -> R.color.label_home_color
            }))
        // The draw row matches 3. When neither choice is 3, for example firstChoose 1 and choose2
        // 2, it keeps the _win text and label_home_color.
        findViewById<TextView>(R.id.tvEquJZOddValue)?.text = "(${
            String.format(
                when (if (data.firstChoose == 3) data.firstChoose else data.choose2) {
                    3 -> getStr(R.string.smart_big_data_match_title_measurement_lost)
                    else ->
                        getStr(R.string.smart_big_data_match_title_measurement_win)
                },
                data.jzOddsQsDraw.isEmptyDef() + ")"
            )
        }"
        findViewById<TextView>(R.id.tvEquJZOddValue)?.setTextColor(getCol(mContext,
            when (if (data.firstChoose == 3) data.firstChoose else data.choose2) {
                3 -> R.color.color_2BAE3A
                else -> R.color.label_home_color
            }))


        findViewById<TextView>(R.id.tvHomeWinTitle)?.text = "${getStr(R.string.analysis_integral_ranking_title_win)} ${data.blHome.isEmptyDef()}"
        findViewById<TextView>(R.id.tvEquTitle)?.text = "${getStr(R.string.analysis_integral_ranking_title_draw)} ${data.blDraw.isEmptyDef()}"
        findViewById<TextView>(R.id.tvGuestWinTitle)?.text = "${getStr(R.string.analysis_integral_ranking_title_fail)} ${data.blAway.isEmptyDef()}"
        // The icons follow firstChoose alone, so a row picked only through choose2 gets the
        // highlighted background below but no icon.
        findViewById<ImageView>(R.id.ivHomeWinIcon)?.visibility = if(data.firstChoose == 1) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.ivGuestWinIcon)?.visibility = if(data.firstChoose == 2) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.ivEquIcon)?.visibility = if(data.firstChoose == 3) View.VISIBLE else View.GONE
        // The backgrounds use the same selector as the odds text, so each highlighted row also
        // gets dimension_calculator_win_bg.
        findViewById<FrameLayout>(R.id.flHomeWinContent)?.setBackgroundResource(when(if(data.firstChoose == 1) data.firstChoose else data.choose2) {
            1 -> R.drawable.dimension_calculator_win_bg
            else -> R.drawable.hedging_peripheral_odds_bg
        })
        findViewById<FrameLayout>(R.id.flGuestWinContent)?.setBackgroundResource(when(if(data.firstChoose == 2) data.firstChoose else data.choose2) {
            2 -> R.drawable.dimension_calculator_win_bg
            else -> R.drawable.hedging_peripheral_odds_bg
        })
        findViewById<FrameLayout>(R.id.flEquContent)?.setBackgroundResource(when(if(data.firstChoose == 3) data.firstChoose else data.choose2) {
            3 -> R.drawable.dimension_calculator_win_bg
            else -> R.drawable.hedging_peripheral_odds_bg
        })
    }
}
