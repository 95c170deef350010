/*
 * Binds the group message list. Each row shows a head icon, the name, the latest content, the time
 * text and an unread badge. A tap on the row forwards its adapter position to the registered
 * listener. The head icon depends on contentType: type 1 loads img with a default that depends on
 * roomType, type 2 shows a fixed notification icon, and every other type loads the default group
 * head.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.GroupMsgItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

class GroupMsgMainAdapter(data: List<GroupMsgItemBean>) : BaseQuickAdapter<GroupMsgItemBean, BaseViewHolder>(R.layout.item_group_msg_main, data) {

    private var itemClickListener: GroupMsgItemClickListener? = null

    fun setGroupMsgItemClickListener(groupMsgItemClickListener: GroupMsgItemClickListener) {
        itemClickListener = groupMsgItemClickListener
    }

    override fun convert(helper: BaseViewHolder?, item: GroupMsgItemBean?) {
        if (helper == null || item == null)
            return
        val headIcon = helper.getView<CircleImageView>(R.id.iv_group_head_icon)
        when (item.contentType) {
            1 -> {
                // Room types other than 1 or 2 leave the icon untouched on this bind.
                if (item.roomType == 1) {
                    ImageLoaderUtils.load(mContext, isEmptyDef(item.img), R.mipmap.group_head_bg_def, headIcon)
                } else if (item.roomType == 2) {
                    ImageLoaderUtils.load(mContext, isEmptyDef(item.img), R.mipmap.group_match_head_img_def_bg, headIcon)
                }
            }
            2 -> {
                ImageLoaderUtils.setImageResId(R.mipmap.group_msg_list_notify_icon, headIcon)
            }
            else -> {
                ImageLoaderUtils.load(mContext, R.mipmap.group_head_bg_def, R.mipmap.group_head_bg_def, headIcon)
            }
        }
        // The unread count is the gap between the latest content id and the last-read id. For
        // example, contentId 120 and contentUnreadId 115 give 5. Only the badge's visibility is
        // set here: it shows when the gap is non-zero and contentType is 1.
        val unreadCount = item.contentId - item.contentUnreadId
        helper.setText(R.id.tv_group_msg_item_title, isEmptyDef(item.name))
                .setText(R.id.tv_group_msg_desc, isEmptyDef(item.content))
                .setText(R.id.tv_group_date, item.contentTimeText)
                .setVisible(R.id.tv_group_msg_count, unreadCount != 0L && item.contentType == 1)
                .setOnClickListener(R.id.ll_item_content, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (itemClickListener != null)
                            // adapterPosition is read at tap time, so the listener gets the row's
                            // current index, or -1 while the row is being removed.
                            itemClickListener!!.msgItemClick(helper.adapterPosition)
                    }
                })
    }
}
