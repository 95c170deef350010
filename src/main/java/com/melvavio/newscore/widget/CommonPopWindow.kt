package com.melvavio.newscore.widget

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A PopupWindow built from a layout by CommonPopWindow.newBuilder(). The builder inflates the
 * layout and hands it to its ViewClickListener, which wires the views; showAsBottom shows it at the
 * bottom of the screen, dimming the activity behind it to the given alpha while it is open.
 */
class CommonPopWindow private constructor(private val activity: Activity, private val builder: Builder) {

    val popupWindow: PopupWindow
    val contentView: View = LayoutInflater.from(activity).inflate(builder.layoutResId, null)

    init {
        popupWindow = PopupWindow(contentView, builder.width, builder.height, true)
        popupWindow.setBackgroundDrawable(builder.backgroundDrawable)
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener { setWindowAlpha(1f) }
        builder.listener?.getChildView(popupWindow, contentView, builder.layoutResId)
    }

    fun showAsBottom(anchor: View): CommonPopWindow {
        if (builder.backgroundDarkEnable) {
            setWindowAlpha(builder.backgroundAlpha)
        }
        popupWindow.showAtLocation(anchor.rootView, Gravity.BOTTOM, 0, 0)
        return this
    }

    private fun setWindowAlpha(alpha: Float) {
        val window = activity.window ?: return
        val params = window.attributes
        params.alpha = alpha
        window.attributes = params
    }

    class Builder {
        var layoutResId = 0
        var width = ViewGroup.LayoutParams.WRAP_CONTENT
        var height = ViewGroup.LayoutParams.WRAP_CONTENT
        var backgroundDrawable: Drawable? = null
        var listener: ViewClickListener? = null
        var backgroundDarkEnable = false
        var backgroundAlpha = 1f

        fun setView(layoutResId: Int): Builder = apply { this.layoutResId = layoutResId }

        fun setSize(width: Int, height: Int): Builder = apply { this.width = width; this.height = height }

        fun setBackgroundDrawable(drawable: Drawable?): Builder = apply { backgroundDrawable = drawable }

        fun setViewOnClickListener(listener: ViewClickListener?): Builder = apply { this.listener = listener }

        fun setBackgroundDarkEnable(enable: Boolean): Builder = apply { backgroundDarkEnable = enable }

        fun setBackgroundAlpha(alpha: Float): Builder = apply { backgroundAlpha = alpha }

        fun build(activity: Activity): CommonPopWindow = CommonPopWindow(activity, this)
    }

    companion object {
        fun newBuilder(): Builder = Builder()

        interface ViewClickListener {
            /** Called once the layout mLayoutResId is inflated into view, before it shows. */
            fun getChildView(mPopupWindow: PopupWindow?, view: View?, mLayoutResId: Int)
        }
    }
}
