/*
 * Shows a purchase confirmation dialog with the original price, any discount lines from a
 * BettingDiscountDataBean, the discounted price, cancel and confirm buttons, and a payment
 * agreement link. newInstance stores the bean and price in the arguments and onCreateDialog reads
 * them back, so the fragment must be created through it, because requireArguments throws without
 * arguments. Confirm dismisses the dialog and then notifies the listener from
 * setViewOnClickListener, while cancel only dismisses. onStart resizes the window to 80% of screen
 * width and 40% of height on every start.
 */
package com.melvavio.newscore.recommend.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.bettingrecommend.BettingDiscountDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity

class BettingRecommendBuyDialogFragment : DialogFragment() {
    private var listener: ViewOnClickListener ?= null
    private var mData: BettingDiscountDataBean? = null
    /**
     * Set in onAttach and used to inflate views, build the dialog and read screen metrics, so all
     * of these rely on onAttach having run first.
     */
    private lateinit var mContext: Activity
    private var price: Int = 0
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mData = requireArguments().getParcelable("data_bean")
        price = requireArguments().getInt("price")
        val view = View.inflate(mContext, R.layout.dialog_betting_recommend_buy_layout, null)
        val tvMoneyOld = view.findViewById<TextView>(R.id.tvMoneyOld)
        val llDiscountContent = view.findViewById<LinearLayout>(R.id.llDiscountContent)
        val llAddContent = view.findViewById<LinearLayout>(R.id.llAddContent)
        val tvMoneyDiscount = view.findViewById<TextView>(R.id.tvMoneyDiscount)
        val tvBtnCancel = view.findViewById<TextView>(R.id.tvBtnCancel)
        val tvBtnConfirm = view.findViewById<TextView>(R.id.tvBtnConfirm)
        val tvPayAgreement = view.findViewById<TextView>(R.id.tvPayAgreement)
        tvMoneyOld.text = price.toString()
        // Each non-null entry adds one inflated TextView. The discount section is made visible
        // only if at least one non-null entry exists.
        mData?.list?.forEach {
            it?.let {
                llDiscountContent.visibility = View.VISIBLE
                val textView = View.inflate(mContext, R.layout.item_betting_buy_discount_layout, null) as TextView
                textView.text = it
                llAddContent.addView(textView)
            }

        }
        // With a null bean, Kotlin's toString on null produces the text "null".
        tvMoneyDiscount.text = mData?.price.toString()

        val builder = AlertDialog.Builder(mContext)
        builder.setView(view)
        // 创建对话框
        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //点击空白区域 对话框不消失
        alertDialog.setCanceledOnTouchOutside(false)
        //设置背景透明,去除周围白边
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // Cancel only closes the dialog; no callback is made.
        tvBtnCancel.setOnClickListener {
            alertDialog.dismiss()
        }
        tvBtnConfirm.setOnClickListener {
            // The dialog is dismissed before the listener runs, so the callback sees it already
            // closing.
            alertDialog.dismiss()
            listener?.onClick()
        }
        // Opens the agreement page in WebViewH5Activity and passes the title and URL as extras,
        // leaving this dialog open underneath.
        tvPayAgreement.setOnClickListener {
            //支付协议
            startActivity(Intent(mContext, WebViewH5Activity::class.java)
                .putExtra("title", getStr(R.string.betting_commend_pay_agreement))
                .putExtra("showUrl", BaseUrls.PAY_AGREEMENT_H5_URL))
        }
        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        //Dialog大小为手机屏幕宽的0.8、高的0.4
        if (dialog != null) {
            val outMetrics = DisplayMetrics()
            //得到屏幕大小
            mContext.windowManager.defaultDisplay.getMetrics(outMetrics)
            // For example, a 1080×2340 screen gives 864×936 pixels; toInt truncates any fraction.
            dialog.window!!.setLayout(
                (outMetrics.widthPixels * 0.8).toInt(),
                (outMetrics.heightPixels * 0.4).toInt()
            )
        }

    }

    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        this.listener = viewOnClickListener
    }

    companion object {
        /**
         * data may be null, in which case no discount lines are added.
         */
        fun newInstance(data: BettingDiscountDataBean?, price:Int): BettingRecommendBuyDialogFragment {
            val fragment = BettingRecommendBuyDialogFragment()
            var b = Bundle()
            b.putParcelable("data_bean", data)
            b.putInt("price", price)
            fragment.arguments = b
            return fragment
        }

    }
}
