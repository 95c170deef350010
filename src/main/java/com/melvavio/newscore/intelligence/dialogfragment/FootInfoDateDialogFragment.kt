/*
 * Shows a 42-cell month grid in a dialog and reports the tapped date through
 * FootBallInfoDateSelectCallBack. newInstance packs startDate, endDate and type into arguments,
 * and onCreate opens the month of startDate when type is -1 and of endDate otherwise. getDate
 * fills two parallel lists, day labels for the adapter and full dates for clicks, and the arrow
 * clicks move currentDate a month and rebuild both. A tap is checked against the opposite bound
 * and today before the callback runs and the dialog closes.
 */
package com.melvavio.newscore.intelligence.dialogfragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.intelligence.adapter.FootInfoDateSelectAdapter
import com.melvavio.newscore.listener.FootBallInfoDateSelectCallBack
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MyGridView

/**
 *   @desc    :日期选中Fragment
 */
class FootInfoDateDialogFragment : DialogFragment() {

    @BindView(R.id.gv_date_content)
    lateinit var gv_date_content: MyGridView

    @BindView(R.id.tv_current_date)
    lateinit var tv_current_date: TextView

    @BindView(R.id.fl_date_left)
    lateinit var fl_date_left: FrameLayout

    @BindView(R.id.fl_date_right)
    lateinit var fl_date_right: FrameLayout

    @BindView(R.id.iv_finish)
    lateinit var iv_finish: ImageView


    private var adapter: FootInfoDateSelectAdapter? = null
    private var footBallInfoDateSelectCallBack: FootBallInfoDateSelectCallBack? = null
    private var currentDate: String? = ""
    /**
     * -1 means the start date is being picked and any other value means the end date; this decides
     * both the initial month and which bound a tap is checked against.
     */
    private var type = 0
    private lateinit var mContext: Context
    private var startDate: String? = null //开始时间
    private var endDate: String? = null //结束时间
    /**
     * calendarDay holds each cell's label and calendarDate the full date at the same index, for
     * six rows of seven cells.
     */
    private val calendarDay = ArrayList<String>(42)
    private val calendarDate = ArrayList<String>(42)


    /**
     * The callback is called with a null check, so without this setter a valid tap only dismisses
     * the dialog.
     */
    fun setFootBallInfoDateSelectCallBack(footBallInfoDateSelectCallBack: FootBallInfoDateSelectCallBack) {
        this.footBallInfoDateSelectCallBack = footBallInfoDateSelectCallBack
    }

    companion object {
        fun newInstance(startDate: String, endDate: String, type: Int): FootInfoDateDialogFragment {
            val fragment = FootInfoDateDialogFragment()
            val bundle = Bundle()
            bundle.putString("startDate",startDate)
            bundle.putString("endDate",endDate)
            bundle.putInt("type",type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null){
            startDate = requireArguments().getString("startDate")
            endDate = requireArguments().getString("endDate")
            // A missing type reads as -1, which is treated as picking the start date.
            type = requireArguments().getInt("type", -1)
            currentDate = if (type == -1) startDate else endDate
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // mContext comes from onAttach, which runs before the dialog is created.
        val view = View.inflate(mContext, R.layout.fragment_dialog_date_select, null)
        ButterKnife.bind(this, view)
        initView()
        initEvent()
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//背景透明
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun initView() {
        // getDate must fill the lists before the adapter receives calendarDay.
        getDate(currentDate?:"")
        setTextViewDate()
        adapter = FootInfoDateSelectAdapter(mContext)
        adapter?.setDate(calendarDay, currentDate?:"")
        gv_date_content.adapter = adapter
        gv_date_content.onItemClickListener = OnItemClickListener { _: AdapterView<*>?, _: View?, i: Int, _: Long ->
            try {
                if (type == -1){
                    // For a start date the tapped date goes first and endDate second in
                    // dataCompare; for an end date startDate goes first, so the same relation is
                    // checked with the roles swapped.
                    if (!DateUtil.dataCompare(calendarDate[i], endDate?:"")){
                        ToastUtils.toast(R.string.foot_info_date_before)
                        return@OnItemClickListener
                    }
                } else{
                    if (!DateUtil.dataCompare(startDate?:"", calendarDate[i])){
                        ToastUtils.toast(R.string.foot_info_date_after)
                        return@OnItemClickListener
                    }
                }
                // Every tap must also pass dataCompare with today's date as the second argument.
                if (!DateUtil.dataCompare(calendarDate[i], DateUtil.getMomentDate())){
                    ToastUtils.toast(R.string.foot_info_date_after_date)
                    return@OnItemClickListener
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            // type is passed back so the receiver knows which bound was chosen.
            footBallInfoDateSelectCallBack?.currentDate(calendarDate[i], type)
            dismiss()
        }
    }

    private fun initEvent() {
        iv_finish.setOnClickListener { dismiss() }
        // Moves back one month, then relabels the header, rebuilds both lists and hands
        // calendarDay to the adapter again.
        fl_date_left.setOnClickListener {
            currentDate = DateUtil.getMonthAgo(currentDate?:"", -1)
            setTextViewDate()
            getDate(currentDate?:"")
            adapter?.setDate(calendarDay, currentDate?:"")
        }
        fl_date_right.setOnClickListener {
            currentDate = DateUtil.getMonthAgo(currentDate?:"", 1)
            setTextViewDate()
            getDate(currentDate?:"")
            adapter?.setDate(calendarDay, currentDate?:"")
        }
    }

    private fun setTextViewDate() {
        tv_current_date.setText(StringBuilder().append(DateUtil.getMonth(currentDate?:"")).append("  ").append(DateUtil.getYear(currentDate?:"")).toString())
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            (MyApp.mActivity.windowManager).defaultDisplay.getMetrics(dm)
            // The dialog takes 70% of the screen width, so a screen 1080 pixels wide gives 756
            // pixels.
            dialog.window!!.setLayout((dm.widthPixels * 0.7).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     *  获取当前月的每一天
     */
    private fun getDate(date: String) {
        // info holds the days in the month, the number of leading cells taken from the previous
        // month, and the day of month of date.
        val info = DateUtil.getCurrentDateInfo(date)
        val maxDay = info[0]//当月天数
        val lastDay = info[1] //月首日
        val currentDay = info[2] //当前天数
        calendarDay.clear()
        calendarDate.clear()
        val infoDate = DateUtil.getCurrentDateInfo(DateUtil.getMonthAgo(date, -1))
        var i = lastDay
        while (i >= 1) {
            // If the previous month has 30 days and lastDay is 3, the labels are 28, 29 and 30.
            calendarDay.add((infoDate[0] - i + 1).toString())
            // The offset counts back from date: with currentDay 15 and i 3 it is -17 days, three
            // days before the 1st.
            calendarDate.add(DateUtil.getOldDate(date, -(currentDay + i - 1)))
            i--
        }
        i = 0
        while (i < maxDay) {
            calendarDay.add((i + 1).toString())
            // The first cell of the month uses offset -(currentDay - 1), which lands on the 1st.
            calendarDate.add(DateUtil.getOldDate(date, -(currentDay - (i + 1))))
            i++
        }
        // Trailing cells fill the grid to 42 with labels restarting at 1. With lastDay 3 and a
        // 30-day month that is 9 cells, dated from the day after the month ends.
        if (lastDay + maxDay < 42) {
            i = 0
            while (i < 42 - lastDay - maxDay) {
                calendarDay.add((i + 1).toString())
                calendarDate.add(DateUtil.getOldDate(date, -(currentDay - (i + 1 + maxDay))))
                i++
            }
        }
    }

}
