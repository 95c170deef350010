/*
 * Asks the user to confirm a purchase shown at a given price and passes a confirm tap on to a
 * listener set by the caller. newInstance stores the price in the arguments bundle, and
 * onCreateDialog reads it back, fills the price text and wires three taps. Cancel only closes the
 * dialog, confirm closes it and then notifies the listener, and the agreement text opens a web
 * page activity while the dialog stays open. onStart then fixes the window at 80% by 40% of the
 * screen.
 */
package com.melvavio.newscore.smartbigdata.dialogfargment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melvavio.data.BaseUrls
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity

class SmartVipBuyDialogFragment : DialogFragment() {

    private lateinit var mContext: Activity
    private var price = 0
    /**
     * Held only on this instance and not in the arguments, so a recreated fragment has no listener
     * until setViewOnClickListener is called again; until then confirm only dismisses.
     */
    private var listener: ViewOnClickListener? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // requireArguments throws if the fragment was built without arguments, so create it
        // through newInstance. getInt yields 0 if the key is absent.
        price = requireArguments().getInt("price")

        val view =
            View.inflate(mContext, R.layout.dialog_smart_vip_buy_layout, null)

        val tvMoneyOld = view.findViewById<TextView>(R.id.tvMoneyOld)
        val tvMoneyAgreement = view.findViewById<TextView>(R.id.tvMoneyAgreement)
        val tvBtnCancel = view.findViewById<TextView>(R.id.tvBtnCancel)
        val tvBtnConfirm = view.findViewById<TextView>(R.id.tvBtnConfirm)

        // Shown as a plain integer with no currency or formatting: 30 becomes "30".
        tvMoneyOld.text = price.toString()

        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)

        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        tvBtnCancel.setOnClickListener { dialog.dismiss() }

        tvBtnConfirm.setOnClickListener {
            // The dialog is dismissed before the listener runs, so the callback runs while the
            // dialog is already closing.
            dialog.dismiss()
            listener?.onClick()
        }

        tvMoneyAgreement.setOnClickListener {
            // Started from the fragment, so the dialog stays behind the web page, which gets the
            // agreement title and URL as extras.
            startActivity(
                Intent(mContext, WebViewH5Activity::class.java)
                    .putExtra("title", getStr(R.string.betting_commend_pay_agreement))
                    .putExtra("showUrl", BaseUrls.PAY_AGREEMENT_H5_URL)
            )
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            dialog.window!!.setLayout(
                (dm.widthPixels * 0.8).toInt(),
                (dm.heightPixels * 0.4).toInt()
            )
        }
    }

    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        this.listener = viewOnClickListener
    }

    companion object {

        fun newInstance(
            price: Int
        ): SmartVipBuyDialogFragment {
            val args = Bundle()
            args.putInt("price", price)
            val fragment = SmartVipBuyDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
