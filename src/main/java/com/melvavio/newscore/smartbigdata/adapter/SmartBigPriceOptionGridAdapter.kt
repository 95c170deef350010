/*
 * Shows each SmartPriceBean as one grid cell with a sale price, a struck-through original price,
 * an average price, a day count and a label. getView inflates a cell only when no recycled view is
 * given and caches its views in a ViewHolder on the tag. It then rebinds every field from the bean
 * at that position. A tap passes the cell's position to the listener set through
 * setOnMatchDateDialogListener.
 */
package com.melvavio.newscore.smartbigdata.adapter

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import com.melvavio.data.bean.smartbigdata.SmartPriceBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.OnMatchDateDialogListener

class SmartBigPriceOptionGridAdapter(private val mContext: Context, private val data: MutableList<SmartPriceBean>) : BaseAdapter() {
    /**
     * Stays null until setOnMatchDateDialogListener is called, so taps before then do nothing.
     */
    private var gridItemListener: OnMatchDateDialogListener? = null
    /**
     * Holds only the holder of the cell bound in the latest getView call.
     */
    private lateinit var mViewHolder: ViewHolder


    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        // With no recycled view, a cell is inflated and its views are looked up once; otherwise
        // the holder cached on the tag is reused.
        if (convertView == null) {
            mViewHolder = ViewHolder()
            convertView = View.inflate(mContext, R.layout.item_smart_price_option_layout, null)
            mViewHolder.rlContent = convertView!!.findViewById(R.id.rlContent) as RelativeLayout
            mViewHolder.tvPricePay = convertView.findViewById(R.id.tvPricePay) as TextView

            mViewHolder.tvPriceOld = convertView.findViewById(R.id.tvPriceOld) as TextView

            mViewHolder.tvPriceAvg = convertView.findViewById(R.id.tvPriceAvg) as TextView
            mViewHolder.tvPayDay = convertView.findViewById(R.id.tvPayDay) as TextView
            mViewHolder.tvLabel = convertView.findViewById(R.id.tvLabel) as TextView
            convertView.tag = mViewHolder
        } else {
            mViewHolder = convertView.tag as ViewHolder
        }
        val date = data[position]
        // Background, texts and visibilities are set on every bind, so a recycled cell keeps
        // nothing from its previous bean.
        mViewHolder.rlContent.setBackgroundResource(if (date.isClick) R.drawable.shape_price_red_bg else R.drawable.shape_price_bg)
        // Sale and real prices are divided by 100 before display, while avgPrice is shown as
        // stored.
        mViewHolder.tvPricePay.text = (date.salePrice / 100).toString() + ""
        mViewHolder.tvPriceOld.text = String.format(getStr(R.string.smart_price_real_title), (date.realPrice / 100))
        // OR-ing the flag keeps the strike-through set when a cell is rebound.
        mViewHolder.tvPriceOld.paintFlags = mViewHolder.tvPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        mViewHolder.tvPriceAvg.text = String.format(getStr(R.string.smart_price_avg_title), date.avgPrice)
        mViewHolder.tvPayDay.text = date.days.toString() + getStr(R.string.analysis_future_match_day_text)

        // The original price, average price and label are shown only when discount equals 2, and
        // are removed from the layout otherwise.
        mViewHolder.tvPriceOld.visibility = if (date.discount == 2) View.VISIBLE else View.GONE
        mViewHolder.tvPriceAvg.visibility = if (date.discount == 2) View.VISIBLE else View.GONE
        mViewHolder.tvLabel.visibility = if (date.discount == 2) View.VISIBLE else View.GONE
        // The listener is replaced on each bind, so a recycled cell reports the position it now
        // shows.
        convertView.setOnClickListener {
            gridItemListener?.onDateChoose(position)
        }
        return convertView
    }

    private class ViewHolder {
        /** 内容  */
        lateinit var rlContent: RelativeLayout
        /** 当前价格 */
        lateinit var tvPricePay: TextView
        /** 旧价格 */
        lateinit var tvPriceOld: TextView
        /** 平均价格 */
        lateinit var tvPriceAvg: TextView
        /** 时间 */
        lateinit var tvPayDay: TextView
        /** 折  */
        lateinit var tvLabel: TextView
    }

    fun setOnMatchDateDialogListener(matchDateDialogListener: OnMatchDateDialogListener) {
        this.gridItemListener = matchDateDialogListener
    }
}
