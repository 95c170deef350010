/*
 * Binds news items in a BaseQuickAdapter list, using four row layouts picked by each item's
 * newsShowType: 1, 2, 3 or a default for anything else. Binding loads one thumbnail (three for
 * type 3), sets the title and time, and sends row clicks with the item's id to the details
 * listener. Binding the last adapter row also asks the pull-up listener to load more.
 */
package com.melvavio.newscore.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.information.ValueInfo
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.InformationDetailsJumpListener
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * <p>类名:首页列表适配器</p>
 */

class HomeInformationAdapter(data: MutableList<ValueInfo>) :
    BaseQuickAdapter<ValueInfo,
            BaseViewHolder>(data) {

    /**
     * Both listeners are optional; clicks and last-row binds do nothing until they are set.
     */
    private var informationDetailsJumpListener: InformationDetailsJumpListener? = null
    private var pullUpLoading: PullUpLoadingListener? = null

    fun setInformationDetailsJumpListener(informationDetailsJumpListener: InformationDetailsJumpListener) {
        this.informationDetailsJumpListener = informationDetailsJumpListener
    }

    /**
     * A position equal to data.size is a row past the data, so it gets type 0 instead of indexing
     * out of range; a null newsShowType also gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (data.size == 0 || position == data.size) {
            return 0
        }
        return data[position].newsShowType ?: 0
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // Type 0 and any other unlisted value fall through to the default layout.
        return when (viewType) {
            1 -> {
                BaseViewHolder(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_info_list_layout, parent, false)
                )
            }
            2 -> {
                BaseViewHolder(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_info_list_two_layout, parent, false)
                )
            }
            3 -> {
                BaseViewHolder(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_info_list_three_layout, parent, false)
                )
            }
            else -> {
                BaseViewHolder(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_info_list_def_layout, parent, false)
                )
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, valueInfo: ValueInfo?) {
        // Skips binding when the library passes a null holder or item.
        if (helper == null || valueInfo == null) return
        val adInfoImg = helper.getView<ImageView>(R.id.ivInfoImg)
        ImageLoaderUtils.load(mContext, valueInfo.smallImage.isEmptyDef(),
            R.mipmap.img_defect, adInfoImg)
        // Only the three-image layout is asked for ivInfoImg2 and ivInfoImg3; every layout must
        // contain ivInfoImg, tvInfoTitle, tvInfoTime and ll_item_content.
        if (valueInfo.newsShowType == 3) {
            val adInfoImg2 = helper.getView<ImageView>(R.id.ivInfoImg2)
            val adInfoImg3 = helper.getView<ImageView>(R.id.ivInfoImg3)
            ImageLoaderUtils.load(mContext, valueInfo.smallImage1.isEmptyDef(),
                R.mipmap.img_defect, adInfoImg2)
            ImageLoaderUtils.load(mContext, valueInfo.smallImage2.isEmptyDef(),
                R.mipmap.img_defect, adInfoImg3)
        }
        helper.setText(R.id.tvInfoTitle, valueInfo.newsTitle.isEmptyDef())
            .setText(R.id.tvInfoTime, valueInfo.insertTime.isEmptyDef())
            .setOnClickListener(R.id.ll_item_content, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The id comes from the item bound to this row at bind time.
                    informationDetailsJumpListener?.jumpDetails(valueInfo.id)
                }
            })
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The callback fires each time the last row is bound, not once, so the listener may be
        // called repeatedly for the same end of the list.
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }
}
