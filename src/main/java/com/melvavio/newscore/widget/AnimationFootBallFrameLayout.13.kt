package com.melvavio.newscore.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MathchStatisInfo
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils

class AnimationFootBallFrameLayout(context: Context) : FrameLayout(context), View.OnClickListener, HandlerUtils.OnReceiveMessageListener {
    @BindView(R.id.fl_anim_content)
    lateinit var fl_anim_content: FrameLayout
    @BindView(R.id.flAnimWebViewContent)
    lateinit var flAnimWebViewContent: FrameLayout
    @BindView(R.id.ll_not_anim)
    lateinit var ll_not_anim: LinearLayout
    @BindView(R.id.ll_score_content)
    lateinit var ll_score_content: LinearLayout
    @BindView(R.id.iv_head_home_icon)
    lateinit var iv_head_home_icon: ImageView
    @BindView(R.id.iv_head_guest_icon)
    lateinit var iv_head_guest_icon: ImageView
    @BindView(R.id.tv_head_home_name)
    lateinit var tv_head_home_name: TextView
    @BindView(R.id.tv_head_guest_name)
    lateinit var tv_head_guest_name: TextView
    @BindView(R.id.tv_live_score)
    lateinit var tv_live_score: TextView
    @BindView(R.id.tv_head_score)
    lateinit var tv_hean_srcoe: TextView
    @BindView(R.id.tv_head_score_time)
    lateinit var tv_hean_srcoe_time: TextView
    @BindView(R.id.llBallAddMoreContent)
    lateinit var llBallAddMoreContent: LinearLayout
    @BindView(R.id.tvVideoBtn)
    lateinit var tvVideoBtn: TextView
    @BindView(R.id.ll_over_score_content)
    lateinit var ll_over_score_content: LinearLayout
    @BindView(R.id.tv_head_match_name)
    lateinit var tv_head_match_name: TextView
    @BindView(R.id.tv_head_time)
    lateinit var tv_head_time: TextView
    @BindView(R.id.tv_head_data_or_score)
    lateinit var tv_head_data_or_score: TextView
    @BindView(R.id.tv_head_over_score)
    lateinit var tv_head_over_score: TextView
    private var mMatchDetail: MatchDetailBean? = null
    private var isStartMatch: Boolean = false
    private var halfScore = ""
    private var injuryTime = ""
    private var sourceType = -1

    fun updateScoreChanger(mathchStatisInfo: MathchStatisInfo) {
        setMatchConductData(mathchStatisInfo)
        // Reads as "2 : 1", and the half score as "(1 : 0)".
        tv_live_score.text = "${mathchStatisInfo.home_score} : ${mathchStatisInfo.guest_score}"
        tv_hean_srcoe.text = "(${mathchStatisInfo.home_half_score} : ${mathchStatisInfo.guest_half_score})"
    }

    /**
     * Requires mMatchDetail to be set, or the !! reads throw. Hides every live and animation
     * container and shows only the final-score panel.
     */
    private fun setOverScoreShow(mathchStatisInfo: MathchStatisInfo) {
        ll_score_content.visibility = View.GONE
        ll_over_score_content.visibility = View.VISIBLE
        fl_anim_content.visibility = View.GONE
        flAnimWebViewContent.visibility = View.GONE
        ll_not_anim.visibility = View.GONE
        tv_head_match_name.text = "${mMatchDetail!!.matchType1} ${mMatchDetail!!.matchType2} ${mMatchDetail!!.matchStartTime}"
        // The logo is loaded only for a non-empty URL; otherwise the ImageView keeps its current
        // image.
        if (!TextUtils.isEmpty(mMatchDetail!!.homeTeamInfo?.url)) ImageLoaderUtils.load(context, mMatchDetail!!.homeTeamInfo?.url.isEmptyDef(), R.mipmap.def_icon_home_logo, iv_head_home_icon)
        if (!TextUtils.isEmpty(mMatchDetail!!.guestTeamInfo?.url)) ImageLoaderUtils.load(context,mMatchDetail!!.guestTeamInfo?.url.isEmptyDef(), R.mipmap.def_icon_guest_logo, iv_head_guest_icon)
        // A null neutral counts as 0, so the neutral-ground suffix is added only when it equals 1.
        tv_head_home_name.text = "${mMatchDetail!!.homeTeamInfo?.name.isEmptyDef()}${if (mMatchDetail!!.neutral ?: 0 == 1) "(${getStr(R.string.betting_item_zhong)})" else ""}"
        tv_head_guest_name.text = mMatchDetail!!.guestTeamInfo?.name
        tv_head_time.visibility = View.GONE
        tv_head_over_score.visibility = View.VISIBLE
        tv_head_data_or_score.text = halfScore
        // For sourceType 3 the final score comes from the team info; otherwise it comes from the
        // passed statistics.
        if (mMatchDetail!!.sourceType == 3) {
            tv_head_over_score.text = "${mMatchDetail!!.homeTeamInfo?.score} : ${mMatchDetail!!.guestTeamInfo?.score}"
        } else {
            tv_head_over_score.text = "${mathchStatisInfo.home_score} : ${mathchStatisInfo.guest_score}"
        }
        llBallAddMoreContent.visibility = View.GONE
    }

    private fun setStartScoreShow() {
        isStartMatch = true
        // Throws if mMatchDetail or hasvideo is null. Either the flag or a non-empty videoUrl
        // shows the button.
        tvVideoBtn.visibility = if (mMatchDetail?.hasvideo!! || !mMatchDetail?.videoUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        ll_score_content.visibility = View.VISIBLE
        ll_over_score_content.visibility = View.GONE
        // The animation container and ll_not_anim are always opposite, chosen by sourceType 1.
        fl_anim_content.visibility = if (sourceType == 1) View.VISIBLE else View.GONE
        ll_not_anim.visibility = if (sourceType == 1) View.GONE else View.VISIBLE
        tv_hean_srcoe_time.setTextColor(getCol(context, R.color.white_night))
    }

    /**
     * 设置冗长(补时)
     */
    private fun setInjuryTime() {
        // An empty or missing live list returns early and leaves injuryTime as it was.
        var size = mMatchDetail?.matchInfo?.matchLive?.size ?: 0
        if (size == 0)
            return
        // Walks all live events from the last to the first
        while (--size >= 0) {
            var lastLiveData = mMatchDetail?.matchInfo?.matchLive!![size]
            // Events without a code are skipped and cannot clear or set the value.
            val code = lastLiveData.code ?: continue

            when (code) {
                "1" -> {
                    injuryTime = ""
                }
                "3" -> {
                    injuryTime = ""
                }
                "260" -> {
                    // A playInfo of "3" gives "(+3)"; an empty playInfo clears the value.
                    injuryTime = if (!TextUtils.isEmpty(lastLiveData.playInfo)) "(+${lastLiveData.playInfo})" else ""
                }
            }
        }
    }
}
