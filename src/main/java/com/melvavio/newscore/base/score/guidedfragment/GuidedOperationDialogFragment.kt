/*
 * Shows a full-screen, borderless guide dialog whose picture advances each time the OK image is
 * tapped. onAttach keeps the host activity, onCreateDialog builds the dialog and its click
 * handler, and onStart stretches the window to the display. The click handler and the picture
 * share pagerNum: the second and third pages swap the image, and the tap after the third page
 * closes the dialog.
 */
package com.melvavio.newscore.base.score.guidedfragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.R
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * 引导操作界面
 */
class GuidedOperationDialogFragment : DialogFragment() {


    companion object {
        fun newInstance(): GuidedOperationDialogFragment {
            return GuidedOperationDialogFragment()
        }
    }

    /**
     * Page currently shown, starting at 1 for the image the layout shows first; only the OK click
     * handler changes it.
     */
    private var pagerNum: Int = 1

    private lateinit var mContext: Activity
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Needed later for inflating, building the dialog and reading display metrics, all of
        // which run after attach.
        this.mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(mContext, R.layout.dialog_guided_operation_dialog_fragment, null)
        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
        val ivOk: ImageView = view.findViewById(R.id.ivOk)
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(mContext)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()
        // Requested before the dialog is shown, so no title area sits above the custom view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ivOk.setOnClickListener {
            // Incremented before the check, so the first tap gives 2, the second 3, and the third
            // gives 4, which falls to dismiss.
            pagerNum++
            when (pagerNum) {
                2 -> {
                    ImageLoaderUtils.setImageResId(R.mipmap.mask_search_screenshot, ivIcon)
                }
                3 -> {
                    ImageLoaderUtils.setImageResId(R.mipmap.mask_screen_screenshot, ivIcon)
                }
                else -> {
                    dismiss()
                }
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // set the dialog to full screen(width & height)
        val dialog: Dialog? = dialog
        if (null != dialog) {
            val metrics = DisplayMetrics()
            // The dialog's window exists by onStart, so it is sized here to the full display width
            // and height.
            mContext.windowManager.defaultDisplay.getMetrics(metrics)
            dialog.window!!
                .setLayout(metrics.widthPixels, metrics.heightPixels)
        }
    }
}
