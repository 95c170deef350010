/*
 * Binds one row per MeasurementInfoBean in a RecyclerView list built on BaseQuickAdapter. For each
 * row, convert shows or hides a hit/miss icon based on hit, fills the league, time and team texts,
 * then picks a status label and a centre line from matchState. A listener stored through
 * setViewClickListener receives the row's adapter position when the row is tapped. It can be set
 * before or after rows are bound, because the click handler reads the field only when a click
 * actually happens.
 */
package com.melvavio.newscore.smartbigdata.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.smartbigdata.MeasurementInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * Every row uses the single item layout passed to the base constructor, and the list given here
 * becomes the adapter's backing data.
 */
class MeasurementAdapter(data: MutableList<MeasurementInfoBean>) :
    BaseQuickAdapter<MeasurementInfoBean, BaseViewHolder>(R.layout.item_smart_measurement_score_layout, data) {

    /**
     * Null until setViewClickListener is called; while it is null, taps on a row do nothing.
     */
    private var clickListener: ViewChildClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: MeasurementInfoBean?) {
        // The base class declares both parameters nullable, so a missing holder or item binds
        // nothing and leaves the row's views as they were.
        if (helper == null || item == null) return
        // hit 1 and 2 both show the icon and differ only in which image is loaded; any other value
        // hides it.
        when (item.hit) {
            1, 2 -> {
                // BaseViewHolder.setGone makes the view VISIBLE when passed true and GONE when
                // passed false, so this call shows the icon.
                helper.setGone(R.id.ivResultIcon,true)
                helper.getView<ImageView>(R.id.ivResultIcon)
                    .also {
                        // hit 1 loads pic_mingzhong and hit 2 loads pic_weizhong into the same
                        // ImageView.
                        ImageLoaderUtils.setImageResId(if (item.hit == 1) R.mipmap.pic_mingzhong else R.mipmap.pic_weizhong,it)
                    }
            }
            else -> {
                // Hiding is needed here because rows are recycled, so a row that showed an icon
                // for an earlier item would otherwise keep it.
                helper.setGone(R.id.ivResultIcon,false)
            }
        }
        // An empty or null color falls back to grey #666666; any other string goes to
        // Color.parseColor, which throws IllegalArgumentException if it cannot read it as a
        // colour.
        helper.setText(R.id.tvLeagueName,item.lgName.isEmptyDef())
            .setTextColor(R.id.tvLeagueName, Color.parseColor(if (TextUtils.isEmpty(item.color)) "#666666" else item.color))
            .setText(R.id.tvTime, item.matchTimeM.isEmptyDef())
            .setText(R.id.tvLeft, item.homeName.isEmptyDef())
            .setText(R.id.tvRight, item.guestName.isEmptyDef())
            .itemView.setOnClickListener {
                // adapterPosition is read at click time, so it gives the row's current place in
                // the list, and RecyclerView returns NO_POSITION (-1) when the row is not bound to
                // a position.
                clickListener?.onClick(helper.adapterPosition)
            }
        //赛程状态 0 未开 1 上半场 2 中场 3 下半场 4 加时 5 点球 -1 完场 -10 取消 -11 待定 -12 腰斩 -13 中断 -14 推迟
        when (item.matchState) {
            "0" -> {
                //未开赛
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.not_start_txt))
                    .setText(R.id.tvLine, "VS")
                    .setTextColor(R.id.tvLine, getCol(mContext, R.color.timeLineColor))
            }
            "1", "3" -> {
                //1 上半场 3 下半场
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.score_match_statue_stare))
                    .setText(R.id.tvLine, "" + item.homeScore + " : " + item.guestScore)
                    .setTextColor(R.id.tvLine, getCol(mContext, R.color.label_home_color))
            }
            "2" -> {
                //中场
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_zhongchang_text))
                    .setText(R.id.tvLine, "" + item.homeScore + " : " + item.guestScore)
                    .setTextColor(R.id.tvLine, getCol(mContext, R.color.label_home_color))
            }
            "4" -> {
                //加时
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.immediate_status_overtime))
                    .setText(R.id.tvLine, "" + item.homeScore + " : " + item.guestScore)
                    .setTextColor(R.id.tvLine, getCol(mContext, R.color.label_home_color))
            }
            "5" -> {
                //点球
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.immediate_status_point))
                    .setText(R.id.tvLine, "" + item.homeScore + " : " + item.guestScore)
                    .setTextColor(R.id.tvLine, getCol(mContext, R.color.label_home_color))
            }
            "-1" -> {
                //完场
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_wanchang_text))
                    .setText(R.id.tvLine, "" + item.homeScore + " : " + item.guestScore)
                    .setTextColor(R.id.tvLine, getCol(mContext, R.color.label_home_color))
            }
            "-10" -> {
                //取消
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_quxiao_text))
                    .setText(R.id.tvLine, "VS")
                    .setTextColor(R.id.tvLine, getCol(mContext, R.color.timeLineColor))
            }
            "-11" -> {
                //待定
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_daiding_text))
                    .setText(R.id.tvLine, "VS")
                    .setTextColor(R.id.tvLine, getCol(mContext, R.color.timeLineColor))
            }
            "-12" -> {
                //腰斩
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_yaozhan_text))
                    .setText(R.id.tvLine, "" + item.homeScore + " : " + item.guestScore)
                    .setTextColor(R.id.tvLine, getCol(mContext, R.color.label_home_color))
            }
            "-13" -> {
                //中断
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_zhongduan_text))
                    .setText(R.id.tvLine, "VS")
                    .setTextColor(R.id.tvLine, getCol(mContext, R.color.timeLineColor))
            }
            "-14" -> {
                //推迟
                helper.setText(R.id.tvMatchStatue, mContext.getString(R.string.fragme_home_tuichi_text))
                    .setText(R.id.tvLine, "VS")
                    .setTextColor(R.id.tvLine, getCol(mContext, R.color.timeLineColor))
            }
            else -> {
                // Any state string not matched above blanks both texts, so a recycled row shows no
                // leftover status. Of the matched states, 1 to 5, -1 and -12 show "home : guest"
                // in label_home_color, while 0, -10, -11, -13 and -14 show VS in timeLineColor.
                helper.setText(R.id.tvMatchStatue, "")
                    .setText(R.id.tvLine, "")
            }
        }
    }

    /**
     * Replaces any earlier listener; the parameter is non-null, so this method cannot clear it
     * back to null.
     */
    fun setViewClickListener(viewChildClickListener: ViewChildClickListener) {
        this.clickListener = viewChildClickListener
    }
}
