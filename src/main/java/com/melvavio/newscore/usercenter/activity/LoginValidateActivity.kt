/*
 * Runs the SMS-code login screen. The user enters a phone number and picks an area code, then
 * passes a drawing check in a dialog before the presenter is asked to send an SMS code. The user
 * then submits that code through the presenter to log in. `isAgreeCheck` gates the login request
 * and drives the checkbox and button styling. `areaCodeIndex` feeds both the area-code label and
 * the SMS request. The countdown is built in `initView` but started only when the presenter
 * reports that the SMS was sent. Presenter callbacks toggle the loading overlay, and a successful
 * login closes the screen.
 */
package com.melvavio.newscore.usercenter.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.melvavio.data.BaseUrls
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.CountDownCallback
import com.melvavio.newscore.listener.IDrawingValidateListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.main.dialogfragment.DrawingValidateDialogFragment
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.utils.CountDownUtils
import com.melvavio.newscore.utils.LoginUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.UserCheckUtils
import com.melvavio.newscore.widget.SlidingView
import kotlinx.android.synthetic.main.activity_login_validate_layout.*

class LoginValidateActivity : ViewActivity<IBaseContract.IUserLoginPresenter>(), IBaseContract {

    // Index into `LoginUtils.areaCodeList`; it starts at the first entry and is changed only by
    // the area-code chooser.
    var areaCodeIndex = 0 // 选择地区码的索引
    // Passed as the request type to `requestSendMsm` and matched in `responseData(type)` and
    // `onError(type)` to recognise the SMS result.
    val REQUEST_CODE_SMS = 1 // 请求短信验证码

    private val TIMEOUT = 59699L // 总时间
    private val TIMEOUT_INTERVEL = 1000L // 间隔时间
    // Built in `initView`; `onDestroy` checks `isInitialized` before cancelling, so it stays safe
    // if `init` never ran.
    private lateinit var countDown: CountDownUtils // 验证码倒计时
    private var isSliding = false // 判断滑动条是否滑动成功
    private var isAgreeCheck = false // 判断同意协议是否选择
    // Both drawables get explicit bounds in `initView`, because `setCompoundDrawables` draws only
    // drawables whose bounds are set.
    private lateinit var agreeCheckH: Drawable // 选择状态
    private lateinit var agreeCheckN: Drawable // 默认状态

    override fun initPresenter(): IBaseContract.IUserLoginPresenter {
        return LoginPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.activity_login_validate_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        initView()
        initEvent()
    }

    // 初始化view
    private fun initView() {
        // Prefills the phone number from the `type_key` extra, but only when that extra is
        // non-empty.
        val number = intent.getStringExtra("type_key")
        if (!TextUtils.isEmpty(number))
            et_number?.setText(number.isEmptyDef())
        // The `!!` throws if the resource cannot be loaded.
        agreeCheckH = R.mipmap.btn_choice_h.getDra()!!
        agreeCheckH.setBounds(0, 0, agreeCheckH.minimumWidth, agreeCheckH.minimumHeight)
        agreeCheckN = R.mipmap.btn_choice_n.getDra()!!
        agreeCheckN.setBounds(0, 0, agreeCheckN.minimumWidth, agreeCheckN.minimumHeight)
        tvAreaCode?.text = "+${LoginUtils.areaCodeList[areaCodeIndex]}"
        // `onTick` hides the get-code button and shows the remaining seconds; `onFinish` restores
        // the button with its original text.
        countDown = CountDownUtils.getDefault(TIMEOUT, TIMEOUT_INTERVEL, object : CountDownCallback {
            override fun onFinish() {
                tv_get_verify_code?.text = R.string.verify_code_get.getStr()
                tv_get_verify_code?.visibility = View.VISIBLE
                ll_time_content?.visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {
                tv_get_verify_code?.visibility = View.GONE
                ll_time_content?.visibility = View.VISIBLE
                // Integer division truncates, so 59699 ms remaining shows as 59.
                tv_verify_time?.text = "${millisUntilFinished / TIMEOUT_INTERVEL}"
            }
        })
    }

    // 初始化事件
    private fun initEvent() {
        iv_back.setOnClickListener { finish() }
        et_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                iv_number_close.visibility = if (editable.length > 0) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        iv_number_close.setOnClickListener { et_number.setText("") }
        // Each tap opens a new drawing-validation dialog. An SMS is requested only when the dialog
        // returns non-null data. The button is greyed first and recoloured by the SMS success or
        // error callback.
        tv_get_verify_code.setOnClickListener {
            val dialog = DrawingValidateDialogFragment.newInstance()
            dialog.show(supportFragmentManager, "DrawingValidateDialogFragment")
            dialog.setValidate(object : IDrawingValidateListener {
                override fun getData(data: String?) {
                    data?.let {
                        tv_get_verify_code.setTextColor(mContext.getCol(R.color.txt_def_color_999))
                        // Uses the current area code and the dialog's result string together with
                        // the typed number.
                        mPresenter.requestSendMsm(REQUEST_CODE_SMS, et_number.text.toString(), "login",
                                LoginUtils.areaCodeList[areaCodeIndex], data)
                    }
                }
            })
        }
        slidingView.setOnVerifyListener(object : SlidingView.OnVerifyListener {
            override fun success() {
                slidingSuccess.visibility = View.VISIBLE
                isSliding = true
            }

            override fun fail() {
            }
        })
        tv_login_btn.setOnClickListener {
            // Logs in with whatever is in the SMS field; validation happens inside
            // `loginActionRequest`.
            loginActionRequest(et_msg.text.toString())
        }
        tv_agreement.setOnClickListener {
            startActivity(Intent(mContext, WebViewH5Activity::class.java)
                    .putExtra("title", R.string.user_agreement_dialog_h5_title.getStr())
                    .putExtra("showUrl", BaseUrls.USER_AGREEMENT_URL)
            )
        }
        tv_agreement_private.setOnClickListener {
            startActivity(Intent(mContext, WebViewH5Activity::class.java)
                    .putExtra("title", R.string.user_agreement_dialog_private_h5_title.getStr())
                    .putExtra("showUrl", BaseUrls.USER_PRIVATE_URL)
            )
        }
        tvAgreeCheck.setOnClickListener {
            // Toggles agreement and refreshes styling only; the login button stays clickable, so
            // `loginActionRequest` must check the flag again.
            isAgreeCheck = !isAgreeCheck
            setLoginBtnState()
        }
        tvAreaCode.setOnClickListener {
            LoginUtils.areaCodeChoose(mContext, tvAreaCode, areaCodeIndex, object : ViewChildClickListener {
                override fun onClick(position: Int) {
                    areaCodeIndex = position
                    tvAreaCode.text = "+${LoginUtils.areaCodeList[areaCodeIndex]}"
                }
            })
        }
    }

    // 登录请求
    private fun loginActionRequest(sms: String) {
        // Without agreement, the keyboard is hidden and a tip is shown, and no request is made.
        if (!isAgreeCheck) {
            hideKeyBoard()
            ToastUtils.toast(R.string.user_login_agree_check_tips)
            return
        }
        hideKeyBoard()
        // The request is sent only if `UserCheckUtils.checkMsg` accepts the code; the second and
        // fourth presenter arguments are null for SMS login.
        if (UserCheckUtils.checkMsg(sms) && isAgreeCheck)
            mPresenter.requestData(et_number.text.toString(), null, sms, null)
    }

    private fun hideKeyBoard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(tv_login_btn.windowToken, 0)
    }

    // 短信登录按钮State
    private fun setLoginBtnState() {
        // Swaps the left checkbox drawable and restyles both login buttons to match
        // `isAgreeCheck`.
        tvAgreeCheck.setCompoundDrawables(if (isAgreeCheck) agreeCheckH else agreeCheckN, null, null, null)
        tv_login_btn.setBackgroundResource(if (isAgreeCheck) R.drawable.tv_shape else R.drawable.tv_shape_note)
        tvSFLoginBtn.setBackgroundResource(if (isAgreeCheck) R.drawable.tv_login_btn_bg else R.drawable.tv_login_btn_not_bg)
        tvSFLoginBtn.setTextColor(if (isAgreeCheck) mContext.getCol(R.color.base_head_color) else mContext.getCol(R.color.login_not_btn_color))
    }

    override fun onPause() {
        super.onPause()
        // Hides the loading overlay when leaving, so it is not still showing on return.
        rl_loading_content.visibility = View.GONE
    }

    override fun onDestroy() {
        if (::countDown.isInitialized)
            countDown.cancel()
        super.onDestroy()
    }

    override fun loading() {
        rl_loading_content.visibility = View.VISIBLE
    }

    override fun onError() {
        rl_loading_content.visibility = View.GONE
    }

    // Called after a successful login.
    override fun responseData() {
        rl_loading_content.visibility = View.GONE
        // When `passEmp` is 0, the password-modify screen opens with `type` true. This screen
        // finishes in either case.
        if (MyApp.userInfo.user.passEmp == 0)
            startActivity(Intent(mContext, UserPasswordModifyActivity::class.java).putExtra("type", true))
        finish()
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_CODE_SMS) { // 登录验证码成功
            // The countdown starts only after the presenter confirms the SMS was sent, so a failed
            // send leaves the get-code button usable.
            countDown.start()
            tv_get_verify_code.setTextColor(mContext.getCol(R.color.base_head_color))
        }
    }

    override fun onError(type: Int) {
        if (type == REQUEST_CODE_SMS) { // 登录验证码失败
            tv_get_verify_code.setTextColor(mContext.getCol(R.color.base_head_color))
        }
    }
}
