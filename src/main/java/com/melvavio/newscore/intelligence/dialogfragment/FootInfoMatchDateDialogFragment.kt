/*
 * Shows a borderless, untitled dialog listing schedule dates, with the entry at a given index
 * highlighted and scrolled into view. newInstance stores the list and index as arguments,
 * onCreateDialog reads them back to build the list, and a tap reports the tapped position to the
 * registered listener and then closes the dialog.
 */
package com.melvavio.newscore.intelligence.dialogfragment

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import com.melvavio.data.bean.intelligencebean.ScheduleDate
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.intelligence.adapter.ScheduleDateAdapter
import com.melvavio.newscore.listener.OnMatchDateDialogListener

/**
 * @Description: 日期选择
 */
class FootInfoMatchDateDialogFragment : DialogFragment() {

    private var dateList: List<ScheduleDate>? = null
    /**
     * Fallback of 7 applies only when no arguments are set; with arguments, a missing
     * "currentIndex" reads as 0.
     */
    private var selectedPosition = 7

    private var mOnDateChooseListener: OnMatchDateDialogListener? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (arguments != null) {
            // Keys must match those written in newInstance.
            dateList =
                requireArguments().getParcelableArrayList<ScheduleDate>("data_bean")
            selectedPosition = requireArguments().getInt("currentIndex")
        }

        val mActivity = MyApp.mActivity
        val dialog = Dialog(mActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        // A transparent window background lets only the inflated layout show.
        window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setContentView(R.layout.fragment_dialog_alert)
        val listView = dialog.findViewById<ListView>(R.id.listdate)
        // Requires arguments from newInstance; without them dateList stays null and this throws.
        listView.adapter = ScheduleDateAdapter(
            dateList!!, MyApp.mActivity, selectedPosition
        )
        // Scrolls so the selected date is at the top, for example index 7 of a 15-day list.
        listView.setSelection(selectedPosition)
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedPosition = position
                if (mOnDateChooseListener != null) {
                    // Position indexes the same list passed to newInstance.
                    mOnDateChooseListener!!.onDateChoose(position)
                }
                dismiss()
            }
        }

        return dialog
    }

    /**
     * Call before showing, or taps only dismiss without notifying anyone.
     */
    fun setOnMatchDateDialogListener(onMatchDateDialogListener: OnMatchDateDialogListener) {
        this.mOnDateChooseListener = onMatchDateDialogListener
    }


    companion object {
        fun newInstance(
            dateList: java.util.ArrayList<ScheduleDate>,
            index: Int
        ): FootInfoMatchDateDialogFragment {
            val frag: FootInfoMatchDateDialogFragment = FootInfoMatchDateDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("data_bean", dateList)
            bundle.putInt("currentIndex", index)
            frag.setArguments(bundle)
            return frag
        }
    }
}
