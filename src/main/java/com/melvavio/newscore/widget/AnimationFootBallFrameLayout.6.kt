package com.melvavio.newscore.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.melvavio.newscore.R
import com.melvavio.newscore.utils.HandlerUtils
import pl.droidsonroids.gif.GifImageView

/**
 * There is only a Context constructor, so this view can be created from code but not inflated from
 * XML, which needs a (Context, AttributeSet) constructor.
 */
class AnimationFootBallFrameLayout(context: Context) : FrameLayout(context),
    View.OnClickListener,
    HandlerUtils.OnReceiveMessageListener {

    /**
     * ButterKnife assigns these fields by id when the view is bound. Reading any of them before
     * binding throws UninitializedPropertyAccessException. They must stay non-private so
     * ButterKnife can assign them.
     */
    @BindView(R.id.llApproachContent)
    lateinit var llApproachContent: LinearLayout

    @BindView(R.id.tvApproachDesc)
    lateinit var tvApproachDesc: TextView

    @BindView(R.id.llSnatchContent)
    lateinit var llSnatchContent: LinearLayout

    @BindView(R.id.llSnatchHomeContent)
    lateinit var llSnatchHomeContent: LinearLayout

    @BindView(R.id.llSnatchGuestContent)
    lateinit var llSnatchGuestContent: LinearLayout

    @BindView(R.id.tvSnatchHomeName)
    lateinit var tvSnatchHomeName: TextView

    @BindView(R.id.tvSnatchGuestName)
    lateinit var tvSnatchGuestName: TextView

    @BindView(R.id.llBaselineContent)
    lateinit var llBaselineContent: LinearLayout

    @BindView(R.id.llBaselineGifContent)
    lateinit var llBaselineGifContent: LinearLayout

    @BindView(R.id.gifBaseline)
    lateinit var gifBaseline: GifImageView

    @BindView(R.id.tvBaselineDesc)
    lateinit var tvBaselineDesc: TextView

    /**
     * FK0, FK1 and FK2 are parallel groups. Each has home and guest content, time and name views.
     */
    @BindView(R.id.llFK0Content)
    lateinit var llFK0Content: LinearLayout

    @BindView(R.id.llFK0HomeContent)
    lateinit var llFK0HomeContent: LinearLayout

    @BindView(R.id.llFK0GuestContent)
    lateinit var llFK0GuestContent: LinearLayout

    @BindView(R.id.tvFK0HomeTime)
    lateinit var tvFK0HomeTime: TextView

    @BindView(R.id.tvFK0GuestTime)
    lateinit var tvFK0GuestTime: TextView

    @BindView(R.id.tvFK0HomeName)
    lateinit var tvFK0HomeName: TextView

    @BindView(R.id.tvFK0GuestName)
    lateinit var tvFK0GuestName: TextView

    @BindView(R.id.llFK1Content)
    lateinit var llFK1Content: LinearLayout

    @BindView(R.id.llFK1HomeContent)
    lateinit var llFK1HomeContent: LinearLayout

    @BindView(R.id.llFK1GuestContent)
    lateinit var llFK1GuestContent: LinearLayout

    @BindView(R.id.tvFK1HomeTime)
    lateinit var tvFK1HomeTime: TextView

    @BindView(R.id.tvFK1GuestTime)
    lateinit var tvFK1GuestTime: TextView

    @BindView(R.id.tvFK1HomeName)
    lateinit var tvFK1HomeName: TextView

    @BindView(R.id.tvFK1GuestName)
    lateinit var tvFK1GuestName: TextView

    @BindView(R.id.llFK2Content)
    lateinit var llFK2Content: LinearLayout

    @BindView(R.id.llFK2HomeContent)
    lateinit var llFK2HomeContent: LinearLayout

    @BindView(R.id.llFK2GuestContent)
    lateinit var llFK2GuestContent: LinearLayout

    @BindView(R.id.tvFK2HomeTime)
    lateinit var tvFK2HomeTime: TextView

    @BindView(R.id.tvFK2GuestTime)
    lateinit var tvFK2GuestTime: TextView

    @BindView(R.id.tvFK2HomeName)
    lateinit var tvFK2HomeName: TextView

    @BindView(R.id.tvFK2GuestName)
    lateinit var tvFK2GuestName: TextView

    @BindView(R.id.llControlHomeContent)
    lateinit var llControlHomeContent: LinearLayout

    @BindView(R.id.llControlGuestContent)
    lateinit var llControlGuestContent: LinearLayout

    @BindView(R.id.tvControlHomeName)
    lateinit var tvControlHomeName: TextView

    @BindView(R.id.tvControlGuestName)
    lateinit var tvControlGuestName: TextView

    /**
     * Unlike the other containers, this one is typed as FrameLayout. The view with this id must be
     * a FrameLayout, or binding fails with a cast error.
     */
    @BindView(R.id.llFKContent)
    lateinit var llFKContent: FrameLayout
}
