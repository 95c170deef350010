/*
 * Lets the user edit their nickname, using a title bar with a save button, an edit box capped at 8
 * characters and a loading overlay. Saving passes the non-empty text to
 * UserNickNameModifyPresenter. The presenter calls loading() before the request and then either
 * responseData() or onError(). responseData hides the overlay and closes the screen, while onError
 * only hides it so the user can retry. The text watcher also enables the save button and turns its
 * text grey or white depending on whether the box is empty.
 */
package com.melvavio.newscore.usercenter.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef

/**
 * 设置-昵称修改-界面
 */
class UserNickNameModifyActivity : ViewActivity<IBaseContract.IUserNickNameModifyPresenter>(), IBaseContract{

    override fun initPresenter(): IBaseContract.IUserNickNameModifyPresenter {
       return UserNickNameModifyPresenter(this)
    }

    override fun init() {
        initView()
        initEvent()
    }

    /**
     * 显示控件
     */
    private fun initView(){
        findViewById<Button>(R.id.public_btn_save).visibility = View.VISIBLE
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.modify_nickname)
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
        //保存
        findViewById<Button>(R.id.public_btn_save).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val nickname = findViewById<EditText>(R.id.et_nickname).text.toString()
                // An empty box is refused with a toast before any request, so the presenter never
                // receives an empty nickname.
                if(TextUtils.isEmpty(nickname)){
                    ToastUtils.toast(R.string.input_nickname)
                    return
                }
                mPresenter.requestData(nickname)
            }
        })
        /**
         * 监听编辑框输入
         */
        findViewById<EditText>(R.id.et_nickname).addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // Cuts input longer than 8 characters, then sets the save button's enabled state and
            // colour from s. For example, pasting "abcdefghi" leaves "abcdefgh" with the cursor
            // after the last character.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val msg = s.toString()
                //输入字数超限处理
                if(msg.length > 8){
                    var substr = ""
                    try {
                        substr = msg.substring(0, 8).isEmptyDef()
                    } catch (e: Exception) { }
                    // setText fires this watcher again with the 8-character text, which passes the
                    // length check without being cut a second time.
                    findViewById<EditText>(R.id.et_nickname).setText(substr)
                    findViewById<EditText>(R.id.et_nickname).requestFocus()
                    // Puts the cursor at the end of the kept text so typing continues after it.
                    findViewById<EditText>(R.id.et_nickname).setSelection(findViewById<EditText>(R.id.et_nickname).text.length)
                }
                //当编辑框不为空的时候才可点击
                findViewById<Button>(R.id.public_btn_save).isEnabled = s.isNotEmpty()
                //颜色不同
                findViewById<Button>(R.id.public_btn_save).setTextColor(getCol(mContext, if(s.isEmpty()) R.color.txt_def_color_999 else R.color.white))
            }
        })
    }

    override fun loading() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.VISIBLE
    }

    /**
     * Called by the presenter only after the server answers code "200", so the screen closes only
     * on success.
     */
    override fun responseData() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        finish()
    }

    /**
     * Hides the overlay but keeps the entered text, so the user can edit and save again.
     */
    override fun onError() {
        findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
    }

    override fun getViewResId(): Int {
        return R.layout.activity_user_modify_nickname_layout
    }

}
