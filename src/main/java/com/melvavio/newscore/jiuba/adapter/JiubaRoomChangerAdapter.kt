/*
 * Binds each room offered for switching to a row with the avatar, owner and room names, a
 * current-room label and a status badge, and forwards a row tap to the listener set through
 * setRoomChangerListener. The listener is looked up at tap time, so it can be registered after
 * binding; without one, taps are ignored.
 */
package com.melvavio.newscore.jiuba.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.CreateRoomBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.JiubaCreateChooseListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class JiubaRoomChangerAdapter(data: MutableList<CreateRoomBean>) :
    BaseQuickAdapter<CreateRoomBean, BaseViewHolder>(R.layout.item_jiuba_room_changer_item_layout, data) {
    /**
     * Null until setRoomChangerListener runs; JiubaRoomChangerDialogFragment sets it to forward
     * the choice and then dismiss.
     */
    private var clickListener: JiubaCreateChooseListener? = null
    override fun convert(helper: BaseViewHolder?, item: CreateRoomBean?) {
        if (helper != null && item != null) {
            ImageLoaderUtils.load(mContext, item.photoUrl, R.mipmap.icon_head_default, helper.getView(R.id.ivHeadIcon))
            // tvCurrentRoomLab is shown only when current is 1. Status 1 gets the live frame and
            // highlight color; every other status gets the ended frame and grey text.
            helper.setText(R.id.tvName, item.ownerName.isEmptyDef())
                .setText(R.id.tvRoomName, item.roomName.isEmptyDef())
                .setGone(R.id.tvCurrentRoomLab, item.current == 1)
                .setBackgroundRes(
                    R.id.tvState,
                    if (item.roomStatus == 1)
                        R.drawable.jiuba_live_frame
                    else R.drawable.jiuba_live_over_frame
                )
                .setTextColor(
                    R.id.tvState,
                    if (item.roomStatus == 1)
                        getCol(mContext, R.color.label_home_color)
                    else getCol(mContext, R.color.txt_def_color_666_night)
                )
                .itemView.setOnClickListener {
                    // A null roomId is sent as an empty string, so the listener always receives a
                    // non-null value. The captured item makes a recycled row report the room it
                    // currently shows.
                    clickListener?.onClick(item.roomId ?: "")
                }
            // Badge text is set only for statuses 0, 1, 2 and -1.
            when (item.roomStatus) {
                0 -> {
                    helper.setText(
                        R.id.tvState,
                        getStr(R.string.tennis_match_not_start)
                    )
                }
                1 -> {
                    helper.setText(
                        R.id.tvState,
                        getStr(R.string.jiuba_me_center_room_list_title_state_live)
                    )
                }
                2 -> {
                    helper.setText(
                        R.id.tvState,
                        getStr(R.string.jiuba_me_center_room_list_title_state_error)
                    )
                }
                -1 -> {
                    helper.setText(
                        R.id.tvState,
                        getStr(R.string.score_list_over_match_title)
                    )
                }
            }
        }
    }

    fun setRoomChangerListener(chooseListener: JiubaCreateChooseListener) {
        clickListener = chooseListener
    }
}
