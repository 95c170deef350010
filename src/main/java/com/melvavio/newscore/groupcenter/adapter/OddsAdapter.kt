/*
 * Shows a list of odds options, each with a title, a radio button and a text colour that follow
 * the bean's isChecked flag. Rows are inflated once, and their views are cached in a ViewHolder on
 * the view's tag. Tapping a row flips the flag on the bean held in data itself and calls
 * notifyDataSetChanged, so the list redraws and the selection can be read back from the beans.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.melvavio.data.bean.groupbean.GroupPayChatOddsDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol

class OddsAdapter(val context: Context, val data:ArrayList<GroupPayChatOddsDataBean>):BaseAdapter() {

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * Every row reports id 0.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    private var mViewHolder: ViewHolder? = null

    private class ViewHolder{
        internal var llItemContent: LinearLayout?=null
        internal var tvOddsName: TextView?=null
        internal var rdSelect: RadioButton?=null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertViews = convertView
        if (convertViews == null) {
            mViewHolder = ViewHolder()
            convertViews = View.inflate(context, R.layout.item_chart_ball_odds_page_item_icon, null)
            mViewHolder!!.llItemContent = convertViews!!.findViewById(R.id.ll_item_content)
            mViewHolder!!.rdSelect = convertViews.findViewById(R.id.rd_select)
            mViewHolder!!.tvOddsName = convertViews.findViewById(R.id.tv_icon_name)
            convertViews.tag = mViewHolder
        }
        mViewHolder = convertViews!!.tag as ViewHolder
        val obj = getItem(position) as GroupPayChatOddsDataBean
        mViewHolder!!.tvOddsName!!.text = obj.title
        // Checked rows use the buy-button colour and unchecked ones the grey text colour, looked
        // up through getCol with the context held by UMSLEnvelopeBuild rather than this adapter's
        // context.
        mViewHolder!!.tvOddsName!!.setTextColor(getCol(UMSLEnvelopeBuild.mContext,if (obj.isChecked) R.color.group_buy_btn_bg_color else R.color.txt_def_color_666))
        mViewHolder!!.rdSelect!!.isChecked = obj.isChecked
        // The listener is reattached on every bind, so a recycled row toggles its current bean;
        // rows toggle independently, so several can be checked at once.
        mViewHolder!!.llItemContent!!.setOnClickListener {
            obj.isChecked=!obj.isChecked
            notifyDataSetChanged()
        }
        return convertViews
    }
}
