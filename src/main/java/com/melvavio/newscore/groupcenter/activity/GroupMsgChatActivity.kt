/*
 * Hosts a match group chat screen with two parts. The layout's upper container gets an animation
 * fragment and the lower one gets a chat fragment. Both are built from the thirdId, groupRoomId
 * and groupAdminId extras of the launching intent. onCreate sets up the window before the base
 * class runs, and init fills both containers in one transaction. The companion closeAnim hides the
 * upper container, so only the chat remains.
 */
package com.melvavio.newscore.groupcenter.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatAnimFragment
import com.melvavio.newscore.groupcenter.fragment.GroupMsgChatFragment

/**
 * 赛事群聊：上方赛事动画（GroupMsgChatAnimFragment，fl_chart_ad），下方群聊（fl_chart_content）。
 * GroupPayMsgChatActivity is the paid room's version of this host.
 */
open class GroupMsgChatActivity : BaseActivity() {

    companion object {
        /**
         * 关闭赛事动画：收起动画区域，只留群聊
         */
        fun closeAnim(activity: GroupMsgChatActivity) {
            // If the layout has no view with this id, the call does nothing.
            activity.findViewById<View>(R.id.fl_chart_ad)?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window settings are applied before super.onCreate is called; FLAG_KEEP_SCREEN_ON keeps
        // the display awake while this window is visible.
        setNoActionBar(R.color.black_night)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    override fun init() {
        val thirdId = intent?.getStringExtra("thirdId")
        // A missing groupRoomId extra, or a null intent, gives room 0.
        val roomId = intent?.getIntExtra("groupRoomId", 0) ?: 0
        val adminId = intent?.getStringExtra("groupAdminId")
        // Both fragments go in one transaction, so they are added together; replace removes any
        // fragment already in those containers.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_chart_ad, GroupMsgChatAnimFragment.newInstance(thirdId, roomId, false))
            .replace(R.id.fl_chart_content, GroupMsgChatFragment.newInstance(false, roomId, adminId, thirdId, false, false, 0))
            .commit()
    }

    override fun getViewResId() = R.layout.activity_pay_msg_chart_layout
}
