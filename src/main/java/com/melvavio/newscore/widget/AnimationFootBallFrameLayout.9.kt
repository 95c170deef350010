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
import com.melvavio.newscore.utils.ImageLoaderUtils
import pl.droidsonroids.gif.GifImageView

/**
 * Full-screen football animation layer. It is itself the click listener for its header and team
 * views, and it receives messages through HandlerUtils.
 */
class AnimationFootBallFrameLayout(context: Context) : FrameLayout(context), View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    /**
     * These fields are assigned by ButterKnife binding, not by the constructor, so they are
     * lateinit and non-private. Reading any of them before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.iv_home_icon)
    lateinit var iv_home_icon: ImageView
    @BindView(R.id.iv_guest_icon)
    lateinit var iv_guest_icon: ImageView
    @BindView(R.id.tv_guest_name)
    lateinit var tv_guest_name: TextView

    // 头部菜单
    @BindView(R.id.ll_liansai)
    lateinit var mLiansai: LinearLayout
    @BindView(R.id.tv_head_match_name)
    lateinit var tv_head_match_name: TextView
    @BindView(R.id.iv_head_home_icon)
    lateinit var iv_head_home_icon: ImageView
    @BindView(R.id.tv_head_home_name)
    lateinit var tv_head_home_name: TextView
    @BindView(R.id.iv_head_guest_icon)
    lateinit var iv_head_guest_icon: ImageView
    @BindView(R.id.tv_head_guest_name)
    lateinit var tv_head_guest_name: TextView
    @BindView(R.id.tvVideoBtn)
    lateinit var tvVideoBtn: TextView
    @BindView(R.id.switch_head)
    lateinit var switchHead: ImageView
    @BindView(R.id.promotion_imag)
    lateinit var promotionImag: ImageView
    @BindView(R.id.switch_barrage)
    lateinit var switchBarrage: ImageView
    @BindView(R.id.ivCloseAnim)
    lateinit var closeAnimView: ImageView

    @BindView(R.id.gif_cheer)
    lateinit var gif_cheer: GifImageView
    @BindView(R.id.group_list)
    lateinit var groupList: ImageView

    //背景
    @BindView(R.id.ivCourtBg)
    lateinit var ivCourtBg: ImageView

    //踢球视图
    @BindView(R.id.ivHomeBallAdd_1)
    lateinit var ivHomeBallAdd_1: ImageView
    @BindView(R.id.ivHomeBallAdd_2)
    lateinit var ivHomeBallAdd_2: ImageView
    @BindView(R.id.ivHomeBallAdd_3)
    lateinit var ivHomeBallAdd_3: ImageView
    @BindView(R.id.ivHomeBallAdd_4)
    lateinit var ivHomeBallAdd_4: ImageView
    @BindView(R.id.ivHomeBallAdd_5)
    lateinit var ivHomeBallAdd_5: ImageView
    @BindView(R.id.ivHomeBallAdd_6)
    lateinit var ivHomeBallAdd_6: ImageView
    @BindView(R.id.ivHomeBallAdd_7)
    lateinit var ivHomeBallAdd_7: ImageView
    @BindView(R.id.ivHomeBallAdd_8)
    lateinit var ivHomeBallAdd_8: ImageView
    @BindView(R.id.ivHomeBallAdd_9)
    lateinit var ivHomeBallAdd_9: ImageView
    @BindView(R.id.ivHomeBallAdd_10)
    lateinit var ivHomeBallAdd_10: ImageView
    @BindView(R.id.ivHomeBallAdd_11)
    lateinit var ivHomeBallAdd_11: ImageView
    @BindView(R.id.ivHomeBallAdd_12)
    lateinit var ivHomeBallAdd_12: ImageView
    @BindView(R.id.ivHomeBallAdd_13)
    lateinit var ivHomeBallAdd_13: ImageView
    @BindView(R.id.ivHomeBallAdd_14)
    lateinit var ivHomeBallAdd_14: ImageView
    @BindView(R.id.ivHomeBallAdd_15)
    lateinit var ivHomeBallAdd_15: ImageView
    @BindView(R.id.ivHomeBallAdd_16)
    lateinit var ivHomeBallAdd_16: ImageView

    @BindView(R.id.ivGuestBallAdd_1)
    lateinit var ivGuestBallAdd_1: ImageView
    @BindView(R.id.ivGuestBallAdd_2)
    lateinit var ivGuestBallAdd_2: ImageView
    @BindView(R.id.ivGuestBallAdd_3)
    lateinit var ivGuestBallAdd_3: ImageView
    @BindView(R.id.ivGuestBallAdd_4)
    lateinit var ivGuestBallAdd_4: ImageView
    @BindView(R.id.ivGuestBallAdd_5)
    lateinit var ivGuestBallAdd_5: ImageView
    @BindView(R.id.ivGuestBallAdd_6)
    lateinit var ivGuestBallAdd_6: ImageView
    @BindView(R.id.ivGuestBallAdd_7)
    lateinit var ivGuestBallAdd_7: ImageView
    @BindView(R.id.ivGuestBallAdd_8)
    lateinit var ivGuestBallAdd_8: ImageView
    @BindView(R.id.ivGuestBallAdd_9)
    lateinit var ivGuestBallAdd_9: ImageView
    @BindView(R.id.ivGuestBallAdd_10)
    lateinit var ivGuestBallAdd_10: ImageView
    @BindView(R.id.ivGuestBallAdd_11)
    lateinit var ivGuestBallAdd_11: ImageView
    @BindView(R.id.ivGuestBallAdd_12)
    lateinit var ivGuestBallAdd_12: ImageView
    @BindView(R.id.ivGuestBallAdd_13)
    lateinit var ivGuestBallAdd_13: ImageView
    @BindView(R.id.ivGuestBallAdd_14)
    lateinit var ivGuestBallAdd_14: ImageView
    @BindView(R.id.ivGuestBallAdd_15)
    lateinit var ivGuestBallAdd_15: ImageView
    @BindView(R.id.ivGuestBallAdd_16)
    lateinit var ivGuestBallAdd_16: ImageView

    /**
     * Must run only after the views are bound, because every line here reads a lateinit field. Run
     * it once: each call appends the same views to the kick lists again.
     */
    private fun initView() {
        // Every view below shares this one listener, so the click handler has to tell them apart
        // by view id.
        tv_head_match_name.setOnClickListener(this)
        mLiansai.setOnClickListener(this)
        tv_head_guest_name.setOnClickListener(this)
        iv_head_guest_icon.setOnClickListener(this)
        iv_head_home_icon.setOnClickListener(this)
        tv_head_home_name.setOnClickListener(this)
        iv_guest_icon.setOnClickListener(this)
        tv_guest_name.setOnClickListener(this)
        iv_home_icon.setOnClickListener(this)
        tv_home_name.setOnClickListener(this)
        switchHead.setOnClickListener(this)
        promotionImag.setOnClickListener(this)
        switchBarrage.setOnClickListener(this)
        closeAnimView.setOnClickListener(this)
        gif_cheer.setImageResource(R.mipmap.football_cheer)
        groupList.setOnClickListener(this)
        tvVideoBtn.setOnClickListener(this)

        // The court background is loaded through ImageLoaderUtils, while the cheer gif is set
        // directly on its GifImageView.
        ImageLoaderUtils.setImageResId(R.mipmap.football_animation_bg, ivCourtBg)

        // The order of these adds fixes each view's list position: ivHomeBallAdd_n sits at index n
        // - 1. For example, ivHomeBallAdd_5 is at index 4 and ivHomeBallAdd_16 is at index 15.
        kickHomeViews.add(ivHomeBallAdd_1)
        kickHomeViews.add(ivHomeBallAdd_2)
        kickHomeViews.add(ivHomeBallAdd_3)
        kickHomeViews.add(ivHomeBallAdd_4)
        kickHomeViews.add(ivHomeBallAdd_5)
        kickHomeViews.add(ivHomeBallAdd_6)
        kickHomeViews.add(ivHomeBallAdd_7)
        kickHomeViews.add(ivHomeBallAdd_8)
        kickHomeViews.add(ivHomeBallAdd_9)
        kickHomeViews.add(ivHomeBallAdd_10)
        kickHomeViews.add(ivHomeBallAdd_11)
        kickHomeViews.add(ivHomeBallAdd_12)
        kickHomeViews.add(ivHomeBallAdd_13)
        kickHomeViews.add(ivHomeBallAdd_14)
        kickHomeViews.add(ivHomeBallAdd_15)
        kickHomeViews.add(ivHomeBallAdd_16)
        // The guest list is built the same way, with sixteen entries in the same order. Guest
        // index i matches home index i, so a change to one list's order or length must be made to
        // the other too.
        kickGuestViews.add(ivGuestBallAdd_1)
        kickGuestViews.add(ivGuestBallAdd_2)
        kickGuestViews.add(ivGuestBallAdd_3)
        kickGuestViews.add(ivGuestBallAdd_4)
        kickGuestViews.add(ivGuestBallAdd_5)
        kickGuestViews.add(ivGuestBallAdd_6)
        kickGuestViews.add(ivGuestBallAdd_7)
        kickGuestViews.add(ivGuestBallAdd_8)
        kickGuestViews.add(ivGuestBallAdd_9)
        kickGuestViews.add(ivGuestBallAdd_10)
        kickGuestViews.add(ivGuestBallAdd_11)
        kickGuestViews.add(ivGuestBallAdd_12)
        kickGuestViews.add(ivGuestBallAdd_13)
        kickGuestViews.add(ivGuestBallAdd_14)
        kickGuestViews.add(ivGuestBallAdd_15)
        kickGuestViews.add(ivGuestBallAdd_16)
    }

}
