/*
 * Binds each CommentBean to a comment row showing the avatar, user name, text, time, like count
 * and like icon. The like icon and the count color both depend on userLiked. Taps on the like and
 * report icons go to listeners set through the two setters, along with the row's current position.
 */
package com.melvavio.newscore.socialcircles.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.CommentBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.SocialCirclesListItemListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

class SocialCirclesCommentAdapter(data: MutableList<CommentBean>) : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_social_circles_comment_layout, data) {
    /**
     * Both listeners are optional and are read at tap time, so they can be set before or after
     * rows are bound; while one is null, its taps do nothing.
     */
    private var itemListener: SocialCirclesListItemListener? = null
    private var reportListener: ViewChildClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: CommentBean?) {
        if (helper != null && item != null) {
            ImageLoaderUtils.load(mContext, item.userLogo.isEmptyDef(), R.mipmap.center_head, helper.getView<CircleImageView>(R.id.ivHeadIcon))
            // Only userLiked == 1 counts as liked, and 0 or any other value shows the unliked
            // icon; the same test picks the count color further down.
            ImageLoaderUtils.setImageResId(
                if (item.userLiked == 1) R.mipmap.btn_dianzhan_h else R.mipmap.btn_dianzhan_n,
                helper.getView(R.id.ivZhanIcon))
            helper
                    .setText(R.id.tvUserName, item.userName.isEmptyDef())
                    .setText(R.id.tvChatContent, item.comment.isEmptyDef())
                    .setText(R.id.tvZhanTime, item.crreteTime.isEmptyDef())
                    .setText(R.id.tvZhanCount, item.likeNum.toString())
                    .setTextColor(
                        R.id.tvZhanCount,
                        when (item.userLiked == 1) {
                            true -> mContext.getCol(R.color.social_circles_chat_count_color)
                            false -> mContext.getCol(R.color.txt_def_color_888)
                        }
                    )
                    .setOnClickListener(R.id.ivZhanIcon, View.OnClickListener {
                        // adapterPosition is read at tap time, not bind time, so it follows later
                        // inserts or removals; it is RecyclerView.NO_POSITION (-1) if the row is
                        // no longer attached.
                        itemListener?.clickActionListener(0, helper.adapterPosition)
                    })
                    .setOnClickListener(R.id.ivReport, View.OnClickListener {
                        // Only the position is sent, so the listener must look up the CommentBean
                        // in the adapter's data itself.
                        reportListener?.onClick(helper.adapterPosition)
                    })
        }
    }


    fun setSocialCirclesListItemListener(socialCirclesListItemListener: SocialCirclesListItemListener) {
        this.itemListener = socialCirclesListItemListener
    }

    fun setReportListener(viewChildClickListener: ViewChildClickListener) {
        this.reportListener = viewChildClickListener
    }
}
