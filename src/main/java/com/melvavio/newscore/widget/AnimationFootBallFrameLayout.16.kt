package com.melvavio.newscore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import pl.droidsonroids.gif.GifImageView

class AnimationFootBallFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    /**
     * These lateinit views must be bound before inFateStart runs. Touching one earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.gifViewOne)
    lateinit var gifViewOne: GifImageView
    @BindView(R.id.gifViewTwo)
    lateinit var gifViewTwo: GifImageView
    @BindView(R.id.ivVarIcon)
    lateinit var ivVarIcon: ImageView
    @BindView(R.id.llApproachContent)
    lateinit var llApproachContent: LinearLayout
    @BindView(R.id.llAttackContent)
    lateinit var llAttackContent: LinearLayout
    @BindView(R.id.llBaselineContent)
    lateinit var llBaselineContent: LinearLayout
    @BindView(R.id.llCardContent)
    lateinit var llCardContent: LinearLayout
    @BindView(R.id.llControlContent)
    lateinit var llControlContent: FrameLayout
    @BindView(R.id.llCornerContent)
    lateinit var llCornerContent: FrameLayout
    @BindView(R.id.llFKContent)
    lateinit var llFKContent: FrameLayout
    @BindView(R.id.llGoalDoorContent)
    lateinit var llGoalDoorContent: LinearLayout
    @BindView(R.id.llKickContent)
    lateinit var llKickContent: FrameLayout
    @BindView(R.id.llOffsideContent)
    lateinit var llOffsideContent: LinearLayout
    @BindView(R.id.llOutOfContent)
    lateinit var llOutOfContent: FrameLayout
    @BindView(R.id.llShootContent)
    lateinit var llShootContent: FrameLayout
    @BindView(R.id.llSnatchContent)
    lateinit var llSnatchContent: LinearLayout
    @BindView(R.id.llVarContent)
    lateinit var llVarContent: LinearLayout
    @BindView(R.id.llVarIconContent)
    lateinit var llVarIconContent: LinearLayout
    @BindView(R.id.tvVarDesc)
    lateinit var tvVarDesc: TextView
    @BindView(R.id.tvVarText)
    lateinit var tvVarText: TextView

    /**
     * 开始 暂停 非比赛中/初始状态
     *
     * @param start   比赛状态码
     * @param addTime 伤停补时显示的文字
     */
    private fun inFateStart(start: String, addTime: String) {
        // Every section is hidden first so nothing from an earlier state stays on screen. Each
        // branch below re-shows only what it needs.
        llVarContent.visibility = View.VISIBLE
        llAttackContent.visibility = View.GONE
        llShootContent.visibility = View.GONE
        llGoalDoorContent.visibility = View.GONE
        llOutOfContent.visibility = View.GONE
        llCornerContent.visibility = View.GONE
        llOffsideContent.visibility = View.GONE
        llKickContent.visibility = View.GONE
        llCardContent.visibility = View.GONE
        llControlContent.visibility = View.GONE
        llBaselineContent.visibility = View.GONE
        llApproachContent.visibility = View.GONE
        llSnatchContent.visibility = View.GONE
        llFKContent.visibility = View.GONE
        tvVarText.visibility = View.GONE
        llVarIconContent.visibility = View.GONE
        // Cleared on every call because only the first two code groups set a new image here, so
        // every other code leaves this layer empty.
        gifViewOne.setImageDrawable(null)
        // Codes are compared as exact strings, so "04" or " 4" match nothing. An unmatched code
        // hides all sections but leaves gifViewTwo showing its previous image.
        when (start) {
            "0", "4", "10", "11", "14", "15" -> {
                // 开始 暂停 \非比赛中/初始状态
                gifViewOne.setImageResource(R.mipmap.football_match_start_txt_bg)
                gifViewTwo.setImageResource(R.mipmap.anim_foot_start_sbc)
            }
            "13", "6", "12", "16", "17" -> {
                // Same text background as the group above. Only the second animation differs.
                gifViewOne.setImageResource(R.mipmap.football_match_start_txt_bg)
                gifViewTwo.setImageResource(R.mipmap.anim_foot_start_xbc)
            }
            "101", "515", "516" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_zhongduan)
                // tvVarText was hidden at the top, so it has to be made visible again for its text
                // to show.
                tvVarText.setVisibility(View.VISIBLE)
                tvVarText.setText(getStr(R.string.football_play_404))
            }
            "148", "301", "517" -> gifViewTwo.setImageResource(R.mipmap.anim_foot_match_huifu)
            // 7：加时结束
            "7" -> gifViewTwo.setImageResource(R.mipmap.anim_foot_match_addtime_jieshu)
            // 5：上半场加时结束
            "5" -> gifViewTwo.setImageResource(R.mipmap.anim_foot_match_addtime_shangbanchang_jieshu)
            "3" -> gifViewTwo.setImageResource(R.mipmap.anim_foot_match_jiesu)
            "1" -> gifViewTwo.setImageResource(R.mipmap.anim_foot_match_xiuxi)
            "132" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_shoushang)
                tvVarText.setVisibility(View.VISIBLE)
                tvVarText.setText(getStr(R.string.football_play_injured))
            }
            "518", "149", "305", "310", "402", "410", "303", "309", "401", "409", "304", "302", "313", "317", "532", "306", "308", "408", "403", "407", "418", "315", "417" -> gifViewTwo.setImageResource(R.mipmap.anim_foot_match_stop)
            "105" -> {
                // For this code the icon row replaces the animation, so the old gif is removed.
                gifViewTwo.setImageDrawable(null)
                llVarIconContent.setVisibility(View.VISIBLE)
                tvVarDesc.setText(getStr(R.string.football_play_var_red_card))
                // Codes 105, 535 and 102 share this icon and differ only in the description text.
                ImageLoaderUtils.setImageResId(
                    R.mipmap.football_goal_var_icon, ivVarIcon
                )
            }
            "260" -> {
                gifViewTwo.setImageDrawable(null)
                llVarIconContent.setVisibility(View.VISIBLE)
                // This is the only branch that uses addTime. Every other code ignores it.
                tvVarDesc.setText(addTime)
                ImageLoaderUtils.setImageResId(
                    R.mipmap.football_injured_addtime_icon, ivVarIcon
                )
            }
            "535" -> {
                gifViewTwo.setImageDrawable(null)
                llVarIconContent.setVisibility(View.VISIBLE)
                tvVarDesc.setText(getStr(R.string.football_play_var_card))
                ImageLoaderUtils.setImageResId(
                    R.mipmap.football_goal_var_icon, ivVarIcon
                )
            }
            "102" -> {
                gifViewTwo.setImageDrawable(null)
                llVarIconContent.setVisibility(View.VISIBLE)
                tvVarDesc.setText(getStr(R.string.football_play_var_goal))
                ImageLoaderUtils.setImageResId(
                    R.mipmap.football_goal_var_icon, ivVarIcon
                )
            }
            "311" -> {
                gifViewTwo.setImageResource(R.mipmap.anim_foot_heshui)
                tvVarText.setVisibility(View.VISIBLE)
                tvVarText.setText(getStr(R.string.football_play_drink_water))
            }
        }
    }
}
