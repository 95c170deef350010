/*
 * Shows Internation entries as grid cells whose look and gestures depend on the constructor flag
 * state, which is fixed for the adapter's lifetime. When state is false, cells use the
 * share_league_hot_bg drawable, hide delLine and report taps through gridItemListener. When state
 * is true, cells use bg_event_white, show delLine and report long presses through
 * gridItemLongListener instead. Both callbacks receive leagueId as a string and lgName, and cells
 * are recycled through a ViewHolder kept in the view tag.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvavio.data.bean.databasefootballbean.Internation
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.DatabaseLeagueGridItemListener
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * state is read on every bind and inside both gesture handlers; because it is a val, switching
 * modes means building a new adapter.
 */
class DataBaseHotLeagueAdapter(private val mContext: Context, private val data: MutableList<Internation>,private val state: Boolean) : BaseAdapter() {

    private lateinit var mViewHolder: ViewHolder
    private var gridItemListener: DatabaseLeagueGridItemListener? = null
    /**
     * Has the same type as gridItemListener but is a separate slot; it is consulted only when
     * state is true.
     */
    private var gridItemLongListener: DatabaseLeagueGridItemListener? = null

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView1: View?, parent: ViewGroup?): View {
        var convertView = convertView1

        // Inflation and the four view lookups happen only for a new cell; a recycled cell is
        // reached through its tag below.
        if (convertView == null) {
            mViewHolder = ViewHolder()
            convertView = View.inflate(mContext, R.layout.item_database_hot_league_layout, null)
            mViewHolder.teamImgView = convertView.findViewById(R.id.ivTeamLogo)
            mViewHolder.teamNameView = convertView.findViewById(R.id.tvTeamName)
            mViewHolder.rlContent = convertView.findViewById(R.id.rlContent)
            mViewHolder.delLine = convertView.findViewById(R.id.delLine)
            convertView.tag = mViewHolder
        }
        mViewHolder = convertView!!.tag as ViewHolder
        val item = data[position]
        ImageLoaderUtils.load(mContext, item.pic.isEmptyDef(), R.mipmap.img_defect,mViewHolder.teamImgView)
        mViewHolder.teamNameView.text = item.lgName.isEmptyDef()
        // Example: with state true, delLine is VISIBLE and the background is the bg_event_white
        // mipmap; with state false, delLine is GONE and the background is the share_league_hot_bg
        // drawable.
        mViewHolder.delLine.visibility = if (state) View.VISIBLE else View.GONE
        mViewHolder.rlContent.setBackgroundResource(if (state) R.mipmap.bg_event_white else R.drawable.share_league_hot_bg)
        convertView.setOnClickListener {
            // A tap does nothing when state is true, so in that mode only a long press reaches a
            // listener.
            if(!state) {
                if(gridItemListener!=null) {
                    gridItemListener!!.gridItemClick(item.leagueId.toString(),item.lgName)
                }
            }
        }
        convertView.setOnLongClickListener {
            if(state) {
                if(gridItemLongListener!=null) {
                    gridItemLongListener!!.gridItemClick(item.leagueId.toString(),item.lgName)
                }
            }
            // Returning false leaves the long press unconsumed, so the click listener may still
            // run on release; with state true that click does nothing.
            false
        }

        return convertView
    }

    private inner class ViewHolder {
        internal lateinit var teamImgView: ImageView
        internal lateinit var teamNameView: TextView
        internal lateinit var rlContent: RelativeLayout
        internal lateinit var delLine: View
    }

    fun setDatabaseLeagueGridItemListener(socialCirclesTypeGridItemListener: DatabaseLeagueGridItemListener) {
        gridItemListener = socialCirclesTypeGridItemListener
    }

    /**
     * Stores the long-press receiver in its own slot, replacing any earlier one.
     */
    fun setDatabaseLeagueGridItemLongListener(socialCirclesTypeGridItemListener: DatabaseLeagueGridItemListener) {
        gridItemLongListener = socialCirclesTypeGridItemListener
    }

}
