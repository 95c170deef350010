/*
 * Turns each MatchTimeLiveBean into one row of the live event list. The minute label comes from
 * item.time and item.state. The icon and the sentence text come from item.code, where each pair of
 * codes shares one branch. Most branches append the team name in parentheses, chosen by isHome
 * from homeName and guestName. Those names are supplied through setTeamName, which redraws every
 * row so rows already bound pick them up.
 */
package com.melvavio.newscore.scoredetailsfootball.adapter.liveadapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistfootballbean.MatchTimeLiveBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.ImageLoaderUtils

class LiveEventAdapter(data: MutableList<MatchTimeLiveBean>) :
    BaseQuickAdapter<MatchTimeLiveBean, BaseViewHolder>(R.layout.item_datail_live_event_content_view_layout, data) {

    /**
     * Both names start empty, so rows bound before setTeamName get "()" as their team suffix.
     */
    var homeName: String = ""
    var guestName: String = ""

    /**
     * notifyDataSetChanged is needed because convert reads the names only while binding; rows
     * already on screen would otherwise keep the old suffix.
     */
    fun setTeamName(homeName: String, guestName: String) {
        this.homeName = homeName
        this.guestName = guestName
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: MatchTimeLiveBean?) {
        helper ?: return
        item ?: return
        // The minute is an Int taken from item.time, and the stoppage-time arithmetic below
        // depends on it.
        val time = DateUtil.convertStringToInt(item.time)
        // Stoppage notation applies only to state "1" past 45 and state "3" past 90. For example,
        // state "1" at 47 gives "45+2'-", state "3" at 93 gives "90+3'-", and state "2" at 60
        // gives "60'-".
        val liveTime = when {
            "1" == item.state && time > 45 -> {
                "45+${time - 45}'-"
            }
            "3" == item.state && time > 90 -> {
                "90+${time - 90}'-"
            }
            else -> {
                time.toString() + "'-"
            }
        }
        // These shared attributes are reset on every bind because view holders are recycled.
        // Without the reset, a row reused from a branch that hides the icon or recolours the text
        // would keep that look. Even layout positions get a white background and odd ones the
        // night colour. An isHome value other than "1" or "2" hides both side lines.
        helper.setText(R.id.tvTime, isEmptyDef(liveTime))
            .setVisible(R.id.ivIcon, true)
            .setTextColor(R.id.tvTextGuest, getCol(mContext, R.color.txt_def_color_000))
            .setBackgroundRes(
                R.id.itemContent,
                if (helper.layoutPosition % 2 == 0) R.color.white else R.color.event_list_item_bg_color_night
            )
            .setVisible(R.id.viewLineHome, item.isHome == "1")
            .setVisible(R.id.viewLineGuest, item.isHome == "2")
        when (item.code) {
            "1025", "2049" -> {
                // The text is built as di, eventnum, ge, then the event label, then playInfo
                // passed through isEmptyDef.
                var content = getStr(R.string.foot_event_di) + item.eventnum + getStr(R.string.foot_event_ge) + getStr(
                    R.string.foot_event_corner
                ) + isEmptyDef(item.playInfo)
                // Any isHome value other than "1" or "2" leaves the text without a team suffix.
                when (item.isHome) {
                    "1" -> content += "($homeName)"//主队
                    "2" -> content += "($guestName)"//客队
                }
                ImageLoaderUtils.setImageResId(R.mipmap.icon_corner, helper.getView(R.id.ivIcon))
                helper.setText(R.id.tvTextGuest, content)
            }
            "1029", "2053" -> {
                // Only this branch wraps playInfo in parentheses, and only when it is non-empty.
                // It is also the only coded branch that changes the text colour.
                val playInfo = if (TextUtils.isEmpty(item.playInfo)) "" else "(${item.playInfo})"
                var content =
                    getStr(R.string.foot_event_di) + item.eventnum + getStr(R.string.foot_event_ge) + getStr(R.string.foot_event_goal) + playInfo
                when (item.isHome) {
                    "1" -> content += "($homeName)"//主队
                    "2" -> content += "($guestName)"//客队
                }
                ImageLoaderUtils.setImageResId(R.mipmap.icon_goal, helper.getView(R.id.ivIcon))
                helper.setText(R.id.tvTextGuest, content)
                    .setTextColor(R.id.tvTextGuest, getCol(mContext, R.color.login_verify_time_color))
            }
            "1031", "2055" -> {
                var content = getStr(R.string.foot_event_di) + item.eventnum + getStr(R.string.foot_event_ge) + getStr(
                    R.string.football_score_kickscore
                ) + isEmptyDef(item.playInfo)
                when (item.isHome) {
                    "1" -> content += "($homeName)"//主队
                    "2" -> content += "($guestName)"//客队
                }
                ImageLoaderUtils.setImageResId(R.mipmap.icon_penalty, helper.getView(R.id.ivIcon))
                helper.setText(R.id.tvTextGuest, content)
            }
            "1032", "2056" -> {
                // This branch and the next use the foot_event_zhang unit in place of foot_event_ge
                // between the number and the label.
                var content = getStr(R.string.foot_event_di) + item.eventnum + getStr(R.string.foot_event_zhang) + getStr(
                    R.string.foot_event_rc
                ) + isEmptyDef(item.playInfo)
                when (item.isHome) {
                    "1" -> content += "($homeName)"//主队
                    "2" -> content += "($guestName)"//客队
                }
                ImageLoaderUtils.setImageResId(R.mipmap.icon_red, helper.getView(R.id.ivIcon))
                helper.setText(R.id.tvTextGuest, content)
            }
            "1034", "2058" -> {
                var content = getStr(R.string.foot_event_di) + item.eventnum + getStr(R.string.foot_event_zhang) + getStr(
                    R.string.foot_event_yc
                ) + isEmptyDef(item.playInfo)
                when (item.isHome) {
                    "1" -> content += "($homeName)"//主队
                    "2" -> content += "($guestName)"//客队
                }
                ImageLoaderUtils.setImageResId(R.mipmap.icon_yellow, helper.getView(R.id.ivIcon))
                helper.setText(R.id.tvTextGuest, content)
            }
            "1045", "2069" -> {
                // This text has no ordinal count, just the label followed by playInfo.
                var content = getStr(R.string.foot_event_ychanger) + isEmptyDef(item.playInfo)
                when (item.isHome) {
                    "1" -> content += "($homeName)"//主队
                    "2" -> content += "($guestName)"//客队
                }
                ImageLoaderUtils.setImageResId(R.mipmap.icon_yellow_red, helper.getView(R.id.ivIcon))
                helper.setText(R.id.tvTextGuest, content)
            }
            "1055", "2079" -> {//球员替换
                // A playInfo containing "|" is read as two names, so "A|B" becomes A + in + B +
                // out. Otherwise it is split on ":", and getOrElse covers a missing second part,
                // so "7" gives "7" + num_in + "" + num_out. An empty playInfo falls back to the
                // generic player string.
                var content = if (!TextUtils.isEmpty(item.playInfo) && item.playInfo!!.contains("|"))
                    item.playInfo!!.split("|")[0] + getStr(R.string.foot_event_in) + item.playInfo!!.split("|")[1] + getStr(
                        R.string.foot_event_out
                    )
                else if (!TextUtils.isEmpty(item.playInfo))
                    item.playInfo!!.split(":")[0] + getStr(R.string.foot_event_num_in) + item.playInfo!!.split(":").getOrElse(1) { "" } + getStr(
                        R.string.foot_event_num_out
                    )
                else
                    getStr(R.string.foot_event_player)
                when (item.isHome) {
                    "1" -> content += "($homeName)"//主队
                    "2" -> content += "($guestName)"//客队
                }
                ImageLoaderUtils.setImageResId(R.mipmap.icon_change, helper.getView(R.id.ivIcon))
                helper.setText(R.id.tvTextGuest, content)
            }
            "1060", "2084" -> {//点球落失
                var content =
                    getStr(R.string.foot_event_di) + item.eventnum + getStr(R.string.foot_event_ge) + getStr(R.string.football_play_penalty_lose) + isEmptyDef(
                        item.playInfo
                    )
                when (item.isHome) {
                    "1" -> content += "($homeName)"//主队
                    "2" -> content += "($guestName)"//客队
                }
                ImageLoaderUtils.setImageResId(R.mipmap.icon_error, helper.getView(R.id.ivIcon))
                helper.setText(R.id.tvTextGuest, content)
            }
            "-10599" -> {//分享
                // tvTime is overwritten with the raw item.time rather than the minute label. The
                // text comes from msgText, and no team suffix is added.
                helper.setText(R.id.tvTime, item.time.toString()).setText(R.id.tvTextGuest, item.msgText)
                ImageLoaderUtils.setImageResId(R.mipmap.foot_event_icon_share, helper.getView(R.id.ivIcon))
            }
            "2057", "2059" -> {//乌龙
                var content =
                    getStr(R.string.foot_event_di) + item.eventnum + getStr(R.string.foot_event_ge) + getStr(R.string.football_score__wulong) + isEmptyDef(
                        item.playInfo
                    )
                when (item.isHome) {
                    "1" -> content += "($homeName)"//主队
                    "2" -> content += "($guestName)"//客队
                }
                ImageLoaderUtils.setImageResId(R.mipmap.icon_wulong, helper.getView(R.id.ivIcon))
                helper.setText(R.id.tvTextGuest, content)
            }
            "-105996" -> {//常显消息
                // The minute label goes into the message text instead of the time cell. Any isHome
                // other than "1", including an empty one, picks guestName. The icon and both side
                // lines are hidden.
                val content = "$liveTime " + String.format(
                    mContext.getString(R.string.foot_live_event_add_desc),
                    if (item.isHome == "1") homeName else guestName
                )
                helper.setText(R.id.tvTime, "").setVisible(R.id.ivIcon, false)
                    .setTextColor(R.id.tvTextGuest, getCol(mContext, R.color.login_verify_time_color))
                    .setText(R.id.tvTextGuest, content)
                    .setVisible(R.id.viewLineHome, false)
                    .setVisible(R.id.viewLineGuest, false)
            }
            else -> {
                // Unrecognised codes show msgText with no icon and a cleared time cell. Unlike the
                // branch above, they keep the side lines set by the shared block.
                helper.setText(R.id.tvTime, "").setVisible(R.id.ivIcon, false)
                    .setTextColor(R.id.tvTextGuest, getCol(mContext, R.color.login_verify_time_color))
                    .setText(R.id.tvTextGuest, isEmptyDef(item.msgText))
            }
        }

    }

}
