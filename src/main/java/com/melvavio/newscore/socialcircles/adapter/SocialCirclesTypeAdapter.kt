/*
 * Shows each hot-type group as a heading above a grid of its zones, building a fresh
 * SocialCirclesTypeGridAdapter for the grid on every bind. Grid clicks pass through a forwarding
 * listener to gridItemListener, which is read only at click time, so the outer listener can be set
 * after rows are bound.
 */
package com.melvavio.newscore.socialcircles.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.SocialCirclesHotTypeBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.SocialCirclesTypeGridItemListener
import com.melvavio.newscore.widget.MyGridView

class SocialCirclesTypeAdapter(mData: MutableList<SocialCirclesHotTypeBean>):
        BaseQuickAdapter<SocialCirclesHotTypeBean,BaseViewHolder>(R.layout.item_social_circles_type_layout, mData){

    /**
     * Null until it is set; grid clicks are dropped while it is null.
     */
    private var gridItemListener: SocialCirclesTypeGridItemListener?=null

    override fun convert(helper: BaseViewHolder?, item: SocialCirclesHotTypeBean?) {
        helper?.let {
            item?.let {
                helper.setText(R.id.tvTeamLeague,item.name.isEmptyDef())
                val gridView = helper.getView<MyGridView>(R.id.gvTypeName)
                // zoneInfoList is force-unwrapped, so a group with a null list throws here, while
                // an empty list just yields an empty grid.
                val mAdapter = SocialCirclesTypeGridAdapter(mContext,item.zoneInfoList!!)
                gridView.adapter = mAdapter
                mAdapter.setSocialCirclesTypeGridItemListener(object : SocialCirclesTypeGridItemListener{
                    override fun gridItemClick(roomId: String, realAI: Boolean) {
                        // Passes the room id and flag through unchanged.
                        gridItemListener?.gridItemClick(roomId,realAI)
                    }
                })
            }
        }
    }

    /**
     * 设置 Grid 点击回调监听
     */
    fun setSocialCirclesTypeGridItemListener(socialCirclesTypeGridItemListener: SocialCirclesTypeGridItemListener){
        this.gridItemListener = socialCirclesTypeGridItemListener
    }
}
