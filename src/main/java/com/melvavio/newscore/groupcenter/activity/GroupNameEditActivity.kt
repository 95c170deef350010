package com.melvavio.newscore.groupcenter.activity

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.melvavio.data.bean.groupbean.GroupEditParameter
import com.melvavio.data.bean.groupbean.GroupInfoUserParameter
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef

/**
 * @Description: 群名称修改页面
 */

class GroupNameEditActivity : ViewActivity<IBaseContract.IGroupBaseEditPresenter>(), IBaseContract {

    private var groupEditParameter: GroupEditParameter? = null

    /**
     * 0: 修改群名称，1: 群昵称修改，3: 付费群（直接返回输入的群名称）
     */
    private var type: Int = 0

    private lateinit var progressBar: ProgressDialog

    private var isPayGroup: Boolean = false

    override fun initPresenter(): IBaseContract.IGroupBaseEditPresenter {
        return GroupBaseEditPresenter(this)
    }

    override fun getViewResId(): Int = R.layout.activity_group_name_edit_layout

    override fun init() {

        if (intent != null) {
            groupEditParameter = intent.getParcelableExtra("groupEditInfo")
            type = intent.getIntExtra("type", 0)
        }
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.right_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.right_tv).text = getStr(R.string.custom_accomplish_cus)

        isPayGroup = type == 3
        if (type == 3) {
            type = 0
        }
        findViewById<TextView>(R.id.public_txt_title).text = getStr(if (type == 0) R.string.group_name_edit_title_txt else R.string.group_name_edit_member_title_txt)
        findViewById<EditText>(R.id.et_search_keyword).hint = getStr(if (type == 0) R.string.group_search_hint_txt else R.string.group_modify_nick_hint_txt)

        if (null != groupEditParameter) {
            when (type) {
                0 -> {
                    findViewById<EditText>(R.id.et_search_keyword).setText(isEmptyDef(groupEditParameter?.roomName))
                }
                1 -> {
                    findViewById<EditText>(R.id.et_search_keyword).setText(isEmptyDef(groupEditParameter?.nickName))
                }
            }
            findViewById<EditText>(R.id.et_search_keyword).setSelection(findViewById<EditText>(R.id.et_search_keyword).length())
        }
        progressBar = ProgressDialog(this)
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            if (isPayGroup) {
                val intent = Intent()
                intent.putExtra("groupName", findViewById<EditText>(R.id.et_search_keyword).text.toString())
                setResult(1, intent)
                finish()
            } else {
                when (type) {
                    0 -> {
                        if (null != groupEditParameter) {
                            groupEditParameter!!.roomName = findViewById<EditText>(R.id.et_search_keyword).text.toString()
                        }
                        mPresenter.requestData(groupEditParameter, null, 1)
                    }
                    1 -> {
                        mPresenter.requestData(null, GroupInfoUserParameter(groupEditParameter?.roomId, MyApp.userInfo.user.userId, findViewById<EditText>(R.id.et_search_keyword).text.toString()), 4)

                    }
                }
            }
        }

        findViewById<ImageView>(R.id.iv_search_delete).setOnClickListener {
            findViewById<EditText>(R.id.et_search_keyword).setText("")
        }


    }

    override fun loading() {
        progressBar.show()
    }

    override fun responseData() {
        progressBar.dismiss()
        if (type == 0) {
            val intent = Intent()
            intent.putExtra("groupEditInfo", groupEditParameter)
            setResult(1, intent)
        }
        finish()
    }

    override fun onError() {
        progressBar.dismiss()
    }

}
