/*
 * Binds a RecyclerView of group members for picking. Each bean's itemType selects the row kind:
 * type 0 is a member row with an avatar, a name and a check icon, and type 1 is a section header
 * showing the pinyin text. Tapping a member row flips the bean's select flag in place and redraws
 * the icon. The selection therefore lives in the data list itself, and whoever owns that list
 * reads it back from there.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.GroupMemberListDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

class GroupInactiveMemberListAdapter(data: List<GroupMemberListDataBean>) : BaseQuickAdapter<GroupMemberListDataBean, BaseViewHolder>(data) {

    /**
     * The view type is taken straight from itemType. Only 0 and 1 get the custom layouts; any
     * other value falls through to the base adapter's default holder, and convert then binds
     * nothing for it.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            0 -> {
                return BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_inactive_member, parent, false))
            }
            1 -> {
                return BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_member_type, parent, false))
            }
            else -> return super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: GroupMemberListDataBean?) {
        if (helper == null || item == null)
            return
        when (helper.itemViewType) {
            0 -> {
                val headIcon = helper.getView<CircleImageView>(R.id.iv_member_icon)
                ImageLoaderUtils.load(mContext, isEmptyDef(item.memberImg), R.mipmap.luni2x, headIcon)
                // The icon is set from select on every bind, not only on click, so a recycled
                // holder shows this row's state rather than the previous row's.
                ImageLoaderUtils.setImageResId(if (item.select) R.mipmap.group_inactive_check_icon else R.mipmap.group_inactive_check_not_icon,
                        helper.getView(R.id.iv_member_select))
                helper.setText(R.id.tv_member_name, isEmptyDef(item.nickName))
                        .setOnClickListener(R.id.ll_item_content, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The click toggles the captured bean and not a position. The
                                // state stays with the item, and the listener is replaced on each
                                // bind, so it always refers to the item currently shown.
                                item.select = !item.select
                                ImageLoaderUtils.setImageResId(if (item.select) R.mipmap.group_inactive_check_icon else R.mipmap.group_inactive_check_not_icon,
                                        helper.getView(R.id.iv_member_select))
                            }
                        })
            }
            1 -> {
                // Header rows show the bean's pinyin as the section label.
                helper.setText(R.id.tv_type, isEmptyDef(item.pinyin))
            }
        }
    }
}
