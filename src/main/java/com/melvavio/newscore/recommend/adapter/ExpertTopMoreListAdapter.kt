/*
 * Shows the full expert ranking with the library's quick adapter. convert puts medal images on the
 * first three positions and the bean's rank text on later ones. It also sets the level label, the
 * name, the info text, and a follow button styled by hasFollow. Row taps and follow taps report
 * the adapter position to two separate optional listeners. onBindViewHolder calls the
 * pull-up-loading listener whenever the last position is bound, before the normal binding runs.
 */
package com.melvavio.newscore.recommend.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.bettingrecommend.ExpertTopBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getExpertLevel
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class ExpertTopMoreListAdapter(data: List<ExpertTopBean>) :
    BaseQuickAdapter<ExpertTopBean, BaseViewHolder>(R.layout.item_expert_top_more_item_layout, data) {

    private var clickListener: ViewChildClickListener? = null
    private var focusListener: ViewChildClickListener? = null
    private var pullUpLoading: PullUpLoadingListener? = null

    override fun convert(helper: BaseViewHolder?, item: ExpertTopBean?) {
        if (helper == null || item == null) return
        val ivUserImg = helper.getView<ImageView>(R.id.ivUserImg)
        ImageLoaderUtils.load(mContext, item.expertLogo, R.mipmap.img_zhanweitu_shouye, ivUserImg)

        // The medals depend on position, not on item.rank. Positions 0 to 2 get an empty text and
        // a medal background. From position 3 on, the text shows rank and background 0 clears a
        // medal left over on a recycled holder.
        when (helper.adapterPosition) {
            0 -> helper.setText(R.id.tvNumber, "").setBackgroundRes(R.id.tvNumber, R.mipmap.ranking_icon_one)
            1 -> helper.setText(R.id.tvNumber, "").setBackgroundRes(R.id.tvNumber, R.mipmap.ranking_icon_two)
            2 -> helper.setText(R.id.tvNumber, "").setBackgroundRes(R.id.tvNumber, R.mipmap.ranking_icon_three)
            else -> helper.setText(R.id.tvNumber, isEmptyDef(item.rank))
                .setBackgroundRes(R.id.tvNumber, 0)
        }
        getExpertLevel(item.lvl, helper.getView(R.id.tvLevelLab))

        helper.setText(R.id.tvName, isEmptyDef(item.userName))
            .setText(R.id.tvWinDesc, isEmptyDef(item.info))
            .setText(R.id.tvFocusState, getStr(if (item.hasFollow == 1) R.string.score_foot_focus_add_text else R.string.score_foot_focus_not_add_text))
            .setTextColor(R.id.tvFocusState, getCol(mContext, if (item.hasFollow == 1) R.color.color_979797 else R.color.white))
            .setBackgroundRes(R.id.tvFocusState, if (item.hasFollow == 1) R.drawable.betting_focus_gray else R.drawable.betting_focus_blue)
            .setOnClickListener(R.id.llItemContent) {
                // The position is read at click time, so it reflects inserts and removals made
                // after binding.
                clickListener?.onClick(helper.adapterPosition)
            }
            .setOnClickListener(R.id.tvFocusState) {
                focusListener?.onClick(helper.adapterPosition)
            }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // This fires on every bind of the last position, including when the user scrolls back to
        // it, so the listener may receive repeated calls.
        if (position == itemCount - 1 && null != pullUpLoading) {
            pullUpLoading?.onPullUpLoading()
        }
        // The base class still performs the real binding, which ends in convert.
        super.onBindViewHolder(holder, position)
    }


    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }

    fun setItemClickListener(viewChildClickListener: ViewChildClickListener) {
        clickListener = viewChildClickListener
    }

    fun setFocusClickListener(viewChildClickListener: ViewChildClickListener) {
        focusListener = viewChildClickListener
    }

}
