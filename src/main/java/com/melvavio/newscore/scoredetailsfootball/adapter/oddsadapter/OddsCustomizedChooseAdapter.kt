/*
 * Binds each company bean to a draggable row that shows the company name and a checked or
 * unchecked box, chosen by the bean's chick flag. A tap anywhere on the row calls the listener set
 * through setClickViewChildClickListener with the row's adapter position. A tap made before any
 * listener is set does nothing.
 */
package com.melvavio.newscore.scoredetailsfootball.adapter.oddsadapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.oddsbean.OddsCompanyBean
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.R
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class OddsCustomizedChooseAdapter(data: List<OddsCompanyBean>) : BaseItemDraggableAdapter<OddsCompanyBean, BaseViewHolder>(R.layout.item_odds_costomized_company_item_layout, data) {

    //设置监听事件的接口
    private var clickListener: ViewChildClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: OddsCompanyBean?) {
        helper?.run {
            if (item != null) {
                // chick true picks the selected box image, and false picks the unselected one.
                val selectImg = if (item.chick) R.mipmap.zhishu_btn_xuankuang_s else R.mipmap.zhishu_btn_xuankuang_n
                ImageLoaderUtils.setImageResId(selectImg, getView<ImageView>(R.id.mIvCompanySelect))
                setText(R.id.mTvCompanyName, item.companyName.isEmptyDef())
                        .itemView.setOnClickListener {
                            clickListener?.run {
                                // adapterPosition is read when the tap happens, not when the row
                                // is bound, so a row that was dragged after binding still reports
                                // where it is now.
                                onClick(adapterPosition)
                            }
                        }
            }
        }
    }

    /**
     * 设置事件的监听
     */
    fun setClickViewChildClickListener(listener: ViewChildClickListener) {
        this.clickListener = listener
    }

}
