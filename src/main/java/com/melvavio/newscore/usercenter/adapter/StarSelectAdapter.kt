/*
 * Shows a grid of images loaded from a list of URL strings, with center_head as the placeholder.
 * The tapped image's position is sent to onDateChoose of the listener registered through
 * setOnMatchDateDialogListener.
 */
package com.melvavio.newscore.usercenter.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.OnMatchDateDialogListener
import com.melvavio.newscore.utils.ImageLoaderUtils

//选择明星适配器
class StarSelectAdapter(private val mContext: Context, private val mData: List<String>) : BaseAdapter() {
    private var listener: OnMatchDateDialogListener? = null
    /**
     * Reassigned in every getView, so it only points at the row being bound.
     */
    private lateinit var mViewHolder: ViewHolder

    override fun getCount(): Int {
        return mData.size
    }

    override fun getItem(i: Int): Any {
        return mData[i]
    }

    /**
     * Every item reports id 0.
     */
    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            mViewHolder = ViewHolder()
            convertView = View.inflate(mContext, R.layout.item_star_select, null)
            mViewHolder.imageView = convertView.findViewById(R.id.imageView)
            convertView.tag = mViewHolder
        }
        mViewHolder = convertView!!.tag as ViewHolder
        // The items are the URL strings themselves, so this cast holds for every position.
        val imgUrl = getItem(position) as String
        ImageLoaderUtils.load(mContext,  imgUrl, R.mipmap.center_head, mViewHolder.imageView!!)
        // The handler sits on the image rather than the whole row and is replaced on each bind, so
        // recycled views report their new position. With no listener set, a tap does nothing.
        mViewHolder.imageView!!.setOnClickListener { listener?.onDateChoose(position) }
        return convertView
    }

    fun setOnMatchDateDialogListener(matchDateDialogListener: OnMatchDateDialogListener) {
        listener = matchDateDialogListener
    }

    private class ViewHolder {
        var imageView: ImageView? = null
    }
}
