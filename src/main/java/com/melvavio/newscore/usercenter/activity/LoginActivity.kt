/*
 * Runs one screen that handles four account flows: phone-and-password login, SMS-code login,
 * registration and password recovery. loginType (0 to 3) selects the flow, and loginStateChanger
 * shows the matching input rows and labels. init builds the view state first and then wires the
 * listeners; the three switch buttons move between states. A tap on "get code" opens a
 * drawing-validation dialog, whose result is sent to the presenter with a purpose chosen by the
 * state. The main button validates the fields and calls one of three presenter requests; the
 * results come back through the loading, responseData and onError overrides, and a completed login
 * or registration closes the activity.
 */
package com.melvavio.newscore.usercenter.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.melvavio.data.BaseUrls
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.CountDownCallback
import com.melvavio.newscore.main.dialogfragment.DrawingValidateDialogFragment
import com.melvavio.newscore.listener.IDrawingValidateListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.utils.CountDownUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.LoginUtils
import com.melvavio.newscore.utils.MD5Util
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.UserCheckUtils
import com.melvavio.newscore.widget.SlidingView
import kotlinx.android.synthetic.main.activity_login_layout.*

class LoginActivity: ViewActivity<IBaseContract.IUserLoginPresenter>(), IBaseContract {

    /**------------------------- field ----------------------------**/
    //对应同意勾选的点击状态
    private lateinit var agreeCheckH: Drawable
    // setLoginBtnState picks agreeCheckH when the box is agreed and agreeCheckN when it is not;
    // both get bounds in initView before first use.
    private lateinit var agreeCheckN: Drawable
    //获取验证码时间信息
    private val REQUEST_CODE_SMS = 1
    // REQUEST_CODE_SMS above is the request type passed to requestSendMsm and matched again in
    // responseData(type) and onError(type). TIMEOUT is the total countdown length given to
    // CountDownUtils.getDefault.
    private val TIMEOUT = 59699L
    // Also the divisor in onTick, so the timer shows whole seconds with the fraction cut off, e.g.
    // 2500 ms remaining displays "2".
    private val TIMEOUT_INTERVEL = 1000L
    //当前当前pager状态 . 0 登录手机号 , 1 短信登录 , 2 账户注册 , 3 登录问题（找回密码）
    private var loginType = 0
    //是否勾选同意 , pager切换后 false
    private var isAgreeCheck = false
    //滑动成功
    private var isSliding = false
    //区号下标
    private var areaCodeIndex = 0
    //短信验证码
    private lateinit var countDown : CountDownUtils
    //是否跳转登录页面
    private var isOpenLoginPager = false
    /**------------------------- BaseActivity ----------------------------**/
    override fun initPresenter(): IBaseContract.IUserLoginPresenter {
        // The presenter is built with this activity and reports back through the loading,
        // responseData and onError overrides below.
        return LoginPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActionBarColor(true)
        // FLAG_SECURE keeps the window's content out of screenshots and the recent-apps preview
        // while numbers and passwords are typed here; it is set before super.onCreate runs.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        // initView sets the lateinit drawables and countDown that the listeners from initEvent
        // later rely on, through setLoginBtnState and responseData.
        initView()
        initEvent()
    }

    override fun noData() {}

    /**------------------------- initView/initEvent ----------------------------**/
    /*页面数据初始化*/
    private fun initView(){
        agreeCheckH = getDra(R.mipmap.btn_choice_h)!!
        agreeCheckN = getDra(R.mipmap.btn_choice_n)!!
        // setLoginBtnState uses setCompoundDrawables, which draws each drawable with the bounds it
        // already has, so the bounds must be set here from the drawable's minimum size.
        agreeCheckH.setBounds(0, 0, agreeCheckH.minimumWidth, agreeCheckH.minimumHeight) //必须设置图片大小，否则不显示
        agreeCheckN.setBounds(0, 0, agreeCheckN.minimumWidth, agreeCheckN.minimumHeight)

        // The list entry at the current index is shown with a "+" prefix; index 0 is the starting
        // choice.
        tvAreaCode.text = "+${LoginUtils.areaCodeList[areaCodeIndex]}"
        // Starting state is 0. This also unchecks the agreement and clears all input fields.
        loginStateChanger(loginType)
        // Built once here but started only in responseData for REQUEST_CODE_SMS, and cancelled in
        // onDestroy.
        countDown = CountDownUtils.getDefault(TIMEOUT,TIMEOUT_INTERVEL, object : CountDownCallback{
            override fun onFinish() {
                // When the countdown ends, the "get code" label comes back and the timer row is
                // hidden, so a new code can be requested.
                tv_get_verify_code.text = getStr(R.string.verify_code_get)
                tv_get_verify_code.visibility = View.VISIBLE
                ll_time_content.visibility = View.GONE
            }
            override fun onTick(millisUntilFinished: Long) {
                // Each tick hides the "get code" button again, so it stays hidden for the whole
                // countdown.
                tv_get_verify_code.visibility = View.GONE
                ll_time_content.visibility = View.VISIBLE
                tv_verify_time.text = (millisUntilFinished / TIMEOUT_INTERVEL).toString()
            }
        })
    }

    /*页面事件处理 (包含监听回调)*/
    private fun initEvent(){
        iv_back.setOnClickListener {
            finish()
        }
        //账户输入
        et_number.addTextChangedListener(object : TextWatcher{
            // The clear icon shows only while the field has text. setText("") in setInputState
            // runs this watcher too, which hides it.
            override fun afterTextChanged(p0: Editable) {
                //清空按钮显示判断
                iv_number_close.visibility =
                    if (p0.isNotEmpty()) View.VISIBLE
                    else View.GONE
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        iv_number_close.setOnClickListener {
            et_number.setText("")
        }
        //获取验证码
        tv_get_verify_code.setOnClickListener {
            // The label turns grey as soon as it is tapped; responseData and onError set it back
            // to base_head_color for REQUEST_CODE_SMS.
            tv_get_verify_code.setTextColor(getCol(mContext, R.color.txt_def_color_999))
            // A new dialog is made on each tap; the validation result reaches getData below.
            val dialog = DrawingValidateDialogFragment.newInstance()
            dialog.show(supportFragmentManager, "DrawingValidateDialogFragment")
            dialog.setValidate(object : IDrawingValidateListener {
                override fun getData(data: String?) {
                    // A null result sends no request.
                    if (data != null) {
                        // The state chooses the purpose string ("login", "register" or "forget").
                        // State 0 matches no branch, so nothing is sent in phone-and-password
                        // mode.
                        when (loginType) {
                            1 -> {  //短信登录
                                // Arguments are the request type, the phone number as typed, the
                                // purpose, the area code at the current index and the dialog's
                                // validation result.
                                mPresenter?.requestSendMsm(REQUEST_CODE_SMS
                                    , et_number.text.toString()
                                    , "login"
                                    , LoginUtils.areaCodeList[areaCodeIndex]
                                    , data)
                            }
                            2 -> {  //用户注册
                                mPresenter?.requestSendMsm(REQUEST_CODE_SMS
                                    , et_number.text.toString()
                                    , "register"
                                    , LoginUtils.areaCodeList[areaCodeIndex]
                                    , data)
                            }
                            3 -> {  //找回密码
                                mPresenter?.requestSendMsm(REQUEST_CODE_SMS
                                    , et_number.text.toString()
                                    , "forget"
                                    , LoginUtils.areaCodeList[areaCodeIndex]
                                    , data)
                            }
                        }
                    }
                }
            })
        }
        //密码输入
        et_password.addTextChangedListener(object : TextWatcher{
            // The clear icon and the eye icon both follow whether the password field has text.
            override fun afterTextChanged(p0: Editable) {
                //清空按钮显示判断  , 小眼睛按钮显示判断
                iv_password_close.visibility =
                    if (p0.isNotEmpty()) View.VISIBLE
                    else View.GONE

                iv_password_head.visibility =
                    if (p0.isNotEmpty()) View.VISIBLE
                    else View.GONE
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        //密码清空监听
        iv_password_close.setOnClickListener {
            et_password.setText("")
        }
        //密码可视切换
        iv_password_head.setOnClickListener {
            // The check compares the exact value. Any other inputType, such as the layout's
            // starting value, takes the else branch and becomes 0x00000090 with the eyes_h icon.
            if (et_password.inputType == 0x00000090){      //可见
                et_password.inputType = 0x00000081            //输入类型 :文本密码
                ImageLoaderUtils.setImageResId(R.mipmap.btn_eyes_n, iv_password_head)
            }else{                                          //不可见
                et_password.inputType = 0x00000090            //输入类型 :密码_可见密码
                ImageLoaderUtils.setImageResId(R.mipmap.btn_eyes_h, iv_password_head)
            }
            // Changing inputType can also change the font, so the typeface is set again here to
            // keep it the same in both modes.
            et_password.typeface = Typeface.SANS_SERIF        //类型字体
            // Puts the cursor back at the end of the text after the input type changes.
            et_password.setSelection(et_password.text.length) //光标位置
        }

        //滑动验证结果
        slidingView.setOnVerifyListener(object : SlidingView.OnVerifyListener{
            // isSliding is read only by the state-0 login check, and no code here sets it back to
            // false, including on state changes.
            override fun success() {
                slidingSuccess.visibility = View.VISIBLE
                isSliding = true
            }
            override fun fail() {

            }
        })

        //按钮切换 1
        tv_changer_btn1.setOnClickListener {
            // Targets from each state: in 0 and 1 this button goes to 2, in 2 and 3 it goes to 0.
            // loginStateChanger sets the labels to match.
            when (loginType) {
                0, 1 -> {  //登录手机号 , 短信登录 -> 用户注册
                    loginStateChanger(2)
                }
                2, 3 -> {  //注册 ,  找回密码 -> 登录手机号
                    loginStateChanger(0)
                }
            }
        }
        //按钮切换 2
        tv_changer_btn2.setOnClickListener {
            // From state 0 this goes to 1; from 1 back to 0; from 2 or 3 to 1.
            when (loginType) {
                0 -> {  //登录手机号 -> 短信登录
                  loginStateChanger(1)
                }
                1 -> {  //短信登录 -> 登录手机号
                    loginStateChanger(0)
                }
                2, 3 -> {  //注册 ,  找回密码 -> 短信登录
                    loginStateChanger(1)
                }
            }
        }
        //按钮切换 3
        tv_changer_btn3.setOnClickListener {
            // From states 0, 1 or 2 this goes to 3; from 3 it goes to 2.
            when (loginType) {
                0, 1 , 2 -> {  //登录手机号 , 短信登录 , 注册 -> 找回密码
                    loginStateChanger(3)
                }
                3 -> { //找回密码 -> 用户注册
                    loginStateChanger(2)
                }
            }
        }
        //登录/注册/找回密码
        tv_login_btn.setOnClickListener {
            // The SMS-code text is always passed, but only states 1 to 3 use it.
            loginActionRequest(et_msg.text.toString())
        }
        //第三方 : qq登录
        iv_login_qq.setOnClickListener {


        }
        //第三方 : 微信登录
        iv_login_wx.setOnClickListener {


        }
        //第三方 : 微博登录
        iv_login_wb.setOnClickListener {


        }
        //协议同意Agreement
        tv_agreement.setOnClickListener {
            // Opens the web page screen with a title and a URL as extras.
            startActivity(Intent(mContext, WebViewH5Activity::class.java)
                .putExtra("title",getStr(R.string.user_agreement_dialog_h5_title))
                .putExtra("showUrl", BaseUrls.USER_AGREEMENT_URL))
        }
        //协议同意PrivateAgreement
        tv_agreement_private.setOnClickListener {
            startActivity(Intent(mContext, WebViewH5Activity::class.java)
                .putExtra("title",getStr(R.string.user_agreement_dialog_private_h5_title))
                .putExtra("showUrl", BaseUrls.USER_PRIVATE_URL))
        }
        //是否同意
        tvAgreeCheck.setOnClickListener {
            // This tap is the only place that sets the agreement to true; loginStateChanger sets
            // it back to false.
            isAgreeCheck = !isAgreeCheck
            setLoginBtnState()
        }

        //country code
        tvAreaCode.setOnClickListener {
            // LoginUtils shows the choice anchored on tvAreaCode, starting at the current index,
            // and returns the chosen position.
            LoginUtils.areaCodeChoose(mContext,tvAreaCode,areaCodeIndex,object : ViewChildClickListener{
                override fun onClick(position: Int) {
                    areaCodeIndex = position
                    tvAreaCode.text = "+${LoginUtils.areaCodeList[areaCodeIndex]}"

                    // The invitation row changes here only in states 1 and 2, the states where
                    // loginStateChanger shows it; only area code index 0 makes it visible.
                    if (loginType == 1 || loginType == 2){
                        ll_invitation_content.visibility =
                            if (areaCodeIndex == 0 ) {
                                View.VISIBLE
                            }else{
                                View.GONE
                            }
                    }
                }
            })
        }
    }

    /**------------------------- UserAction & View Function ----------------------------**/
    /*Login Action Request*/
    private fun loginActionRequest(msg : String){
        // The agreement is checked before any field. The keyboard is hidden on both paths, so the
        // toast is not covered.
        if (!isAgreeCheck){
            hideKeyBoard()
           ToastUtils.toast(R.string.user_login_agree_check_tips)
            return
        }
        hideKeyBoard()
        when(loginType){
            0 -> {  //登录手机号
                // State 0 needs a password length check and a passed slider. The password is sent
                // as its MD5 hash with a null code, and the !! throws if getMD5 returns null.
                if (UserCheckUtils.checkPasswordJustLength(et_password.text.toString())
                    && UserCheckUtils.checkSliding(isSliding)
                    && isAgreeCheck){
                    mPresenter?.requestData(et_number.text.toString(),MD5Util.getMD5(et_password.text.toString())!!,null,et_invitation.text.toString())
                }
            }
            1 -> {  //短信登录
                if (UserCheckUtils.checkMsg(msg)
                    && isAgreeCheck){
                    // SMS login sends a null password and uses the typed code in its place.
                    mPresenter?.requestData(et_number.text.toString(),null,msg,et_invitation.text.toString())
                }
            }
            2 -> {  //用户注册
                if (UserCheckUtils.checkVerifyCode(msg)
                        && UserCheckUtils.checkPassword(et_password.text.toString(),false,getStr(R.string.input_password_new)
                        ,"${getStr(R.string.new_pw)}${getStr(R.string.pwd_format)}")
                    && isAgreeCheck){
                    // Registration passes the password as typed, while state 0 passes its MD5
                    // hash; the new-password checks use the new-password prompt and format text.
                    mPresenter?.requestRegister(et_number.text.toString(),et_password.text.toString(),msg,et_invitation.text.toString())
                }
            }
            3 -> {  //找回密码
                if (UserCheckUtils.checkVerifyCode(msg)
                    && UserCheckUtils.checkPassword(et_password.text.toString(),false,getStr(R.string.input_password_new)
                        ,"${getStr(R.string.new_pw)}${getStr(R.string.pwd_format)}")
                    && isAgreeCheck){
                    // Password recovery sends no invitation code.
                    mPresenter?.requestFindPassword(et_number.text.toString(),et_password.text.toString(),msg)
                }
            }
        }
    }

    /*隐藏软键盘*/
    private fun hideKeyBoard(){
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The login button's window token points to the window whose keyboard should close; flag 0
        // adds no extra conditions.
        imm.hideSoftInputFromWindow(tv_login_btn.windowToken, 0)
    }

    /*登录按钮状态设置*/
    private fun setLoginBtnState(){
        // Only the left (start) slot gets a drawable; the other three are cleared with null.
        tvAgreeCheck.setCompoundDrawables(
            if (isAgreeCheck) agreeCheckH
            else agreeCheckN,null,null,null
        )
        // The main button's background and the third-party button's look both follow the agreement
        // state.
        tv_login_btn.setBackgroundResource(
            if (isAgreeCheck) R.drawable.tv_shape
            else R.drawable.tv_shape_note
        )

        //三方登录按钮状态
        tvSFLoginBtn.setBackgroundResource(
            if (isAgreeCheck) R.drawable.tv_login_btn_bg
            else R.drawable.tv_login_btn_not_bg
        )
        tvSFLoginBtn.setTextColor(
            getCol(mContext,
                if (isAgreeCheck) R.color.base_head_color
                else R.color.login_not_btn_color
            )
        )
    }

    /*Login State Changer*/
    private fun loginStateChanger(type : Int){
        // Visible rows by state: 0 shows password and slider; 1 shows code, plus invitation when
        // the area code index is 0; 2 shows code, password and that same invitation rule; 3 shows
        // code and password.
        loginType = type
        isAgreeCheck = false //状态
        setLoginBtnState()  //按钮状态
        //输入区域
        when(loginType){
            0 -> {  //登录手机号
                tv_title.text = getStr(R.string.login_to_number)
                //切换按钮 注册 , 短信登录 , 找回密码
                tv_changer_btn1.text = getStr(R.string.register)
                tv_changer_btn2.text = getStr(R.string.login_account_msg)
                tv_changer_btn3.text = getStr(R.string.forget_pwd)
                //输入数据
                ll_msg_content.visibility = View.GONE
                line_msg.visibility = View.GONE
                ll_password_content.visibility = View.VISIBLE
                line_password.visibility = View.VISIBLE
                ll_invitation_content.visibility = View.GONE
                line_invitation.visibility = View.GONE

                fl_sliding_content.visibility = View.VISIBLE
                //按钮文本
                tv_login_btn.text = getStr(R.string.login)
                //区号控件
                tvAreaCode.visibility = View.GONE
            }
            1 -> {  //短信登录
                tv_title.text = getStr(R.string.login_to_msg)
                //切换按钮 注册 , 登录手机号 , 找回密码
                tv_changer_btn1.text = getStr(R.string.register)
                tv_changer_btn2.text = getStr(R.string.login_account_number)
                tv_changer_btn3.text = getStr(R.string.forget_pwd)
                //输入数据
                ll_msg_content.visibility = View.VISIBLE
                line_msg.visibility = View.VISIBLE
                ll_password_content.visibility = View.GONE
                line_password.visibility = View.GONE
                // Same rule as the area-code callback: the invitation row shows only for index 0,
                // while its divider line is shown in either case.
                ll_invitation_content.visibility =
                    if (areaCodeIndex == 0 ) {
                        View.VISIBLE
                    }else{
                        View.GONE
                    }
                line_invitation.visibility = View.VISIBLE
                // The slider appears only in state 0, the only state whose login check reads
                // isSliding.
                fl_sliding_content.visibility = View.GONE
                //按钮文本
                tv_login_btn.text = getStr(R.string.login)
                //区号控件
                tvAreaCode.visibility = View.VISIBLE
            }
            2 -> {  //用户注册
                tv_title.text = getStr(R.string.register_phone_number)
                //切换按钮 登录手机号 , 短信登录 , 找回密码
                tv_changer_btn1.text = getStr(R.string.login_account_number)
                tv_changer_btn2.text = getStr(R.string.login_account_msg)
                tv_changer_btn3.text = getStr(R.string.forget_pwd)
                //输入数据
                ll_msg_content.visibility = View.VISIBLE
                line_msg.visibility = View.VISIBLE
                ll_password_content.visibility = View.VISIBLE
                line_password.visibility = View.VISIBLE
                ll_invitation_content.visibility =
                    if (areaCodeIndex == 0 ) {
                        View.VISIBLE
                    }else{
                        View.GONE
                    }
                line_invitation.visibility = View.VISIBLE
                fl_sliding_content.visibility = View.GONE
                //按钮文本
                tv_login_btn.text = getStr(R.string.register)
                //区号控件
                tvAreaCode.visibility = View.VISIBLE
            }
            3 -> {  //找回密码
                tv_title.text = getStr(R.string.register_phone_find_password)
                //切换按钮 登录手机号 , 短信登录 , 注册
                tv_changer_btn1.text = getStr(R.string.login_account_number)
                tv_changer_btn2.text = getStr(R.string.login_account_msg)
                tv_changer_btn3.text = getStr(R.string.register)
                //输入数据
                ll_msg_content.visibility = View.VISIBLE
                line_msg.visibility = View.VISIBLE
                ll_password_content.visibility = View.VISIBLE
                line_password.visibility = View.VISIBLE
                ll_invitation_content.visibility = View.GONE
                line_invitation.visibility = View.GONE
                fl_sliding_content.visibility = View.GONE
                //按钮文本
                tv_login_btn.text = getStr(R.string.login)
                //区号控件
                tvAreaCode.visibility = View.VISIBLE
            }
        }
        // Runs last, so input typed in the previous state does not carry over into the new layout.
        setInputState()
    }

    /*Input State*/
    private fun setInputState(){
        // Clearing the fields runs their watchers, but the icons are also hidden directly so the
        // result does not depend on them.
        et_number.setText("")
        et_msg.setText("")
        et_password.setText("")

        iv_number_close.visibility = View.GONE
        iv_password_close.visibility = View.GONE
        iv_password_head.visibility = View.GONE
    }


    override fun onPause() {
        super.onPause()
        // Leaving the screen hides the loading overlay, so it is not still showing when the user
        // returns.
        rl_loading_content.visibility = View.GONE
        isOpenLoginPager = false
    }

    override fun onDestroy() {
        // The guard covers an activity destroyed before initView set countDown; calling cancel on
        // an unset lateinit would throw.
        if (::countDown.isInitialized) {
            countDown.cancel()
        }
        super.onDestroy()
    }

    /**------------------------- BaseActivity ----------------------------**/
    override fun getViewResId(): Int {
        return R.layout.activity_login_layout
    }

    override fun loading() {
        // The loading overlay is shown while a presenter request runs and hidden by onPause,
        // onError, responseData and onError(1103).
        rl_loading_content.visibility = View.VISIBLE
    }

    override fun onError() {
        rl_loading_content.visibility = View.GONE
    }

    override fun responseData() {
        rl_loading_content.visibility = View.GONE
        // After a successful request, passEmp equal to 0 in states 0 or 1 also opens
        // UserPasswordModifyActivity with "type" = true. A null passEmp skips this, and the
        // activity closes in every case.
        MyApp.userInfo.user.passEmp?.let {
            if (it == 0 && (loginType == 0 || loginType == 1)){
                startActivity(Intent(mContext, UserPasswordModifyActivity::class.java).putExtra("type",true))
            }
        }
        finish()
    }

    override fun responseData(type: Int) {
        // The countdown starts only after the send-code request succeeds, and the label colour is
        // restored at the same time.
        if (type == REQUEST_CODE_SMS){
            countDown.start()
            tv_get_verify_code.setTextColor(getCol(mContext, R.color.base_head_color))
        }
    }

    override fun onError(type: Int) {
        // A failed send restores the colour without starting the countdown, so "get code" stays
        // available.
        if (type == REQUEST_CODE_SMS){
            tv_get_verify_code.setTextColor(getCol(mContext, R.color.base_head_color))
        }else if (type == 1103){
            rl_loading_content.visibility = View.GONE
            startActivity(Intent(mContext, LoginValidateActivity::class.java)
                .putExtra("type_key",et_number.text.toString()))
            finish()
        }
    }
}
