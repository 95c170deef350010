/*
 * Binds one row per map, comparing home and guest stats. Each side shows its win rate with a
 * percent sign and its first-pick count, which falls back to 0 when null. A side is filled only
 * when its bean is present; otherwise its texts are set to empty, so a recycled row shows no
 * values from an earlier item.
 */
package com.melvavio.newscore.scoredetailsesports.fragment.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistesportsbean.MapDataConBean
import com.melvavio.newscore.R
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 *description :地图数据
 */
class MapDataConAdapter(data:MutableList<MapDataConBean>) : BaseQuickAdapter<MapDataConBean, BaseViewHolder>(R.layout.item_datails_annalysis_map_layout,data){
    override fun convert(helper: BaseViewHolder?, item: MapDataConBean?) {
        if (helper!=null&&item!=null){
            // home is read with !! after this check, and the row depends on the item not being
            // changed while it binds.
            if (item.home!=null){
                helper.setText(R.id.tvHomeWinRate,"${item.home!!.winRate}%")
                    .setText(R.id.tvHomeFirst,"${item.home!!.firstPickNum?:0}")
                    .getView<ImageView>(R.id.ivMapLogo).let {
                        // Home and guest both load into the same ivMapLogo, so when guest is
                        // present its logo is the one that remains.
                        ImageLoaderUtils.load(mContext,item.home!!.mapLogo,it)
                    }
            }else{
                // This clears ivMapLogo before the guest block runs, so a present guest still
                // fills the logo.
                helper.setText(R.id.tvHomeWinRate,"")
                    .setText(R.id.tvHomeFirst,"")
                    .setImageDrawable(R.id.ivMapLogo,null)
            }

            if (item.guest!=null){
                helper.setText(R.id.tvGuestWinRate,"${item.guest!!.winRate}%")
                    .setText(R.id.tvGuestFirst,"${item.guest!!.firstPickNum?:0}")
                    .getView<ImageView>(R.id.ivMapLogo).let {
                        ImageLoaderUtils.load(mContext,item.guest!!.mapLogo,it)
                    }
            }else{
                // Only the texts are cleared here. The logo then comes from home, or stays cleared
                // if both sides are null.
                helper.setText(R.id.tvGuestWinRate,"")
                    .setText(R.id.tvGuestFirst,"")
            }
        }
    }

}
