/*
 * Chat screen variant that reads a third id, room id and admin id from the launching intent and
 * fills two containers: an animation fragment and a chat fragment. onCreate applies the
 * no-action-bar style and the keep-screen-on flag, and init reads the extras before building both
 * fragments, which take those fields as arguments.
 */
package com.melvavio.newscore.groupcenter.activity

import android.os.Bundle
import android.view.WindowManager

import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatAnimFragment
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment

class GroupPayMsgChatActivity : GroupMsgChatActivity() {

    private var thirdId: String? = null
    private var roomId: Int = 0
    private var adminId: String? = null

    override fun init() {
        intent?.let {
            thirdId = it.getStringExtra("thirdId")
            // roomId stays 0 when the intent has no "groupRoomId" extra.
            roomId = it.getIntExtra("groupRoomId", 0)
            adminId = it.getStringExtra("groupAdminId")
        }

        // Must run after the extras are read, because both fragment factories use the fields set
        // above.
        initView()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both calls come before super.onCreate, so they are in place before the base class's own
        // creation steps run.
        setNoActionBar(R.color.black_night)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    private fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_chart_ad, GroupMsgChatAnimFragment.newInstance(thirdId, roomId, true))
            .commit()
        // adminId!! and thirdId!! throw a NullPointerException if the intent lacked "groupAdminId"
        // or "thirdId". The animation fragment above accepts a null thirdId.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_chart_content,
                GroupMsgChatFragment.newInstance(false, roomId, adminId!!, thirdId!!, true, false, 0)
            )
            .commit()
    }

    override fun getViewResId() = R.layout.activity_pay_msg_chart_layout
}
