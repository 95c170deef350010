/*
 * Binds each created-room record to one list row: convert fills the avatar, names, room id, time,
 * popularity, price and status badge from a CreateRoomBean, and wires a row tap to the listener
 * set through setJumpRoomInfoListener. The listener is read when a tap happens, not when the row
 * is bound, so it can be registered after binding. If it is never set, taps do nothing.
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

class JiubaMeCreateListAdapter(data: MutableList<CreateRoomBean>) :
    BaseQuickAdapter<CreateRoomBean, BaseViewHolder>(R.layout.item_jiuba_me_create_list_item_layout, data) {
    /**
     * Receives the room id of a tapped row; it stays null until setJumpRoomInfoListener is called.
     */
    private var clickListener: JiubaCreateChooseListener? = null
    override fun convert(helper: BaseViewHolder?, item: CreateRoomBean?) {
        // Rows with a null holder or item are left unbound.
        if (helper != null && item != null) {
            ImageLoaderUtils.load(
                mContext,
                item.photoUrl,
                R.mipmap.icon_head_default,
                helper.getView(R.id.ivHeadIcon)
            )
            // One chain sets the texts, colors and visibilities. setGone shows a view when its
            // flag is true and hides it otherwise, so tvHot appears only for a non-null, non-zero
            // popularTotal, and tvViolations only for roomStatus 2. A null or 0 price shows the
            // free label in grey; any other price, say 30, shows "30" followed by the coin string
            // in orange. Only roomStatus 1 gets the live frame and highlight color; every other
            // status gets the ended frame and grey text.
            helper.setText(R.id.tvName, item.ownerName.isEmptyDef())
                .setText(R.id.tvRoomName, item.roomName.isEmptyDef())
                .setText(
                    R.id.tvRoomId,
                    getStr(R.string.jiuba_me_center_room_list_title_roomid) + item.roomId
                )
                .setText(R.id.tvTime, getStr(R.string.foot_details_time) + "：" + item.onTime)
                .setText(
                    R.id.tvHot,
                    getStr(R.string.jiuba_me_center_room_list_title_hot) + " " + item.popularTotal
                )
                .setGone(R.id.tvHot, (item.popularTotal ?: 0) != 0)
                .setText(
                    R.id.tvPrice,
                    if ((item.price ?: 0) == 0)
                        getStr(R.string.jiuba_me_center_create_room_player_type_free)
                    else item.price.toString() + getStr(R.string.user_wjj_bi)
                )
                .setTextColor(
                    R.id.tvPrice,
                    if ((item.price ?: 0) == 0)
                        getCol(mContext, R.color.txt_def_color_666_night)
                    else
                        getCol(mContext, R.color.color_FF6E0D)
                )
                .setGone(R.id.tvViolations, item.roomStatus == 2)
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
                    // The lambda captures this bind's item, so a recycled row reports the room it
                    // currently shows.
                    clickListener?.onClick(item.roomId.isEmptyDef())
                }
            // Badge text is chosen only for statuses 0, 1, 2 and -1; any other value sets no text
            // in this block.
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

    /**
     * A later call replaces the earlier receiver.
     */
    fun setJumpRoomInfoListener(chooseListener: JiubaCreateChooseListener) {
        clickListener = chooseListener
    }
}
