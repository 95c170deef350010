/*
 * Binds each HomeDataBean post to one row of the social-circles feed: avatar, name, time, topic,
 * text, up to nine pictures, like and comment counts and an audit marker. All drawing happens in
 * convert, which also wires each tappable view to one of four optional listeners that receive only
 * a position, an action code or a picture list. The expanded state of long text is kept on the
 * item in isOpen rather than in the view, so it survives recycling. onBindViewHolder adds a side
 * effect: binding the last position asks the pull-up listener for more data.
 */
package com.melvavio.newscore.socialcircles.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.HomeDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.SocialCirclesListItemListener
import com.melvavio.newscore.listener.SocialCirclesPhotoViewListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class SocialCirclesListAdapter(data: MutableList<HomeDataBean>) :
    BaseQuickAdapter<HomeDataBean, BaseViewHolder>(R.layout.item_social_circles_list_layout, data) {

    /**
     * Each listener stays null until its setter is called, and every use goes through ?.let, so a
     * tap or a last-row bind with no listener set does nothing.
     */
    private var pullUpLoading: PullUpLoadingListener? = null

    /**
     * Receives an action code with the row position: 1 for avatar or name, 2 for the like area, 3
     * for the comment area, 4 for the source label.
     */
    private var itemListener: SocialCirclesListItemListener? = null

    /**
     * Receives an index into the post's picture URL list together with that list.
     */
    private var imageListener: SocialCirclesPhotoViewListener? = null

    /**
     * Receives the row position when either the report icon or the report label is tapped.
     */
    private var reportListener: ViewChildClickListener? = null

    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener) {
        this.pullUpLoading = pullUpLoading
    }

    fun setSocialCirclesListItemListener(socialCirclesListItemListener: SocialCirclesListItemListener) {
        itemListener = socialCirclesListItemListener
    }

    fun setSocialCirclesPhotoViewListener(socialCirclesPhotoViewListener: SocialCirclesPhotoViewListener) {
        imageListener = socialCirclesPhotoViewListener
    }

    fun setReportListener(viewChildClickListener: ViewChildClickListener) {
        reportListener = viewChildClickListener
    }

    /**
     * Returns at once when the holder or item is null, leaving whatever a previous post drew on a
     * recycled holder.
     */
    override fun convert(helper: BaseViewHolder?, item: HomeDataBean?) {
        if (helper == null || item == null) return

        // URLs are gathered in slot order and null slots are skipped, so a post with only picOne,
        // picThre and picFive set gives a list of three where picFive sits at index 2, not 4. The
        // click lambdas capture this list, so a tap opens the pictures of the item this holder was
        // last bound to.
        val imageList = ArrayList<String>(9)
        if (item.picOne != null) {
            imageList.add(item.picOne!!)
        }
        if (item.picTwo != null) {
            imageList.add(item.picTwo!!)
        }
        if (item.picThre != null) {
            imageList.add(item.picThre!!)
        }
        if (item.picFour != null) {
            imageList.add(item.picFour!!)
        }
        if (item.picFive != null) {
            imageList.add(item.picFive!!)
        }
        if (item.picSix != null) {
            imageList.add(item.picSix!!)
        }
        if (item.picSeve != null) {
            imageList.add(item.picSeve!!)
        }
        if (item.picEigh != null) {
            imageList.add(item.picEigh!!)
        }
        if (item.picNine != null) {
            imageList.add(item.picNine!!)
        }

        ImageLoaderUtils.load(
            mContext, isEmptyDef(item.userLogo), R.mipmap.center_head,
            helper.getView(R.id.ivHead)
        )

        // setGone shows a view or removes it from layout; setVisible shows it or leaves it
        // invisible but still taking space. The single large picture appears only when picOne is
        // set and picTwo is empty; otherwise the three grid rows appear when picTwo, picFour and
        // picSeve respectively hold a URL, and cells without a URL stay as blank space inside a
        // shown row.
        helper.setGone(R.id.tvImgView, !TextUtils.isEmpty(item.picOne) && TextUtils.isEmpty(item.picTwo))
            .setGone(R.id.llImageContent, !TextUtils.isEmpty(item.picTwo))
            .setGone(R.id.llImageContentTwo, !TextUtils.isEmpty(item.picFour))
            .setGone(R.id.llImageContentThree, !TextUtils.isEmpty(item.picSeve))
            .setVisible(R.id.tvImgOne, !TextUtils.isEmpty(item.picOne))
            .setVisible(R.id.tvImgTwo, !TextUtils.isEmpty(item.picTwo))
            .setVisible(R.id.tvImgThree, !TextUtils.isEmpty(item.picThre))
            .setVisible(R.id.tvImgFour, !TextUtils.isEmpty(item.picFour))
            .setVisible(R.id.tvImgFive, !TextUtils.isEmpty(item.picFive))
            .setVisible(R.id.tvImgSix, !TextUtils.isEmpty(item.picSix))
            .setVisible(R.id.tvImgSeven, !TextUtils.isEmpty(item.picSeve))
            .setVisible(R.id.tvImgEight, !TextUtils.isEmpty(item.picEigh))
            .setVisible(R.id.tvImgNine, !TextUtils.isEmpty(item.picNine))

        // Every picture view is loaded on each bind, shown or not, with img_defect as the default
        // image; the large view and the first grid cell both take picOne.
        ImageLoaderUtils.load(
            mContext, isEmptyDef(item.picOne), R.mipmap.img_defect,
            helper.getView(R.id.tvImgView)
        )

        ImageLoaderUtils.load(
            mContext, isEmptyDef(item.picOne), R.mipmap.img_defect,
            helper.getView(R.id.tvImgOne)
        )

        ImageLoaderUtils.load(
            mContext, isEmptyDef(item.picTwo), R.mipmap.img_defect,
            helper.getView(R.id.tvImgTwo)
        )

        ImageLoaderUtils.load(
            mContext, isEmptyDef(item.picThre), R.mipmap.img_defect,
            helper.getView(R.id.tvImgThree)
        )

        ImageLoaderUtils.load(
            mContext, isEmptyDef(item.picFour), R.mipmap.img_defect,
            helper.getView(R.id.tvImgFour)
        )

        ImageLoaderUtils.load(
            mContext, isEmptyDef(item.picFive), R.mipmap.img_defect,
            helper.getView(R.id.tvImgFive)
        )

        ImageLoaderUtils.load(
            mContext, isEmptyDef(item.picSix), R.mipmap.img_defect,
            helper.getView(R.id.tvImgSix)
        )

        ImageLoaderUtils.load(
            mContext, isEmptyDef(item.picSeve), R.mipmap.img_defect,
            helper.getView(R.id.tvImgSeven)
        )

        ImageLoaderUtils.load(
            mContext, isEmptyDef(item.picEigh), R.mipmap.img_defect,
            helper.getView(R.id.tvImgEight)
        )

        ImageLoaderUtils.load(
            mContext, isEmptyDef(item.picNine), R.mipmap.img_defect,
            helper.getView(R.id.tvImgNine)
        )

        // Long content is shown cut to 50 characters until the item is expanded
        var isShow = false
        // Only text longer than 51 characters gets a cut form and sets isShow; exactly 51
        // characters are shown whole. Example: 60 characters become the first 50 plus "...", 53
        // characters in all.
        var textContent: String? = null
        val itemContent = item.content
        if (itemContent != null) {
            if (itemContent.length > 51) {
                isShow = true
                try {
                    textContent = itemContent.substring(0, 50) + "..."
                } catch (e: Exception) {
                    isShow = false
                }
            }
        }

        // userHasZan equal to 1 selects the highlighted like icon here and the highlight colour
        // for the like count below; any other value gets the plain icon and colour.
        if (item.userHasZan == 1) {
            ImageLoaderUtils.setImageResId(
                R.mipmap.btn_dianzhan_h,
                helper.getView(R.id.ivThumbContent)
            )
        } else {
            ImageLoaderUtils.setImageResId(
                R.mipmap.btn_dianzhan_n,
                helper.getView(R.id.ivThumbContent)
            )
        }

        // Applied on every bind so each row starts with a two-line content view, whatever a
        // previous post left on the recycled view.
        helper.getView<TextView>(R.id.tvContent).setLines(2)

        // The audit block appears only for status 10, 11 or 12; null or any other status removes
        // it.
        val isShowStatus =
            item.status != null && (item.status == 10 || item.status == 11 || item.status == 12)

        helper.setGone(R.id.rlAudit, isShowStatus)
            .setText(R.id.tvName, isEmptyDef(item.userName))
            .setText(R.id.tvTime, isEmptyDef(item.showTime))
            .setText(R.id.tvSubject, isEmptyDef(item.topic))
            .setGone(R.id.tvSubject, item.topic != null)
            .setText(
                R.id.tvContent, if (isShow) {
                    // Cut text is shown only while the post is collapsed; an expanded post or a
                    // short one shows its full content.
                    if (item.isOpen) {
                        isEmptyDef(item.content)
                    } else {
                        textContent
                    }
                } else {
                    isEmptyDef(item.content)
                }
            )
            .setGone(R.id.tvContent, item.content != null)
            .setText(R.id.tvSource, isEmptyDef(item.zoneName))
            .setText(R.id.tvThumbContent, item.likeNum.toString())
            .setTextColor(
                R.id.tvThumbContent, getCol(
                    mContext, if (item.userHasZan == 1) {
                        R.color.social_circles_chat_count_color
                    } else {
                        R.color.txt_def_color_444
                    }
                )
            )
            .setText(R.id.tvChat, item.commentNum.toString())
            .setOnClickListener(R.id.ivHead) {
                // adapterPosition is read when the tap happens, not at bind time, so it follows
                // the row if items were inserted or removed above it after binding.
                itemListener?.let {
                    it.clickActionListener(1, helper.adapterPosition)
                }
            }
            .setOnClickListener(R.id.tvName) {
                itemListener?.let {
                    it.clickActionListener(1, helper.adapterPosition)
                }
            }
            .setOnClickListener(R.id.llThumb) {
                itemListener?.let {
                    it.clickActionListener(2, helper.adapterPosition)
                }
            }
            .setOnClickListener(R.id.llChat) {
                itemListener?.let {
                    it.clickActionListener(3, helper.adapterPosition)
                }
            }
            .setOnClickListener(R.id.tvSource) {
                itemListener?.let {
                    it.clickActionListener(4, helper.adapterPosition)
                }
            }
            .setOnClickListener(R.id.tvTextContentShow) {
                // Flips isOpen on the item and rewrites only this row's label and text directly,
                // without notifying the adapter; the next bind of this post reads the same flag. A
                // short post has textContent null, so it keeps its full text in both states.
                item.isOpen = !item.isOpen
                helper.setText(
                    R.id.tvTextContentShow,
                    if (item.isOpen) R.string.home_social_circles_text_close else R.string.home_social_circles_text_all
                )
                    .setText(
                        R.id.tvContent, if (item.isOpen || textContent == null) {
                            isEmptyDef(item.content)
                        } else {
                            textContent
                        }
                    )
            }
            .setOnClickListener(R.id.tvImgView) {
                imageListener?.let {
                    // The single-picture view and the first grid cell both open index 0. Each cell
                    // passes its picture's index in imageList along with the whole list.
                    it.onClick(0, imageList)
                }
            }
            .setOnClickListener(R.id.tvImgOne) {
                imageListener?.let {
                    it.onClick(0, imageList)
                }
            }
            .setOnClickListener(R.id.tvImgTwo) {
                imageListener?.let {
                    it.onClick(item.pictureIndex(1), imageList)
                }
            }
            .setOnClickListener(R.id.tvImgThree) {
                imageListener?.let {
                    it.onClick(item.pictureIndex(2), imageList)
                }
            }
            .setOnClickListener(R.id.tvImgFour) {
                imageListener?.let {
                    it.onClick(item.pictureIndex(3), imageList)
                }
            }
            .setOnClickListener(R.id.tvImgFive) {
                imageListener?.let {
                    it.onClick(item.pictureIndex(4), imageList)
                }
            }
            .setOnClickListener(R.id.tvImgSix) {
                imageListener?.let {
                    it.onClick(item.pictureIndex(5), imageList)
                }
            }
            .setOnClickListener(R.id.tvImgSeven) {
                imageListener?.let {
                    it.onClick(item.pictureIndex(6), imageList)
                }
            }
            .setOnClickListener(R.id.tvImgEight) {
                imageListener?.let {
                    it.onClick(item.pictureIndex(7), imageList)
                }
            }
            .setOnClickListener(R.id.tvImgNine) {
                imageListener?.let {
                    it.onClick(item.pictureIndex(8), imageList)
                }
            }
            .setOnClickListener(R.id.ivReport) {
                reportListener?.let {
                    it.onClick(helper.adapterPosition)
                }
            }
            .setOnClickListener(R.id.tvReport) {
                reportListener?.let {
                    it.onClick(helper.adapterPosition)
                }
            }
    }

    /**
     * Runs before super binds the row, and again whenever the last position is rebound, such as
     * after scrolling away and back, so the listener can be called more than once at the same list
     * end. With 20 positions, binding position 19 triggers it.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Binding the last item asks for the next page
        if (position == itemCount - 1) {
            pullUpLoading?.let {
                it.onPullUpLoading()
            }
        }
        super.onBindViewHolder(holder, position)
    }
}
