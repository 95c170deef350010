/*
 * ListView adapter that shows each NavigationValueBean's linkText in a title layout and shows its
 * id in a toast when tapped. A new view is inflated once and keeps its ViewHolder in its tag. A
 * reused view gets that holder back from the tag.
 */
package com.melvavio.newscore.sportsinformation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.melvavio.data.bean.information.NavigationValueBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ToastUtils

class InformationTitleTypeAdapter(private val mContext: Context, private val mData: List<NavigationValueBean>) : BaseAdapter() {
    /**
     * Shared across getView calls but reassigned from the tag on every call, so it always refers
     * to the holder of the view being bound.
     */
    private lateinit var mViewHolder: ViewHolder

    override fun getCount(): Int {
        return mData.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            mViewHolder = ViewHolder()
            view = View.inflate(mContext, R.layout.item_information_navigation_title_layout, null)

            mViewHolder.tvTitle = view!!.findViewById(R.id.tvInformationTitle)

            view.tag = mViewHolder
        }

        mViewHolder = view!!.tag as ViewHolder

        val bean = mData[position]

        mViewHolder.tvTitle?.text = bean.linkText.isEmptyDef()

        // The listener is replaced on every bind, so a reused view shows the id of its current
        // position, not the first one it displayed.
        mViewHolder.tvTitle?.setOnClickListener {
            ToastUtils.toast("跳转资讯id:${bean.id}")
        }

        return view
    }

    private class ViewHolder {
        internal var tvTitle: TextView? = null
    }

}
