/*
 * Binds each ESportsBean match into a row showing league, start date and time, best-of count, team
 * names, logos and scores. The game type given at construction picks one placeholder image that is
 * shared by both team icons. Null scores show as 0, and only a strictly higher score gets
 * home_info_type_title_color, while the other score, or both on a draw, use timeLineColor.
 */
package com.melvavio.newscore.scoredetailsesports.fragment.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistesportsbean.ESportsBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils

class TeamMatchDataAdapter(private val gameType: Int, data: MutableList<ESportsBean>)
    : BaseQuickAdapter<ESportsBean, BaseViewHolder>(
    R.layout.item_datails_annalysis_match_item_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: ESportsBean?) {
        if (helper != null && item != null) {
            val homeIcon = helper.getView<ImageView>(R.id.ivHomeIcon)
            val guestIcon = helper.getView<ImageView>(R.id.ivGuestIcon)
            // placeholder image depends on the game (1 = LoL, 2 = Dota, 3 = CS)
            val default:Int = when(gameType){
                1 -> R.mipmap.icon_default_lol
                2 -> R.mipmap.icon_default_dota
                3 -> R.mipmap.icn_default_cs
                else -> 0
            }
            // Both icons are set to the placeholder first, and then load is called for each team
            // logo with that same placeholder as the fallback.
            ImageLoaderUtils.setImageResId(default, homeIcon)
            ImageLoaderUtils.setImageResId(default, guestIcon)
            ImageLoaderUtils.load(mContext, item.homeLogo, default, homeIcon)
            ImageLoaderUtils.load(mContext, item.awayLogo, default, guestIcon)
            // Date and time are joined with one space, and box 3 gives "BO3". For colours,
            // homeScore 2 and a null awayScore compare as 2 > 0, so only the home score is
            // highlighted. A score of 1 to 1 highlights neither side.
            helper.setText(R.id.tvTitle, item.leagueName.isEmptyDef())
                    .setText(R.id.tvTime, "${item.startDate} ${item.startTime}")
                    .setText(R.id.tvGameBox, "BO${item.box}")
                    .setText(R.id.tvHomeName, item.homeName.isEmptyDef())
                    .setText(R.id.tvGuestName, item.awayName.isEmptyDef())
                    .setText(R.id.tvHomeScore, (item.homeScore ?: 0).toString())
                    .setText(R.id.tvGuestScore, (item.awayScore ?: 0).toString())
                    .setTextColor(R.id.tvHomeScore, when{
                        (item.homeScore ?: 0) > (item.awayScore ?: 0) ->
                            getCol(mContext, R.color.home_info_type_title_color)
                        else -> getCol(mContext, R.color.timeLineColor)
                    })
                    .setTextColor(R.id.tvGuestScore, when{
                        (item.homeScore ?: 0) < (item.awayScore ?: 0) ->
                            getCol(mContext, R.color.home_info_type_title_color)
                        else -> getCol(mContext, R.color.timeLineColor)
                    })
        }
    }
}
