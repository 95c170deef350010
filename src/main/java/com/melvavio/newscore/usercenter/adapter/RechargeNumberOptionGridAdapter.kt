/*
 * Binds a list of recharge amount options into grid cells. Each cell shows the received amount
 * with a unit word chosen by rechargeType, a discount badge when the paid amount is below the
 * received amount, and selected styling from the item's isClick flag. Taps pass the cell position
 * to onDateChoose of the listener set through setOnMatchDateDialogListener.
 */
package com.melvavio.newscore.usercenter.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.melvavio.data.bean.userinfobean.RechargeDataIteBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.listener.OnMatchDateDialogListener

/**
 * 充值数量选择第适配器
 */
class RechargeNumberOptionGridAdapter(private val mContext: Context, private val data: List<RechargeDataIteBean>,  //充值对象类型0：wjj豆，1：韦金币
                                      private val rechargeType :Int) : BaseAdapter() {
    /**
     * Assigned in every getView before use, so it only refers to the row currently being bound.
     */
    private lateinit var mViewHolder: ViewHolder
    private var gridItemListener: OnMatchDateDialogListener? = null

    fun setOnMatchDateDialogListener(matchDateDialogListener: OnMatchDateDialogListener) {
        gridItemListener = matchDateDialogListener
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        if (convertView == null) {
            mViewHolder = ViewHolder()
            convertView = View.inflate(mContext, R.layout.item_recharge_number_option_layout, null)
            mViewHolder.tvNumber = convertView.findViewById(R.id.tvNumber)
            mViewHolder.ivDiscountIcon = convertView.findViewById(R.id.ivDiscountIcon)
            convertView.tag = mViewHolder
        }
        // Taking the holder from the tag covers both freshly inflated and recycled views.
        mViewHolder = convertView?.tag as ViewHolder
        val itemInfo = data[position]
        //折扣：amountRec < amountGet
        mViewHolder.ivDiscountIcon.visibility = if(itemInfo.amountRec < itemInfo.amountGet ) View.VISIBLE else  View.GONE
        // rechargeType 0 appends user_wjj_dou; any other value appends user_wjj_bi.
        mViewHolder.tvNumber.text = "${itemInfo.amountGet}${if (rechargeType == 0) mContext.getString(R.string.user_wjj_dou)else mContext.getString(R.string.user_wjj_bi)}"
        mViewHolder.tvNumber.setBackgroundResource(if (itemInfo.isClick) R.drawable.shape_recharge_selsct_bg  else R.drawable.shape_recharge_bg)
        mViewHolder.tvNumber.setTextColor(getCol(mContext,if (itemInfo.isClick) R.color.label_home_color  else R.color.home_info_type_title_color))

        // The click handler is replaced on each bind so a recycled cell reports its current
        // position. Until a listener is set, taps do nothing.
        convertView!!.setOnClickListener {
            gridItemListener?.onDateChoose(position)
        }
        return convertView
    }

    private class ViewHolder {
        lateinit var tvNumber: TextView
        lateinit var ivDiscountIcon : ImageView
    }
}
