/*
 * Shows an explanatory dialog built from a fixed layout, recolouring or bolding set character
 * ranges in its three description texts, then sizes the window to 80% by 70% of the display in
 * onStart. The Activity stored in onAttach supplies the inflater, colours, dialog builder and
 * display metrics, so attachment must happen first. The hard-coded offsets fit only the current
 * string resources.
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

class UrasianFixedDialogFragment : DialogFragment() {
    /**
     * Set in onAttach and read by onCreateDialog and onStart, which the lifecycle runs after
     * attachment.
     */
    private lateinit var mContext: Activity

    companion object {
        fun newInstance(): UrasianFixedDialogFragment {
            return UrasianFixedDialogFragment()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflate = View.inflate(mContext, R.layout.dialog_urasian_fixed_explain, null)
        val tvDesc1 = inflate.findViewById<TextView>(R.id.tvDesc1)
        // Each range end must stay within the text's length, or setSpan throws
        // IndexOutOfBoundsException.
        val tvDesc1SpanString = SpannableStringBuilder(tvDesc1.text)
        tvDesc1SpanString.setSpan(ForegroundColorSpan(mContext.getCol(R.color.label_home_color)), 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc1.text = tvDesc1SpanString

        val tvDesc2 = inflate.findViewById<TextView>(R.id.tvDesc2)
        val tvDesc2SpanString = SpannableStringBuilder(tvDesc2.text)
        tvDesc2SpanString.setSpan(StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The two colour ranges, 30 to 45 and 49 to 63, leave positions 45 through 48 in the
        // default colour.
        tvDesc2SpanString.setSpan(ForegroundColorSpan(mContext.getCol(R.color.label_home_color)), 30, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc2SpanString.setSpan(ForegroundColorSpan(mContext.getCol(R.color.label_home_color)), 49, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc2.text = tvDesc2SpanString

        val tvDesc3 = inflate.findViewById<TextView>(R.id.tvDesc3)
        val tvDesc3SpanString = SpannableStringBuilder(tvDesc3.text)
        // Colours 25 characters, positions 45 through 69.
        tvDesc3SpanString.setSpan(ForegroundColorSpan(mContext.getCol(R.color.label_home_color)), 45, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc3.text = tvDesc3SpanString

        // Dismissing through the fragment removes both the fragment and its dialog.
        inflate.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            dismiss()
        }

        val builder = AlertDialog.Builder(mContext)
        builder.setView(inflate)
        val dialog = builder.create()
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Skips resizing when the fragment has no dialog, for example when showsDialog is false.
        val dialog = dialog
        if (dialog != null) {
            val displayMetrics = DisplayMetrics()
            val windowManager = mContext.windowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Uses truncated products of the display size: a 720 by 1280 screen gives 576 by 896
            // pixels.
            dialog.window!!.setLayout((displayMetrics.widthPixels * 0.8).toInt(), (displayMetrics.heightPixels * 0.7).toInt())
        }
    }
}
