/*
 * Shows blacklisted users with avatar and name, and reports taps on each row's button to a
 * listener set through setCancelListener. Until that listener is set, the button does nothing.
 */
package com.melvavio.newscore.socialcircles.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.BlackBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class SocialCirclesBlackListAdapter(data: MutableList<BlackBean>) : BaseQuickAdapter<BlackBean,
        BaseViewHolder>(R.layout.item_socialcircles_black_item_layout, data) {

    private var clickListener: ViewChildClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: BlackBean?) {
        if (null != helper && null != item) {
            ImageLoaderUtils.load(mContext, item?.blackUserLogo, R.mipmap.icon_head_default, helper.getView(R.id.iv_icon))

            helper.setText(R.id.tvName, isEmptyDef(item?.blackUserName))
                    .setOnClickListener(R.id.tvBlackBtn,object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            // The adapter position is read when the button is tapped and passed on
                            // with no header adjustment.
                            clickListener?.onClick(helper.adapterPosition)
                        }
                    })

        }

    }

    fun setCancelListener(viewChildClickListener: ViewChildClickListener) {
        this.clickListener = viewChildClickListener
    }

}
