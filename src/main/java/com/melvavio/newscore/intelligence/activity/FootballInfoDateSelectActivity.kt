/*
 * Lets the user pick a start and end date for a football data query and hands the pair back to the
 * calling screen. init takes both dates from the launching intent, or from DateUtil defaults, then
 * fills the labels and wires the clicks. Tapping either date row opens a
 * FootInfoDateDialogFragment whose callback overwrites startDate or endDate and redraws both
 * labels. OK returns the current pair as extras; back and cancel simply finish.
 */
package com.melvavio.newscore.intelligence.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.intelligence.dialogfragment.FootInfoDateDialogFragment
import com.melvavio.newscore.listener.FootBallInfoDateSelectCallBack
import com.melvavio.newscore.utils.DateUtil

/**
 * 足球资料-选择查询时间段
 */
class FootballInfoDateSelectActivity : BaseActivity() {
    /**
     * Type codes passed into the date dialog and echoed back by its callback, so one callback
     * knows which field to overwrite.
     */
    private val START_DATE_TYPE = -1
    private val END_DATE_TYPE = -2

    private var startDate: String? = null
    private var endDate: String? = null
    //返回码
    private var JUMP_DATESET_BACK:Int = 0
    override fun init() {
        if (intent != null) {
            startDate = intent.getStringExtra("startDate")
            endDate = intent.getStringExtra("endDate")
        }
        // Without extras, the start is DateUtil.getMonthAgo applied to the current date with -3,
        // and the end is the current date.
        startDate = startDate ?: DateUtil.getMonthAgo(DateUtil.getMomentDate(), -3)
        endDate = endDate ?: DateUtil.getMomentDate()

        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.analysis_history_battle_title_data)
        findViewById<ImageView>(R.id.public_btn_filter).visibility = View.GONE
        findViewById<ImageView>(R.id.public_btn_set).visibility = View.GONE
        setTextViewDate(startDate, endDate)
    }


    private fun initEvent() {
        findViewById<TextView>(R.id.tvBtnBlack).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvBtnOk).setOnClickListener {
            val intent = Intent()
            intent.putExtra("startDate", startDate)
            intent.putExtra("endDate", endDate)
            // The result code is 0, the same value as Activity.RESULT_CANCELED that a plain
            // finish() also yields, so the caller tells a confirmed choice from back or cancel
            // only by the returned Intent with its two extras.
            setResult(JUMP_DATESET_BACK,intent)
            finish()
        }

        findViewById<RelativeLayout>(R.id.rl_time_start).setOnClickListener {
            dataShowDialog(START_DATE_TYPE)
        }

        findViewById<RelativeLayout>(R.id.rl_time_end).setOnClickListener {
            dataShowDialog(END_DATE_TYPE)
        }
    }


    private fun dataShowDialog(type: Int) {
        // A new dialog is built on each tap with both current dates, a null one passed as an empty
        // string.
        val fragment = FootInfoDateDialogFragment.newInstance(startDate ?: "", endDate ?: "", type)
        fragment.setFootBallInfoDateSelectCallBack(object : FootBallInfoDateSelectCallBack {
            override fun currentDate(date: String, type: Int) {
                when (type) {
                    START_DATE_TYPE -> {//开始时间
                        startDate = date
                    }
                    END_DATE_TYPE -> {//结束时间
                        endDate = date
                    }
                }

                // Both labels are redrawn although only one date changed, keeping each date and
                // its weekday text in step.
                setTextViewDate(startDate, endDate)
            }
        })
        if(!fragment.isVisible)
        fragment.show(supportFragmentManager, "FootInfoDateDialogFragment")
    }

    private fun setTextViewDate(start: String?, end: String?) {
        findViewById<TextView>(R.id.tv_time_start).text = start ?: ""

        findViewById<TextView>(R.id.tv_time_start_week).text = DateUtil.getLotteryWeekOfDate(DateUtil.parseDate(start?:""))
        findViewById<TextView>(R.id.tv_time_end).text = end

        findViewById<TextView>(R.id.tv_time_end_week).text = DateUtil.getLotteryWeekOfDate(DateUtil.parseDate(end?:""))
    }

    override fun getViewResId(): Int  = R.layout.activity_foot_info_date_select

}
