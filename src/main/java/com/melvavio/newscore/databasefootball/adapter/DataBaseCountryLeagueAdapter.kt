/*
 * Shows a mutable list of Nation entries in the same country-league cell layout, using a
 * ViewHolder-backed BaseAdapter. Each getView call reuses or inflates a cell, binds the logo and
 * the name, and sets a click handler. The handler passes the Nation's id as a string, plus its
 * name, to the stored DatabaseLeagueGridItemListener.
 */
package com.melvavio.newscore.databasefootball.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.melvavio.data.bean.databasefootballbean.Nation
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.DatabaseLeagueGridItemListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class DataBaseCountryLeagueAdapter(private val mContext: Context, private val data: MutableList<Nation>) : BaseAdapter() {

    private lateinit var mViewHolder: ViewHolder
    private var gridItemListener: DatabaseLeagueGridItemListener? = null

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

        // A cell is inflated and its ivTeamLogo and tvTeamName found only when no recycled view is
        // given; the holder then lives in the view's tag.
        if (convertView == null) {
            mViewHolder = ViewHolder()
            convertView = View.inflate(mContext, R.layout.item_database_country_league_layout, null)
            mViewHolder.teamImgView = convertView.findViewById(R.id.ivTeamLogo)
            mViewHolder.teamNameView = convertView.findViewById(R.id.tvTeamName)
            convertView.tag = mViewHolder
        }
        // Takes the holder from the tag on every call, including recycled cells, instead of
        // trusting the field value left by an earlier call.
        mViewHolder = convertView!!.tag as ViewHolder
        val item = data[position]
        // Here the check uses id rather than a league field: id 99999 shows the icon_zhouji
        // resource, and any other id loads pic, falling back to img_defect.
        if(item.id == 99999){
            ImageLoaderUtils.setImageResId(R.mipmap.icon_zhouji, mViewHolder.teamImgView)
        }else{
            ImageLoaderUtils.load(mContext, item.pic.isEmptyDef(), R.mipmap.img_defect,mViewHolder.teamImgView)
        }
        mViewHolder.teamNameView.text = item.name.isEmptyDef()

        // Replaced on every bind so the click matches the Nation at this position; a listener set
        // after binding still works, because the field is checked when the click happens.
        convertView.setOnClickListener {
            if(gridItemListener!=null) {
                gridItemListener!!.gridItemClick(item.id.toString(),item.name)
            }
        }

        return convertView
    }

    private inner class ViewHolder {
        internal lateinit var teamImgView: ImageView
        internal lateinit var teamNameView: TextView
    }

    /**
     * Overwrites any earlier listener; only one receiver is supported.
     */
    fun setDatabaseLeagueGridItemListener(socialCirclesTypeGridItemListener: DatabaseLeagueGridItemListener) {
        gridItemListener = socialCirclesTypeGridItemListener
    }

}
