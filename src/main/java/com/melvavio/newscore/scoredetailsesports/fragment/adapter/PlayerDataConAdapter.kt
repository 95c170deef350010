/*
 * Binds each PlayerDataConBean row, which pairs an optional home player with an optional guest
 * player, into the player comparison item layout. BaseQuickAdapter calls convert once per
 * displayed row, and each side is handled on its own, so a row can show one side, both or neither.
 * For a present side the name, kill/death figure, average rating and logo are filled in, and for a
 * missing side its whole layout is hidden.
 */
package com.melvavio.newscore.scoredetailsesports.fragment.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistesportsbean.PlayerDataConBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.UnitsUtil

/**
 * The given list becomes the adapter's backing data, and every row inflates the same item layout.
 */
class PlayerDataConAdapter(data: MutableList<PlayerDataConBean>) : BaseQuickAdapter<PlayerDataConBean, BaseViewHolder>(
    R.layout.item_datails_annalysis_player_con_layout, data) {

    /**
     * A null helper or item leaves the row untouched.
     */
    override fun convert(helper: BaseViewHolder?, item: PlayerDataConBean?) {
        if (helper != null && item != null) {
            if (item.home != null) {
                // BaseViewHolder.setGone(id, true) makes the view visible and false sets it GONE,
                // so true here shows the home block.
                helper.setGone(R.id.layoutHome, true)
                helper.setText(R.id.tvHomeName, item.home!!.playerName.isEmptyDef())
                        .setText(R.id.tvHomeKD, (if (item.home!!.avgKill == null &&
                                item.home!!.avgDie == null) {
                            "-"
                        } else {
                            // "-" appears only when both averages are null; if just one is null it
                            // counts as 0. Example: avgKill 3.0 and avgDie 2.0 give 1.5 before
                            // decimalToOne. With no deaths the kills are shown unchanged.
                            UnitsUtil.decimalToOne(
                                    (item.home!!.avgKill ?: 0.0f).div((item.home!!.avgDie ?: 0.0f).takeIf { it != 0.0f } ?: 1.0f))
                        }))
                        .setText(R.id.tvHomeRating, (item.home!!.avgRating ?: 0).toString() )
                val homeIcon = helper.getView<ImageView>(R.id.ivHomeIcon)
                // The rating above shows "0" when avgRating is null, and the logo load passes
                // center_head as the fallback image.
                ImageLoaderUtils.load(mContext, item.home!!.logo, R.mipmap.center_head, homeIcon)
            } else {
                // Hiding the block is needed because RecyclerView reuses rows, and a previous
                // row's home player would otherwise stay on screen.
                helper.setGone(R.id.layoutHome, false)
            }
            if (item.guest != null) {
                helper.setGone(R.id.layoutGuest, true)
                helper.setText(R.id.tvGuestName, item.guest!!.playerName.isEmptyDef())
                        .setText(R.id.tvGuestKD, (if (item.guest!!.avgKill == null &&
                                item.guest!!.avgDie == null) {
                            "-"
                        } else {
                            // Same K/D rule as the home side.
                            UnitsUtil.decimalToOne(
                                    (item.guest!!.avgKill ?: 0.0f).div((item.guest!!.avgDie ?: 0.0f).takeIf { it != 0.0f } ?: 1.0f))
                        }))
                        .setText(R.id.tvGuestRating, (item.guest!!.avgRating ?: 0).toString())
                ImageLoaderUtils.load(mContext, item.guest!!.logo, R.mipmap.center_head,
                        helper.getView<ImageView>(R.id.ivGuestIcon))
            } else {
                helper.setGone(R.id.layoutGuest, false)
            }

        }
    }
}
