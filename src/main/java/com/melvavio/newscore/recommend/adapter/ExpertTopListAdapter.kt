/*
 * Binds a list of ExpertTopBean to rows of a list-style BaseAdapter and reuses inflated rows
 * through a holder kept in each view's tag. getView inflates the row only when no recycled view is
 * passed in. It then fills the avatar, name and info text, and a badge image chosen by the topType
 * fixed at construction. Row clicks forward the item's userId and userName to a listener that is
 * optional and can be set at any time.
 */
package com.melvavio.newscore.recommend.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.melvavio.data.bean.bettingrecommend.ExpertTopBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.DatabaseLeagueGridItemListener
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * 专家榜
 */
class ExpertTopListAdapter(private val mContext: Context, private val data: List<ExpertTopBean>, private val topType: Int) : BaseAdapter() {

    private var gridItemListener: DatabaseLeagueGridItemListener? = null
    /**
     * Shared field that every getView call overwrites, so it only refers to the row being bound in
     * the current call.
     */
    private var mViewHolder: ViewHolder? = null

    override fun getCount(): Int {

        return data.size
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        var convert = convertView
        if (convert == null) {
            mViewHolder = ViewHolder()
            convert = View.inflate(mContext, R.layout.item_expter_top_item_layout, null)
            with(mViewHolder!!) {
                ivUserImg = convert.findViewById(R.id.ivUserImg)
                tvUserName = convert.findViewById(R.id.tvUserName)
                tvWinDesc = convert.findViewById(R.id.tvWinDesc)
                ivTipsIcon = convert.findViewById(R.id.ivTipsIcon)
            }
            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            convert.tag = mViewHolder
        } else {
            // Assumes every recycled view was inflated by this adapter and so carries a ViewHolder
            // tag.
            mViewHolder = convert.tag as ViewHolder
        }
        val item = data[position]
        mViewHolder!!.apply {
            ImageLoaderUtils.load(mContext, item.expertLogo, R.mipmap.icon_head_default, ivUserImg)
            // Example: topType 4 clears the badge because resource id 0 removes the image, 3 shows
            // tem, and any other value such as 1 shows seven.
            when (topType) {
                4 -> ivTipsIcon.setImageResource(0)
                3 -> ImageLoaderUtils.setImageResId(R.mipmap.tem, ivTipsIcon)
                else -> ImageLoaderUtils.setImageResId(R.mipmap.seven, ivTipsIcon)

            }
            tvUserName.text = isEmptyDef(item.userName)
            tvWinDesc.text = isEmptyDef(item.info)
        }
        // The listener is reattached on every bind so that a recycled row never reports the
        // previous item.
        convert!!.setOnClickListener {
            // gridItemListener is read when the click happens, so it can be set after binding;
            // while it is null, clicks do nothing.
            gridItemListener?.gridItemClick(item.userId, item.userName)
        }
        return convert
    }

    fun setDatabaseLeagueGridItemListener(socialCirclesTypeGridItemListener: DatabaseLeagueGridItemListener) {
        gridItemListener = socialCirclesTypeGridItemListener
    }

    override fun getItem(position: Int): Any {

        return data[position]
    }


    private inner class ViewHolder {
        lateinit var ivUserImg: ImageView
        lateinit var tvUserName: TextView
        lateinit var tvWinDesc: TextView
        lateinit var ivTipsIcon: ImageView
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0
    }


}
