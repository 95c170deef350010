/*
 * Supplies the cells of an AbsListView of followed experts, each showing an avatar and a name.
 * getView inflates a cell once, stores its ViewHolder in the view's tag and reads it back when the
 * list hands in a recycled view. Cell clicks go to the listener set through
 * setSocialCirclesTypeGridItemListener.
 */
package com.melvavio.newscore.recommend.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView

import com.melvavio.data.bean.bettingrecommend.BettingHotFocusDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.SocialCirclesTypeGridItemListener
import com.melvavio.newscore.utils.ImageLoaderUtils

import de.hdodenhof.circleimageview.CircleImageView

/**
 * @Desc   竞猜 关注的专家 头部 适配器
 */
class BettingExpertFocusHeadAdapter(private val mContext: Context, private val data: List<BettingHotFocusDataBean>) : BaseAdapter() {
    private var gridItemListener: SocialCirclesTypeGridItemListener? = null
    /**
     * Holds only the holder of the cell being bound right now, and is overwritten on every getView
     * call.
     */
    private lateinit var mViewHolder: ViewHolder

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            mViewHolder = ViewHolder()
            view = View.inflate(mContext, R.layout.item_expert_focus_head_layout, null)
            mViewHolder.ivHeadIcon = view.findViewById(R.id.ivHeadIcon)
            mViewHolder.tvExpertName = view.findViewById(R.id.tvExpertName)
            view.tag = mViewHolder
        } else {
            mViewHolder = view.tag as ViewHolder
        }
        val bean = data[position]

        // An empty or null logo shows the default image directly instead of starting a load.
        if (TextUtils.isEmpty(bean.logo)) {
            ImageLoaderUtils.setImageResId(R.mipmap.img_defect, mViewHolder.ivHeadIcon)
        } else {
            ImageLoaderUtils.load(mContext, bean.logo.isEmptyDef(), R.mipmap.img_defect, mViewHolder.ivHeadIcon)
        }

        mViewHolder.tvExpertName.text = bean.expertName
        // The listener is reattached on each bind, so a recycled cell reports the expert it now
        // shows. A null userId is sent as an empty string, and realAI equal to 1 is sent as true.
        // Clicks do nothing while no listener is set.
        view!!.setOnClickListener {
            gridItemListener?.let {
                it.gridItemClick(bean.userId ?: "", bean.realAI == 1)
            }
        }

        // The cell is inflated without a parent, so list layout params are set here to wrap its
        // content.
        view.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    fun setSocialCirclesTypeGridItemListener(socialCirclesTypeGridItemListener: SocialCirclesTypeGridItemListener) {
        this.gridItemListener = socialCirclesTypeGridItemListener
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports the same id, 0.
        return 0
    }

    override fun getCount(): Int {
        return data.size
    }

    private inner class ViewHolder {
        internal lateinit var ivHeadIcon: CircleImageView
        internal lateinit var tvExpertName: TextView
    }
}
