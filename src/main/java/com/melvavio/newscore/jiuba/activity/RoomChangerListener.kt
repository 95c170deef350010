/*
 * Handles a room picked in the switcher: picking the current room only shows a centered toast,
 * while another id replaces roomId, clears chatFragment and reruns initData on the activity.
 */
package com.melvavio.newscore.jiuba.activity

import com.melvavio.newscore.R
import com.melvavio.newscore.listener.JiubaCreateChooseListener
import com.melvavio.newscore.utils.ToastUtils

/**
 * 房间切换
 */
class RoomChangerListener(private val clickListener: RoomChangerClickListener) : JiubaCreateChooseListener {

    override fun onClick(value: String) {
        if (clickListener.activity.roomId == value) {
            //相同房间不做处理
            ToastUtils.toastCenter(R.string.jiuba_me_center_room_info_changer_current_room_tips)
        } else {
            clickListener.activity.roomId = value
            clickListener.activity.chatFragment = null
            clickListener.activity.initData()
        }
    }
}
