/*
 * Edits a group's description in a text box, with a counter showing how many characters remain out
 * of 300. The "type" extra chooses what the complete button does. With type 3, the text goes
 * straight back to the caller under "groupName" and no request is made. Otherwise the text is
 * written into the GroupEditParameter passed in and submitted through the presenter. The
 * presenter's loading, responseData and onError callbacks open and close a progress dialog that
 * cannot be cancelled, and on success the updated parameter goes back to the caller.
 */
package com.melvavio.newscore.groupcenter.activity

import android.app.ProgressDialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.melvavio.data.bean.groupbean.GroupEditParameter
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity

class GroupDescEditActivity : ViewActivity<IBaseContract.IGroupBaseEditPresenter>(), IBaseContract {

    private var groupEditParameter: GroupEditParameter? = null
    /**
     * Defaults to 0 when missing. Only the value 3 changes behaviour.
     */
    private var type: Int = 0
    private lateinit var progressBar: ProgressDialog


    override fun getViewResId(): Int = R.layout.activity_group_desc_edit_layout

    override fun initPresenter(): IBaseContract.IGroupBaseEditPresenter {
        return GroupBaseEditPresenter(this)
    }

    /**
     * initView must run before any presenter callback, because it creates the lateinit
     * progressBar.
     */
    override fun init() {
        if (intent != null) {
            groupEditParameter = intent.getParcelableExtra("groupEditInfo")
            type = intent.getIntExtra("type", 0)
        }
        initView()
        initEvent()
    }

    private fun initView() {

        //返回功能
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE
        //标题设置
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.group_desc_edit_title_txt)
        //右侧添加
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.INVISIBLE
        //右侧完成按钮
        findViewById<TextView>(R.id.right_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.right_tv).text = getStr(R.string.complete)

        if (groupEditParameter != null) {
            // The box is pre-filled from roomDesc through isEmptyDef, and the cursor is moved to
            // the end of the text.
            findViewById<EditText>(R.id.et_desc_content).setText(groupEditParameter!!.roomDesc.isEmptyDef())
            findViewById<EditText>(R.id.et_desc_content).setSelection(findViewById<EditText>(R.id.et_desc_content).length())
            // The counter is 300 minus the current length. For example, a 120-character
            // description shows 180.
            findViewById<TextView>(R.id.tv_txt_count).text = (300 - findViewById<EditText>(R.id.et_desc_content).length()).toString()
        }


        //loading属性
        progressBar = ProgressDialog(this)
        // Because the dialog cannot be cancelled, only responseData or onError can close it.
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))
    }

    private fun initEvent() {

        findViewById<EditText>(R.id.et_desc_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Recomputed after every edit from the full text, using the same 300 base as the
                // initial fill.
                findViewById<TextView>(R.id.tv_txt_count).text = (300 - editable.toString().length).toString()
            }
        })

        findViewById<ImageView>(R.id.public_img_back).setOnClickListener{ finish() }

        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener{ finish() }

        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            // Returns the text directly with result code 1. The caller tells this result apart by
            // its "groupName" key rather than by the code.
            if (type == 3) {
                val intent = Intent()
                intent.putExtra("groupName", findViewById<EditText>(R.id.et_desc_content).text.toString())
                setResult(1, intent)
                finish()
            } else {
                if (groupEditParameter != null) {
                    // If no parameter came in, the request is still sent with null.
                    groupEditParameter!!.roomDesc = findViewById<EditText>(R.id.et_desc_content).text.toString()
                }
                // Sends the edited parameter with a null second argument and 2. The presenter then
                // reports back through loading, responseData or onError.
                mPresenter.requestData(groupEditParameter, null, 2)
            }
        }
    }

    override fun loading() {
        progressBar.show()
    }

    /**
     * On success, returns the same parameter object, now holding the new roomDesc, under
     * "groupEditInfo" with result code 1.
     */
    override fun responseData() {
        progressBar.dismiss()
        val intent = Intent()
        intent.putExtra("groupEditInfo", groupEditParameter)
        setResult(1, intent)
        finish()
    }


    /**
     * Only the dialog closes. The screen and the typed text stay, so the user can press complete
     * again.
     */
    override fun onError() {
        progressBar.dismiss()
    }
}
