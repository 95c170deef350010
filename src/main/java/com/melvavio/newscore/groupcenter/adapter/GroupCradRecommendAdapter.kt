/*
 * Binds each recommended room into a row with its avatar, name, member count and description. Taps
 * on the send button go to a listener that the caller sets.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.GroupRecommendListDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.GroupCradSendListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

class GroupCradRecommendAdapter : BaseQuickAdapter<GroupRecommendListDataBean, BaseViewHolder> {

    constructor(data: MutableList<GroupRecommendListDataBean>) : super(R.layout.item_group_card_room_choose, data)

    private var cradSendListener: GroupCradSendListener? = null

    override fun convert(helper: BaseViewHolder?, item: GroupRecommendListDataBean?) {

        if (helper == null || item == null) return
        val ivAvatar = helper.getView<CircleImageView>(R.id.iv_group_head_icon)
        // Rooms with roomType 2 get the match placeholder image, and every other type gets the
        // default group one.
        ImageLoaderUtils.load(mContext, item.roomImg.isEmptyDef(), if (item.roomType == 2) R.mipmap.group_match_head_img_def_bg else R.mipmap.group_head_bg_def, ivAvatar)
        helper.setText(R.id.tv_group_name, item.roomName.isEmptyDef())
                .setText(R.id.tv_count, item.mCount.toString())
                .setText(R.id.tv_group_msg_desc, item.roomDesc.isEmptyDef())
                .setOnClickListener(R.id.tv_send_btn, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // If no listener has been set, the tap does nothing. The listener receives
                        // the room's id, not its list position.
                        cradSendListener?.cradSend(item.id)
                    }
                })

    }

    /**
     * Replaces any earlier listener. Rows that are already bound use the new one, because their
     * click handlers read this field at tap time.
     */
    fun setGroupCradSendListener(groupCradSendListener: GroupCradSendListener) {
        this.cradSendListener = groupCradSendListener
    }
}
