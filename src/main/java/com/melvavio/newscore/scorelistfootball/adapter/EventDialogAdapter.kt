/*
 * Binds match-event beans into dialog rows, styling each row by its eventType string and animating
 * it in and out. convert fills the text views, picks colors, score source and icons per type,
 * plays a one-time entrance animation and installs a swipe handler. The timed path and the swipe
 * path both set the bean's isClean flag before calling the listener registered through
 * setAnimOverListener, so that listener sees the flag already set. A second listener, set with
 * setCleanCloseListener, is invoked only through cleanCloseIcon.
 */
package com.melvavio.newscore.scorelistfootball.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.scorelistfootballbean.EventDialogBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.EventDialogClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.AnimUtils
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * Every row uses the same layout; the given list becomes the base adapter's data.
 */
class EventDialogAdapter(data:List<EventDialogBean>): BaseQuickAdapter<EventDialogBean,BaseViewHolder>(R.layout.toast_show_dialog_match_event_item_layout,data){

    /**
     * Single receiver for every row's finish event; setAnimOverListener replaces it, and while it
     * is null finishing a row only sets isClean.
     */
    private var animOverListener: EventDialogClickListener? = null

    /**
     * Returns early on a null holder or bean. Because rows are recycled, each branch resets what
     * the other branches change, such as clearing the unused icon with resource 0; an eventType
     * outside the six handled values skips the when block and keeps colors and icons from the
     * row's previous bean.
     */
    override fun convert(helper: BaseViewHolder?, item: EventDialogBean?) {
        if(helper == null || item == null) return
        // With this adapter library's setGone, true shows the view and false sets it GONE, so the
        // red block appears only for types "3" and "7" and the goal block only for "1", "5", "13"
        // and "14".
        helper.setText(R.id.tv_league_name,item.racename)
                .setText(R.id.tv_league_time,item.time)
                .setText(R.id.tv_home_name,item.hometeam)
                .setText(R.id.tv_guest_name,item.guestteam)
                .setGone(R.id.llRedContent,item.eventType == "3" || item.eventType == "7")
                .setGone(R.id.llGoalContent,item.eventType == "1" || item.eventType == "5" || item.eventType == "13" || item.eventType == "14")

        when (item.eventType) {
            "1" -> {
                // Types "1" and "13" put the home name in white and the home score in bold
                // score_js_time_color, muting the guest side in color_C0DFFF; "5" and "14" mirror
                // this for the guest side.
                helper.setTextColor(R.id.tv_home_name, getCol(mContext,R.color.white))
                        .setTextColor(R.id.tv_home_score, getCol(mContext,R.color.score_js_time_color))
                        .setTypeface(R.id.tv_home_score, Typeface.defaultFromStyle(Typeface.BOLD))
                        .setTextColor(R.id.tv_guest_name, getCol(mContext,R.color.color_C0DFFF))
                        .setTextColor(R.id.tv_guest_score, getCol(mContext,R.color.color_C0DFFF))
                        .setTypeface(R.id.tv_guest_score, Typeface.defaultFromStyle(Typeface.NORMAL))
                        .setText(R.id.tv_home_score, isEmptyDef(item.homeScore))
                        .setText(R.id.tv_guest_score, isEmptyDef(item.guestScore))
                        .setImageResource(R.id.ivFoulIcon, 0)
                ImageLoaderUtils.setImageResId(R.mipmap.toast_score_pic_soccer, helper.getView(R.id.ivBallIcon))
            }
            "5" -> {
                helper.setTextColor(R.id.tv_home_name, getCol(mContext,R.color.color_C0DFFF))
                        .setTextColor(R.id.tv_home_score, getCol(mContext,R.color.color_C0DFFF))
                        .setTypeface(R.id.tv_home_score, Typeface.defaultFromStyle(Typeface.NORMAL))
                        .setTextColor(R.id.tv_guest_name, getCol(mContext,R.color.white))
                        .setTextColor(R.id.tv_guest_score, getCol(mContext,R.color.score_js_time_color))
                        .setTypeface(R.id.tv_guest_score, Typeface.defaultFromStyle(Typeface.BOLD))
                        .setText(R.id.tv_home_score, isEmptyDef(item.homeScore))
                        .setText(R.id.tv_guest_score, isEmptyDef(item.guestScore))
                        .setImageResource(R.id.ivFoulIcon, 0)
                ImageLoaderUtils.setImageResId(R.mipmap.toast_score_pic_soccer, helper.getView(R.id.ivBallIcon))
            }
            "3" -> {
                // Types "3" and "7" set no scores; they choose which side's card view is visible,
                // home for "3" and guest for "7", and swap the ball icon for the foul icon.
                helper.setTextColor(R.id.tv_home_name, getCol(mContext,R.color.white))
                        .setTextColor(R.id.tv_guest_name, getCol(mContext,R.color.color_C0DFFF))
                        .setVisible(R.id.tv_home_card, true)
                        .setVisible(R.id.tv_guest_card, false)
                        .setImageResource(R.id.ivBallIcon, 0)
                ImageLoaderUtils.setImageResId(R.mipmap.toast_score_pic_ks, helper.getView(R.id.ivFoulIcon))
            }
            "7" -> {
                helper.setTextColor(R.id.tv_home_name, getCol(mContext,R.color.color_C0DFFF))
                        .setTextColor(R.id.tv_guest_name, getCol(mContext,R.color.white))
                        .setVisible(R.id.tv_home_card, false)
                        .setVisible(R.id.tv_guest_card, true)
                        .setImageResource(R.id.ivBallIcon, 0)
                ImageLoaderUtils.setImageResId(R.mipmap.toast_score_pic_ks, helper.getView(R.id.ivFoulIcon))
            }
            "13" -> {
                // Same styling as "1", but the two score views show homeCorner and guestCorner
                // instead of homeScore and guestScore.
                helper.setTextColor(R.id.tv_home_name, getCol(mContext,R.color.white))
                        .setTextColor(R.id.tv_home_score, getCol(mContext,R.color.score_js_time_color))
                        .setTypeface(R.id.tv_home_score, Typeface.defaultFromStyle(Typeface.BOLD))
                        .setTextColor(R.id.tv_guest_name, getCol(mContext,R.color.color_C0DFFF))
                        .setTextColor(R.id.tv_guest_score, getCol(mContext,R.color.color_C0DFFF))
                        .setTypeface(R.id.tv_guest_score, Typeface.defaultFromStyle(Typeface.NORMAL))
                        .setText(R.id.tv_home_score, isEmptyDef(item.homeCorner))
                        .setText(R.id.tv_guest_score, isEmptyDef(item.guestCorner))
                        .setImageResource(R.id.ivFoulIcon, 0)
                ImageLoaderUtils.setImageResId(R.mipmap.toast_score_pic_corner, helper.getView(R.id.ivBallIcon))
            }
            "14" -> {
                helper.setTextColor(R.id.tv_home_name, getCol(mContext,R.color.color_C0DFFF))
                        .setTextColor(R.id.tv_home_score, getCol(mContext,R.color.color_C0DFFF))
                        .setTypeface(R.id.tv_home_score, Typeface.defaultFromStyle(Typeface.NORMAL))
                        .setTextColor(R.id.tv_guest_name, getCol(mContext,R.color.white))
                        .setTextColor(R.id.tv_guest_score, getCol(mContext,R.color.score_js_time_color))
                        .setTypeface(R.id.tv_guest_score, Typeface.defaultFromStyle(Typeface.BOLD))
                        .setText(R.id.tv_home_score, isEmptyDef(item.homeCorner))
                        .setText(R.id.tv_guest_score, isEmptyDef(item.guestCorner))
                        .setImageResource(R.id.ivFoulIcon, 0)
                ImageLoaderUtils.setImageResId(R.mipmap.toast_score_pic_corner, helper.getView(R.id.ivBallIcon))
            }
        }
        // isAnim is set before the animation starts, so rebinding the same bean, for example after
        // notifyDataSetChanged, does not replay the entrance.
        if(item.isAnim == false){
            item.isAnim = true
            val animView = AnimUtils.eventDialogAnim(helper.itemView)
            animView.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // After the entrance ends the row stays for 5000 ms, then the bean captured
                    // here is marked clean and the listener is told, even if the holder has since
                    // been rebound to another bean.
                    helper.itemView.postDelayed({
                        item.isClean = true
                        animOverListener?.onClick()
                    },5000)

                }
            })
        }

        // A fresh variable per bind, captured by the listener below: ACTION_DOWN stores the x in
        // pixels and ACTION_UP compares against it; an UP with no prior DOWN compares against 0.
        var downValue:Float = 0f

        // horizontal swipe distance needed to dismiss the item
        val moveLengs = 100
        // Each bind replaces the previous touch listener on the recycled view, so a gesture always
        // acts on the bean bound last.
        helper.itemView.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                // A null event matches no branch; moves and cancels are ignored, so only the start
                // and end points of a drag matter.
                when(p1?.action){
                    MotionEvent.ACTION_DOWN ->{
                        downValue = p1.x
                    }
                    MotionEvent.ACTION_UP ->{

                        // A drag to the right by more than moveLengs: down at x=20 and up at x=150
                        // gives 130 > 100, so this branch runs; a drag of exactly 100 triggers
                        // neither branch.
                        if( p1.x - downValue > moveLengs){
                            // Stops any running view animation on the row before the exit one
                            // starts.
                            helper.itemView.clearAnimation()
                            var anim = AnimationUtils.loadAnimation(MyApp.appcontext,R.anim.score_item_close_anim_left)
                            helper.itemView.startAnimation(anim)
                            anim.setAnimationListener(object : Animation.AnimationListener{
                                override fun onAnimationStart(p0: Animation?) {
                                }
                                override fun onAnimationEnd(p0: Animation?) {
                                    item.isClean = true
                                    animOverListener?.onClick()
                                }

                                override fun onAnimationRepeat(p0: Animation?) {
                                }
                            })
                        }

                        // A drag to the left by more than moveLengs, for example down at 300 and
                        // up at 150, plays the right-named close animation.
                        if(downValue - p1.x >moveLengs){
                            helper.itemView.clearAnimation()
                            var anim = AnimationUtils.loadAnimation(MyApp.appcontext,R.anim.score_item_close_anim_right)
                            helper.itemView.startAnimation(anim)
                            anim.setAnimationListener(object : Animation.AnimationListener{
                                override fun onAnimationStart(p0: Animation?) {
                                }
                                override fun onAnimationEnd(p0: Animation?) {
                                    item.isClean = true
                                    animOverListener?.onClick()
                                }

                                override fun onAnimationRepeat(p0: Animation?) {
                                }
                            })
                        }
                    }
                }
                // Returning true consumes every touch event on the row, so a click listener on
                // itemView receives none of them.
                return true

            }
        })
    }

    fun setAnimOverListener(eventDialogClickListener: EventDialogClickListener){
        animOverListener = eventDialogClickListener
    }

    private var cleanCloseListener : ViewOnClickListener? = null

    /**
     * Does nothing until setCleanCloseListener has been called; nothing in this adapter calls this
     * method.
     */
    fun cleanCloseIcon(){
        cleanCloseListener?.onClick()
    }

    fun setCleanCloseListener(viewOnClickListener: ViewOnClickListener){
        cleanCloseListener = viewOnClickListener
    }

}
