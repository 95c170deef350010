/*
 * Expands or collapses a nested RecyclerView and switches the arrow icon, using the item's isMore
 * flag.
 */
package com.melvavio.newscore.intelligence.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.intelligencebean.FootBallInfoRmationBean
import com.melvavio.newscore.R

internal class InfoCenterConvertClickListener(private val recyclerView: RecyclerView, private val item: FootBallInfoRmationBean, private val helper: BaseViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        recyclerView.visibility = if (item.isMore) View.GONE else View.VISIBLE
        helper.setBackgroundRes(R.id.info_center_moreitem_img, if (item.isMore) R.mipmap.qbao_icon_down else R.mipmap.qbao_icon_up)
        // Flipped last, so the two lines above act on the old value. When isMore is true, the list
        // is hidden, the down icon is shown, and the flag becomes false.
        item.isMore = !item.isMore
    }
}
