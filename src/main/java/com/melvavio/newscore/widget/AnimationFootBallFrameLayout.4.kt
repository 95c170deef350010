package com.melvavio.newscore.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.melvavio.newscore.R
import com.melvavio.newscore.utils.HandlerUtils

// View-binding fields for the corner, goal-door, out-of-play and shoot content views,
// each exposed as a late-initialised property.
class AnimationFootBallFrameLayout : FrameLayout, View.OnClickListener, HandlerUtils.OnReceiveMessageListener {


    /**
     * Reading any of these fields before ButterKnife binds them throws
     * UninitializedPropertyAccessException, and they must stay non-private for ButterKnife to bind
     * them. This one is a FrameLayout despite its "ll" prefix, and the view in the layout must
     * match the declared type or binding fails at runtime.
     */
    @BindView(R.id.llCornerContent)
    lateinit var llCornerContent: FrameLayout
    /**
     * In corner row one only the guest side has a description view; in row two only the home side
     * does.
     */
    @BindView(R.id.llCornerContentOne)
    lateinit var llCornerContentOne: LinearLayout
    @BindView(R.id.llCornerHomeContentOne)
    lateinit var llCornerHomeContentOne: LinearLayout
    @BindView(R.id.tvCornerHomeOneTime)
    lateinit var tvCornerHomeOneTime: TextView
    @BindView(R.id.tvCornerHomeOneName)
    lateinit var tvCornerHomeOneName: TextView
    @BindView(R.id.llCornerGuestContentOne)
    lateinit var llCornerGuestContentOne: LinearLayout
    @BindView(R.id.tvCornerGuestOneTime)
    lateinit var tvCornerGuestOneTime: TextView
    @BindView(R.id.tvCornerGuestOneName)
    lateinit var tvCornerGuestOneName: TextView
    @BindView(R.id.tvCornerGuestOneDesc)
    lateinit var tvCornerGuestOneDesc: TextView
    @BindView(R.id.llCornerContentTwo)
    lateinit var llCornerContentTwo: LinearLayout
    @BindView(R.id.llCornerHomeContentTwo)
    lateinit var llCornerHomeContentTwo: LinearLayout
    @BindView(R.id.tvCornerHomeTwoTime)
    lateinit var tvCornerHomeTwoTime: TextView
    @BindView(R.id.tvCornerHomeTwoName)
    lateinit var tvCornerHomeTwoName: TextView
    @BindView(R.id.tvCornerHomeTwoDesc)
    lateinit var tvCornerHomeTwoDesc: TextView
    @BindView(R.id.llGoalDoorContent)
    lateinit var llGoalDoorContent: LinearLayout
    @BindView(R.id.llGoalDoorHomeContent)
    lateinit var llGoalDoorHomeContent: LinearLayout
    @BindView(R.id.tvGoalDoorHomeTime)
    lateinit var tvGoalDoorHomeTime: TextView
    @BindView(R.id.tvGoalDoorHomeName)
    lateinit var tvGoalDoorHomeName: TextView
    @BindView(R.id.llGoalDoorGuestContent)
    lateinit var llGoalDoorGuestContent: LinearLayout
    @BindView(R.id.tvGoalDoorGuestTime)
    lateinit var tvGoalDoorGuestTime: TextView
    @BindView(R.id.tvGoalDoorGuestName)
    lateinit var tvGoalDoorGuestName: TextView
    /**
     * Also a FrameLayout despite the "ll" prefix, with the same type-matching rule as
     * llCornerContent.
     */
    @BindView(R.id.llOutOfContent)
    lateinit var llOutOfContent: FrameLayout
    @BindView(R.id.llOutOfHomeContent)
    lateinit var llOutOfHomeContent: LinearLayout
    @BindView(R.id.tvOutOfHomeTime)
    lateinit var tvOutOfHomeTime: TextView
    @BindView(R.id.tvOutOfHomeName)
    lateinit var tvOutOfHomeName: TextView
    @BindView(R.id.llOutOfGuestContent)
    lateinit var llOutOfGuestContent: LinearLayout
    @BindView(R.id.tvOutOfGuestTime)
    lateinit var tvOutOfGuestTime: TextView
    @BindView(R.id.tvOutOfGuestName)
    lateinit var tvOutOfGuestName: TextView

    /**
     * Only the guest side of the second shoot row is bound.
     */
    @BindView(R.id.llShootGuestContentTwo)
    lateinit var llShootGuestContentTwo: LinearLayout
    @BindView(R.id.tvShootGuestTimeTwo)
    lateinit var tvShootGuestTimeTwo: TextView
    @BindView(R.id.tvShootGuestNameTwo)
    lateinit var tvShootGuestNameTwo: TextView
    @BindView(R.id.tvShootGuestDescTwo)
    lateinit var tvShootGuestDescTwo: TextView
}
