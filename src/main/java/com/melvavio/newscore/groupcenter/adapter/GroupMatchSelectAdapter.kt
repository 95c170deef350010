/*
 * Binds a list of football matches the user can pick from. Each row shows the race name on a
 * rounded coloured tag, the time and both teams, an optional animation or video icon, and a select
 * icon driven by isTop. Tapping the select icon only forwards the row's adapter position to the
 * registered GroupMsgItemClickListener. The adapter never changes isTop itself, so the listener's
 * owner has to update the data and refresh the list before the icon changes.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistfootballbean.ImmediateMatch
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.GroupMsgItemClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class GroupMatchSelectAdapter(data: List<ImmediateMatch>) : BaseQuickAdapter<ImmediateMatch, BaseViewHolder>(R.layout.item_group_match_select_item_layout, data) {

    /**
     * Stays null until setGroupMsgItemClickListener is called; until then, taps on the select icon
     * do nothing.
     */
    private var itemClickListener: GroupMsgItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: ImmediateMatch?) {
        if (helper == null || item == null)
            return
        val matchNameTV: TextView = helper.getView(R.id.item_football_racename)
        matchNameTV.text = isEmptyDef(item.racename)
        // A fresh drawable is built on each bind, so every row gets its own colour state.
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = 5F
        // An empty androidColor falls back to a translucent grey. A non-empty value goes straight
        // to Color.parseColor, which throws IllegalArgumentException when the string is not a
        // colour it can parse.
        background.setColor(Color.parseColor(if (TextUtils.isEmpty(item.androidColor)) "#B3666666" else item.androidColor))
        matchNameTV.background = background
        // sourceType "1" takes precedence: a match with both sourceType "1" and a videoId shows
        // the animation icon. The video icon appears only when sourceType is not "1" and videoId
        // is non-empty; otherwise the icon is hidden.
        if (item.sourceType == "1") {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_donghua, helper.getView(R.id.ivVideoIcon))
            helper.setVisible(R.id.ivVideoIcon, true)
        } else if (!TextUtils.isEmpty(item.videoId)) {
            ImageLoaderUtils.setImageResId(R.mipmap.icon_shipin, helper.getView(R.id.ivVideoIcon))
            helper.setVisible(R.id.ivVideoIcon, true)
        } else {
            helper.setVisible(R.id.ivVideoIcon, false)
        }
        ImageLoaderUtils.setImageResId(if (item.isTop) R.mipmap.btn_yixuan else R.mipmap.btn_weixian, helper.getView(R.id.ivSelectIcon))

        helper.setText(R.id.item_football_time, isEmptyDef(item.time))
                .setText(R.id.item_football_hometeam, isEmptyDef(item.hometeam))
                .setText(R.id.item_football_guestteam, isEmptyDef(item.guestteam))
                .setOnClickListener(R.id.ivSelectIcon, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (itemClickListener != null) {
                            // adapterPosition is read at tap time, so it matches the row's current
                            // place after inserts or removals. It is -1 (NO_POSITION) while the
                            // row is being removed.
                            itemClickListener!!.msgItemClick(helper.adapterPosition)
                        }
                    }
                })
    }

    fun setGroupMsgItemClickListener(itemClickListener: GroupMsgItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
