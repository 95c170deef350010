/*
 * Feeds Internation entries to a BaseQuickAdapter, which inflates
 * item_database_football_inter_match_item_layout for each row. convert loads each row's round logo
 * from pic, with img_defect as the placeholder, sets tvLeagueName, and sets a tap that passes
 * leagueId as a string, plus lgName, to the stored listener.
 */
package com.melvavio.newscore.databasefootball.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.Internation
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.DatabaseLeagueGridItemListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.RoundImageView

class DataBaseInterMatchListAdapter(data: MutableList<Internation>) :
    BaseQuickAdapter<Internation, BaseViewHolder>(R.layout.item_database_football_inter_match_item_layout, data) {

    private var gridItemListener: DatabaseLeagueGridItemListener? = null

    override fun convert(helper: BaseViewHolder?, item: Internation?) {
        // Both parameters are nullable in the overridden signature; if either is null, the row is
        // left as it was.
        if(helper!=null&&item!=null){
            val ivLeagueImg = helper.getView<RoundImageView>(R.id.ivLeagueImg)
            ImageLoaderUtils.load(mContext,item.pic,R.mipmap.img_defect, ivLeagueImg)
            helper.setText(R.id.tvLeagueName,item.lgName.isEmptyDef())
            // Set again on every convert so a recycled row reports its current item;
            // gridItemListener is looked up only when the row is tapped.
            helper.itemView.setOnClickListener {
                if(gridItemListener!=null) {
                    gridItemListener!!.gridItemClick(item.leagueId.toString(),item.lgName)
                }
            }
        }
    }

    /**
     * Keeps one listener; a later call replaces it.
     */
    fun setDatabaseLeagueGridItemListener(socialCirclesTypeGridItemListener: DatabaseLeagueGridItemListener) {
        gridItemListener = socialCirclesTypeGridItemListener
    }

}
