/*
 * Binds a mixed list of ValueInfo rows to a RecyclerView, where each row's itemType selects a
 * block of up to six hot titles, a news entry with an image, or a paging footer.
 * onBindRecycleViewHolder sends each position to one bind method. That method reads the row at
 * that position and wires its clicks to one of four optional listener fields. Those listeners are
 * set from outside through the setters; any left null makes its clicks do nothing. Item count and
 * item type both come straight from the data list, which the adapter never changes.
 */
package com.melvavio.newscore.sportsinformation.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melvavio.data.bean.information.ValueInfo
import com.melvavio.newscore.R
import com.melvavio.newscore.base.adapter.BaseRecyclerViewAdapter
import com.melvavio.newscore.base.adapter.BaseRecyclerViewHolder
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.InformationDetailsJumpListener
import com.melvavio.newscore.listener.InformationMoreAllClickListener
import com.melvavio.newscore.listener.InformationMoreJumpListener
import com.melvavio.newscore.listener.InformationPagerChangerListener
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * The context is used only for image loading in news rows, and the list is read as given, never
 * copied or modified here.
 */
class InformationListAdapter(val context: Context, val data: List<ValueInfo>) : BaseRecyclerViewAdapter<RecyclerView.ViewHolder>() {

    /**
     * Fired by the header's check-more view; stays null until setInformationMoreAllClickListener
     * is called.
     */
    private var informationMoreAllClickListener: InformationMoreAllClickListener? = null

    /**
     * Fired by the footer's previous and next page views, with true for previous and false for
     * next.
     */
    private var informationPagerChangerListener: InformationPagerChangerListener? = null

    /**
     * Fired when a news row's content layout is tapped, with that row's id.
     */
    private var informationDetailsJumpListener: InformationDetailsJumpListener? = null

    /**
     * Fired when one of the header's hot titles is tapped, with that title entry's id.
     */
    private var informationMoreJumpListener: InformationMoreJumpListener? = null

    fun setInformationMoreAllClickListener(informationMoreAllClickListener: InformationMoreAllClickListener) {
        this.informationMoreAllClickListener = informationMoreAllClickListener
    }

    fun setInformationPagerChangerListener(informationPagerChangerListener: InformationPagerChangerListener) {
        this.informationPagerChangerListener = informationPagerChangerListener
    }

    fun setInformationDetailsJumpListener(informationDetailsJumpListener: InformationDetailsJumpListener) {
        this.informationDetailsJumpListener = informationDetailsJumpListener
    }

    fun setInformationMoreJumpListener(informationMoreJumpListener: InformationMoreJumpListener) {
        this.informationMoreJumpListener = informationMoreJumpListener
    }

    /**
     * Layouts are listed in header, news item, footer order; which type number selects which
     * layout is decided by BaseRecyclerViewAdapter.
     */
    override fun getItemLayouts(): IntArray {
        return intArrayOf(R.layout.item_info_list_head_layout, R.layout.item_info_list_layout,
                R.layout.item_info_list_bottom_layout)
    }

    /**
     * A type other than 1, 2 or 3 binds nothing, so the view is left as the base adapter provided
     * it.
     */
    override fun onBindRecycleViewHolder(holder: BaseRecyclerViewHolder?, position: Int) {
        // item types: 1 = hot titles header, 2 = news item, 3 = paging footer
        when (getRecycleViewItemType(position)) {
            1 -> {
                bindHeadViewHolder(holder, position)
            }
            2 -> {
                bindListViewHolder(holder, position)
            }
            3 -> {
                bindBottomViewHolder(holder, position)
            }

        }
    }

    /**
     * Entry i of hotTitle goes to the i-th of six title views. Its click passes that entry's id to
     * informationMoreJumpListener.
     */
    private fun bindHeadViewHolder(holder: BaseRecyclerViewHolder?, position: Int) {
        val valueInfo = data[position]

        // The row is read before the null checks, so a bad position throws even when holder is
        // null. With no hotTitle, nothing is bound, including the check-more click.
        if (holder == null || valueInfo.hotTitle == null) return

        val tvHotInfoTitle1 = holder.findViewById<TextView>(R.id.tvHotInfoTitle1)
        val tvHotInfoTitle2 = holder.findViewById<TextView>(R.id.tvHotInfoTitle2)
        val tvHotInfoTitle3 = holder.findViewById<TextView>(R.id.tvHotInfoTitle3)
        val tvHotInfoTitle4 = holder.findViewById<TextView>(R.id.tvHotInfoTitle4)
        val tvHotInfoTitle5 = holder.findViewById<TextView>(R.id.tvHotInfoTitle5)
        val tvHotInfoTitle6 = holder.findViewById<TextView>(R.id.tvHotInfoTitle6)
        val tvCheckMoreHotInfo = holder.findViewById<TextView>(R.id.tvCheckMoreHotInfo)

        // Indices past 5 match no branch. With eight titles only the first six are shown; with
        // three, only the first three views are written.
        for (index in valueInfo.hotTitle!!.indices) {
            when (index) {
                0 -> {
                    tvHotInfoTitle1.text = valueInfo.hotTitle!![index].linkText
                    tvHotInfoTitle1.setOnClickListener {
                        // Each lambda captures its own index, so tapping the third view passes
                        // hotTitle[2].id. The list is read again when the tap happens, not when
                        // the view is bound.
                        informationMoreJumpListener?.jumpMore(valueInfo.hotTitle!![index].id)
                    }
                }
                1 -> {
                    tvHotInfoTitle2.text = valueInfo.hotTitle!![index].linkText
                    tvHotInfoTitle2.setOnClickListener {
                        informationMoreJumpListener?.jumpMore(valueInfo.hotTitle!![index].id)
                    }
                }
                2 -> {
                    tvHotInfoTitle3.text = valueInfo.hotTitle!![index].linkText
                    tvHotInfoTitle3.setOnClickListener {
                        informationMoreJumpListener?.jumpMore(valueInfo.hotTitle!![index].id)
                    }
                }
                3 -> {
                    tvHotInfoTitle4.text = valueInfo.hotTitle!![index].linkText
                    tvHotInfoTitle4.setOnClickListener {
                        informationMoreJumpListener?.jumpMore(valueInfo.hotTitle!![index].id)
                    }
                }
                4 -> {
                    tvHotInfoTitle5.text = valueInfo.hotTitle!![index].linkText
                    tvHotInfoTitle5.setOnClickListener {
                        informationMoreJumpListener?.jumpMore(valueInfo.hotTitle!![index].id)
                    }
                }
                5 -> {
                    tvHotInfoTitle6.text = valueInfo.hotTitle!![index].linkText
                    tvHotInfoTitle6.setOnClickListener {
                        informationMoreJumpListener?.jumpMore(valueInfo.hotTitle!![index].id)
                    }
                }
            }
        }

        // Bound after the loop, so it is set even when hotTitle is an empty list.
        tvCheckMoreHotInfo.setOnClickListener {
            informationMoreAllClickListener?.onClickListener()
        }
    }

    /**
     * The title and image URL both pass through isEmptyDef before use. R.mipmap.img_defect is
     * handed to ImageLoaderUtils along with the URL. The click goes on the whole content layout,
     * so tapping anywhere in the row sends valueInfo.id.
     */
    private fun bindListViewHolder(holder: BaseRecyclerViewHolder?, position: Int) {
        holder ?: return
        val valueInfo = data[position]
        val takeInfoItem = holder.findViewById<LinearLayout>(R.id.ll_item_content)

        val tvInfoTitle = holder.findViewById<TextView>(R.id.tvInfoTitle)
        val ivInfoImg = holder.findViewById<ImageView>(R.id.ivInfoImg)

        tvInfoTitle.text = valueInfo.newsTitle.isEmptyDef()

        ImageLoaderUtils.load(
                context,
                valueInfo.smallImage.isEmptyDef(),
                R.mipmap.img_defect,
                ivInfoImg
        )

        takeInfoItem.setOnClickListener {
            informationDetailsJumpListener?.jumpDetails(valueInfo.id)
        }
    }

    /**
     * The footer only reports the direction of a page change. Working out the new page and
     * reloading data is left to informationPagerChangerListener.
     */
    private fun bindBottomViewHolder(holder: BaseRecyclerViewHolder?, position: Int) {
        holder ?: return
        val valueInfo = data[position]

        val tvCurrentPage = holder.findViewById<TextView>(R.id.tvCurrentPage)
        val llPrePage = holder.findViewById<LinearLayout>(R.id.llPrePage)
        val llNextPage = holder.findViewById<LinearLayout>(R.id.llNextPage)
        val tvUpDateTime = holder.findViewById<TextView>(R.id.tvUpDateTime)

        // currentPage is shown as given, with no offset applied here.
        tvCurrentPage.text = valueInfo.currentPage.toString()

        // The format comes from the resource string, and valueInfo.time is its only argument.
        tvUpDateTime.text = String.format(getStr(R.string.information_sports_update_time), valueInfo.time)

        llPrePage.setOnClickListener {
            informationPagerChangerListener?.pagerChanger(true)
        }

        llNextPage.setOnClickListener {
            informationPagerChangerListener?.pagerChanger(false)
        }

    }

    /**
     * Every row, including header and footer rows, counts as one item.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Every row must already carry its itemType before the list reaches this adapter, since the
     * type is read directly from the data.
     */
    override fun getRecycleViewItemType(position: Int): Int {
        return data[position].itemType
    }
}
