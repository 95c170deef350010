/*
 * Shows each CompanyData in a grid as a checkbox labelled with its name, checked according to the
 * item's click flag. getView reuses the holder cached on a recycled view when one is passed.
 * Tapping a checkbox flips the item's click flag and then reports its position to the listener set
 * through setViewChildClickListener.
 */
package com.melvavio.newscore.smartbigdata.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox

import com.melvavio.data.bean.smartbigdata.CompanyData
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewChildClickListener

class SmartModelCompanyGrapeGridViewAdapter(private val mContext: Context, private val companyList: MutableList<CompanyData>) : BaseAdapter() {
    override fun getCount(): Int {
        return companyList.size
    }

    override fun getItem(position: Int): Any {
        return companyList[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0.
        return 0
    }

    /**
     * Refers only to the holder of the cell bound in the latest getView call.
     */
    private lateinit var mViewHolder: ViewHolder
    private var listener: ViewChildClickListener? = null
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        if (convertView == null) {
            mViewHolder = ViewHolder()
            convertView = View.inflate(mContext, R.layout.item_screen_football_match, null)
            mViewHolder.itemFiltrateCheckbox = convertView!!.findViewById(R.id.item_filtrate_checkbox) as CheckBox
            convertView.tag = mViewHolder
        } else {
            mViewHolder = convertView.tag as ViewHolder
        }
        val companyBean = getItem(position) as CompanyData
        mViewHolder.itemFiltrateCheckbox.text = companyBean.name
        // The checked state is set from the model on every bind, so a recycled checkbox does not
        // keep the previous item's state.
        mViewHolder.itemFiltrateCheckbox.isChecked = companyBean.click
        mViewHolder.itemFiltrateCheckbox.setOnClickListener(View.OnClickListener { view ->
            companyBean.click = !companyBean.click
            // With no listener set, only the model changes.
            if (listener != null) {
                listener!!.onClick(position)
            }
        })
        return convertView
    }

    private class ViewHolder {
        internal lateinit var itemFiltrateCheckbox: CheckBox
    }

    fun setViewChildClickListener(viewOnClickListener: ViewChildClickListener) {
        this.listener = viewOnClickListener
    }
}
