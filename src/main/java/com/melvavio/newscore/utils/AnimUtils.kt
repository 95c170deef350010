package com.melvavio.newscore.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * View animations of the headers and prompts: height open/close, fade in/out, slide in/out.
 */
object AnimUtils {

    private const val DURATION = 300L

    /** Shows the view and grows its height from startHeight to endHeight. */
    fun openAnim(view: View?, startHeight: Int, endHeight: Int) {
        if (view == null) return
        view.visibility = View.VISIBLE
        heightAnimator(view, startHeight, endHeight).start()
    }

    /** Shrinks the view's height from endHeight back to startHeight, then hides it (GONE). */
    fun closeAnimate(view: View?, startHeight: Int, endHeight: Int) {
        if (view == null) return
        val animator = heightAnimator(view, endHeight, startHeight)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        })
        animator.start()
    }

    private fun heightAnimator(view: View, from: Int, to: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = DURATION
        animator.addUpdateListener {
            view.layoutParams?.let { params ->
                params.height = it.animatedValue as Int
                view.layoutParams = params
            }
        }
        return animator
    }

    /** Fades the view out, then hides it (GONE). */
    fun transparentHide(view: View?) {
        if (view == null) return
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(DURATION)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                view.alpha = 1f
            }
        })
        animator.start()
    }

    /** Shows the view and fades it in. */
    fun transparentShwo(view: View?) {
        if (view == null) return
        view.alpha = 0f
        view.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(DURATION).start()
    }

    /** Shows a prompt bar sliding down from above its place. */
    fun tAnimShow(view: View?) {
        if (view == null) return
        view.visibility = View.VISIBLE
        val from = -(if (view.height > 0) view.height else view.measuredHeight).toFloat()
        ObjectAnimator.ofFloat(view, "translationY", from, 0f).setDuration(DURATION).start()
    }

    /** Slides a prompt bar up out of its place, then hides it (GONE). */
    fun tAnimHide(view: View?) {
        if (view == null) return
        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -view.height.toFloat()).setDuration(DURATION)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                view.translationY = 0f
            }
        })
        animator.start()
    }

    /** Slides an event row in from the right; the started animator is returned for listeners. */
    fun eventDialogAnim(view: View): ObjectAnimator {
        val width = view.resources.displayMetrics.widthPixels.toFloat()
        val animator = ObjectAnimator.ofFloat(view, "translationX", width, 0f).setDuration(DURATION)
        animator.start()
        return animator
    }
}
