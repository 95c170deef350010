/*
 * Shows incoming match events in a floating list view that is built and shown when the first event
 * arrives, and holds at most five entries. addEventDialogShow appends each event; when the list
 * passes five, it flags the oldest entries with isClean and calls eventDialogItemRemove to drop
 * them. The list and adapter are state shared by every call. The adapter's animation-over callback
 * runs the same remover and hides the view once nothing is left. The All/Focus toggle is stored
 * under the "goal_tips" preference, so each newly built view restores the last choice.
 */
package com.melvavio.newscore.utils

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.melvavio.data.bean.scorelistfootballbean.EventDialogBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.hideView
import com.melvavio.newscore.listener.EventDialogClickListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.scorelistfootball.activity.SettingScoreFootballActivity
import com.melvavio.newscore.scorelistfootball.adapter.EventDialogAdapter
import com.melvavio.newscore.showView

object EventDialogUtils {

    /**
     * Each new adapter gets this same list instance, so clearing or trimming it and then notifying
     * changes what the current view shows.
     */
    private var eventDialogList: ArrayList<EventDialogBean> = ArrayList()
    /**
     * Null until the first view is built, and replaced on every initEventDialogView call, so
     * notifications reach only the most recently built view's adapter.
     */
    private var eventDialogAdapter: EventDialogAdapter? = null


    private fun initEventDialogView(): View {
        val rootView = LayoutInflater.from(MyApp.appcontext)
            .inflate(R.layout.toast_show_dialog_match_event_test_item_layout, null)
        val flCloseIcon: FrameLayout = rootView.findViewById(R.id.flCloseIcon)
        val eventRecyclerView: RecyclerView = rootView.findViewById(R.id.eventRecyclerView)
        val flDialogSettingContent: FrameLayout =
            rootView.findViewById(R.id.flDialogSettingContent)
        val tvDialogAll: TextView = rootView.findViewById(R.id.tvDialogAll)
        val tvDialogFocus: TextView = rootView.findViewById(R.id.tvDialogFocus)
        val tvDialogSetting: TextView = rootView.findViewById(R.id.tvDialogSetting)
        eventRecyclerView.layoutManager = LinearLayoutManager(MyApp.appcontext)
        eventDialogAdapter = EventDialogAdapter(eventDialogList)
        eventRecyclerView.adapter = eventDialogAdapter
        // Restores the last toggle; the false default selects All.
        val isEvent: Boolean = PreferenceUtil.getBoolean("goal_tips", false)
        this.setDialogSettingState(isEvent,tvDialogAll,tvDialogFocus)

        // When an item's animation ends, flagged entries are removed, and the whole view is hidden
        // once none remain.
        eventDialogAdapter?.setAnimOverListener {
            eventDialogItemRemove()
            if (eventDialogList.size == 0) {
                hideView(rootView)
            }
        }
        eventDialogAdapter?.setCleanCloseListener { hideView(rootView) }
        // Clearing every event leaves the list empty, so the next addEventDialogShow builds and
        // shows a fresh view.
        flCloseIcon.setOnClickListener {
            eventDialogList.clear()
            eventDialogAdapter?.notifyDataSetChanged()
            hideView(rootView)
        }
        tvDialogSetting.setOnClickListener {
            val i = Intent(MyApp.appcontext, SettingScoreFootballActivity::class.java)
            MyApp.mActivity.startActivity(i)
        }
        tvDialogAll.setOnClickListener {
            setDialogSettingState(false,tvDialogAll,tvDialogFocus)
        }
        tvDialogFocus.setOnClickListener {
            setDialogSettingState(true,tvDialogAll,tvDialogFocus)
        }
        // The settings hint is shown at most once per day
        val dialogShowTime = PreferenceUtil.getString("dialog_setting_show_key", "")
        if (TextUtils.isEmpty(dialogShowTime) || dialogShowTime != DateUtil.getMomentDate()) {
            PreferenceUtil.commitString("dialog_setting_show_key", DateUtil.getMomentDate())
            flDialogSettingContent.visibility = View.VISIBLE
        }
        return rootView
    }

    /**
     * True highlights Focus and false highlights All; background 0 removes the highlight from the
     * other tab. The choice is saved under goal_tips for the next view that is built.
     */
    fun setDialogSettingState(isEvent: Boolean, tvDialogAll: TextView, tvDialogFocus: TextView) {
        tvDialogAll.setBackgroundResource(if(!isEvent)R.drawable.shape_dialog_tips_choose_bg else 0)
        tvDialogAll.setTextColor(getCol(UMSLEnvelopeBuild.mContext, if(!isEvent)R.color.white else R.color.score_info_league_name_txt_color))
        tvDialogFocus.setBackgroundResource(if(!isEvent)0 else R.drawable.shape_dialog_tips_choose_bg)
        tvDialogFocus.setTextColor(getCol(UMSLEnvelopeBuild.mContext, if(!isEvent)R.color.score_info_league_name_txt_color else R.color.white))
        PreferenceUtil.commitBoolean("goal_tips",isEvent)
    }

    /**
     * Removes the entries whose isClean is true. It uses the iterator so that items can be removed
     * while iterating without a ConcurrentModificationException. The adapter is notified only if
     * something was removed, and cleanCloseIcon is called when the list ends up empty.
     */
    fun eventDialogItemRemove() {
        var isHaveRemove = false
        val iterator = eventDialogList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().isClean) {
                iterator.remove()
                isHaveRemove = true
            }
        }
        if (isHaveRemove) {
            eventDialogAdapter?.notifyDataSetChanged()
        }
        if (eventDialogList.size == 0) {
            eventDialogAdapter?.cleanCloseIcon()
        }
    }

    fun addEventDialogShow(match: EventDialogBean) {
        // An empty list means no view is showing, because it was never built or was closed or
        // cleared, so a view is built before the event is added.
        if (eventDialogList.size == 0) {
            val view = initEventDialogView()
            showView(view)
        }
        eventDialogList.add(match)
        // Example: with five entries, adding a sixth gives size 6 and cleanCount 1. Index 0 is
        // flagged true and indexes 1 to 5 are set false, which also resets older flags. The
        // remover then drops the oldest entry, leaving five.
        if (eventDialogList.size > 5) {
            val cleanCount = eventDialogList.size - 5
            for (i in eventDialogList.indices) {
                eventDialogList[i].isClean = i < cleanCount
            }
            eventDialogItemRemove()
        } else {
            // The trimming branch does not need this, because eventDialogItemRemove notifies the
            // adapter itself.
            eventDialogAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing when the list is already empty. Unlike the close icon, it does not hide the
     * view directly.
     */
    fun cleanEventData() {
        if (eventDialogList.size != 0) {
            eventDialogList.clear()
            eventDialogAdapter?.notifyDataSetChanged()
            eventDialogAdapter?.cleanCloseIcon()
        }
    }


}
