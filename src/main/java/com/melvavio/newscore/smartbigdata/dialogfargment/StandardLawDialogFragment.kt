/*
 * Builds an explanatory dialog from a fixed layout, recolouring and bolding chosen character
 * ranges of its six description texts, and sizes the dialog window to a fraction of the screen.
 * onAttach stores the host Activity. onCreateDialog then uses it to inflate the layout, resolve
 * colours and build an AlertDialog, and onStart uses it to read display metrics. The styling
 * relies on hard-coded character offsets into the layout's text, so those offsets and the string
 * resources must change together.
 */
package com.melvavio.newscore.smartbigdata.dialogfargment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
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

class StandardLawDialogFragment : DialogFragment() {
    /**
     * Host activity, assigned in onAttach and read by onCreateDialog and onStart. It must be set
     * before either runs, which the fragment lifecycle's attach-first order provides.
     */
    private lateinit var mContext: Activity

    companion object {
        /**
         * Takes no arguments, so every instance shows the same content.
         */
        fun newInstance(): StandardLawDialogFragment {
            return StandardLawDialogFragment()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflate = View.inflate(mContext, R.layout.dialog_standard_law_explain, null)
        val tvDesc1 = inflate.findViewById<TextView>(R.id.tvDesc1)
        // Copies the text the layout set so that spans can be added. Each span's end offset must
        // not exceed the text length, or setSpan throws IndexOutOfBoundsException. Spans are
        // exclusive at both ends, so text inserted at a boundary is not styled.
        val tvDesc1SpannableStringBuilder = SpannableStringBuilder(tvDesc1.text)
        // Offsets 22 to 34 colour twelve characters, positions 22 through 33.
        tvDesc1SpannableStringBuilder.setSpan(ForegroundColorSpan(mContext.getCol(R.color.label_home_color)), 22, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc1SpannableStringBuilder.setSpan(ForegroundColorSpan(mContext.getCol(R.color.label_home_color)), 48, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc1.text = tvDesc1SpannableStringBuilder

        val tvDesc2 = inflate.findViewById<TextView>(R.id.tvDesc2)
        val tvDesc2SpannableStringBuilder = SpannableStringBuilder(tvDesc2.text)
        tvDesc2SpannableStringBuilder.setSpan(ForegroundColorSpan(mContext.getCol(R.color.label_home_color)), 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc2.text = tvDesc2SpannableStringBuilder

        val tvDesc3 = inflate.findViewById<TextView>(R.id.tvDesc3)
        val tvDesc3SpannableStringBuilder = SpannableStringBuilder(tvDesc3.text)
        // Bolds the first six characters, positions 0 through 5.
        tvDesc3SpannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc3SpannableStringBuilder.setSpan(ForegroundColorSpan(mContext.getCol(R.color.label_home_color)), 27, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc3SpannableStringBuilder.setSpan(ForegroundColorSpan(mContext.getCol(R.color.label_home_color)), 38, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc3.text = tvDesc3SpannableStringBuilder

        val tvDesc4 = inflate.findViewById<TextView>(R.id.tvDesc4)
        val tvDesc4SpannableStringBuilder = SpannableStringBuilder(tvDesc4.text)
        tvDesc4SpannableStringBuilder.setSpan(ForegroundColorSpan(mContext.getCol(R.color.label_home_color)), 26, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc4.text = tvDesc4SpannableStringBuilder

        val tvDesc5 = inflate.findViewById<TextView>(R.id.tvDesc5)
        val tvDesc5SpannableStringBuilder = SpannableStringBuilder(tvDesc5.text)
        tvDesc5SpannableStringBuilder.setSpan(ForegroundColorSpan(mContext.getCol(R.color.label_home_color)), 41, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc5.text = tvDesc5SpannableStringBuilder

        val tvDesc6 = inflate.findViewById<TextView>(R.id.tvDesc6)
        val tvDesc6SpannableStringBuilder = SpannableStringBuilder(tvDesc6.text)
        tvDesc6SpannableStringBuilder.setSpan(ForegroundColorSpan(mContext.getCol(R.color.label_home_color)), 67, 76, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc6.text = tvDesc6SpannableStringBuilder

        // Calls the fragment's dismiss rather than the dialog's, so the fragment is removed
        // together with its dialog.
        inflate.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            dismiss()
        }

        val builder = AlertDialog.Builder(mContext)
        builder.setView(inflate)
        val dialog = builder.create()
        dialog.setCancelable(true)
        // Replaces the window's default background so that only the inflated layout's own
        // background is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The dialog is null before onCreateDialog runs or when showsDialog is off, so resizing is
        // skipped in those cases.
        val dialog = dialog
        if (dialog != null) {
            val displayMetrics = DisplayMetrics()
            val windowManager = mContext.windowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Width and height are 80% and 70% of the display, truncated toward zero; a 1080 by
            // 1920 screen gives 864 by 1344 pixels.
            dialog.window!!.setLayout((displayMetrics.widthPixels * 0.8).toInt(), (displayMetrics.heightPixels * 0.7).toInt())
        }
    }
}
