/*
 * Binds each HomeDataBean of a user's profile feed into one list row: the avatar, up to three
 * pictures, the like state, the counts, and either an article preview or a comment reply depending
 * on type. convert fills the row and wires click handlers that report back through three optional
 * listeners, which the host sets with the setter methods. Until a listener is set, its clicks or
 * load trigger do nothing. The expand or collapse state of long text is kept in the item's isOpen
 * field, so it survives rebinding. onBindViewHolder fires the pull-up loading callback whenever
 * the last row is bound.
 */
package com.melvavio.newscore.socialcircles.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.HomeDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.SocialCirclesListItemListener
import com.melvavio.newscore.listener.SocialCirclesPhotoViewListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.RoundImageView

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 个人主页：动态列表
 */
class SocialCirclesUserInfoDynamicAdapter(data: MutableList<HomeDataBean>) :
    BaseQuickAdapter<HomeDataBean, BaseViewHolder>(
        R.layout.item_social_circles_user_info_dynamic_layout, data
    ) {
    /**
     * Called when the last row is bound. It can fire again each time that row is rebound, so the
     * listener should tolerate repeated calls.
     */
    private var pullUpLoading: PullUpLoadingListener? = null
    /**
     * Receives an action code and the row's adapter position: 1 for avatar or nickname, 2 for the
     * like area, 3 for the comment icon or article title, 4 for the zone name.
     */
    private var itemListener: SocialCirclesListItemListener? = null
    /**
     * Receives the tapped picture's index and the row's list of non-null picture URLs.
     */
    private var imageListener: SocialCirclesPhotoViewListener? = null

    override fun convert(helper: BaseViewHolder?, item: HomeDataBean?) {
        // Both arguments are nullable in this library's signature; if either is null, the row is
        // left unbound.
        if (helper != null && null != item) {
            // Only non-null picture slots are added, in slot order, so list indices can differ
            // from slot numbers. With picOne null and picTwo set, picTwo sits at index 0.
            val imageList = ArrayList<String>(3)
            item.picOne?.let {
                imageList.add(it)
            }
            item.picTwo?.let {
                imageList.add(it)
            }
            item.picThre?.let {
                imageList.add(it)
            }
            // contentText stays null unless the content is truncated, and that null also hides the
            // full-text toggle below.
            var isOverText = false
            var contentText: String? = null
            val dataPic1 = helper.getView<CircleImageView>(R.id.tvHeadView)
            val dataPic2 = helper.getView<RoundImageView>(R.id.tvImgOne)
            val dataPic3 = helper.getView<RoundImageView>(R.id.tvImgTwo)
            val dataPic4 = helper.getView<RoundImageView>(R.id.tvImgThree)
            // Each view gets its URL or the isEmptyDef fallback, plus a placeholder resource: the
            // head icon for the avatar and the defect image for the three pictures.
            ImageLoaderUtils.load(
                mContext,
                item.userLogo.isEmptyDef(),
                R.mipmap.center_head,
                dataPic1 as ImageView
            )
            ImageLoaderUtils.load(
                mContext,
                item.picOne.isEmptyDef(),
                R.mipmap.img_defect,
                dataPic2 as ImageView
            )
            ImageLoaderUtils.load(
                mContext,
                item.picTwo.isEmptyDef(),
                R.mipmap.img_defect,
                dataPic3 as ImageView
            )
            ImageLoaderUtils.load(
                mContext,
                item.picThre.isEmptyDef(),
                R.mipmap.img_defect,
                dataPic4 as ImageView
            )
            item?.content?.let {
                // Only content longer than 51 characters is cut. A 52-character text becomes its
                // first 50 characters plus an ellipsis, while a 51-character text is shown whole.
                if (it.length > 51) {
                    try {
                        contentText = "${it.substring(0, 50)}..."
                        isOverText = true
                    } catch (e: Exception) {
                        isOverText = false
                    }
                }
            }
            // A null userHasZan counts as 0, so only the value 1 shows the highlighted like icon.
            ImageLoaderUtils.setImageResId(
                if ((item?.userHasZan
                            ?: 0) == 1
                ) R.mipmap.btn_dianzhan_h else R.mipmap.btn_dianzhan_n,
                helper.getView<ImageView>(R.id.tvZambiaImg)
            )
            // In this library setGone shows the view when its flag is true and sets it to GONE
            // otherwise, while setVisible uses INVISIBLE, so empty picture slots keep their space
            // in the row. Truncated text is shown unless the item is already open. Type 2 shows
            // the like text and comment reply and hides the article preview; any other type does
            // the reverse.
            helper.setText(R.id.tvNickName, item?.userName.isEmptyDef())//名称
                .setText(R.id.tvTime, item?.showTime.isEmptyDef())//时间
                .setText(R.id.tvDiscusstionPlate, item?.topic.isEmptyDef())//话题
                .setGone(R.id.tvDiscusstionPlate, item?.topic != null)
                .setText(
                    R.id.tvTextContent,
                    if (isOverText && !(item?.isOpen ?: false)) contentText else item?.content.isEmptyDef()
                )//内容
                .setGone(R.id.tvTextContent, item?.content != null)
                .setText(
                    R.id.tvTextContentShow,
                    if (item?.isOpen ?: false) R.string.home_social_circles_text_close else R.string.home_social_circles_text_all
                )//全文
                .setGone(R.id.tvTextContentShow, contentText != null)
                .setText(R.id.tvZambiaCzhan, item?.zoneName.isEmptyDef())//专区
                .setText(R.id.tvZambiaNum, item?.likeNum.toString())//点赞数
                .setTextColor(
                    R.id.tvZambiaNum,
                    if (item?.userHasZan == 1) getCol(mContext,R.color.social_circles_chat_count_color) else getCol(mContext,R.color.txt_def_color_444)
                )
                .setText(R.id.tvChat, item?.commentNum.toString())//评论数
                .setVisible(R.id.tvImgOne, item?.picOne != null)
                .setVisible(R.id.tvImgTwo, item?.picTwo != null)
                .setVisible(R.id.tvImgThree, item?.picThre != null)
                .setGone(
                    R.id.llImageContent,
                    item?.picOne != null || item?.picTwo != null || item?.picThre != null
                )//图片显示
                .setGone(R.id.tvChatZhan, item?.type == 2)//点赞选中
                .setGone(R.id.llArticleContent, item?.type != 2)//文章预览
                .setGone(R.id.llCommendContent, item?.type == 2)//评论回答
                .setText(
                    R.id.tvChatZhan,
                    item.likeNum.toString() + getStr(R.string.user_vip_interests_fabulous_title2)
                )
                .setText(
                    R.id.tvChatTxt,
                    item?.userComment.isEmptyDef()
                )//评论
                .setText(
                    R.id.tvOldArticleTitle,
                    getStr(R.string.betting_recommend_expert_info_old_title) + item?.topic
                )
                .setOnClickListener(R.id.tvHeadView, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // adapterPosition is read at click time, so the reported index follows the
                        // row's current place even after the list changes.
                        itemListener?.clickActionListener(1, helper.adapterPosition)
                    }
                })
                .setOnClickListener(R.id.tvNickName, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        itemListener?.clickActionListener(1, helper.adapterPosition)
                    }
                })
                .setOnClickListener(R.id.tvZambiaLayout, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        itemListener?.clickActionListener(2, helper.adapterPosition)
                    }
                })
                .setOnClickListener(R.id.tvChatIamge, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        itemListener?.clickActionListener(3, helper.adapterPosition)
                    }
                })
                .setOnClickListener(R.id.tvZambiaCzhan, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        itemListener?.clickActionListener(4, helper.adapterPosition)
                    }
                })
                .setOnClickListener(R.id.tvOldArticleTitle, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        itemListener?.clickActionListener(3, helper.adapterPosition)
                    }
                })
                .setOnClickListener(R.id.tvTextContentShow, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // A null isOpen is treated as open, so the first tap sets it to false. The
                        // views are updated in place without notifying the adapter. The flag on
                        // the item keeps the state for later binds, and contentText is the
                        // truncated text captured during this bind.
                        item?.isOpen = !(item?.isOpen ?: true)
                        helper.setText(
                            R.id.tvTextContentShow,
                            if (item?.isOpen ?: false) R.string.home_social_circles_text_close else R.string.home_social_circles_text_all
                        )//全文
                            .setText(
                                R.id.tvTextContent,
                                if (item?.isOpen ?: false) item?.content.isEmptyDef() else contentText
                            )
                    }
                })
                .setOnClickListener(R.id.tvImgOne, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The first slot always reports index 0 of imageList; the other two slots
                        // ask pictureIndex for theirs.
                        imageListener?.onClick(0, imageList)
                    }
                })
                .setOnClickListener(R.id.tvImgTwo, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        imageListener?.onClick(item.pictureIndex(1), imageList)
                    }
                })
                .setOnClickListener(R.id.tvImgThree, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        imageListener?.onClick(item.pictureIndex(2), imageList)
                    }

                })
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The check runs before the base binding, so the callback fires while the last row is
        // still being filled.
        if (position == itemCount - 1) {
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Only one listener of each kind is kept, and a later call replaces the earlier one.
     */
    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }

    fun setSocialCirclesListItemListener(socialCirclesListItemListener: SocialCirclesListItemListener) {
        itemListener = socialCirclesListItemListener
    }

    fun setSocialCirclesPhotoViewListener(socialCirclesPhotoViewListener: SocialCirclesPhotoViewListener) {
        imageListener = socialCirclesPhotoViewListener
    }
}
