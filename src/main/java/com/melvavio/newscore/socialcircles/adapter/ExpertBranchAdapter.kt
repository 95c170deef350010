/*
 * Binds league rows (logo, name, total/noPeace count and rate) for an expert's branch list, and
 * forwards row taps and end-of-list events to listeners set after construction. Both listeners are
 * optional; while they are unset, taps and the end-of-list trigger do nothing.
 */
package com.melvavio.newscore.socialcircles.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.BranchInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class ExpertBranchAdapter(data: MutableList<BranchInfoBean>)
    : BaseQuickAdapter<BranchInfoBean, BaseViewHolder>(R.layout.item_expert_branch_list_item_layout, data) {

    private var clickListener: ViewChildClickListener? = null
    private var pullUpLoading: PullUpLoadingListener? = null

    override fun convert(helper: BaseViewHolder?, item: BranchInfoBean?) {
        if(null != helper && null != item){

            ImageLoaderUtils.load(mContext,item.logo,R.mipmap.img_defect,helper.getView(R.id.ivLeagueImg))

            // The count text joins total and noPeace with a slash, each passed through isEmptyDef,
            // so total 12 and noPeace 8 give "12/8".
            helper.setText(R.id.tvLeagueName, isEmptyDef(item.lgName))
                    .setText(R.id.tvTotalCount,isEmptyDef(item.total).plus("/").plus(isEmptyDef(item.noPeace)))
                    .setText(R.id.tvWinDesc, isEmptyDef(item.rate))
                    .setOnClickListener(R.id.llItemContent,object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            // adapterPosition is read at tap time, so the index follows later
                            // inserts or removals. It is not reduced by header rows.
                            clickListener?.onClick(helper.adapterPosition)
                        }

                    })
        }
    }

    /**
     * 滑动到最后一条数据时，触发上拉加载
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // With 10 rows, binding position 9 fires the listener. It runs before super binds the row,
        // and again each time that last row is rebound.
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }

    fun setItemClickListtener(viewChildClickListener: ViewChildClickListener) {
        this.clickListener = viewChildClickListener
    }

}
