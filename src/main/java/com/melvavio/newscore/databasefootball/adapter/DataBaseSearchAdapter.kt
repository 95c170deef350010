/*
 * Binds search results into list rows that show a logo and a name, and, in player mode, also a
 * team logo and team name. A tap on any row passes that row's id and name to the listener set
 * through setDatabaseLeagueGridItemListener. Binding the last position calls the pull-up listener
 * so the caller can append more results. Both listeners are optional, and nothing happens while
 * either is unset.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.SearchItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.DatabaseLeagueGridItemListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class DataBaseSearchAdapter  constructor(data: List<SearchItemBean>, isPlayer: Boolean? = false)
    : BaseQuickAdapter<SearchItemBean, BaseViewHolder>(R.layout.item_database_football_search_item_layout, data) {
    /**
     * Nullable flag compared with == true everywhere, so null behaves like false and the player
     * section stays hidden.
     */
    private val isPlayer = isPlayer
    private var gridItemListener: DatabaseLeagueGridItemListener? = null
    private var pullUpLoading:PullUpLoadingListener?=null


    override fun convert(helper: BaseViewHolder?, item: SearchItemBean?) {
        if (helper != null && item != null) {
            val ivLeagueImg = helper.getView<ImageView>(R.id.ivLeagueImg)
            ImageLoaderUtils.load(mContext, isEmptyDef(item.logo), R.mipmap.img_defect, ivLeagueImg)
            helper.setText(R.id.tvLeagueName, isEmptyDef(item.name))
                    .setGone(R.id.llPlayerContent, isPlayer == true)
            if (isPlayer == true) {
                val ivPlayerLogo = helper.getView<ImageView>(R.id.ivPlayerLogo)
                ImageLoaderUtils.load(mContext, isEmptyDef(item.teamLogo), R.mipmap.img_defect, ivPlayerLogo)
                helper.setText(R.id.tvPlayerName, isEmptyDef(item.teamName))
            }
            // The listener is replaced on every bind, so a recycled row always reports the item it
            // currently shows, not an earlier one.
            helper.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // gridItemListener is read at click time, so a listener set after the rows
                    // were bound still gets clicks.
                    gridItemListener?.gridItemClick(item.id, item.name)
                }
            })
        }
    }

    /**
     * 条目点击事件
     */
    fun setDatabaseLeagueGridItemListener(socialCirclesTypeGridItemListener: DatabaseLeagueGridItemListener) {
        this.gridItemListener = socialCirclesTypeGridItemListener
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Fires each time the last position is bound, including when the user scrolls back to it,
        // not once per page; with 20 rows, binding position 19 triggers it.
        if(position==(itemCount-1)){
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    fun setPullUpLoading(pullUpLoading:PullUpLoadingListener){
        this.pullUpLoading=pullUpLoading
    }


}
