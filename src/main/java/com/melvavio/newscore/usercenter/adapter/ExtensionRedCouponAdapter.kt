/*
 * Binds each CouponItemBean into a red-coupon row with its logo, name and validity period, then
 * styles a state label from the numeric type. Only type 1 rows react to a tap, and they forward it
 * to the ViewOnClickListener. Binding the last position calls the PullUpLoadingListener. Both
 * listeners are null and inert until their setters run.
 */
package com.melvavio.newscore.usercenter.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.userinfobean.CouponItemBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class ExtensionRedCouponAdapter(data:MutableList<CouponItemBean>) : BaseQuickAdapter<CouponItemBean, BaseViewHolder>(R.layout.item_extension_red_coupon_item_layout,data){
    private var pullUpLoading : PullUpLoadingListener? = null
    private var clickListener : ViewOnClickListener? = null
    override fun convert(helper: BaseViewHolder?, item: CouponItemBean?) {
        if (helper!=null && item!=null){
            val icon : ImageView = helper.getView(R.id.ivIcon)
            ImageLoaderUtils.load(mContext,item.logo,R.mipmap.img_defect,icon)
            helper.setText(R.id.tvTitle,isEmptyDef(item.activeName))
                .setText(R.id.tvTime,getStr(R.string.action_red_coupon_term_of_validity)+"\n" +item.beginTime+"-"+item.endTime)
            // onClick receives no item data, so the listener is not told which coupon was tapped.
            // Rows of types 2 to 4 ignore taps.
            helper.itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    if (item.type==1 && clickListener!=null){
                        clickListener?.onClick()
                    }
                }
            })
            // The type picks the label text and colors: 1 is to use, 2 not started, 3 used and 4
            // expired. Types 3 and 4 also grey out the title and time. Any other value matches no
            // branch and keeps the label and colors the recycled view last had.
            when(item.type){
                1->{
                    helper.setText(R.id.tvState,mContext.getString(R.string.action_red_coupon_to_use))
                        .setTextColor(R.id.tvState,getCol(mContext,R.color.label_home_color))
                        .setTextColor(R.id.tvTitle,getCol(mContext,R.color.home_info_type_title_color))
                        .setTextColor(R.id.tvTime,getCol(mContext,R.color.txt_def_color_888))
                }
                // Title and time colors match type 1; only the label color differs.
                2->{
                    helper.setText(R.id.tvState,mContext.getString(R.string.action_red_coupon_not_started))
                        .setTextColor(R.id.tvState,getCol(mContext,R.color.label_home_color2))
                        .setTextColor(R.id.tvTitle,getCol(mContext,R.color.home_info_type_title_color))
                        .setTextColor(R.id.tvTime,getCol(mContext,R.color.txt_def_color_888))
                }
                3->{
                    helper.setText(R.id.tvState,mContext.getString(R.string.action_red_coupon_used))
                        .setTextColor(R.id.tvState,getCol(mContext,R.color.color_AAAAAA))
                        .setTextColor(R.id.tvTitle,getCol(mContext,R.color.color_AAAAAA))
                        .setTextColor(R.id.tvTime,getCol(mContext,R.color.color_AAAAAA))
                }
                4->{
                    helper.setText(R.id.tvState,mContext.getString(R.string.action_red_coupon_expired))
                        .setTextColor(R.id.tvState,getCol(mContext,R.color.color_AAAAAA))
                        .setTextColor(R.id.tvTitle,getCol(mContext,R.color.color_AAAAAA))
                        .setTextColor(R.id.tvTime,getCol(mContext,R.color.color_AAAAAA))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // This runs on each bind of the last position, before that row is bound, so the listener
        // can load the next page.
        if (position == itemCount - 1) {
            if (pullUpLoading != null) {
                pullUpLoading?.onPullUpLoading()
            }
        }
        super.onBindViewHolder(holder, position)
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener){
        this.pullUpLoading = pullUpLoading
    }
    fun setViewOnClickListener(viewOnClickListener: ViewOnClickListener){
        clickListener = viewOnClickListener
    }
}
