/*
 * Renders a standings table in which each ScbItemScoreBean is either a group header (itemType 1)
 * or a team row. getItemViewType, onCreateDefViewHolder and convert all key off that same value,
 * so the layout and the binder always match. Rows show rank, record and points, and the team name
 * turns red when promotion is 1. quaColor holds comma-separated colors: index 0 fills the header's
 * rounded label and index 1 tints rows. A header's top strip takes the index-1 color of the item
 * directly above it and its bottom strip its own, so the colored band reads as continuous across
 * the header.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.ScbItemScoreBean
import com.melvavio.newscore.R
import com.melvavio.newscore.dip2px
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.DarkModeUtils
import com.melvavio.newscore.utils.ImageLoaderUtils

class DataBaseSeasonIntegralAdapter constructor(data: List<ScbItemScoreBean>)
    : BaseQuickAdapter<ScbItemScoreBean, BaseViewHolder>(data) {

    /**
     * The view type is the bean's itemType unchanged; only 1 is special, and any other value gets
     * the team-row layout.
     */
    override fun getItemViewType(position: Int): Int {
        return getData()[position].itemType
    }

    /**
     * Overriding this is what lets the constructor pass no layout id; each view type inflates its
     * own layout here.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 1) {
            //group
            BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_database_football_season_integral_group_item_layout, parent, false))
        } else {
            //item
            BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_database_football_season_integral_item_layout, parent, false))
        }
    }

    override fun convert(helper: BaseViewHolder?, item: ScbItemScoreBean?) {
        if (helper != null && item != null) {
            if (helper.itemViewType == 1) {
                //group
                setIntegralItemGroup(helper, item)
            } else {
                //item
                setIntegralItemData(helper, item)
            }

        }
    }

    private fun setIntegralItemData(helper: BaseViewHolder, item: ScbItemScoreBean) {
        val ivLogo = helper.getView<ImageView>(R.id.ivIntegralLogo)
        ImageLoaderUtils.load(mContext, item.teamImg, R.mipmap.img_zhanweitu_shouye, ivLogo)
        helper.setText(R.id.tvIntegralRank, isEmptyDef(item.teamOrder))
                .setText(R.id.tvIntegralName, isEmptyDef(item.teamName))
                .setTextColor(R.id.tvIntegralName, getCol(mContext, if (item.promotion == 1) R.color.color_FF3C3C else R.color.txt_def_color_000))
                .setText(R.id.tvIntegralCount, isEmptyDef(item.matches))
                .setText(R.id.tvIntegralWin, isEmptyDef(item.win))
                .setText(R.id.tvIntegralFlat, isEmptyDef(item.draw))
                .setText(R.id.tvIntegralFail, isEmptyDef(item.lose))
                .setText(R.id.tvIntegralGet, isEmptyDef(item.goals))
                .setText(R.id.tvIntegralLost, isEmptyDef(item.loseGoal))
                .setText(R.id.tvIntegralNum, isEmptyDef(item.points))
                .setGone(R.id.tvIntegralDesc, !TextUtils.isEmpty(item.note))
                .setText(R.id.tvIntegralDesc, getStr(R.string.data_base_foot_desc_title) + item.note)
                .setBackgroundColor(R.id.llItemContent,
                        when {
                            // The dark-mode check comes first, so in dark mode quaColor is never
                            // parsed. Otherwise quaColor must hold at least two parseable colors:
                            // for "#FF0000,#FFEEEE" the row background becomes "#FFEEEE". A value
                            // without a comma or with a bad color makes the split index or
                            // Color.parseColor throw.
                            DarkModeUtils.isDarkMode(mContext) -> getCol(mContext, R.color.white)
                            TextUtils.isEmpty(item.quaColor) -> getCol(mContext, R.color.white)
                            else -> Color.parseColor(item.quaColor!!.split(",")[1])
                        }
                )

    }

    private fun setIntegralItemGroup(helper: BaseViewHolder, item: ScbItemScoreBean) {
        // The first header has no item above it, so its top strip is plain white.
        if (helper.adapterPosition == 0) {
            helper.setBackgroundColor(R.id.tvTopColor, getCol(mContext, R.color.white))
        } else {
            helper.setBackgroundColor(R.id.tvTopColor,
                    when {
                        DarkModeUtils.isDarkMode(mContext) -> getCol(mContext, R.color.white)
                        // Uses the previous item's quaColor, normally the last row of the
                        // preceding group, to continue that group's band into this header's top
                        // strip.
                        TextUtils.isEmpty(getData()[helper.adapterPosition - 1].quaColor) -> getCol(mContext, R.color.white)
                        else -> Color.parseColor(getData()[helper.adapterPosition - 1].quaColor!!.split(",")[1])
                    }
            )
        }
        // The bottom strip uses this header's own index-1 color, matching the rows that follow it.
        helper.setBackgroundColor(R.id.tvBottomColor, when {
            DarkModeUtils.isDarkMode(mContext) -> getCol(mContext, R.color.white)
            TextUtils.isEmpty(item.quaColor) -> getCol(mContext, R.color.white)
            else -> Color.parseColor(item.quaColor!!.split(",")[1])
        })
        val tvLeagueCroupName = helper.getView<TextView>(R.id.tvLeagueCroupName)
        tvLeagueCroupName.setText(isEmptyDef(item.teamName))
        val drawble = tvLeagueCroupName.background
        // The label's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        val drawableGradient = drawble as GradientDrawable
        // A 10 dp corner radius converted to pixels for the current screen density.
        drawableGradient.cornerRadius = dip2px(mContext, 10f).toFloat()
        // Label fill uses index 0 of quaColor, unlike the rows and strips, which use index 1.
        drawableGradient.setColor(if (TextUtils.isEmpty(item.quaColor)) getCol(mContext, R.color.white) else Color.parseColor(item.quaColor!!.split(",")[0]))
        drawableGradient.setStroke(0, getCol(mContext, R.color.transparency))//描边
    }
}
