/*
 * Presents a bottom sheet where the user picks one string from a list supplied through arguments,
 * and hands the chosen value to a JiubaCreateChooseListener on OK. newInstance stores the type and
 * list in the arguments bundle. onCreateDialog reads them back, sets the title by type (0
 * duration, 1 price, 2 time), fills the MyCalendarView and tracks the selection in currentValue.
 * The listener must be set through setJiubaCreateChooseListener before OK is pressed, or the
 * choice is not reported; Cancel dismisses without reporting.
 */
package com.melvavio.newscore.main.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.JiubaCreateChooseListener
import com.melvavio.newscore.widget.MyCalendarView

/**
 * 功能：推广时长、价格、时间的选择弹窗
 */
class JiubaCreateChooseDialogFragment : DialogFragment() {

    //上下文
    private lateinit var mContext: Activity
    /**
     * Chooses the title: 0, 1 or 2; any other value leaves the title as the layout defines it.
     */
    private var type = 0
    private var dataList = ArrayList<String>()
    /**
     * Last picked value; it is reset to the first list item each time the dialog is built.
     */
    private var currentValue = ""
    /**
     * Kept only in a field, not in the arguments, so it has to be set again if the fragment is
     * recreated.
     */
    private var listener: JiubaCreateChooseListener? = null

    companion object {
        fun newInstance(type: Int, list: ArrayList<String>): JiubaCreateChooseDialogFragment {
            val fragment = JiubaCreateChooseDialogFragment()
            val bundle = Bundle()
            // These keys must match the ones read back in onCreateDialog.
            bundle.putInt("type_key", type)
            bundle.putStringArrayList("list", list)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        type = requireArguments().getInt("type_key")
        // The list argument is required; if it is missing, the !! throws here.
        dataList = requireArguments().getStringArrayList("list")!!
        var params: WindowManager.LayoutParams? = null
        val view = View.inflate(mContext, R.layout.dialog_jiuba_create_choose_layout, null)
        val tvCancelBtn = view.findViewById<TextView>(R.id.tvCancelBtn)
        val tvChooseTitle = view.findViewById<TextView>(R.id.tvChooseTitle)
        val tvOkBtn = view.findViewById<TextView>(R.id.tvOkBtn)
        val calendarView = view.findViewById<MyCalendarView>(R.id.calendarView)
        when (type) {
            0 -> {
                tvChooseTitle?.text = getStr(R.string.jiuba_me_center_room_push_title_duration)
            }
            1 -> {
                tvChooseTitle?.text = getStr(R.string.jiuba_me_center_room_push_title_price)
            }
            2 -> {
                tvChooseTitle?.text = getStr(R.string.jiuba_me_center_room_push_title_time)
            }
        }
        calendarView.setData(dataList)
        calendarView.setSelected(0)
        // getOrElse keeps an empty list from throwing; in that case OK reports an empty string.
        currentValue = dataList.getOrElse(0) { "" }
        // The listener is attached after setSelected(0), so that first selection is not passed
        // through it. Until the user picks, OK reports the first item.
        calendarView.setOnSelectListener(object : MyCalendarView.onSelectListener {
            override fun onSelect(text: String) {
                currentValue = text
            }
        })
        //构建dialog
        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val metrics = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(metrics)
        val window: Window? = alertDialog.window
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.decorView?.setPadding(0, 0, 0, 0)
        params = window?.attributes
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Zero decor padding, MATCH_PARENT width and BOTTOM gravity together make the window span
        // the full width at the bottom of the screen, with its height taken from the content.
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        tvCancelBtn.setOnClickListener {
            alertDialog.dismiss()
        }
        tvOkBtn.setOnClickListener {
            alertDialog.dismiss()
            // Runs after dismiss; with no listener set, the chosen value is dropped.
            listener?.onClick(currentValue)
        }
        return alertDialog
    }

    /**
     * view内部的点击事件
     */
    fun setJiubaCreateChooseListener(viewChildClickListener: JiubaCreateChooseListener) {
        this.listener = viewChildClickListener
    }

}
