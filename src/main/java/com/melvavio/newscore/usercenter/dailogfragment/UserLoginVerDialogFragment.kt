/*
 * Shows a phone login dialog where the user requests an SMS code and submits it, while the host
 * does the actual requests through two listeners. onCreateDialog reads the phone number argument,
 * masks it, builds a countdown that swaps the get-code button for a seconds display, and wires up
 * the input and the buttons. The host calls response() after a code request succeeds to start the
 * countdown, or onError() when it fails, and both of these recolor the button. onStart sizes the
 * window, and onDestroyView cancels the countdown.
 */
package com.melvavio.newscore.usercenter.dailogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.CountDownCallback
import com.melvavio.newscore.listener.OnDateChooseListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.CountDownUtils

class UserLoginVerDialogFragment : DialogFragment() {

    /**
     * Set in onAttach, then used to inflate the layout, build the dialog, look up colors and read
     * display metrics.
     */
    private lateinit var mContext: Activity
    private var phoneNum: String? = null
    private val TIMEOUT: Long = 59699
    /**
     * TIMEOUT_INTERVEL is both the tick interval and the divisor that turns the remaining
     * milliseconds into whole seconds.
     */
    private val TIMEOUT_INTERVEL: Long = 1000
    private var listener: ViewOnClickListener? = null
    private var loginListener: OnDateChooseListener? = null
    /**
     * Created in onCreateDialog and started by response(), so calling response() before the dialog
     * exists throws on the lateinit.
     */
    private lateinit var countDown: CountDownUtils

    fun setViewOnClickListener(viewOnClickListenerL: ViewOnClickListener) {
        listener = viewOnClickListenerL
    }

    fun setOnDateChooseListener(dateChooseListener: OnDateChooseListener){
        loginListener = dateChooseListener
    }

    companion object {
        fun newInstance(phoneNum: String): UserLoginVerDialogFragment {
            val fragment = UserLoginVerDialogFragment()
            val bundle = Bundle()
            // Stored under the "data_bean" key, which onCreateDialog reads back with
            // requireArguments, and that call throws if the fragment has no arguments.
            bundle.putString("data_bean", phoneNum)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        phoneNum = requireArguments().getString("data_bean")
        val contentView = View.inflate(mContext, R.layout.dialog_user_login_var_layout, null)
        val tvPhoneNum = contentView.findViewById<TextView>(R.id.tv_phone_num)
        val etSms = contentView.findViewById<EditText>(R.id.etSms)
        val tvGetVerifyCode = contentView.findViewById<TextView>(R.id.tv_get_verify_code)
        val llTimeContent = contentView.findViewById<LinearLayout>(R.id.ll_time_content)
        val tvVerifyTime = contentView.findViewById<TextView>(R.id.tv_verify_time)
        val tvLogin = contentView.findViewById<TextView>(R.id.tv_login)

        //隐藏手机号中间四位
        val phone = if (TextUtils.isEmpty(phoneNum)) { "" }
        else {
            // Keeps the first three characters and everything from index 7 on, and replaces the
            // four in between, so 01234567890 becomes 012****7890.
            phoneNum!!.substring(0, 3) + "****" + phoneNum!!.substring(7)
        }
        tvPhoneNum.text = phone

        // onTick hides the get-code text and shows the remaining seconds, and onFinish restores
        // the get-code label and hides the timer row.
        countDown = CountDownUtils.getDefault(TIMEOUT, TIMEOUT_INTERVEL, object : CountDownCallback {
            override fun onFinish() {
                tvGetVerifyCode.text = getStr(R.string.verify_code_get)
                tvGetVerifyCode.visibility = View.VISIBLE
                llTimeContent.visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {
                tvGetVerifyCode.visibility = View.GONE
                llTimeContent.visibility = View.VISIBLE
                // Integer division truncates, so 4500 ms left shows as 4.
                tvVerifyTime.text = (millisUntilFinished / TIMEOUT_INTERVEL).toString()
            }
        })

        etSms.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val content = editable.toString()
                // Switches the login background as a visual cue only, and the click handler does
                // its own empty check.
                tvLogin.setBackgroundResource(
                    if (!TextUtils.isEmpty(content)) {
                        R.drawable.tv_shape
                    } else {
                        R.drawable.tv_shape_note
                    }
                )
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }
        })

        val builder = AlertDialog.Builder(mContext)
        builder.setView(contentView)

        val dialog = builder.create()
        dialog.requestWindowFeature(STYLE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Only notifies the host, and the countdown does not start until the host calls
        // response().
        tvGetVerifyCode.setOnClickListener {
            listener?.onClick()
        }

        tvLogin.setOnClickListener {
            // Empty input returns without calling the listener, so no login attempt is made.
            if (TextUtils.isEmpty(etSms.text.toString())) {
                return@setOnClickListener
            }

            // The entered code goes to the host as a string through onDateChoose.
            loginListener?.onDateChoose(etSms.text.toString())
        }

        return dialog
    }

    fun response() {
        countDown.start()
        // Looks the view up again through the dialog because the local views from onCreateDialog
        // are not kept, and does nothing when there is no dialog.
        val tvGetVerifyCode = dialog?.findViewById<TextView>(R.id.tv_get_verify_code)
        tvGetVerifyCode?.setTextColor(getCol(mContext, R.color.txt_select_color))
    }

    fun onError() {
        val tvGetVerifyCode = dialog?.findViewById<TextView>(R.id.tv_get_verify_code)
        tvGetVerifyCode?.setTextColor(getCol(mContext, R.color.txt_select_color))
    }

    override fun onDestroyView() {
        // The check skips cancel when onCreateDialog never ran and countDown was never assigned.
        if (::countDown.isInitialized)
            countDown.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val dm = DisplayMetrics()
            mContext.windowManager.defaultDisplay.getMetrics(dm)
            // Sizes the window to 80% of screen width and 60% of height, so a 1080x1920 screen
            // gives 864x1152 pixels.
            window!!.setLayout((dm.widthPixels * 0.8).toInt(), (dm.heightPixels * 0.6).toInt())
        }
    }
}
