/*
 * Supplies recycled item views for a list of RewardChooseDataBean choices to an AdapterView. Each
 * item is drawn as selected or unselected from its click flag, and shows its des text through
 * isEmptyDef. Lookups are cached once per inflated view in a holder stored in the view's tag. A
 * tap reports only the item's position to the listener from setPayChooseListener. The adapter
 * never changes click itself, so a new selection shows only after the data changes and the views
 * are redrawn.
 */
package com.melvavio.newscore.recommend.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.melvavio.data.bean.bettingrecommend.RewardChooseDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.ViewChildClickListener

class RewardPayChooseAdapter(private val mContext: Context, private val data: List<RewardChooseDataBean>) : BaseAdapter() {
    private var gridItemListener:ViewChildClickListener ?= null
    /**
     * Shared field that is reassigned on every getView call, so it points at the view being bound
     * only during that call.
     */
    private lateinit var mViewHolder: ViewHolder
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
       var mView = convertView
        // A null convertView means there is no view to recycle, so it inflates one and caches its
        // lookups in the tag; otherwise it reuses the cached holder.
        if (mView == null) {
            mViewHolder = ViewHolder()
            mView = View.inflate(mContext, R.layout.item_reward_pay_choose_layout, null)
            mViewHolder.flChooseContent = mView.findViewById(R.id.flChooseContent)
            mViewHolder.llPayMoneyContent = mView.findViewById(R.id.llPayMoneyContent)
            mViewHolder.tvChooseMoney = mView.findViewById(R.id.tvChooseMoney)
            mView.tag = mViewHolder
        } else {
            mViewHolder = mView.tag as ViewHolder
        }

        val bean = data[position]
        // Selected items (click true) get the red background and label color; all others get grey
        // and the title color.
        mViewHolder.flChooseContent.setBackgroundResource(
                if (bean.click) R.drawable.betting_label_red_choose else R.drawable.betting_label_grey)
        mViewHolder.tvChooseMoney.setTextColor(
                getCol(mContext, if (bean.click) R.color.label_home_color else R.color.home_info_type_title_color))
        mViewHolder.tvChooseMoney.text = isEmptyDef(bean.des)

        // Reattached on every bind so that a recycled view reports its current position, not the
        // position it was first inflated for.
        mView!!.setOnClickListener {
            gridItemListener?.onClick(position)
        }
        return mView
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        // Every item reports id 0.
        return 0
    }

    override fun getCount(): Int {
        return data.size
    }

    private class ViewHolder {
        lateinit var flChooseContent: FrameLayout
        lateinit var llPayMoneyContent: LinearLayout
        lateinit var tvChooseMoney: TextView
    }

    fun setPayChooseListener(viewOnClickListener: ViewChildClickListener) {
        gridItemListener = viewOnClickListener
    }
}
