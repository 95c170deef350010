package com.melvavio.newscore.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.melvavio.newscore.R
import com.melvavio.newscore.utils.HandlerUtils

// View fields bound by ButterKnife for the football animation layout (ball-add icons, content
// containers and score/name/time labels).
class AnimationFootBallFrameLayout : FrameLayout, HandlerUtils.OnReceiveMessageListener,
        View.OnClickListener {

    @BindView(R.id.llBallAddMoreContent)
    lateinit var llBallAddMoreContent: LinearLayout
    /**
     * ButterKnife's generated binder assigns these fields directly, so none may be made private. A
     * lateinit var exposes its backing field with the property's visibility, which is what allows
     * that assignment.
     */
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
    @BindView(R.id.llHomeBallAddMoreContent)
    lateinit var llHomeBallAddMoreContent: LinearLayout
    @BindView(R.id.llGuestBallAddMoreContent)
    lateinit var llGuestBallAddMoreContent: LinearLayout
    /**
     * Each FK container has a Home and a Guest child container, and the matching Name and Time
     * labels below follow the same naming.
     */
    @BindView(R.id.llFK3LContent)
    lateinit var llFK3LContent: LinearLayout
    @BindView(R.id.llFK3LHomeContent)
    lateinit var llFK3LHomeContent: LinearLayout
    @BindView(R.id.llFK3LGuestContent)
    lateinit var llFK3LGuestContent: LinearLayout
    @BindView(R.id.llFK4Content)
    lateinit var llFK4Content: LinearLayout
    @BindView(R.id.llFK4HomeContent)
    lateinit var llFK4HomeContent: LinearLayout
    @BindView(R.id.llFK4GuestContent)
    lateinit var llFK4GuestContent: LinearLayout
    @BindView(R.id.llFK3RContent)
    lateinit var llFK3RContent: LinearLayout
    @BindView(R.id.llFK3RHomeContent)
    lateinit var llFK3RHomeContent: LinearLayout
    @BindView(R.id.llFK3RGuestContent)
    lateinit var llFK3RGuestContent: LinearLayout

    @BindView(R.id.tvBallAddScore)
    lateinit var tvBallAddScore: TextView
    @BindView(R.id.tvFK3LHomeName)
    lateinit var tvFK3LHomeName: TextView
    @BindView(R.id.tvFK3LHomeTime)
    lateinit var tvFK3LHomeTime: TextView
    @BindView(R.id.tvFK3LGuestName)
    lateinit var tvFK3LGuestName: TextView
    @BindView(R.id.tvFK3LGuestTime)
    lateinit var tvFK3LGuestTime: TextView
    @BindView(R.id.tvFK3RHomeName)
    lateinit var tvFK3RHomeName: TextView
    @BindView(R.id.tvFK3RHomeTime)
    lateinit var tvFK3RHomeTime: TextView
    @BindView(R.id.tvFK3RGuestName)
    lateinit var tvFK3RGuestName: TextView
    @BindView(R.id.tvFK3RGuestTime)
    lateinit var tvFK3RGuestTime: TextView
    @BindView(R.id.tvFK4GuestName)
    lateinit var tvFK4GuestName: TextView
    @BindView(R.id.tvFK4GuestTime)
    lateinit var tvFK4GuestTime: TextView
    @BindView(R.id.tvFK4HomeName)
    lateinit var tvFK4HomeName: TextView
    @BindView(R.id.tvFK4HomeTime)
    lateinit var tvFK4HomeTime: TextView
    @BindView(R.id.tvFK2GuestTime)
    lateinit var tvFK2GuestTime: TextView


}
