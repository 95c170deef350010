/*
 * Binds each current-match room into a row with its avatar, name, member count, nickName label and
 * description. This adapter sets no click handling.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.GroupCurrentMatchListDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils

class GroupCurrentMatchAdapter : BaseQuickAdapter<GroupCurrentMatchListDataBean, BaseViewHolder> {

    constructor(data: MutableList<GroupCurrentMatchListDataBean>) : super(R.layout.item_group_match_list, data)

    override fun convert(helper: BaseViewHolder?, item: GroupCurrentMatchListDataBean?) {

        // A null holder or item skips binding and leaves the row as it was.
        if (helper == null || item == null) return
        val ivAvatar = helper.getView<ImageView>(R.id.iv_group_head_icon)
        // Always uses the default group placeholder, with no choice by room type.
        ImageLoaderUtils.load(mContext, item.roomImg.isEmptyDef(), R.mipmap.group_head_bg_def, ivAvatar)
        helper.setText(R.id.tv_group_name, item.roomName.isEmptyDef())
                .setText(R.id.tv_count, item.mCount.toString())
                .setText(R.id.tv_label, item.nickName.isEmptyDef())
                .setText(R.id.tv_group_msg_desc, item.roomDesc.isEmptyDef())

    }
}
