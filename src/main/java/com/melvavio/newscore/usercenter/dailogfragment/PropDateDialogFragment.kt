/*
 * Presents a month-grid date picker in a dialog that starts at the date given to newInstance, and
 * reports the chosen cell's date to a callback on confirm. getDate fills two parallel 42-entry
 * lists: calendarDay holds the shown day labels and selection flags, and calendarDate holds the
 * matching date strings, so one index ties a cell to its date. initView builds the first grid and
 * the adapter, then initEvent wires the arrows, the cell taps and the buttons. Each arrow moves
 * currentDate by one month, rebuilds both lists and hides the right arrow while the shown month is
 * the current one.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import butterknife.BindView
import butterknife.ButterKnife

import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.FootBallInfoDateSelectCallBack
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.usercenter.adapter.PropDateSelectAdapter
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.widget.MyGridView

class PropDateDialogFragment : DialogFragment() {
    private var adapter: PropDateSelectAdapter? = null
    /**
     * Replaced from the "startDate" argument in onCreateDialog, then overwritten on each month
     * step.
     */
    private var currentDate: String? = "" //当前时间
    /**
     * Index-aligned with calendarDate, so calendarDay[i] is the cell whose date is
     * calendarDate[i].
     */
    private val calendarDay = ArrayList<calendarDayBean>(42)
    private val calendarDate = ArrayList<String>(42)
    /**
     * Goes up by one for each left step and down by one for each right step; 0 means the month
     * passed in, the only month where getDate preselects the day.
     */
    private var currentPager: Int = 0 //日期上下翻页 标志
    @BindView(R.id.fl_date_left)
    lateinit var fl_date_left: FrameLayout

    @BindView(R.id.fl_date_right)
    lateinit var fl_date_right: FrameLayout

    @BindView(R.id.tv_current_date)
    lateinit var tv_current_date: TextView

    @BindView(R.id.gv_date_content)
    lateinit var gv_date_content: MyGridView

    private var footBallInfoDateSelectCallBack: FootBallInfoDateSelectCallBack? = null

    fun setDateSelectCallBack(callBack: FootBallInfoDateSelectCallBack) {
        footBallInfoDateSelectCallBack = callBack
    }

    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    @BindView(R.id.tvConfirmBtn)
    lateinit var tvConfirmBtn: TextView

    @BindView(R.id.tvCancelBtn)
    lateinit var tvCancelBtn: TextView

    companion object {
        fun newInstance(date: String): PropDateDialogFragment {
            val args = Bundle()
            val fragment = PropDateDialogFragment()
            args.putString("startDate", date)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was not built through newInstance, or otherwise
        // has no arguments.
        currentDate = requireArguments().getString("startDate")
        val view = View.inflate(mContext, R.layout.fragment_dialog_prop_date_select, null)
        // Binding must happen before initView and initEvent, because both touch the bound views.
        ButterKnife.bind(this, view)
        initView()
        initEvent()
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        dialog.requestWindowFeature(DialogFragment.STYLE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    private fun initView() {
        getDate(currentDate ?: "")
        setTextViewDate()
        adapter = PropDateSelectAdapter(mContext)
        adapter!!.setDate(calendarDay, currentDate ?: "")
        gv_date_content.adapter = adapter

        // The right arrow is hidden when the shown year and month equal those of
        // DateUtil.getMomentDate(), so forward paging stops at that month.
        if (DateUtil.getYear(DateUtil.getMomentDate()) == DateUtil.getYear(currentDate ?: "")
                && DateUtil.getMonth(DateUtil.getMomentDate()) == DateUtil.getMonth(currentDate
                        ?: "")) {
            fl_date_right.visibility = View.INVISIBLE
        } else {
            fl_date_right.visibility = View.VISIBLE
        }
    }

    private fun initEvent() {
        fl_date_left.setOnClickListener {
            currentDate = DateUtil.getMonthAgo(currentDate ?: "", -1)
            setTextViewDate()
            currentPager++
            getDate(currentDate ?: "")
            if (adapter != null) {
                adapter!!.setDate(calendarDay, currentDate ?: "")
            }
            fl_date_right.visibility = if (DateUtil.getYear(DateUtil.getMomentDate()) == DateUtil.getYear(currentDate
                            ?: "")
                    && DateUtil.getMonth(DateUtil.getMomentDate()) == DateUtil.getMonth(currentDate
                            ?: "")) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
        fl_date_right.setOnClickListener {
            currentDate = DateUtil.getMonthAgo(currentDate ?: "", 1)
            setTextViewDate()
            currentPager--
            getDate(currentDate ?: "")
            if (adapter != null) {
                adapter!!.setDate(calendarDay, currentDate ?: "")
            }
            fl_date_right.visibility = if (DateUtil.getYear(DateUtil.getMomentDate()) == DateUtil.getYear(currentDate
                            ?: "")
                    && DateUtil.getMonth(DateUtil.getMomentDate()) == DateUtil.getMonth(currentDate
                            ?: "")) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }

        // adapter was created in initView, which runs before initEvent, so this listener is always
        // attached.
        adapter?.setViewChildClickListener(object : ViewChildClickListener {
            override fun onClick(position: Int) {
                // Clearing every flag before setting one keeps at most one cell selected.
                for (bean in calendarDay) {
                    bean.isClick = false
                }
                calendarDay[position].isClick = true
                adapter?.notifyDataSetChanged()
            }
        })

        tvCancelBtn.setOnClickListener { dismiss() }
        tvConfirmBtn.setOnClickListener {
            // The loop returns at the first selected cell, so the callback fires at most once;
            // with no selection the dialog just closes.
            for (i in 0 until calendarDay.size) {
                if (calendarDay[i].isClick) {
                    if (footBallInfoDateSelectCallBack != null) {
                        footBallInfoDateSelectCallBack!!.currentDate(calendarDate[i], 0)
                    }
                    dismiss()
                    return@setOnClickListener
                }
            }
            dismiss()
        }

    }

    /**
     * The label shows the month, two spaces, then the year, both taken from currentDate.
     */
    private fun setTextViewDate() {
        tv_current_date.text = DateUtil.getMonth(currentDate ?: "") + "  " +
                DateUtil.getYear(currentDate ?: "")

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            // Display metrics come from MyApp.mActivity here, not from mContext.
            MyApp.mActivity.windowManager.defaultDisplay.getMetrics(dm)
            // Width is 90% of the display (1080 pixels gives 972), and the height wraps the
            // content.
            dialog.window!!.setLayout((dm.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun getDate(date: String) {
        // This local array shadows the field; by the comments below, index 0 is the days in the
        // month, 1 the leading padding count and 2 the day of date.
        val currentDate = DateUtil.getCurrentDateInfo(date)
        val maxDay = currentDate[0] //当月天数
        val lastDay = currentDate[1] //月初前补位的天数
        val currentDay = currentDate[2] //当前天
        calendarDay.clear()
        calendarDate.clear()
        // Only old[0], the previous month's day count, is used, to label the padding cells.
        val old = DateUtil.getCurrentDateInfo(DateUtil.getMonthAgo(date, -1))
        /**
         * 改变界面使用数据
         */
        //添加上个月的布局
        for (i in lastDay downTo 1) {
            // With old[0] = 31 and lastDay = 3, the labels come out as 29, 30 and 31.
            calendarDay.add(calendarDayBean((old[0] - i + 1).toString(), false))
            // Offsets count back from date. Example: with date on the 15th and i = 1, the offset
            // is -15, the last day of the previous month.
            calendarDate.add(DateUtil.getOldDate(date, -(currentDay + i - 1)))
        }
        //添加当前月份的布局
        for (i in 0 until maxDay) {
            // The day of date is marked selected only when currentPager is 0, so navigating back
            // to the starting month restores that selection.
            calendarDay.add(calendarDayBean((i + 1).toString(),
                    i == currentDay - 1 && currentPager == 0))
            // With currentDay = 15, i = 0 gives offset -14, which is the 1st of the month.
            calendarDate.add(DateUtil.getOldDate(date, -(currentDay - (i + 1))))
        }
        //添加下个月的布局
        if (lastDay + maxDay < 42) {
            for (i in 0 until 42 - (lastDay + maxDay)) {
                calendarDay.add(calendarDayBean((i + 1).toString(), false))
                // With currentDay = 15, maxDay = 30 and i = 0, the offset is 16, which is the day
                // after the 30th.
                calendarDate.add(DateUtil.getOldDate(date, -(currentDay - (i + 1 + maxDay))))
            }
        }
    }


    /**
     * isClick is mutable so that cell taps can move the selection in place, without rebuilding the
     * list.
     */
    data class calendarDayBean(
            val day: String,
            var isClick: Boolean
    )


}
