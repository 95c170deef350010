/*
 * Shows the success screen after a match group has been created and paid for. `init` reads the
 * group id, name, amount, points and `thirdId` from the launching Intent into fields. `initView`
 * writes those fields into the title and text views. `initEvent` wires four buttons: two close the
 * screen, one opens the group chat, and one returns to `MainActivity`. The fields must be filled
 * before `initView` runs, because the views read them.
 */
package com.melvavio.newscore.groupcenter.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.main.MainActivity

/**
 * @ 类名 : GroupCreateMatchOverActivity
 * @ 功能 : 创建比赛圈选择比赛成功界面
 */
class GroupCreateMatchOverActivity : BaseActivity() {
    /**
     * Stays 0 when the Intent has no "groupRoomId" extra. It is passed unchanged to the group chat
     * screen.
     */
    private var roomId = 0//群id
    private var groupName: String? = null//群名称
    private var money: String? = null//支付金额
    private var integral: String? = null//累计积分
    private var thirdId: String? = null

    override fun getViewResId(): Int {
        return R.layout.activity_create_pay_success_layout
    }

    /**
     * The extras are read first, so `initView` formats the values that were passed in rather than
     * the null defaults.
     */
    override fun init() {
        //接收参数
        if (intent != null) {
            roomId = intent.getIntExtra("groupRoomId", 0)
            groupName = intent.getStringExtra("groupName")
            // The paid amount arrives under the "groupEditInfo" key, and the accumulated points
            // under the "type" key on the next line.
            money = intent.getStringExtra("groupEditInfo")
            integral = intent.getStringExtra("type")
            thirdId = intent.getStringExtra("thirdId")
        }
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.public_btn_add).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.group_current_match_success_title)
        // A null or empty group name shows as a blank label.
        findViewById<TextView>(R.id.tv_match_name).text = if (TextUtils.isEmpty(groupName)) "" else groupName
        findViewById<TextView>(R.id.tv_pay_price).text = String.format(getStr(R.string.group_pay_success_tips), money)
        // Only the visibility depends on whether points were passed. The text on the next line is
        // set either way.
        findViewById<TextView>(R.id.tv_integral_count).visibility = if (TextUtils.isEmpty(integral)) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_integral_count).text = String.format(getStr(R.string.group_pay_integral_tips), integral)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.public_txt_left_title).setOnClickListener {
            finish()
        }
        // Opens the group chat with `thirdId`, the room id, and the current user's id as the group
        // admin. It then finishes this screen, so Back does not return to the success page.
        findViewById<TextView>(R.id.tv_join_group).setOnClickListener {
            //跳至群聊界面
            val intent = Intent(mContext, GroupPayMsgChatActivity::class.java)
            intent.putExtra("thirdId", thirdId)
            intent.putExtra("groupRoomId", roomId)
            intent.putExtra("groupAdminId", MyApp.userInfo.user.userId)
            startActivity(intent)
            finish()
        }
        // Starts `MainActivity` and closes this screen.
        findViewById<TextView>(R.id.tv_join_personal).setOnClickListener {
            startActivity(Intent(mContext, MainActivity::class.java))
            finish()
        }
    }
}
