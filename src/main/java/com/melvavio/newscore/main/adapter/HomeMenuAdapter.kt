/*
 * Supplies menu entries to an AdapterView, each shown as an icon and a name, and sends taps to
 * notifyClickJump with the entry's jump model, value and type. Row views are reused through a
 * ViewHolder stored in each view's tag.
 */
package com.melvavio.newscore.main.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.melvavio.data.bean.mainbean.MenuListBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.notifyClickJump
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * <p>类名:菜单适配器</p>
 */

class HomeMenuAdapter(private val mContext: Context, private val data: MutableList<MenuListBean>) :
    BaseAdapter() {

    /**
     * This single field is reassigned from the tag on every getView, so it only holds the holder
     * of the row being bound.
     */
    private lateinit var mViewHolder: ViewHolder
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var cView = convertView
        // A new view and holder are made only when there is no recycled view to reuse.
        if (cView == null) {
            mViewHolder = ViewHolder()
            cView = View.inflate(mContext,
                R.layout.item_home_menu_item_layout, null)!!
            mViewHolder.ivMenuImg = cView.findViewById(R.id.ivMenuImg)
            mViewHolder.tvMenuName = cView.findViewById(R.id.tvMenuName)
            cView.tag = mViewHolder
        }
        // Recycled views bring their holder back through the tag set when they were created.
        mViewHolder = cView.tag as ViewHolder
        val bean = data[position]
        ImageLoaderUtils.load(mContext, bean.tag_logo, R.mipmap.img_defect, mViewHolder.ivMenuImg)
        mViewHolder.tvMenuName.text = bean.tag_name.isEmptyDef()
        // The click listener is replaced on every bind, so a recycled view jumps using the entry
        // it now shows.
        cView.setOnClickListener {
            notifyClickJump(mContext, bean.jump_model, bean.jump_value, bean.jump_type)
        }
        return cView
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        // Every item reports id 0, so ids cannot tell entries apart.
        return 0
    }

    override fun getCount(): Int {
        return data.size
    }

    private inner class ViewHolder {
        lateinit var ivMenuImg: ImageView
        lateinit var tvMenuName: TextView
    }
}
