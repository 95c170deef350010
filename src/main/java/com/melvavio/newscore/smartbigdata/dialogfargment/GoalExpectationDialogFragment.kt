/*
 * Shows an explanatory dialog whose two description texts, taken from the inflated layout, are
 * restyled in place before the dialog is built. Each text is copied into a SpannableStringBuilder,
 * given colour or bold spans at fixed character offsets, and written back, so the offsets are tied
 * to the exact wording of the layout's strings. The activity stored in onAttach supplies
 * inflation, colours and screen metrics, and onStart sizes the window once it is shown.
 */
package com.melvavio.newscore.smartbigdata.dialogfargment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol

class GoalExpectationDialogFragment : DialogFragment() {

    private lateinit var mContext: Activity

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val view =
            View.inflate(mContext, R.layout.dialog_goal_expectation_explain, null)


        val tvDesc1 = view.findViewById<TextView>(R.id.tvDesc1)
        val spanStr = tvDesc1.text
        // Offsets include the start and exclude the end, so 6 to 17 colours the 7th through 17th
        // characters. setSpan throws if the text is shorter than the end offset, so a reworded or
        // translated string needs new numbers.
        val sbTitle = SpannableStringBuilder(spanStr)
        sbTitle.setSpan(
            ForegroundColorSpan(mContext.getCol(R.color.label_home_color)),
            6, 17,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvDesc1.text = sbTitle

        val tvDesc2 = view.findViewById<TextView>(R.id.tvDesc2)
        val spanStr2 = tvDesc2.text
        val sbTitle2 = SpannableStringBuilder(spanStr2)
        // Characters 0 to 5 become bold, and the two coloured ranges that follow, 29 to 43 and 49
        // to 62, overlap neither it nor each other.
        sbTitle2.setSpan(StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sbTitle2.setSpan(
            ForegroundColorSpan(mContext.getCol(R.color.label_home_color)),
            29,
            44,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sbTitle2.setSpan(
            ForegroundColorSpan(mContext.getCol(R.color.label_home_color)),
            49,
            63,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvDesc2.text = sbTitle2

        view.findViewById<TextView>(R.id.tvViewConfirm)
            .setOnClickListener {
                dismiss()
            }

        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)

        val dialog = builder.create()
        // Back navigation cancels this dialog, and no title feature is requested here.
        dialog.setCancelable(true)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            // The window is a fixed share of the screen whatever the content's height: on 1080 x
            // 2340 px it is 864 x 1638 px.
            dialog.window!!.setLayout(
                (dm.widthPixels * 0.8).toInt(),
                (dm.heightPixels * 0.7).toInt()
            )
        }
    }

    companion object {

        fun newInstance(

        ): GoalExpectationDialogFragment {

            return GoalExpectationDialogFragment()
        }
    }
}
