/*
 * Drives the real-name verification screen, where the user enters a name, an ID card number and an
 * SMS code, and each action is handed to IUserChatRealNamePresenter. The presenter answers the SMS
 * send through the untyped responseData()/onError(), and answers submit and QQ info requests
 * through the typed versions keyed by SUBMIT_INFO or QQ_INFO. A successful SMS send starts a
 * countdown that swaps the get-code text for a seconds readout until it ends. initView runs before
 * initEvent, so countDown exists before any click can lead to responseData starting it.
 */
package com.melvavio.newscore.usercenter.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.melvavio.data.bean.userinfobean.qqinfobean.QQFansInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.CountDownCallback
import com.melvavio.newscore.utils.CountDownUtils
import com.melvavio.newscore.utils.OnLineServiceJump
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.UserCheckUtils
import kotlinx.android.synthetic.main.activity_user_chat_real_name_layout.*

class UserRealNameVerifyActivity : ViewActivity<IBaseContract.IUserChatRealNamePresenter>(), IBaseContract {
    // Request types passed to the presenter and echoed back through loading, responseData(type)
    // and onError(type), so one handler can tell a submit result from a QQ info result.
    private val SUBMIT_INFO = 1
    private val QQ_INFO = 2
    //默认时间60s
    private val TIMEOUT = 59699L
    //毫秒为单位
    private val TIMEOUT_INTERVEL: Long = 1000
    // Assigned only in initView; onDestroy checks isInitialized before cancelling it.
    private lateinit var countDown: CountDownUtils
    // Stays null until the first successful QQ info response, after which customer-service taps
    // skip the network request.
    private var mQQFansInfoBean: QQFansInfoBean? = null

    override fun initPresenter(): IBaseContract.IUserChatRealNamePresenter {
        return UserRealNameVerifyPresenter(this)
    }

    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        public_txt_title.text = getStr(R.string.real_name_verify)
        tvUserNumber.text = MyApp.userInfo.user.phoneNum.isEmptyDef()
        countDown = CountDownUtils.getDefault(TIMEOUT, TIMEOUT_INTERVEL, object : CountDownCallback {
            override fun onFinish() {
                tv_get_verify_code.text = getStr(R.string.verify_code_get)
                tv_get_verify_code.visibility = View.VISIBLE
                ll_time_content.visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {
                tv_get_verify_code.visibility = View.GONE
                ll_time_content.visibility = View.VISIBLE
                // Integer division gives whole seconds left: a tick at 59699 ms shows 59, and one
                // at 999 ms shows 0.
                tv_verify_time.text = (millisUntilFinished / TIMEOUT_INTERVEL).toString()
            }

        })
    }


    private fun initEvent() {
        public_img_back.setOnClickListener { finish() }

        etUserVerify.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only the verification-code field drives the submit button's look; name and card
                // emptiness are checked at click time instead.
                tvSubmitBtn.setBackgroundResource(if (s.isNotEmpty()) R.drawable.tv_shape else R.drawable.tv_shape_note)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        tvCustomerService.setOnClickListener {
            // On the first tap the QQ number is fetched and the jump happens in
            // responseData(QQ_INFO); later taps jump directly with the cached bean.
            if (mQQFansInfoBean == null)
                mPresenter.requestQQInfo(QQ_INFO)
            else
                OnLineServiceJump.joinQQFriends(mContext, mQQFansInfoBean?.data?.qqCustomerServiceNum)
        }

        tv_get_verify_code.setOnClickListener {
            // Greys the text while the SMS request is in flight; responseData() and onError() both
            // restore the selected colour.
            tv_get_verify_code.setTextColor(getCol(mContext, R.color.txt_def_color_999))
            mPresenter.requestSendMsm()
        }

        tvSubmitBtn.setOnClickListener {
            when {
                // Checks run in order (name, then card), and only the first empty field gets a
                // toast.
                TextUtils.isEmpty(etUserName.text.toString()) -> {
                    ToastUtils.toast(R.string.user_chat_input_name)
                }
                TextUtils.isEmpty(etUserCard.text.toString()) -> {
                    ToastUtils.toast(R.string.user_chat_input_card)
                }
                else -> {
                    // When checkVerifyCode returns false, nothing is sent from here.
                    if (UserCheckUtils.checkVerifyCode(etUserVerify.text.toString()))
                        mPresenter.requestData(SUBMIT_INFO, etUserName.text.toString(), etUserCard.text.toString(), etUserVerify.text.toString())
                }
            }
        }
    }

    override fun responseData() {
        // Runs only after the presenter saw code "200" for the SMS send, so a failed send never
        // starts the countdown.
        countDown.start()
        tv_get_verify_code.setTextColor(getCol(mContext, R.color.txt_select_color))
    }

    override fun onError() {
        tv_get_verify_code.setTextColor(getCol(mContext, R.color.txt_select_color))
    }

    override fun responseData(type: Int) {
        // Clears the overlay shown by loading(type) whichever type succeeded.
        rl_loading_content.visibility = View.GONE
        if (type == SUBMIT_INFO) {
            finish()
        } else if (type == QQ_INFO) {
            // Copies the presenter's shared bean, which requestQQInfo has just assigned before
            // calling back here.
            mQQFansInfoBean = mPresenter.getQQFansInfo()
            OnLineServiceJump.joinQQFriends(mContext, mQQFansInfoBean?.data?.qqCustomerServiceNum)
        }
    }

    override fun loading(type: Int) {
        rl_loading_content.visibility = View.VISIBLE
    }

    override fun onError(type: Int) {
        rl_loading_content.visibility = View.GONE
        // A failed QQ info lookup falls back to the general online service jump, while a failed
        // submit only hides the overlay and leaves the form open.
        if (type == QQ_INFO)
            OnLineServiceJump.onLineServiceJump(mContext)
    }

    override fun onDestroy() {
        // Without the guard, touching countDown before initView assigned it would throw
        // UninitializedPropertyAccessException.
        if (::countDown.isInitialized) {
            countDown.cancel()
        }
        super.onDestroy()
    }

    override fun getViewResId(): Int {
        return R.layout.activity_user_chat_real_name_layout
    }
}
