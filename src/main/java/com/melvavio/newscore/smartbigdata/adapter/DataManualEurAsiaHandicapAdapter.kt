/*
 * Fills a plain list with one checkbox per handicap string, checking the one equal to choose and
 * passing the tapped value to the listener set through setChooseListener; with no listener set,
 * taps report nothing.
 */
package com.melvavio.newscore.smartbigdata.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.EurAsiaHandicapChooseListener

class DataManualEurAsiaHandicapAdapter(private val context: Context,
                                       private val handicap: Array<String>,
                                       private val choose: String,
                                       private val type: Int) : BaseAdapter() {

    /**
     * Holds the holder of the row last bound; getView reassigns it from the row's tag on every
     * call, so it carries no state from one row to the next.
     */
    private lateinit var mViewHolder: DataManualEurAsiaHandicapAdapter.ViewHolder

    private var chooseListener: EurAsiaHandicapChooseListener? = null

    fun setChooseListener(listener: EurAsiaHandicapChooseListener) {
        chooseListener = listener
    }

    private class ViewHolder {
        var itemCheckbox: CheckBox? = null
    }

    override fun getItem(position: Int): Any {
        return handicap[position]
    }

    override fun getCount(): Int {
        return handicap.size
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        if (convertView == null) {
            mViewHolder = DataManualEurAsiaHandicapAdapter.ViewHolder()
            convertView = View.inflate(context, R.layout.fragment_item_filtrate_match, null)
            mViewHolder.itemCheckbox = convertView.findViewById(R.id.item_filtrate_checkbox)
            convertView.tag = mViewHolder //绑定ViewHolder对象
        }
        mViewHolder = convertView!!.tag as DataManualEurAsiaHandicapAdapter.ViewHolder
        //获取当前需要填充数据的条目对象
        val handicapValue: String = handicap[position]

        //设置数据
        mViewHolder.itemCheckbox?.let {
            it.text = handicapValue
        }

        // The checked state is recomputed from choose on every bind, so a recycled row drops any
        // check left from the entry it showed before.
        mViewHolder.itemCheckbox?.isChecked =  choose==handicapValue

        // The click listener is replaced on each bind so a reused row reports its current value,
        // not the one it was first built for.
        mViewHolder.itemCheckbox?.setOnClickListener {
            chooseListener?.handicapChooseListener(handicapValue)
        }

        return convertView!!
    }
}
