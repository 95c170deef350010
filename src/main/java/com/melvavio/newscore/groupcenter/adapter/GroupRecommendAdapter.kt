/*
 * Binds recommended group chats into list rows showing the avatar, name, member count and
 * description. Tapping a row opens a group detail screen chosen by `roomType`, passing the room id
 * under the extra key `"groupRoomId"`.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.GroupRecommendListDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.groupcenter.activity.GroupInfoActivity
import com.melvavio.newscore.groupcenter.activity.GroupInfoPayActivity
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 推荐加入的群组聊天
 */
class GroupRecommendAdapter(data: MutableList<GroupRecommendListDataBean>) :
    BaseQuickAdapter<GroupRecommendListDataBean, BaseViewHolder>(R.layout.item_group_recommend, data) {
    override fun convert(helper: BaseViewHolder?, item: GroupRecommendListDataBean?) {
        if (helper == null || item == null) return

        val iconImg = helper.getView<CircleImageView>(R.id.iv_group_head_icon)
        // The placeholder image depends on room type: type 2 gets its own default, and every other
        // type gets the general group default.
        ImageLoaderUtils.load(
            mContext,
            isEmptyDef(item.roomImg),
            if (item.roomType == 2) R.mipmap.group_match_head_img_def_bg else R.mipmap.group_head_bg_def,
            iconImg
        )
        // `mCount` is shown as its plain number, so 0 shows as "0".
        helper.setText(R.id.tv_group_name, isEmptyDef(item.roomName))
            .setText(R.id.tv_count, item.mCount.toString())
            .setText(R.id.tv_group_msg_desc, isEmptyDef(item.roomDesc))

        // The handler reads `item` at tap time, using the bean captured for this binding.
        helper.setOnClickListener(R.id.ll_item_content, object : View.OnClickListener {
            override fun onClick(view: View) {
                // Type 1 opens `GroupInfoActivity` and type 2 opens `GroupInfoPayActivity`, each
                // with the same extra key. Any other type makes the tap do nothing.
                when (item.roomType) {
                    1 -> {
                        val intent = Intent(mContext, GroupInfoActivity::class.java)
                        intent.putExtra("groupRoomId", item.id)
                        mContext.startActivity(intent)
                    }
                    2 -> {
                        val intent = Intent(mContext, GroupInfoPayActivity::class.java)
                        intent.putExtra("groupRoomId", item.id)
                        mContext.startActivity(intent)
                    }
                    else -> {

                    }

                }
            }
        })
    }

}
