/*
 * Lists seasonsListBean entries as selectable rows: each shows its date beside one of two select
 * icons picked by isCheck, and a tap anywhere on the row passes the adapter position to the
 * GroupMsgItemClickListener given through setGroupMsgItemClickListener. The adapter never toggles
 * isCheck itself; the receiver must update the items and refresh the list.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.databasefootballbean.seasonsListBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class DatabaseSeasonDateAdapter(data: MutableList<seasonsListBean>?) :
        BaseQuickAdapter<seasonsListBean, BaseViewHolder>(R.layout.item_database_football_season_date_item_layout, data) {

    private var itemClickListener: GroupMsgItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: seasonsListBean?) {
        if (helper != null && item != null) {

            // Both branches set an image, so a recycled row never keeps the icon of the item it
            // showed before.
            ImageLoaderUtils.setImageResId(if (item.isCheck) R.mipmap.btn_yixuan else R.mipmap.btn_weixian, helper.getView<ImageView>(R.id.ivSelectIcon))

            helper.setText(R.id.tvSeasonDate, isEmptyDef(item.date))
                    .itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {

                            // adapterPosition is read at tap time, so it stays current after rows
                            // above it move, and it can be -1 (RecyclerView.NO_POSITION) while the
                            // holder is being removed.
                            itemClickListener?.msgItemClick(helper.adapterPosition)

                        }

                    })

        }
    }


    fun setGroupMsgItemClickListener(itemClickListener: GroupMsgItemClickListener) {

        this.itemClickListener = itemClickListener

    }


}
