/*
 * Changes the user's password, or creates one when launched with the boolean extra "type" set to
 * true; in that mode the old-password row is hidden and not checked. The confirm button runs local
 * checks through UserCheckUtils. Once they pass, it hands MD5 hashes of the old and new passwords
 * to UserPasswordModifyPresenter, which drives the loading overlay through loading(),
 * responseData() and onError(). An eye icon switches all three password boxes between hidden and
 * visible text together.
 */
package com.melvavio.newscore.usercenter.activity

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.MD5Util
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.UserCheckUtils
import com.melvavio.newscore.getStr

/**
 * 设置-密码修改-界面
 */
class UserPasswordModifyActivity : ViewActivity<IBaseContract.IUserPassWordmodifyPresenter>(), IBaseContract {

    //新增密码？
    private var isCreatePass: Boolean = false

    override fun initPresenter(): IBaseContract.IUserPassWordmodifyPresenter {
        return UserPasswordModifyPresenter(this)
    }

    override fun init() {
        // The extra defaults to false, so a launch without it opens change-password mode. It must
        // be read before initView, which uses it for the title and the old-password row.
        isCreatePass = intent.getBooleanExtra("type", false)
        initView()
        initEvent()
    }

    /**
     * 视图处理
     */
    private fun initView(){
        //标题
        findViewById<TextView>(R.id.public_txt_title).text = if(isCreatePass) getStr(R.string.modify_password_create) else getStr(R.string.modify_password)
        //旧密码
        findViewById<LinearLayout>(R.id.llOldPassContent).visibility = if(isCreatePass) View.GONE else View.VISIBLE
    }

    /**
     * 事件处理
     */
    private fun initEvent(){
        //返回
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        //提交
        findViewById<TextView>(R.id.tv_comfirm).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                modifyPassword()
            }
        })
        //明文
        findViewById<ImageView>(R.id.iv_eye).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // All three boxes are switched back to hidden only when every one of them is in
                // visible mode; any mixed or hidden state makes all three visible.
                if(findViewById<EditText>(R.id.et_password_old).inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD && findViewById<EditText>(R.id.et_password_new).inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD && findViewById<EditText>(R.id.et_password_confirm).inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
                    findViewById<EditText>(R.id.et_password_old).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    findViewById<EditText>(R.id.et_password_new).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    findViewById<EditText>(R.id.et_password_confirm).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    ImageLoaderUtils.setImageResId(R.mipmap.eye_close, findViewById<ImageView>(R.id.iv_eye))
                }else{
                    // Visible mode is set without TYPE_CLASS_TEXT, and the check above compares
                    // against this exact value, so the two must be kept in step.
                    findViewById<EditText>(R.id.et_password_old).inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    findViewById<EditText>(R.id.et_password_new).inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    findViewById<EditText>(R.id.et_password_confirm).inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    ImageLoaderUtils.setImageResId(R.mipmap.eye_open, findViewById<ImageView>(R.id.iv_eye))
                }
                // Moves each cursor to the end of its text after the input type change.
                findViewById<EditText>(R.id.et_password_old).setSelection(findViewById<EditText>(R.id.et_password_old).text.length)
                findViewById<EditText>(R.id.et_password_new).setSelection(findViewById<EditText>(R.id.et_password_new).text.length)
                findViewById<EditText>(R.id.et_password_confirm).setSelection(findViewById<EditText>(R.id.et_password_confirm).text.length)
            }
        })
    }

    /**
     * 修改密码
     */
    private fun modifyPassword(){
        val passwordOld = findViewById<EditText>(R.id.et_password_old).text.toString()
        val passwordNew = findViewById<EditText>(R.id.et_password_new).text.toString()
        val passwordConfirm = findViewById<EditText>(R.id.et_password_confirm).text.toString()
        // The old password is checked only for length, and only when changing rather than
        // creating; the second argument is the message text handed to the check.
        if (!isCreatePass && !UserCheckUtils.checkPasswordJustLength(passwordOld,getStr(R.string.old_pw)+getStr(R.string.pwd_format_just_length))){
            return
        }
        // The new and confirmed passwords each pass the full format check before they are
        // compared, so the mismatch toast appears only for two well-formed entries.
        if(!UserCheckUtils.checkPassword(passwordNew,false,getStr(R.string.input_password_new),getStr(R.string.new_pw)+getStr(R.string.pwd_format)))
            return
        if(!UserCheckUtils.checkPassword(passwordConfirm,false,getStr(R.string.input_password_confirm),getStr(R.string.comfirm_pw)+getStr(R.string.pwd_format)))
            return
        if(passwordNew != passwordConfirm){
            ToastUtils.toast(R.string.pw_not_same)
            return
        }
        // Both passwords leave the screen only as MD5 hashes. In create mode the old-password box
        // is hidden, but its text is still hashed and sent.
        mPresenter.requestData(MD5Util.getMD5(passwordOld),MD5Util.getMD5(passwordNew))
    }

    override fun loading() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.VISIBLE
    }

    override fun responseData() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        finish()
    }

    /**
     * Leaves all entered text in place so the user can correct it and submit again.
     */
    override fun onError() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
    }

    override fun getViewResId(): Int {
        return R.layout.activity_user_modify_password_layout
    }

}
