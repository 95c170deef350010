/*
 * Shows the message settings for one group room, whose id comes from the groupRoomId intent extra.
 * The screen has three switches, stored under groupRedBagTips, groupAiteTips and groupNewMsgTips.
 * init reads the room id, then initView restores each switch from PreferenceUtil, and initEvent
 * wires the back actions and the switch taps. Each tap sends all three current switch states to
 * the presenter through commitSetting, and saves only the tapped switch locally. The server result
 * never changes the switches or the saved values.
 */
package com.melvavio.newscore.groupcenter.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.melvavio.data.bean.groupbean.GroupMsgAdminParameter
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.getStr
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity

/**
 * Explain:               群消息设置
 */
class GroupMsgAdminActivity : ViewActivity<IBaseContract.IGroupMsgAdminPresenter>(), IBaseContract {
    /**
     * This stays 0 when there is no intent and becomes -1 when the extra is missing. Either value
     * is sent unchanged by commitSetting.
     */
    private var roomId = 0

    override fun initPresenter(): IBaseContract.IGroupMsgAdminPresenter {
        return GroupMsgAdminPresenter(this)
    }

    override fun init() {
        //开始 ------ 获取intent 传递的roomid
        if (intent != null) {
            roomId = intent.getIntExtra("groupRoomId", -1)
        }
        initView()
        initEvent()
    }

    override  fun getViewResId(): Int {
        return R.layout.activity_group_msg_setting
    }

    private fun initView() {
        val txtLeftTitle = findViewById<TextView>(R.id.public_txt_left_title)
        txtLeftTitle.visibility = View.VISIBLE
        val btnAdd = findViewById<ImageView>(R.id.public_btn_add)
        btnAdd.visibility = View.GONE
        val titleView = findViewById<TextView>(R.id.public_txt_title)
        titleView.text = getStr(R.string.group_mse_admin_title)
        val switchNewRedBag = findViewById<SwitchCompat>(R.id.switch_new_red_bag)
        // The default passed to getBoolean is the switch's checked state from the layout, so an
        // unset key leaves the switch as inflated. The same holds for the next two switches.
        switchNewRedBag.isChecked = PreferenceUtil.getBoolean("groupRedBagTips", findViewById<SwitchCompat>(R.id.switch_new_red_bag).isChecked)
        val switchAite = findViewById<SwitchCompat>(R.id.switch_aite)
        switchAite.isChecked = PreferenceUtil.getBoolean("groupAiteTips", findViewById<SwitchCompat>(R.id.switch_aite).isChecked)
        val switchNewMsg = findViewById<SwitchCompat>(R.id.switch_new_msg)
        switchNewMsg.isChecked = PreferenceUtil.getBoolean("groupNewMsgTips", findViewById<SwitchCompat>(R.id.switch_new_msg).isChecked)
    }

    private fun initEvent() {
        val imgBack = findViewById<ImageView>(R.id.public_img_back)
        imgBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        val txtLeftTitle = findViewById<TextView>(R.id.public_txt_left_title)
        txtLeftTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        val switchNewRedBag = findViewById<SwitchCompat>(R.id.switch_new_red_bag)
        switchNewRedBag.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A SwitchCompat toggles before its click listener runs, so commitSetting and the
                // saved preference both see the new state.
                commitSetting()
                PreferenceUtil.commitBoolean("groupRedBagTips", findViewById<SwitchCompat>(R.id.switch_new_red_bag).isChecked())
            }
        })
        val switchAite = findViewById<SwitchCompat>(R.id.switch_aite)
        switchAite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                commitSetting()
                PreferenceUtil.commitBoolean("groupAiteTips", findViewById<SwitchCompat>(R.id.switch_aite).isChecked())
            }
        })
        val switchNewMsg = findViewById<SwitchCompat>(R.id.switch_new_msg)
        switchNewMsg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                commitSetting()
                PreferenceUtil.commitBoolean("groupNewMsgTips", findViewById<SwitchCompat>(R.id.switch_new_msg).isChecked())
            }
        })
    }

    private fun commitSetting() {
        // The flags are sent as 1 or 0 in this order: switch_aite, switch_new_msg,
        // switch_new_red_bag, after userId and roomId. For example, with only switch_new_msg on,
        // the call gets (userId, roomId, 0, 1, 0). userInfo, its user and its userId must all be
        // non-null, or the !! throws.
        mPresenter.requestData(GroupMsgAdminParameter(MyApp.userInfo!!.user!!.userId!!, roomId,
                if (findViewById<SwitchCompat>(R.id.switch_aite).isChecked()) 1 else 0,
                if (findViewById<SwitchCompat>(R.id.switch_new_msg).isChecked()) 1 else 0,
                if (findViewById<SwitchCompat>(R.id.switch_new_red_bag).isChecked()) 1 else 0))
    }

    /**
     * The presenter never calls back to this screen, so nothing here reacts to the result.
     */
    override fun responseData() {}
}
