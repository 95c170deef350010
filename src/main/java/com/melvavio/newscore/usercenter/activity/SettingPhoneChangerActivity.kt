/*
 * Screen for changing the bound phone number: the user enters the old and new numbers, picks an
 * area code, asks for an SMS code for the new number, then submits all three. Both requests go to
 * the presenter built in initPresenter, and results come back through the view callbacks. The
 * parameterless responseData/onError pair answers the submit, and the Int-typed pair answers the
 * SMS request. areaCodeIndex picks the prefix from LoginUtils.areaCodeList for both the label and
 * the SMS request. countDown is built in initView and is started only after a successful SMS
 * response.
 */
package com.melvavio.newscore.usercenter.activity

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

import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.listener.CountDownCallback
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.CountDownUtils
import com.melvavio.newscore.utils.LoginUtils
import com.melvavio.newscore.utils.ToastUtils

/**
 * Desc:   绑定手机界面
 */
class SettingPhoneChangerActivity : ViewActivity<IBaseContract.ISettingPhoneChangerPresenter>(), IBaseContract {
    /**
     * Request type sent to the presenter with the SMS request and handed back to
     * responseData(type) and onError(type); this screen does not branch on it.
     */
    private val REQUEST_CODE_SMS = 1
    /**
     * Countdown length in milliseconds; a tick with 59699 ms remaining shows 59699 / 1000 = 59,
     * because integer division drops the remainder.
     */
    private val TIMEOUT = 59699L
    private val TIMEOUT_INTERVEL = 1000L
    private lateinit var countDown: CountDownUtils
    /**
     * Index into LoginUtils.areaCodeList; it starts at the first entry and only the area-code
     * chooser below changes it.
     */
    var areaCodeIndex = 0
    override fun initPresenter(): IBaseContract.ISettingPhoneChangerPresenter = SettingPhoneChangerPresenter(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the action bar colour setting is in place before the base
        // onCreate runs.
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * initView creates countDown, which responseData(type) later starts, so it must run before any
     * SMS response can arrive.
     */
    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.public_img_back)?.let {
            it.setOnClickListener {
                finish()
            }
        }
        findViewById<TextView>(R.id.public_txt_title)?.let {
            it.text = getStr(R.string.user_setting_phone_changer_btn)
        }
        findViewById<TextView>(R.id.tvAreaCode).text =
            "+"+LoginUtils.areaCodeList[areaCodeIndex]
        // On each tick the callback swaps the get-code button for the timer layout, and it swaps
        // back when the countdown finishes, so the hidden button cannot be tapped again while
        // counting.
        countDown = CountDownUtils.getDefault(TIMEOUT, TIMEOUT_INTERVEL, object : CountDownCallback {
            override fun onFinish() {
                findViewById<TextView>(R.id.tv_get_verify_code).text = getStr(R.string.verify_code_get)
                findViewById<TextView>(R.id.tv_get_verify_code).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_time_content).visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_get_verify_code).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_time_content).visibility = View.VISIBLE
                // Shows whole seconds left; for example, 12500 ms / 1000 gives 12.
                findViewById<TextView>(R.id.tv_verify_time).text = (millisUntilFinished / TIMEOUT_INTERVEL).toString()
            }
        })
    }

    private fun initEvent() {
        findViewById<TextView>(R.id.tv_get_verify_code)?.let {
            it.setOnClickListener {
                // An empty new number stops here with a toast and sends nothing; the number's
                // format is not checked.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.etPhoneNumNew).text)) {
                    ToastUtils.toast(R.string.user_setting_phone_changer_num_new_input)
                    return@setOnClickListener
                }
                // Greys the button while the request is pending; responseData(type) and
                // onError(type) both restore its colour.
                findViewById<TextView>(R.id.tv_get_verify_code).setTextColor(getCol(mContext,
                    R.color.txt_def_color_999))
                // The code is requested for the new number, tagged with the type string sendRebind
                // and the currently selected area code.
                mPresenter.requestSendMsm(
                    REQUEST_CODE_SMS, findViewById<EditText>(R.id.etPhoneNumNew).text.toString(),
                "sendRebind",LoginUtils.areaCodeList[areaCodeIndex])
            }
        }
        // The chooser receives the current index and reports the picked position, which updates
        // both the stored index and the label.
        findViewById<TextView>(R.id.tvAreaCode).setOnClickListener {
            LoginUtils.areaCodeChoose(
                mContext, findViewById<TextView>(R.id.tvAreaCode),
                areaCodeIndex, object : ViewChildClickListener {
                    override fun onClick(position: Int) {
                        areaCodeIndex = position
                        findViewById<TextView>(R.id.tvAreaCode).text = "+" + LoginUtils.areaCodeList[areaCodeIndex]
                    }
                })
        }
        // The submit button's background reflects only whether the code field has text; the button
        // stays clickable either way, and the checks in its click handler do the gating.
        findViewById<EditText>(R.id.et_msg).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tvPhoneChanger).setBackgroundResource(
                    if (!TextUtils.isEmpty(s.toString())) R.drawable.tv_shape
                    else R.drawable.tv_shape_note)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, b: Int, c: Int) {}
        })
        // Checks run in order and stop at the first failure: old number, new number, that the two
        // differ (compared as exact strings, so a stray space makes them differ), then the code.
        // Only then is the presenter called; the area code is not sent with this request.
        findViewById<TextView>(R.id.tvPhoneChanger).setOnClickListener{
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etPhoneNumOld).text)) {
                ToastUtils.toast(R.string.user_setting_phone_changer_num_old_input)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etPhoneNumNew).text)) {
                ToastUtils.toast(R.string.user_setting_phone_changer_num_new_input)
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.etPhoneNumOld).text.toString() == findViewById<EditText>(R.id.etPhoneNumNew).text.toString()
            ){
                ToastUtils.toast(R.string.user_setting_phone_changer_not_identical)
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_msg).text)){
                ToastUtils.toast(R.string.input_verify_code_get)
                return@setOnClickListener
            }
            mPresenter.requestData(findViewById<EditText>(R.id.etPhoneNumOld).text.toString(),
                findViewById<EditText>(R.id.etPhoneNumNew).text.toString(),
                findViewById<EditText>(R.id.et_msg).text.toString())
        }
    }

    override fun onDestroy() {
        // Cancels only if initView got as far as creating the countdown, so its callbacks do not
        // touch views after the screen is destroyed.
        if (::countDown.isInitialized) {
            countDown.cancel()
        }
        super.onDestroy()
    }
    override fun getViewResId() = R.layout.activity_user_setting_phone_changer_layout
    override fun loading() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.VISIBLE
    }

    /**
     * Number changed: hide the loading overlay and close the screen.
     */
    override fun responseData() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        finish()
    }

    /**
     * Change failed: hide the overlay and keep the entered values so the user can retry.
     */
    override fun onError() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
    }
    override fun responseData(type: Int) {
        // SMS sent: starting the countdown hides the button until it finishes.
        countDown.start()
        findViewById<TextView>(R.id.tv_get_verify_code).setTextColor(getCol(mContext, R.color.base_head_color))
    }

    override fun onError(type: Int) {
        // SMS failed: only the colour is restored, and the button stays visible so the user can
        // ask again.
        findViewById<TextView>(R.id.tv_get_verify_code).setTextColor(getCol(mContext, R.color.base_head_color))
    }
}
