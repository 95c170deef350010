/*
 * Offers a choice of seven dates built from today's date, rebuilt each time the dialog is created,
 * with the passed-in date preselected. A tap stores the date, moves the selection, hands the date
 * to the listener and dismisses. The listener is held in a field set by newInstance, not in the
 * arguments.
 */
package com.melvavio.newscore.scorelistfootball.dialogfragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvavio.newscore.CURRENT_DATE_KEY
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.OnDateChooseListener
import com.melvavio.newscore.scorelistfootball.adapter.MatchWeeksAdapter
import com.melvavio.newscore.utils.DateUtil

/**
 * 日期选择: the AI pursuit page's date list, today and the six days before it. A tap hands the
 * chosen yyyy-MM-dd date to the listener and closes the dialog.
 */
class DateMatchChoseDialogFragment : DialogFragment() {

    /**
     * Read from the arguments only while still null, then updated on each pick, so a dialog
     * re-created by the same instance preselects the last pick.
     */
    private var mCurrentDate: String? = null
    private var mOnDateChooseListener: OnDateChooseListener? = null
    /**
     * Each entry is a one-key map holding the date under CURRENT_DATE_KEY, the form
     * MatchWeeksAdapter is given.
     */
    private val dateList = mutableListOf<Map<String, String>>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (mCurrentDate == null) mCurrentDate = arguments?.getString("currentDate")
        // The dialog window is built on the activity held in MyApp.mActivity.
        val dialog = Dialog(MyApp.mActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_match_date_chose_layout)

        val today = DateUtil.getMomentDate()
        // Clearing keeps repeated onCreateDialog calls from stacking entries.
        dateList.clear()
        // Seven entries, i from 0 through 6, each produced by DateUtil.getFrontDate from today's
        // date.
        for (i in 0..6) {
            dateList.add(mapOf(CURRENT_DATE_KEY to DateUtil.getFrontDate(i, today)))
        }
        val adapter = MatchWeeksAdapter(dateList)
        // If the current date is absent from the list (null, or not one of the seven),
        // indexOfFirst gives -1 and coerceAtLeast(0) selects the first entry.
        adapter.setDefSelect(dateList.indexOfFirst { it[CURRENT_DATE_KEY] == mCurrentDate }.coerceAtLeast(0))
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.rvMatchDate)
        recyclerView.layoutManager = LinearLayoutManager(MyApp.mActivity)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val date = dateList[position][CURRENT_DATE_KEY] ?: return@setOnItemClickListener
            mCurrentDate = date
            adapter.setDefSelect(position)
            mOnDateChooseListener?.onDateChoose(date)
            dismiss()
        }
        return dialog
    }

    companion object {
        /**
         * The listener goes into a field, not the bundle, so only this instance has it.
         */
        fun newInstance(currentDate: String, listener: OnDateChooseListener): DateMatchChoseDialogFragment {
            val fragment = DateMatchChoseDialogFragment()
            val bundle = Bundle()
            bundle.putString("currentDate", currentDate)
            fragment.arguments = bundle
            fragment.mOnDateChooseListener = listener
            return fragment
        }
    }
}
