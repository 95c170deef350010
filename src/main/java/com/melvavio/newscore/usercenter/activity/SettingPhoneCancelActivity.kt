/*
 * Screen that cancels the account by phone. It shows the user's number, sends an SMS code with a
 * visible countdown, and submits the typed code through the presenter. The parameterless loading,
 * responseData and onError serve the cancel submission. The responseData(type) and onError(type)
 * overloads serve the SMS request. After a successful cancel a dialog appears, and its click
 * returns result code 1 and finishes the activity.
 */
package com.melvavio.newscore.usercenter.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.CountDownCallback
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.usercenter.dailogfragment.PhoneCancelSuccessDialogFragment
import com.melvavio.newscore.utils.CountDownUtils
import com.melvavio.newscore.utils.ToastUtils

class SettingPhoneCancelActivity : ViewActivity<IBaseContract.ISettingPhoneCancelPresenter>(), IBaseContract {

    /**
     * Passed to requestSendMsm and echoed back to responseData(type) and onError(type); this
     * activity does not check the value it gets back.
     */
    private val REQUEST_CODE_SMS = 1
    private val TIMEOUT_INTERVEL: Long = 1000
    /**
     * Each tick shows millisUntilFinished divided by TIMEOUT_INTERVEL with integer division, so
     * 59699 ms left shows 59.
     */
    private val TIMEOUT: Long = 59699
    private lateinit var countDown: CountDownUtils

    override fun initPresenter(): IBaseContract.ISettingPhoneCancelPresenter {
        return SettingPhoneCancelPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // When the user is not logged in, LoginActivity is started from MyApp.mActivity and this
        // activity stays open underneath.
        if (!isLogin()) {
            MyApp.mActivity.startActivity(Intent(MyApp.mActivity, LoginActivity::class.java))
        }
    }

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {

        findViewById<ImageView>(R.id.public_img_back)?.setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.public_txt_title)?.text = getStr(R.string.user_setting_security_cancellation)
        // The phone number, passed through isEmptyDef, fills the format placeholder in the tip
        // text.
        findViewById<TextView>(R.id.tvTipsDesc)!!.text = String.format(getStr(R.string.user_phone_cancel_title_content),
            MyApp.userInfo.user.phoneNum.isEmptyDef())

        // The countdown is only built here; it starts in responseData(type), after the SMS request
        // succeeds.
        countDown = CountDownUtils.getDefault(TIMEOUT, TIMEOUT_INTERVEL, object : CountDownCallback {
            override fun onTick(millisUntilFinished: Long) {
                // Every tick hides the get-code button and shows the timer, so the button cannot
                // be tapped during the countdown.
                findViewById<TextView>(R.id.tv_get_verify_code)!!.visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_time_content)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_verify_time)!!.text = "" + millisUntilFinished / TIMEOUT_INTERVEL


            }

            // Restores the button label and swaps the timer back out so a new code can be
            // requested.
            override fun onFinish() {

                findViewById<TextView>(R.id.tv_get_verify_code)!!.text = getStr(R.string.verify_code_get)
                findViewById<TextView>(R.id.tv_get_verify_code)!!.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_time_content)!!.visibility = View.GONE
            }
        })
    }

    private fun initEvent() {

        findViewById<TextView>(R.id.tv_get_verify_code)?.setOnClickListener {
            // Greys the button while the SMS request runs; both responseData(type) and
            // onError(type) restore base_head_color.
            findViewById<TextView>(R.id.tv_get_verify_code)!!.setTextColor(getCol(mContext, R.color.txt_def_color_999))
            // A missing phone number is sent as an empty string, with no region code.
            mPresenter.requestSendMsm(REQUEST_CODE_SMS, MyApp.userInfo.user.phoneNum ?: "", "sendDestroy", null)
        }

        findViewById<EditText>(R.id.et_msg)!!.addTextChangedListener(object : TextWatcher {
                // The background only signals whether a code has been typed; the click handler
                // below repeats the emptiness check before submitting.
                override fun afterTextChanged(editable: Editable) {
                    findViewById<TextView>(R.id.tvPhoneChanger)!!
                            .setBackgroundResource(if (!TextUtils.isEmpty(editable.toString())) R.drawable.tv_shape else R.drawable.tv_shape_note)
                }

                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            })

        findViewById<TextView>(R.id.tvPhoneChanger)!!.setOnClickListener {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_msg)!!.text)) {
                ToastUtils.toast(R.string.input_verify_code_get)
                return@setOnClickListener
            }
            mPresenter.requestData(findViewById<EditText>(R.id.et_msg)!!.text.toString())
        }
    }

    override fun onDestroy() {
        // The guard covers onDestroy running before init has assigned countDown; without it the
        // lateinit access would throw.
        if (::countDown.isInitialized) {
            countDown.cancel()
        }
        super.onDestroy()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_user_setting_phone_cancel_layout
    }

    override fun loading() {
        findViewById<RelativeLayout>(R.id.rl_loading_content)!!.visibility = View.VISIBLE
    }

    override fun responseData() {

        findViewById<RelativeLayout>(R.id.rl_loading_content)!!.visibility = View.GONE
        val dialogFragment = PhoneCancelSuccessDialogFragment.newInstance()
        dialogFragment.show(supportFragmentManager, "PhoneCancelSuccessDialogFragment")
        dialogFragment.setViewOnClickListener(object : ViewOnClickListener {
            override fun onClick() {
                val mIntent = Intent()
                // Result code 1 with an empty intent tells the caller the cancellation succeeded.
                setResult(1, mIntent)
                finish()
            }
        })
    }

    override fun onError() {
        findViewById<RelativeLayout>(R.id.rl_loading_content)!!.visibility = View.GONE
    }

    override fun responseData(type: Int) {
        countDown.start()
        findViewById<TextView>(R.id.tv_get_verify_code)!!.setTextColor(getCol(mContext, R.color.base_head_color))
    }

    override fun onError(type: Int) {
        findViewById<TextView>(R.id.tv_get_verify_code)!!.setTextColor(getCol(mContext, R.color.base_head_color))
    }


}
