/*
 * Renders one match row per ExpertTopMatchBean with the library's quick adapter. convert shows
 * both team logos, the league, the time part of matchTime, team names, scores, and the
 * recommendation count followed by a localized suffix. Tapping the row opens the basketball
 * details screen when sportType is 1 and the football details screen otherwise. It passes the
 * matchId as "thirdId" and type_key 1.
 */
package com.melvavio.newscore.recommend.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.ExpertTopMatchBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.scoredetailsbasketball.activity.DetailsBasketBallActivity
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.utils.ImageLoaderUtils

class ExpertTopMatchAdapter(data: List<ExpertTopMatchBean>, private val sportType: Int) :
    BaseQuickAdapter<ExpertTopMatchBean, BaseViewHolder>(
        R.layout.item_expert_top_pager_match_item_layout, data
    ) {


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: ExpertTopMatchBean?) {
        // The library signature allows nulls; in that case the row is left unbound.
        if (helper == null || item == null) return
        val ivHomeImg = helper.getView<ImageView>(R.id.ivHomeImg)
        val ivGuestImg = helper.getView<ImageView>(R.id.ivGuestImg)

        ImageLoaderUtils.load(
            mContext,
            item.homeLogo,
            R.mipmap.img_zhanweitu_shouye,
            ivHomeImg
        )
        ImageLoaderUtils.load(
            mContext,
            item.guestLogo,
            R.mipmap.img_zhanweitu_shouye,
            ivGuestImg
        )
        // Keeps the token after the first space, so "day 19:30" gives "19:30". A null matchTime
        // throws on !!, a value without a space throws on [1], and both fall back to an empty
        // string.
        val matchTime = try {
            item.matchTime?.split(" ")!![1]
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        helper.setText(R.id.tvLeaguesName, isEmptyDef(item.lgName))
            .setText(R.id.tvMatchTime, matchTime)
            .setText(R.id.tvHomeName, isEmptyDef(item.homeTeamName))
            .setText(R.id.tvGuestName, isEmptyDef(item.guestTeamName))
            .setText(R.id.tvHomeScore, isEmptyDef(item.homeScore))
            .setText(R.id.tvGuestScore, isEmptyDef(item.guestScore))
            .setText(R.id.tvRecommendNum, "${item.recommendTotal}${getStr(R.string.group_betting_txt)}")

        helper.setOnClickListener(R.id.llItemContent) {
            // Only the value 1 selects basketball; every other sportType opens football details.
            val intent = when (sportType == 1) {
                true -> Intent(mContext, DetailsBasketBallActivity::class.java)
                else -> Intent(mContext, DetailsFootBallActivity::class.java)
            }
            intent.putExtra("thirdId", item.matchId)
            intent.putExtra("type_key", 1)
            mContext.startActivity(intent)
        }
    }
}
