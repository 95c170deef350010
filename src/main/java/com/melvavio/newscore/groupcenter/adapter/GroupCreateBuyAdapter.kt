/*
 * Lists purchasable price options as checkboxes in a BaseAdapter and reuses each row's views
 * through a holder stored in the row's tag. A tap passes the option's id and the check value held
 * in its bean to a listener. The adapter never changes that value itself, so the caller must
 * update the beans and redraw the list.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.melvavio.data.bean.groupbean.GroupLevelItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.GroupCreateBuyPirceListener

class GroupCreateBuyAdapter : BaseAdapter {

    val data: MutableList<GroupLevelItemBean>

    val context: Context

    constructor(context: Context, data: MutableList<GroupLevelItemBean>) : super() {
        this.context = context
        this.data = data
    }

    private var buyPirceListener: GroupCreateBuyPirceListener?=null

    /**
     * Every getView call shares and overwrites this holder, so it only refers to the row currently
     * being bound.
     */
    private var mViewHolder: ViewHolder? = null

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * Every row reports id 0.
     */
    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView: View? = convertView
        if (convertView == null) {
            mViewHolder = ViewHolder()
            convertView = View.inflate(context, R.layout.item_group_create_buy_price, null)
            mViewHolder!!.priceCheckbox = convertView!!.findViewById<CheckBox>(R.id.item_price_checkbox)

            convertView!!.tag = mViewHolder

        } else {

            mViewHolder = convertView!!.tag as ViewHolder
        }


        val listBean: GroupLevelItemBean = getItem(position) as GroupLevelItemBean

        // Builds the label from money, a currency string, a slash, effectiveDay and a day string.
        // For example, money 30 and effectiveDay 7 give 30, then the currency text, then /7, then
        // the day text.
        mViewHolder!!.priceCheckbox!!.text = listBean.money.toString() + getStr(R.string.user_wjj_bi) + "/" + listBean.effectiveDay +getStr(R.string.basket_analyze_day)

        mViewHolder!!.priceCheckbox!!.isChecked = listBean.check

        mViewHolder!!.priceCheckbox!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Passes the check value from the time the row was bound, not the checkbox's state
                // after the tap.
                buyPirceListener?.priceOnClick(listBean.id,listBean.check)
            }

        })

        return convertView
    }


    private class ViewHolder {
        var priceCheckbox: CheckBox? = null
    }


    fun setGroupCreateBuyPirceListener(groupCreateBuyPirceListener: GroupCreateBuyPirceListener){

        this.buyPirceListener=groupCreateBuyPirceListener

    }
}
