/*
 * Feeds a grid of FocusDataBean zones in which each cell shows a logo, a name and a count, and a
 * tap reports the zone id through gridItemListener. getView inflates a cell only when no recycled
 * view is passed in. It caches the cell's three child views in a ViewHolder stored as the view's
 * tag, then reads that tag back on every call.
 */
package com.melvavio.newscore.socialcircles.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.melvavio.data.bean.socialcircles.FocusDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.SocialCirclesTypeGridItemListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class SocialCirclesTypeGridAdapter(private val mContext:Context,private val data:List<FocusDataBean>):BaseAdapter(){

    /**
     * Shared across getView calls and reset from the cell's tag each time, so it always refers to
     * the cell currently being filled.
     */
    private lateinit var mViewHolder:ViewHolder
    private var gridItemListener: SocialCirclesTypeGridItemListener?=null

    override fun getView(position:Int, convertView:View?, parent:ViewGroup?): View {
        var convertView = convertView
        if(convertView==null){
            mViewHolder = ViewHolder()
            convertView = View.inflate(mContext,R.layout.item_social_circles_focus_layout,null)
            mViewHolder.teamImgView = convertView.findViewById(R.id.ivTeamLogo)
            mViewHolder.teamNameView = convertView.findViewById(R.id.tvTeamName)
            mViewHolder.teamCountView = convertView.findViewById(R.id.tvCount)

            convertView.tag = mViewHolder
        }

        // Both new and recycled cells go through the tag here, so the holder always matches the
        // view that is returned.
        mViewHolder = convertView?.tag as ViewHolder

        val focusData = data[position]
        ImageLoaderUtils.load(mContext,focusData.picUrl.isEmptyDef(),R.mipmap.img_defect,mViewHolder.teamImgView)
        mViewHolder.teamNameView.text = focusData.name.isEmptyDef()
        mViewHolder.teamCountView.text = focusData.showNum.isEmptyDef()

        // Each bind replaces the previous listener, so a recycled cell reports the zone it now
        // shows; the second argument is always false.
        convertView.setOnClickListener {
            gridItemListener?.gridItemClick(focusData.id.isEmptyDef(),false)
        }

        return convertView
    }

    override fun getItem(i: Int): Any {
        return data[i]
    }

    override fun getItemId(i: Int): Long {
        // Every position reports the same id, 0.
        return 0
    }

    override fun getCount(): Int {
        return data.size
    }

    /**
     * 设置 Grid 点击回调监听
     */
    fun setSocialCirclesTypeGridItemListener(socialCirclesTypeGridItemListener: SocialCirclesTypeGridItemListener){
        this.gridItemListener = socialCirclesTypeGridItemListener
    }

    private inner class ViewHolder{
        internal lateinit var teamImgView:ImageView
        internal lateinit var teamNameView:TextView
        internal lateinit var teamCountView:TextView
    }
}
