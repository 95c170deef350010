/*
 * Group management screen: it shows the group's name and join-verification mode from a
 * GroupEditParameter passed in as groupEditInfo, opens sub-screens to edit them, and can ask the
 * presenter to dismiss the group. Editors are started for result and hand back an updated
 * groupEditInfo, which replaces the held copy and refreshes both labels. The exit button opens a
 * confirm dialog whose confirm path calls GroupAdminPresenter.requestData. The presenter then
 * calls loading, responseData or onError here, which show the progress dialog, set result 1 and
 * finish, or just hide the dialog.
 */
package com.melvavio.newscore.groupcenter.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvavio.data.bean.groupbean.GroupEditParameter
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef

/**
 * Description：群聊管理页面
 */
class GroupAdminActivity : ViewActivity<IBaseContract.IGroupAdminPresenter>(), IBaseContract {

    /**
     * Created in initView, so init must have run before any presenter callback touches it; it is
     * not cancelable, so only the request outcome closes it.
     */
    private lateinit var progressBar: ProgressDialog
    /**
     * The group being managed; null when the launching Intent had no groupEditInfo, in which case
     * the labels keep their layout text and no dismiss request is sent.
     */
    private var groupEditParameter: GroupEditParameter? = null
    /**
     * Request code shared by every editor started for result; onActivityResult does not check it,
     * so all of them are handled the same way.
     */
    private val JUMP_BACK_CODE = 1

    override fun initPresenter(): IBaseContract.IGroupAdminPresenter {
        return GroupAdminPresenter(this)
    }

    override fun init() {
        if (null != intent) {
            groupEditParameter = intent.getParcelableExtra("groupEditInfo")
        }
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_left_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.group_admin_txt)
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.INVISIBLE

        groupEditParameter?.let {
            findViewById<TextView>(R.id.tv_group_name).text = isEmptyDef(it.roomName)
            // valiType 1 picks the verification-ok text; any other value, 0 included, shows the
            // note text.
            findViewById<TextView>(R.id.tv_style_join_desc).text =
                    if (1 == it.valiType) getStr(R.string.group_verification_ok_txt) else
                        getStr(R.string.group_verification_note_txt)
        }

        progressBar = ProgressDialog(this)
        progressBar.setCancelable(false)
        progressBar.setMessage(getStr(R.string.feedback_submiting_txt))
    }

    private fun initEvent() {

        findViewById<ImageView>(R.id.public_img_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        findViewById<RelativeLayout>(R.id.rl_group_name).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The whole parameter goes along so the editor can return an updated copy under
                // the same groupEditInfo key.
                val intent = Intent(mContext, GroupNameEditActivity::class.java)
                intent.putExtra("type", 0)
                intent.putExtra("groupEditInfo", groupEditParameter)
                startActivityForResult(intent, JUMP_BACK_CODE)
            }
        })
        findViewById<RelativeLayout>(R.id.rl_group_desc).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, GroupDescEditActivity::class.java)
                intent.putExtra("groupEditInfo", groupEditParameter)
                startActivityForResult(intent, JUMP_BACK_CODE)
            }
        })
        findViewById<RelativeLayout>(R.id.rl_group_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, GroupImgEditActivity::class.java)
                intent.putExtra("groupEditInfo", groupEditParameter)
                startActivityForResult(intent, JUMP_BACK_CODE)
            }
        })
        findViewById<RelativeLayout>(R.id.rl_group_member_admin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Member screens get only the room id and are started without a result, so nothing
                // they change updates this screen's labels.
                val intent = Intent(mContext, GroupMemberListActivity::class.java)
                intent.putExtra("groupRoomId", groupEditParameter?.roomId)
                startActivity(intent)
            }
        })
        findViewById<RelativeLayout>(R.id.rl_group_member_inactive).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, GroupInactiveMemberActivity::class.java)
                intent.putExtra("groupRoomId", groupEditParameter?.roomId)
                startActivity(intent)
            }
        })
        findViewById<RelativeLayout>(R.id.rl_group_join_style).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, GroupChooseJoinStyleActivity::class.java)
                intent.putExtra("groupEditInfo", groupEditParameter)
                startActivityForResult(intent, JUMP_BACK_CODE)
            }
        })
        findViewById<TextView>(R.id.tv_group_exit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                delDialogTips()
            }

        })

    }

    /**
     * Builds the confirm dialog for dismissing the group; confirm closes it and sends the request,
     * while cancel or a touch outside only closes it.
     */
    private fun delDialogTips() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.AlertDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dailog_member_remove_tips, null)
        val titleTips = view.findViewById<TextView>(R.id.tv_title_tips)
        titleTips.text = getStr(R.string.group_remover_dialog_title)
        val saveView = view.findViewById<TextView>(R.id.tv_save)
        val unsaveView = view.findViewById<TextView>(R.id.tv_unsave)
        val mAlertDialog: AlertDialog = builder.create()
        mAlertDialog.setCanceledOnTouchOutside(true)
        saveView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mAlertDialog.dismiss()
                // Nothing is sent when no group was passed in, and the progress dialog then never
                // appears.
                groupEditParameter?.let { mPresenter.requestData(it) }
            }
        })
        unsaveView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mAlertDialog.dismiss()
            }

        })
        mAlertDialog.show()
        val window = mAlertDialog.window
        // The custom view is set after show() so it replaces the content the AlertDialog installs
        // when first shown; set before, it would be overwritten.
        window?.setContentView(view)
    }

    /**
     * Any returned Intent counts as an update whatever the request and result codes; an editor
     * that returns no data leaves the held parameter and labels as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null != data) {
            groupEditParameter = data.getParcelableExtra("groupEditInfo")
            groupEditParameter?.let {
                findViewById<TextView>(R.id.tv_group_name).text = isEmptyDef(it.roomName)
                findViewById<TextView>(R.id.tv_style_join_desc).text =
                        if (1 == it.valiType) getStr(R.string.group_verification_ok_txt) else
                            getStr(R.string.group_verification_note_txt)
            }
        }


    }

    override fun getViewResId(): Int {
        return R.layout.activity_group_admin_layout
    }

    override fun loading() {
        progressBar.show()
    }

    /**
     * Result code 1 tells the opener the dismiss request succeeded, and this screen closes with
     * it.
     */
    override fun responseData() {
        progressBar.dismiss()
        setResult(1)
        finish()
    }

    /**
     * Only the progress dialog is hidden; the screen stays open with no message, so the user can
     * confirm again.
     */
    override fun onError() {
        progressBar.dismiss()
    }

}
