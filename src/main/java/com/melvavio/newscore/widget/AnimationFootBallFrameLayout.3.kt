package com.melvavio.newscore.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.melvavio.newscore.R
import com.melvavio.newscore.utils.HandlerUtils
import pl.droidsonroids.gif.GifImageView

/**
 * Frame layout that plays the match animations. Its views are bound from the layout with
 * ButterKnife, for the cheer, shot, VAR, attack and league sections.
 */
class AnimationFootBallFrameLayout: FrameLayout, View.OnClickListener,
    HandlerUtils.OnReceiveMessageListener {

    /**
     * Only the one-argument constructor exists, so this view is built in code; inflating it from
     * XML needs a (Context, AttributeSet) constructor.
     */
    constructor(context: Context) : super(context)

    /**
     * ButterKnife assigns these fields directly, so they must stay non-private; reading any of
     * them before binding throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.llShootContent)
    lateinit var llShootContent: FrameLayout

    @BindView(R.id.llShootContentOne)
    lateinit var llShootContentOne: LinearLayout

    @BindView(R.id.tvShootHomeName)
    lateinit var tvShootHomeName: TextView

    @BindView(R.id.tvShootHomeDesc)
    lateinit var tvShootHomeDesc: TextView

    /**
     * GifImageView comes from the android-gif-drawable library, so the layout must declare this id
     * with that class.
     */
    @BindView(R.id.gifViewOne)
    lateinit var gifViewOne: GifImageView

    @BindView(R.id.tvShootHomeTime)
    lateinit var tvShootHomeTime: TextView


    @BindView(R.id.llShootContentTwo)
    lateinit var llShootContentTwo: LinearLayout

    @BindView(R.id.tvShootHomeNameTwo)
    lateinit var tvShootHomeNameTwo: TextView

    @BindView(R.id.tvShootHomeDescTwo)
    lateinit var tvShootHomeDescTwo: TextView

    @BindView(R.id.gifViewTwo)
    lateinit var gifViewTwo: GifImageView

    @BindView(R.id.tvShootHomeTimeTwo)
    lateinit var tvShootHomeTimeTwo: TextView

    @BindView(R.id.llShootHomeContentTwo)
    lateinit var llShootHomeContentTwo: LinearLayout


    @BindView(R.id.llShootHomeContent)
    lateinit var llShootHomeContent: LinearLayout


    @BindView(R.id.llShootGuestContent)
    lateinit var llShootGuestContent: LinearLayout

    @BindView(R.id.tvShootGuestName)
    lateinit var tvShootGuestName: TextView

    @BindView(R.id.tvShootGuestDesc)
    lateinit var tvShootGuestDesc: TextView

    @BindView(R.id.tvShootGuestTime)
    lateinit var tvShootGuestTime: TextView

    @BindView(R.id.llVarContent)
    lateinit var llVarContent: LinearLayout

    @BindView(R.id.ivVarIcon)
    lateinit var ivVarIcon: ImageView

    @BindView(R.id.tvVarDesc)
    lateinit var tvVarDesc: TextView

    @BindView(R.id.tvVarText)
    lateinit var tvVarText: TextView

    @BindView(R.id.tvVideoBtn)
    lateinit var tvVideoBtn: TextView

    @BindView(R.id.videoBtnView)
    lateinit var videoBtnView: View

    @BindView(R.id.llVarIconContent)
    lateinit var llVarIconContent: LinearLayout

    @BindView(R.id.gif_cheer)
    lateinit var gif_cheer: GifImageView

    @BindView(R.id.ll_cheer_content)
    lateinit var ll_cheer_content: LinearLayout

    @BindView(R.id.ll_not_anim)
    lateinit var ll_not_anim: LinearLayout

    /**
     * Field name differs from its id; searches by id find this binding under ivCloseAnim.
     */
    @BindView(R.id.ivCloseAnim)
    lateinit var closeAnimView: ImageView

    @BindView(R.id.switch_barrage)
    lateinit var switchBarrage: ImageView

    @BindView(R.id.switch_head)
    lateinit var switchHead: ImageView

    @BindView(R.id.group_list)
    lateinit var groupList: ImageView


    @BindView(R.id.llAttackContent)
    lateinit var llAttackContent: LinearLayout


    @BindView(R.id.viewAttackOne)
    lateinit var viewAttackOne: View

    @BindView(R.id.tvAttackName)
    lateinit var tvAttackName: TextView

    @BindView(R.id.tvAttackDesc)
    lateinit var tvAttackDesc: TextView

    @BindView(R.id.viewAttackTwo)
    lateinit var viewAttackTwo: View


    @BindView(R.id.tv_league_name)
    lateinit var tvLeagueName: TextView

    @BindView(R.id.tv_league_data)
    lateinit var tvLeagueData: TextView

    @BindView(R.id.promotion_imag)
    lateinit var promotionImag: ImageView


}
