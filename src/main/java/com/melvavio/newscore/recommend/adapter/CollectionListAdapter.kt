/*
 * Paged list of collected recommendations whose label style depends on the sportType given at
 * construction. convert fills the label, the match line, the league with match time, and the push
 * time; onBindViewHolder calls the PullUpLoadingListener when the last position is bound.
 */
package com.melvavio.newscore.recommend.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.userinfobean.CollectionDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getBasketTJType
import com.melvavio.newscore.getTJType
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener

class CollectionListAdapter(data: MutableList<CollectionDataBean>, private val sportType: Int) : BaseQuickAdapter<CollectionDataBean, BaseViewHolder>(R.layout.item_betting_recommend_collection_layout, data) {
    private var pullUpLoading: PullUpLoadingListener? = null
    override fun convert(helper: BaseViewHolder?, item: CollectionDataBean?) {
        if (null == helper || null == item) return
        // sportType 0 uses getTJType with the issue number; any other value uses getBasketTJType,
        // which takes no issue number.
        if (sportType == 0) {
            getTJType(item.gameType, item.issueNum, helper.getView<View>(R.id.tvLabelType) as TextView)
        } else {
            getBasketTJType(item.gameType, helper.getView<View>(R.id.tvLabelType) as TextView)
        }
        // gameType 10 or 11 shows the title and other types the match name; isEmptyDef applies to
        // whichever one is chosen.
        helper.setText(R.id.tvMatch, when (item.gameType) {
            10, 11 -> item.title
            else -> item.matchName
        }.isEmptyDef())
                .setText(R.id.tvTime, item.lgName.isEmptyDef() + " " + item.matchTime.isEmptyDef())
                .setText(R.id.tvPushTime, mContext.getString(R.string.betting_recommend_article_push_time) + item.publishTime)
    }

    /**
     * 上啦加载监听
     */
    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Runs before binding, and again on every rebind of the final position.
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }
}
