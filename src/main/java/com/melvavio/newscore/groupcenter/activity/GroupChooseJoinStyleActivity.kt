/*
 * Lets the user choose whether joining a room needs verification, editing a GroupEditParameter
 * passed in under "groupEditInfo". initView shows the current valiType in two radio buttons and
 * creates the progress dialog, which must exist before loading can show it. Confirm writes the
 * choice back into the parameter and submits it through the presenter. On success the updated
 * parameter is returned to the caller and the screen closes; on error only the dialog is
 * dismissed, so the user can try again.
 */
package com.melvavio.newscore.groupcenter.activity

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.melvavio.data.bean.groupbean.GroupEditParameter
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.IBaseContract.IGroupBaseEditPresenter
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr

/**
 * description ： 房间的 加群 验证选择
 */
class GroupChooseJoinStyleActivity: ViewActivity<IGroupBaseEditPresenter>(), IBaseContract {

    private var groupEditParameter : GroupEditParameter? = null
    private lateinit var progressBar: ProgressDialog

    override fun initPresenter(): IGroupBaseEditPresenter {

        return GroupBaseEditPresenter(this)
    }

    override fun init() {
        if (intent != null){
            // Stays null when the extra is missing; the ?. uses below then leave both buttons
            // unchecked and skip writing valiType.
            groupEditParameter = intent.getParcelableExtra("groupEditInfo") as GroupEditParameter?
        }
        initView()
        initEvent()
    }

    //初始化view
    private fun initView(){
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.group_join_style_choose_title_txt)
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.right_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.right_tv).text = getStr(R.string.about_confirm)
        // valiType 0: 无需验证, 1: 需要验证
        findViewById<RadioButton>(R.id.rb_needles).isChecked = groupEditParameter?.valiType == 0
        // Any valiType other than 0 or 1 also leaves both buttons unchecked.
        findViewById<RadioButton>(R.id.rb_need).isChecked = groupEditParameter?.valiType == 1

        //loading
        progressBar = ProgressDialog(this)
        // Not cancellable, so the user cannot dismiss it while a submit is running.
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))

    }

    private fun initEvent(){
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            groupEditParameter?.apply {
                // Anything other than rb_needles being checked, including neither button being
                // checked, stores 1.
                valiType =  if (findViewById<RadioButton>(R.id.rb_needles).isChecked){ 0 }else{
                    1 }
            }
            mPresenter.requestData(groupEditParameter,null,3)
        }
        // The two rows set both buttons by hand, so exactly one stays checked after a tap.
        findViewById<LinearLayout>(R.id.ll_verification_needles).setOnClickListener {
            findViewById<RadioButton>(R.id.rb_needles).isChecked = true
            findViewById<RadioButton>(R.id.rb_need).isChecked = false
        }
        findViewById<LinearLayout>(R.id.ll_verification_need).setOnClickListener {
            findViewById<RadioButton>(R.id.rb_needles).isChecked = false
            findViewById<RadioButton>(R.id.rb_need).isChecked = true
        }
    }

    override fun getViewResId(): Int {
        return R.layout.activity_group_choose_join_style_layout
    }

    override fun loading() {
        //提交中。。。
        progressBar.show()

    }

    override fun responseData() {
        progressBar.dismiss()
        val intent = Intent()
        intent.putExtra("groupEditInfo",groupEditParameter)
        // Result code 1, with the edited parameter under the same "groupEditInfo" key it was read
        // from.
        setResult(1,intent)
        finish()
    }



    override fun onError() {
        progressBar.dismiss()
    }

}
