/*
 * Shows RaceRoundBean entries as rows carrying the round title and a select icon driven by
 * isCheck; tapping a row hands its adapter position to the GroupMsgItemClickListener registered
 * through setGroupMsgItemClickListener. The adapter only displays and reports, leaving changes to
 * isCheck and list refreshes to the caller.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.RaceRoundBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class DatabaseSeasonRaceRoundGroupAdapter(data: MutableList<RaceRoundBean>?) :
        BaseQuickAdapter<RaceRoundBean, BaseViewHolder>(R.layout.item_database_football_season_date_item_layout, data) {

    /**
     * May stay null; taps are then ignored rather than failing.
     */
    private var itemClickListener: GroupMsgItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: RaceRoundBean?) {
        if (helper != null && item != null) {

            // Each bind sets one icon or the other, so a reused row cannot keep the previous
            // item's selection look.
            ImageLoaderUtils.setImageResId(if (item.isCheck) R.mipmap.btn_yixuan else R.mipmap.btn_weixian, helper.getView<ImageView>(R.id.ivSelectIcon))

            helper.setText(R.id.tvSeasonDate, isEmptyDef(item.title))
                    .itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {

                            // The index is taken at tap time and can be -1
                            // (RecyclerView.NO_POSITION) during removal animations, so callers
                            // must check it before using it as an index.
                            itemClickListener?.msgItemClick(helper.adapterPosition)

                        }

                    })

        }
    }


    fun setGroupMsgItemClickListener(itemClickListener: GroupMsgItemClickListener) {

        this.itemClickListener = itemClickListener

    }


}
