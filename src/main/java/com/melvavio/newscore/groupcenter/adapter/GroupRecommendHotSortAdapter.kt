/*
 * Feeds a classic AdapterView with hot-category tiles, each showing an image and a type name.
 * `getView` reuses inflated rows through a `ViewHolder` kept in the view's tag, so findViewById
 * runs only when a new row is inflated.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.melvavio.data.bean.groupbean.GroupHotSortListDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 推荐页热门分类适配器
 */
class GroupRecommendHotSortAdapter(
    val context: Context,
    val data: MutableList<GroupHotSortListDataBean>
) : BaseAdapter() {
    /**
     * Shared scratch field. It is reassigned on every `getView` call from the row's tag, so it
     * never carries state between rows.
     */
    private lateinit var mViewHolder: ViewHolder
    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * Every item reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * When `view` is null a new row is inflated and its holder is stored in the tag. Recycled rows
     * skip straight to reading that tag.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var convertView = view
        if (convertView == null) {
            mViewHolder = ViewHolder()
            convertView = View.inflate(context, R.layout.item_group_recommend_hot_sort_item, null)
            mViewHolder.ivHotIcon = convertView?.findViewById(R.id.iv_hot_icon)
            mViewHolder.tvHotName = convertView?.findViewById(R.id.tv_hot_name)
            convertView?.tag = mViewHolder
        }
        // Reading the tag in both branches makes new and recycled rows follow the same binding
        // path below.
        mViewHolder = convertView?.tag as ViewHolder
        val bean: GroupHotSortListDataBean = getItem(position) as GroupHotSortListDataBean
        mViewHolder.ivHotIcon?.apply {
            ImageLoaderUtils.load(context, isEmptyDef(bean.image), R.mipmap.group_head_bg_def, this)
        }
        // The name view is dereferenced with `!!`, so the layout must contain `tv_hot_name`.
        mViewHolder.tvHotName!!.text = isEmptyDef(bean.typeName)

        return convertView!!
    }

    private class ViewHolder {
        internal var ivHotIcon: CircleImageView? = null
        internal var tvHotName: TextView? = null
    }

}
