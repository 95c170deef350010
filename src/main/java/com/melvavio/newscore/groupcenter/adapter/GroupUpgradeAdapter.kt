/*
 * Binds group upgrade options, each showing a level icon, a member limit and a price. Tapping a
 * row reports its adapter position to an optional `GroupMsgItemClickListener`. The receiver looks
 * up the chosen option by that position.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.GroupLevelUpsDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 *@desc : 群升级购买价格
 */
class GroupUpgradeAdapter(data: MutableList<GroupLevelUpsDataBean>) :
    BaseQuickAdapter<GroupLevelUpsDataBean, BaseViewHolder>(
        R.layout.item_group_upgrade_buy_price,
        data
    ) {

    /**
     * Optional. When it is unset, taps do nothing.
     */
    private var clickListener: GroupMsgItemClickListener? = null

    fun setGroupMsgItemClickListener(groupMsgItemClickListener: GroupMsgItemClickListener) {
        clickListener = groupMsgItemClickListener
    }

    override fun convert(helper: BaseViewHolder?, item: GroupLevelUpsDataBean?) {
        if (helper == null || item == null) return
        val iconImg = helper.getView<ImageView>(R.id.iv_group_head_icon)
        // The icon has two tiers: `levelGroup` 2 or lower gets the small icon, so levels 1 and 2
        // match, while 3 and above get the large one.
        ImageLoaderUtils.setImageResId(
            if (item.levelGroup <= 2) R.mipmap.group_level_min_icon else R.mipmap.group_level_max_icon,
            iconImg
        )
        // The limit text is the number, a space, then a label, for example "200 " followed by the
        // label string.
        helper.setText(
            R.id.tv_group_name_count,
            item.numLimit.toString() + " " + getStr(R.string.group_ups_name_txt)
        )
            .setText(
                R.id.tv_group_buy_price,
                getStr(R.string.group_ups_by_txt) + item.money + getStr(R.string.user_wjj_bi)
            )
            .setOnClickListener(
                R.id.ll_item_content,
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The position is read when the tap happens rather than when the row was
                        // bound, so it follows rows that have moved since binding.
                        clickListener?.msgItemClick(helper.position)
                    }
                }
            )
    }
}
