/*
 * Shows a dialog where the user types a whole number, previews ten times that number, and submits
 * an exchange request to the user center repository. The text watcher keeps the preview in
 * tvExchangeNumber. The OK button checks the typed number against the user's jb converted by
 * UnitsUtil.fenToYuan. If it fits, requestData sends the preview text, not the typed value. On a
 * "200" reply with data, it writes new jb and jd values into MyApp.userInfo, dismisses the dialog
 * and calls the optional listener. onAttach must run before onCreateDialog, which must run before
 * requestData, because the later steps read the activity, preview view and dialog that the earlier
 * ones set.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melvavio.data.bean.userinfobean.ExchangeInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.UnitsUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/***
 * 功能描述: 兑换介豆
 */
class ExchangeDialogFragment : DialogFragment() {

    private lateinit var mContext: Activity
    /**
     * Written by the text watcher and read by requestData as the amount to send.
     */
    private lateinit var tvExchangeNumber: TextView
    /**
     * Kept as a field so the network callback can dismiss the dialog after a successful exchange.
     */
    private lateinit var alertDialog: AlertDialog

    /**
     * Called only after a successful exchange reply, never on cancel or failure.
     */
    private var listener:ViewOnClickListener?=null
    companion object {
        fun newInstance(): ExchangeDialogFragment {
            return ExchangeDialogFragment()
        }
    }

    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        listener = viewOnClickListener
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity;
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = View.inflate(mContext, R.layout.dialog_exchange_dialog_fragment, null)
        val ivCloseIcon = contentView.findViewById<ImageView>(R.id.ivCloseIcon)
        val tvBalance = contentView.findViewById<TextView>(R.id.tvBalance)
        val etInputNumber = contentView.findViewById<EditText>(R.id.etInputNumber)
        tvExchangeNumber = contentView.findViewById(R.id.tvExchangeNumber)
        val tvOkBtn = contentView.findViewById<TextView>(R.id.tvOkBtn)
        tvBalance.text = UnitsUtil.fenToYuan(MyApp.userInfo.user.jb)
        etInputNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }


            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable) {
                // The OK button switches to the active background as soon as any text is present.
                val bg =
                    if (p0.length > 0) R.drawable.share_group_buy_bg else R.drawable.share_group_def_bg;
                tvOkBtn.setBackgroundResource(bg)
                if (p0.isNotEmpty()) {
                    // Example: typing "25" previews 250. Text that does not parse as a Long,
                    // including values past Long range, counts as 0 and previews "0".
                    val number = (p0.toString().toLongOrNull() ?: 0) * 10
                    tvExchangeNumber.text = number.toString()
                } else {
                    tvExchangeNumber.text = ""
                }

            }
        })
        val dialogBuilder = AlertDialog.Builder(mContext)
        dialogBuilder.setView(contentView)
        alertDialog = dialogBuilder.create()
        //设置无标题
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCanceledOnTouchOutside(false);//点击空白区域是否消失
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        ivCloseIcon.setOnClickListener {
            // Dismisses the AlertDialog directly rather than calling the fragment's dismiss.
            alertDialog.dismiss()
        }

        tvOkBtn.setOnClickListener {
            // Tapping OK with an empty field does nothing and shows no message.
            if (etInputNumber.text.isNotEmpty()) {
                // Unparsable input becomes Long.MAX_VALUE, so it always exceeds the balance and
                // shows the error toast. With a converted balance of 12.5, an input of 13 is
                // rejected and 12 is sent.
                val sum = etInputNumber.text.toString().toLongOrNull() ?: Long.MAX_VALUE
                if (sum > UnitsUtil.fenToYuan(MyApp.userInfo.user.jb).toDouble()) {
                    ToastUtils.toastCenter(R.string.user_recharge_exchange_tips_error)
                } else {
                    requestData()
                }

            }
        }
        return alertDialog


    }

    private fun requestData() {
        // The call runs on the io scheduler and its result is delivered on the main thread, so the
        // callbacks can safely touch views and the dialog.
        MyApp.dataManager.userCenterRepository.exchangeJD(
            MyApp.userInfo.user.userId, tvExchangeNumber.text.toString()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ExchangeInfoBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ExchangeInfoBean) {
                    // Success needs both the code "200" and non-null data. The amount and bean
                    // values are converted to Long and stored in user.jb and user.jd.
                    if (t.code == "200" && t.data != null) {
                        MyApp.userInfo.user.jb = t.data?.amount?.toLong()
                        MyApp.userInfo.user.jd = t.data?.bean?.toLong()
                        alertDialog.dismiss()
                        listener?.onClick()
                        ToastUtils.toastCenter(R.string.user_exchange_success_tips)
                    } else {
                        // Any other reply shows the server's msg text and leaves the dialog open
                        // for another try.
                        ToastUtils.toastCenter(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    // Any stream error shows a generic toast and leaves the dialog open.
                    ToastUtils.toastCenter(R.string.group_operation_error_tips)
                }

                override fun onComplete() {
                }

            })
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog;
        if (dialog != null) {
            val displaysMetrics = DisplayMetrics()
            val windowManager = mContext.windowManager
            windowManager.defaultDisplay.getMetrics(displaysMetrics)
            // The dialog uses 92% of the screen width and 40% of its height, truncated to whole
            // pixels, for example 993 px wide on a 1080 px screen.
            val width = (displaysMetrics.widthPixels * 0.92).toInt();
            val height = (displaysMetrics.heightPixels * 0.4).toInt();
            dialog.window!!.setLayout(width, height);
        }
    }
}
