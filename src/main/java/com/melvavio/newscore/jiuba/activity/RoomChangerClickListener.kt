/*
 * Shows the room switcher dialog for the current roomId and attaches a RoomChangerListener that
 * updates the activity when a room is chosen.
 */
package com.melvavio.newscore.jiuba.activity

import android.view.View
import com.melvavio.newscore.jiuba.dialogfragment.JiubaRoomChangerDialogFragment

/**
 * 房间切换
 */
class RoomChangerClickListener(val activity: JiubaChatRoomActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dialog = JiubaRoomChangerDialogFragment.newInstance(activity.roomId)
        dialog.show(activity.supportFragmentManager,"JiubaRoomChangerDialogFragment")
        dialog.setRoomChangerListener(RoomChangerListener(this))
    }
}
