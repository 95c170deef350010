package com.melvavio.newscore.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import butterknife.BindView
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.AnimationDatailsListener
import com.melvavio.newscore.listener.ScoreChangerListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.HandlerUtils

/**
 * Frame layout holding the bound home and guest ball images plus its own listeners; it serves both
 * as a click listener and as the receiver for messages sent through its handler holder.
 */
class AnimationFootBallFrameLayout(context: Context) : FrameLayout(context), View.OnClickListener,
    HandlerUtils.OnReceiveMessageListener {

    /**
     * Bound fields are lateinit, so reading one before binding throws
     * UninitializedPropertyAccessException.
     */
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


    var isSwitchHead: Boolean = false


    /**
     * Each listener stays null until its setter runs. A later call replaces the earlier listener,
     * and none can be cleared this way because the setters take non-null values.
     */
    private var scoreChangerListener: ScoreChangerListener? = null

    fun setScoreChangerListener(scoreChangerListener: ScoreChangerListener) {
        this.scoreChangerListener = scoreChangerListener
    }

    private var viewOnClickListener: ViewOnClickListener? = null

    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener) {
        this.viewOnClickListener = viewOnClickListener
    }

    /**
     * Created during construction with this view as the message receiver; being a val, the same
     * holder is returned for the view's whole life.
     */
    private val handler = HandlerUtils.HandlerHolder(this)

    // Named apart from View.getHandler(), which returns the view's own Handler
    fun getHandler_2(): HandlerUtils.HandlerHolder {
        return handler
    }


    private var animationDatailsListener: AnimationDatailsListener? = null

    fun setAnimationDatailsListener(animationDatailsListener: AnimationDatailsListener) {
        this.animationDatailsListener = animationDatailsListener
    }

    private var animChangerClickListener: ViewOnClickListener? = null

    fun setAnimChangerClickListener(viewOnClickListener: ViewOnClickListener) {
        animChangerClickListener = viewOnClickListener
    }

    private var animChangerOverListener: ViewOnClickListener? = null

    fun setAnimChangerOverListener(viewOnClickListener: ViewOnClickListener) {
        animChangerOverListener = viewOnClickListener
    }

}
