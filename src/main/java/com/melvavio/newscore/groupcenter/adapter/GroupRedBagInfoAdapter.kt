/*
 * Binds the member list of a group red-bag detail screen. One adapter-wide list type, set through
 * `setRedBagType`, chooses how each row looks. Types 3 and 4 show who got the bag and mark the
 * best draw. Type 5 hides the avatar and icons and shows a status line with received and total
 * counts instead. The type should be set before rows are bound, since `convert` reads it for every
 * row.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.GroupRedBagInfoListBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 *@desc : 群红包详情列表
 */
class GroupRedBagInfoAdapter(data: MutableList<GroupRedBagInfoListBean>) :
    BaseQuickAdapter<GroupRedBagInfoListBean, BaseViewHolder>(
        R.layout.item_group_red_bag_info_item,
        data
    ) {

    /**
     * Starts at 0, which matches no branch below, so rows then keep only the common fields set at
     * the top of `convert`.
     */
    private var redBagListType = 0

    /**
     * Only stores the value. Rows already on screen keep their old look until they are bound
     * again.
     */
    fun setRedBagType(type: Int) {
        redBagListType = type
    }

    override fun convert(helper: BaseViewHolder?, item: GroupRedBagInfoListBean?) {
        if (helper == null || item == null) return

        val headImg = helper.getView<ImageView>(R.id.iv_head_img)
        ImageLoaderUtils.load(mContext, isEmptyDef(item.memberImg), R.mipmap.center_head, headImg)

        // The amount is the raw `money` value followed by a currency label string.
        helper.setText(R.id.tv_nick_name, isEmptyDef(item.nickName))
            .setText(R.id.tv_money_count, item.money.toString() + getStr(R.string.user_wjj_bi))
            .setText(R.id.tv_date, isEmptyDef(item.createTime))

        val luckIcon = helper.getView<ImageView>(R.id.iv_luck_icon)
        val btcEIcon = helper.getView<TextView>(R.id.btc_e_icon)

        // Each branch sets the visibility of the avatar and icons itself, because type 5 hides
        // views that types 3 and 4 show.
        when (redBagListType) {
            // Type 3 never shows the `btc_e_icon` marker. The luck icon and the luck text appear
            // only when `isBest == 1`, otherwise the text is cleared to "".
            3 -> {
                btcEIcon.visibility = View.GONE
                luckIcon.visibility = if (item.isBest == 1) View.VISIBLE else View.GONE
                headImg.visibility = View.VISIBLE

                helper.setText(
                    R.id.tv_luck_desc,
                    if (item.isBest == 1) getStr(R.string.group_red_bag_info_good_luck_txt) else ""
                )
                helper.setTextColor(
                    R.id.tv_luck_desc,
                    getCol(mContext, R.color.group_msg_chart_red_luck_txt)
                )
            }
            // Same as type 3, except the `btc_e_icon` marker is shown when `redType == 1`.
            4 -> {
                btcEIcon.visibility = if (item.redType == 1) View.VISIBLE else View.GONE
                luckIcon.visibility = if (item.isBest == 1) View.VISIBLE else View.GONE
                headImg.visibility = View.VISIBLE
                helper.setText(
                    R.id.tv_luck_desc,
                    if (item.isBest == 1) getStr(R.string.group_red_bag_info_good_luck_txt) else ""
                )
                helper.setTextColor(
                    R.id.tv_luck_desc,
                    getCol(mContext, R.color.group_msg_chart_red_luck_txt)
                )
            }
            // Type 5 replaces the nickname with a label chosen by `redType` (1 gets the luck
            // variant) and uses a grey text colour.
            5 -> {
                helper.setText(
                    R.id.tv_nick_name,
                    getStr(
                        if (item.redType == 1) R.string.group_red_bag_info_nick_type_luck_txt else
                            R.string.group_red_bag_info_nick_type_txt
                    )
                )
                luckIcon.visibility = View.GONE
                btcEIcon.visibility = View.GONE
                headImg.visibility = View.GONE
                helper.setTextColor(
                    R.id.tv_luck_desc,
                    getCol(mContext, R.color.txt_def_color_999)
                )
                // Status 0, 1 and 2 each pick a format string filled with received and total
                // counts. For example, 3 of 10 passes 3 then 10. Any other status leaves the
                // description text as it was.
                when (item.status) {
                    0 -> {
                        helper.setText(
                            R.id.tv_luck_desc,
                            String.format(
                                getStr(R.string.group_red_bag_info_start1_txt),
                                item.receivedRedNum,
                                item.redNum
                            )
                        )
                    }
                    1 -> {
                        helper.setText(
                            R.id.tv_luck_desc,
                            String.format(
                                getStr(R.string.group_red_bag_info_start2_txt),
                                item.receivedRedNum,
                                item.redNum
                            )
                        )
                    }
                    2 -> {
                        helper.setText(
                            R.id.tv_luck_desc,
                            String.format(
                                getStr(R.string.group_red_bag_info_start3_txt),
                                item.receivedRedNum,
                                item.redNum
                            )
                        )
                    }
                }
            }

        }
    }
}
