/*
 * Binds each HotMatchBean to one row of item_home_pager_match_item_layout. A row shows two team
 * images, the match name, a date reformatted from the bean, the time and both team names. It also
 * has four score views whose visibility, and a status label whose text and color, depend on
 * statusOrigin. Each call to convert first hides the scores and clears the status, then one branch
 * of the status switch turns on what it needs. Tapping the row opens DetailsFootBallActivity with
 * the item's thirdId.
 */
package com.melvavio.newscore.main.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.mainbean.HotMatchBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * The layout id and data list go straight to BaseQuickAdapter, which inflates each row and calls
 * convert for each position; mContext used below comes from that base class.
 */
class HomePagerMatchAdapter(data: List<HotMatchBean>) :
        BaseQuickAdapter<HotMatchBean, BaseViewHolder>(R.layout.item_home_pager_match_item_layout, data) {
    override fun convert(helper: BaseViewHolder?, item: HotMatchBean?) {
        // Both parameters are nullable in the base signature; on a null the method returns before
        // any view is touched, so a recycled row keeps whatever it showed last.
        if (helper == null || item == null) return
        val ivHomeImg: ImageView = helper.getView(R.id.ivHomeImg)
        val ivGuestImg: ImageView = helper.getView(R.id.ivGuestImg)
        ImageLoaderUtils.load(mContext, item.homeImg, R.mipmap.img_zhanweitu_shouye, ivHomeImg)
        ImageLoaderUtils.load(mContext, item.guestImg, R.mipmap.img_zhanweitu_shouye, ivGuestImg)

        // Starts empty so that a failed parse below leaves the date view blank instead of showing
        // a previous row's date.
        var date = ""
        try {
            // Drops everything up to and including the first '-' and turns the remaining dashes
            // into slashes, so a value shaped YYYY-MM-DD becomes MM/DD. With no '-' at all,
            // indexOf gives -1, the start index becomes 0 and the whole string is kept. A null
            // date throws at the !! and is caught below, so date stays empty.
            date = item.date!!.substring(item.date!!.indexOf("-") + 1, item.date!!.length).replace("-", "/")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each setter returns the same helper, so all text for the row is set in one chain.
        helper
            .setText(R.id.tvMatchName, isEmptyDef(item.racename))
            .setText(R.id.tvDateValue, date)
            .setText(R.id.tvTimeValue, isEmptyDef(item.time))
            .setText(R.id.tvHomeName, isEmptyDef(item.hometeam))
            .setText(R.id.tvGuestName, isEmptyDef(item.guestteam))

        // For an empty status, or a code not listed below, no branch runs. The score views and
        // status text then stay hidden and empty.
        helper.setVisible(R.id.tvHomeHalfScore, false)
            .setVisible(R.id.tvHomeScore, false)
            .setVisible(R.id.tvGuestHalfScore, false)
            .setVisible(R.id.tvGuestScore, false)
            .setText(R.id.tvStatus, "")
        // A null or empty statusOrigin skips the switch entirely, so the reset above stands as the
        // final state.
        if (!TextUtils.isEmpty(item.statusOrigin)) {
            // Codes match as exact strings. The branches use three view patterns: "0" and -10 to
            // -14 keep all four scores hidden and only set a label. "1" shows just the full
            // scores. "-1" and "2" to "5" show both half and full scores. The label is colored
            // home_hot_info_title_color for "0", "-1" and -10 to -14, base_head_color for "2", and
            // score_js_time_color for "1", "3", "4" and "5".
            when (item.statusOrigin) {
                "0" -> helper.setVisible(R.id.tvHomeHalfScore, false)
                    .setVisible(R.id.tvHomeScore, false)
                    .setVisible(R.id.tvGuestHalfScore, false)
                    .setVisible(R.id.tvGuestScore, false)
                    .setText(R.id.tvStatus, R.string.not_start_txt)
                    .setTextColor(R.id.tvStatus, getCol(mContext, R.color.home_hot_info_title_color))

                "-1" -> helper.setVisible(R.id.tvHomeHalfScore, true)
                    .setVisible(R.id.tvHomeScore, true)
                    .setVisible(R.id.tvGuestHalfScore, true)
                    .setVisible(R.id.tvGuestScore, true)
                    .setText(R.id.tvHomeHalfScore, item.homeHalfScore.toString())
                    .setText(R.id.tvHomeScore, item.homeScore.toString())
                    .setText(R.id.tvGuestHalfScore, item.guestHalfScore.toString())
                    .setText(R.id.tvGuestScore, item.guestScore.toString())
                    .setText(R.id.tvStatus, R.string.fragme_home_wanchang_text)
                    .setTextColor(R.id.tvStatus, getCol(mContext, R.color.home_hot_info_title_color))

                "1" -> helper.setVisible(R.id.tvHomeHalfScore, false)
                    .setVisible(R.id.tvHomeScore, true)
                    .setVisible(R.id.tvGuestHalfScore, false)
                    .setVisible(R.id.tvGuestScore, true)
                    .setText(R.id.tvHomeScore, item.homeScore.toString())
                    .setText(R.id.tvGuestScore, item.guestScore.toString())
                    .setText(R.id.tvStatus, R.string.fragme_home_shangbanchang_text)
                    .setTextColor(R.id.tvStatus, getCol(mContext, R.color.score_js_time_color))

                "2" -> helper.setVisible(R.id.tvHomeHalfScore, true)
                    .setVisible(R.id.tvHomeScore, true)
                    .setVisible(R.id.tvGuestHalfScore, true)
                    .setVisible(R.id.tvGuestScore, true)
                    .setText(R.id.tvHomeHalfScore, item.homeHalfScore.toString())
                    .setText(R.id.tvHomeScore, item.homeScore.toString())
                    .setText(R.id.tvGuestHalfScore, item.guestHalfScore.toString())
                    .setText(R.id.tvGuestScore, item.guestScore.toString())
                    .setText(R.id.tvStatus, R.string.fragme_home_zhongchang_text)
                    .setTextColor(R.id.tvStatus, getCol(mContext, R.color.base_head_color))

                "3" -> helper.setVisible(R.id.tvHomeHalfScore, true)
                    .setVisible(R.id.tvHomeScore, true)
                    .setVisible(R.id.tvGuestHalfScore, true)
                    .setVisible(R.id.tvGuestScore, true)
                    .setText(R.id.tvHomeHalfScore, item.homeHalfScore.toString())
                    .setText(R.id.tvHomeScore, item.homeScore.toString())
                    .setText(R.id.tvGuestHalfScore, item.guestHalfScore.toString())
                    .setText(R.id.tvGuestScore, item.guestScore.toString())
                    .setText(R.id.tvStatus, R.string.fragme_home_xiabanchang_text)
                    .setTextColor(R.id.tvStatus, getCol(mContext, R.color.score_js_time_color))

                "4" -> helper.setVisible(R.id.tvHomeHalfScore, true)
                    .setVisible(R.id.tvHomeScore, true)
                    .setVisible(R.id.tvGuestHalfScore, true)
                    .setVisible(R.id.tvGuestScore, true)
                    .setText(R.id.tvHomeHalfScore, item.homeHalfScore.toString())
                    .setText(R.id.tvHomeScore, item.homeScore.toString())
                    .setText(R.id.tvGuestHalfScore, item.guestHalfScore.toString())
                    .setText(R.id.tvGuestScore, item.guestScore.toString())
                    .setText(R.id.tvStatus, R.string.immediate_status_overtime)
                    .setTextColor(R.id.tvStatus, getCol(mContext, R.color.score_js_time_color))

                "5" -> helper.setVisible(R.id.tvHomeHalfScore, true)
                    .setVisible(R.id.tvHomeScore, true)
                    .setVisible(R.id.tvGuestHalfScore, true)
                    .setVisible(R.id.tvGuestScore, true)
                    .setText(R.id.tvHomeHalfScore, item.homeHalfScore.toString())
                    .setText(R.id.tvHomeScore, item.homeScore.toString())
                    .setText(R.id.tvGuestHalfScore, item.guestHalfScore.toString())
                    .setText(R.id.tvGuestScore, item.guestScore.toString())
                    .setText(R.id.tvStatus, R.string.immediate_status_point)
                    .setTextColor(R.id.tvStatus, getCol(mContext, R.color.score_js_time_color))

                "-10" -> helper.setVisible(R.id.tvHomeHalfScore, false)
                    .setVisible(R.id.tvHomeScore, false)
                    .setVisible(R.id.tvGuestHalfScore, false)
                    .setVisible(R.id.tvGuestScore, false)
                    .setText(R.id.tvStatus, R.string.fragme_home_quxiao_text)
                    .setTextColor(R.id.tvStatus, getCol(mContext, R.color.home_hot_info_title_color))

                "-11" -> helper.setVisible(R.id.tvHomeHalfScore, false)
                    .setVisible(R.id.tvHomeScore, false)
                    .setVisible(R.id.tvGuestHalfScore, false)
                    .setVisible(R.id.tvGuestScore, false)
                    .setText(R.id.tvStatus, R.string.fragme_home_daiding_text)
                    .setTextColor(R.id.tvStatus, getCol(mContext, R.color.home_hot_info_title_color))

                "-12" -> helper.setVisible(R.id.tvHomeHalfScore, false)
                    .setVisible(R.id.tvHomeScore, false)
                    .setVisible(R.id.tvGuestHalfScore, false)
                    .setVisible(R.id.tvGuestScore, false)
                    .setText(R.id.tvStatus, R.string.fragme_home_yaozhan_text)
                    .setTextColor(R.id.tvStatus, getCol(mContext, R.color.home_hot_info_title_color))

                "-13" -> helper.setVisible(R.id.tvHomeHalfScore, false)
                    .setVisible(R.id.tvHomeScore, false)
                    .setVisible(R.id.tvGuestHalfScore, false)
                    .setVisible(R.id.tvGuestScore, false)
                    .setText(R.id.tvStatus, R.string.fragme_home_zhongduan_text)
                    .setTextColor(R.id.tvStatus, getCol(mContext, R.color.home_hot_info_title_color))

                "-14" -> helper.setVisible(R.id.tvHomeHalfScore, false)
                    .setVisible(R.id.tvHomeScore, false)
                    .setVisible(R.id.tvGuestHalfScore, false)
                    .setVisible(R.id.tvGuestScore, false)
                    .setText(R.id.tvStatus, R.string.fragme_home_tuichi_text)
                    .setTextColor(R.id.tvStatus, getCol(mContext, R.color.home_hot_info_title_color))

            }
        }
        // The listener is replaced on every bind, so it always captures the item of the latest
        // bind and a recycled row never opens its old match.
        helper.setOnClickListener(R.id.llItem, object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, DetailsFootBallActivity::class.java)
                // The detail screen gets only this id, under the key "thirdId", which its reader
                // must use as well.
                intent.putExtra("thirdId", item.thirdId)
                mContext.startActivity(intent)
            }
        })
    }
}
