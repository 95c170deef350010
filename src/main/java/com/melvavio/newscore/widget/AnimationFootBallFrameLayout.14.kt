package com.melvavio.newscore.widget

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.HandlerUtils

class AnimationFootBallFrameLayout : FrameLayout , View.OnClickListener , HandlerUtils.OnReceiveMessageListener {

    @BindView(R.id.tv_head_score)
    lateinit var tv_hean_srcoe: TextView
    @BindView(R.id.tv_head_score_time)
    lateinit var tv_hean_srcoe_time: TextView
    @BindView(R.id.tv_head_score_injury_time)
    lateinit var tv_head_score_injury_time: TextView
    @BindView(R.id.iv_second_icon)
    lateinit var ivSecondIcon: ProgressBar

    private var sourceType = -1
    private var halfScore = ""
    private var injuryTime = ""

    /**
     * 比赛信息和时间
     */
    fun matchTimeStart(timeStr: String?, state: String?) {
        // The parameter is shadowed so the formatted clock can replace it.
        var timeStr = timeStr
        // A null time or empty state returns before any view is touched, so the previous display
        // stays.
        if (timeStr == null || TextUtils.isEmpty(state))
            return
        // Stoppage time is shown past the regulation mark. For example, "52" in state "1" becomes
        // "45+7", and "93" in state "3" becomes "90+3". State "-1" clears the clock text.
        timeStr = when (state) {
            "1", "3" -> { //1:上半场 3：下半场
                var minute = 0
                // A non-numeric minute leaves minute at 0, so the raw timeStr is shown unchanged.
                try {
                    minute = Integer.parseInt(timeStr)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

                when (state) {
                    "1" -> if (minute > 45) "45+" + (minute - 45) else timeStr
                    "3" -> if (minute > 90) "90+" + (minute - 90) else timeStr
                    else -> timeStr
                }
            }
            "-1" -> ""
            else -> timeStr
        }

        // States not listed here, such as an unknown code, change no visibility and only refresh
        // the injury-time text.
        when (state) {
            "0" -> ivSecondIcon.visibility = View.GONE //未开赛
            "1" -> {//上半场
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.VISIBLE
                // INVISIBLE keeps the score's layout space so the clock does not shift.
                tv_hean_srcoe.visibility = View.INVISIBLE
                tv_hean_srcoe_time.text = timeStr
            }
            "2" -> { //半场
                injuryTime = ""
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_zhongchang_text)
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.VISIBLE
                // halfScore starts empty, so this shows nothing until it is assigned.
                tv_hean_srcoe.text  = halfScore
            }
            "3" -> { //下半场
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.VISIBLE
                tv_hean_srcoe.visibility = View.VISIBLE
                tv_hean_srcoe.text  = halfScore
                tv_hean_srcoe_time.text = timeStr
            }
            "4" -> { //加时
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.VISIBLE
                tv_hean_srcoe.text  = halfScore
                // The live clock is shown only when sourceType is 1. With the initial -1, the
                // overtime label appears instead.
                tv_hean_srcoe_time.text = if (sourceType==1) timeStr else getStr(R.string.immediate_status_overtime)
            }
            "5" -> { //点球大战
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.VISIBLE
                tv_hean_srcoe.text  = halfScore
                tv_hean_srcoe_time.text = getStr(R.string.immediate_status_point)
            }
            "-10" -> {// 取消
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.INVISIBLE
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_quxiao_text)
                // Abnormal and finished states switch the clock text to red.
                tv_hean_srcoe_time.setTextColor(getCol(context, R.color.red))
            }
            "-11" -> {// 待定
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.INVISIBLE
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_daiding_text)
                tv_hean_srcoe_time.setTextColor(getCol(context, R.color.red))
            }
            "-12" -> {// 腰斩
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.INVISIBLE
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_yaozhan_text)
                tv_hean_srcoe_time.setTextColor(getCol(context, R.color.red))
            }
            "-13" -> {// 中断
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.INVISIBLE
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_zhongduan_text)
                tv_hean_srcoe_time.setTextColor(getCol(context, R.color.red))
            }
            "-14" -> {// 推迟
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.INVISIBLE
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_tuichi_text)
                tv_hean_srcoe_time.setTextColor(getCol(context, R.color.red))
            }
            "-1" -> {
                injuryTime = ""
                tv_hean_srcoe_time.visibility = View.VISIBLE
                ivSecondIcon.visibility = View.GONE
                tv_hean_srcoe.visibility = View.VISIBLE
                tv_hean_srcoe_time.text = getStr(R.string.fragme_home_wanchang_text)
                tv_hean_srcoe_time.setTextColor(getCol(context, R.color.red))
            }
        }
        // This runs for every state, including unmatched ones. Half-time and full-time clear
        // injuryTime first, so the stale value is not shown again.
        tv_head_score_injury_time.text = isEmptyDef(injuryTime)
    }

}
