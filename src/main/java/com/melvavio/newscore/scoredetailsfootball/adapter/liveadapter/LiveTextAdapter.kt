/*
 * Binds MatchTextLive entries into a live commentary timeline. Whether a row's minute label shows
 * depends on the next entry in data, so a run of entries with the same minute shows the label only
 * once. msgPlace picks the text column and the colour scheme, and a time of "999999" marks the end
 * of the match. Binding the last position calls the PullUpLoadingListener given to
 * setPullUpLoading, which lets the caller load more entries.
 */
package com.melvavio.newscore.scoredetailsfootball.adapter.liveadapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.newscore.R
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.utils.DateUtil

class LiveTextAdapter(data: MutableList<MatchTextLive>) :
    BaseQuickAdapter<MatchTextLive, BaseViewHolder>(R.layout.item_datail_live_text_content_view_new_layout, data) {

    /**
     * This is null until setPullUpLoading is called, and in that case reaching the last row
     * triggers nothing.
     */
    private var pullUpLoading: PullUpLoadingListener? = null

    override fun convert(helper: BaseViewHolder?, item: MatchTextLive?) {
        helper ?: return
        item ?: return
        val liveTime = DateUtil.convertStringToInt(item.time)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        // Both connector lines are hidden on every bind. Only the end marker and the not-started
        // row below show one again.
        helper.setGone(R.id.tvTopLin, true).setGone(R.id.tvBottomLin, true)
        // This branch needs a following entry to compare against. The last row, or a lone row,
        // goes to the else branch instead.
        if (data.size > 1 && helper.layoutPosition < data.size - 1) {
            val next = DateUtil.convertStringToInt(data[helper.layoutPosition + 1]!!.time)
            // The same minute as the next entry normally hides the label, for example 30 followed
            // by 30 in state "1". State "2" is the exception and is handled below.
            if (liveTime - next == 0) {
                // For a run of state "2" entries, only the entry whose next entry is not "2" shows
                // the half-time text.
                when (item.state) {
                    "2" -> {
                        when (data[helper.layoutPosition + 1]!!.state) {
                            "2" -> tvTime.visibility = View.GONE
                            else -> {
                                tvTime.visibility = View.VISIBLE
                                tvTime.text = getStr(R.string.fragme_home_zhongchang_text)
                            }
                        }
                    }
                    else -> tvTime.visibility = View.GONE
                }
            } else {
                tvTime.visibility = View.VISIBLE
                when (item.state) {
                    "1" -> {//上半场
                        when {
                            liveTime > 45 -> {
                                // In the first half, minutes past 45 show as stoppage time, so 47
                                // becomes "45+2'".
                                tvTime.text = "45+" + (liveTime - 45) + "'"
                            }
                            else -> tvTime.text = liveTime.toString() + "'"
                        }
                    }
                    "2" -> {
                        when (data[helper.layoutPosition + 1]!!.state) {
                            "2" -> tvTime.visibility = View.GONE
                            else -> {
                                tvTime.visibility = View.VISIBLE
                                tvTime.text = getStr(R.string.fragme_home_zhongchang_text)//"中场休息"
                            }
                        }
                    }
                    else -> {
                        when {
                            // Any state other than "1" or "2" uses the 90-minute threshold, so 95
                            // becomes "90+5'".
                            liveTime > 90 -> tvTime.text = "90+" + (liveTime - 90) + "'"
                            else -> tvTime.text = liveTime.toString() + "'"
                        }
                    }
                }
            }

        } else {
            // The last row always shows its label. State "2" shows the half-time text here without
            // looking at a neighbour.
            tvTime.visibility = View.VISIBLE
            when (item.state) {
                "1" -> {//上半场
                    when {
                        liveTime > 45 -> tvTime.text = "45+" + (liveTime - 45) + "'"
                        else -> tvTime.text = liveTime.toString() + "'"
                    }
                }
                "2" -> {
                    tvTime.text = getStr(R.string.fragme_home_zhongchang_text)//"中场休息"
                }
                else -> {
                    when {
                        liveTime > 90 -> tvTime.text = "90+" + (liveTime - 90) + "'"
                        // A minute of 0 is shown as not started and reveals the bottom connector
                        // line. This happens only on the last row.
                        liveTime == 0 -> {
                            tvTime.text = getStr(R.string.not_start_txt)
                            helper.setGone(
                                R.id.tvBottomLin,
                                false//其他的默认是画线的，写代码控制状态
                            )
                        }
                        else -> tvTime.text = liveTime.toString() + "'"
                    }
                }
            }
        }
        // msgPlace "1" uses the home column in red and "2" the guest column in blue. Any other
        // value uses the guest column in grey.
        when (item.msgPlace) {
            "1" -> {
                tvTime.background = getDra(R.drawable.share_live_event_time_red_bg)
                helper.setBackgroundRes(R.id.dotView, R.drawable.dot_red)
                    .setVisible(R.id.tvTextHome, true)
                    .setVisible(R.id.tvTextGuest, false)
                    .setText(R.id.tvTextHome, isEmptyDef(item.msgText))
            }
            "2" -> {
                tvTime.background = getDra(R.drawable.share_live_event_time_blue_bg)
                helper.setBackgroundRes(R.id.dotView, R.drawable.dot_blue)
                    .setVisible(R.id.tvTextHome, false)
                    .setVisible(R.id.tvTextGuest, true)
                    .setText(R.id.tvTextGuest, isEmptyDef(item.msgText))
            }
            else -> {
                tvTime.background = getDra(R.drawable.share_live_event_time_grey_bg)
                helper.setBackgroundRes(R.id.dotView, R.drawable.dot_grey)
                    .setVisible(R.id.tvTextHome, false)
                    .setVisible(R.id.tvTextGuest, true)
                    .setText(R.id.tvTextGuest, isEmptyDef(item.msgText))
            }
        }

        // This check runs after the label logic so the finished text replaces any minute set
        // above. It does not change visibility, so a label hidden earlier stays hidden.
        if ("999999" == item.time) {//结束标志
            tvTime.text = getStr(R.string.fragme_home_wanchang_text)//"完场"
            helper.setGone(
                R.id.tvTopLin,
                false
            )
        }
        // An empty colour falls back to #585858. A non-empty colour must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or the call throws
        // IllegalArgumentException.
        val color = if (TextUtils.isEmpty(item.color)) "#585858" else item.color
        helper.setTextColor(R.id.tvTextHome, Color.parseColor(color))
            .setTextColor(R.id.tvTextGuest, Color.parseColor(color))

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The listener fires before the normal bind, and again every time the last position is
        // rebound, so it must tolerate repeated calls.
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Calling this again replaces any earlier listener.
     */
    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }

}
