/*
 * Binds each HomeDataBean post into one row of the user's posted list: avatar, up to three
 * pictures, a review badge, text with an expand toggle, and like and comment counts. convert fills
 * a row and wires its click handlers. Those handlers read imageListener only when tapped, so
 * setSocialCirclesPhotoViewListener works whether it is called before or after binding.
 * onBindViewHolder asks pullUpLoading for more data when the last position is bound, and only then
 * lets the base class run convert. The expand state is kept on the item itself in isOpen, so it
 * survives row recycling and rebinding.
 */
package com.melvavio.newscore.socialcircles.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.socialcircles.HomeDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.PullUpLoadingListener
import com.melvavio.newscore.listener.SocialCirclesPhotoViewListener
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.widget.RoundImageView

import de.hdodenhof.circleimageview.CircleImageView

class SocialCirclesPushListAdapter(mData: MutableList<HomeDataBean>):
        BaseQuickAdapter<HomeDataBean,BaseViewHolder>(R.layout.item_social_circles_push_list_layout,mData){

    /**
     * Receives picture taps as an index plus the row's URL list; while it is null, taps do
     * nothing.
     */
    private var imageListener:SocialCirclesPhotoViewListener?=null
    /**
     * Told when the final position binds; while it is null, no load is requested.
     */
    private var pullUpLoading: PullUpLoadingListener?=null

    override fun convert(helper: BaseViewHolder?, item: HomeDataBean?) {
        helper?.let {
            item?.let {
                // Holds only the non-null picture URLs, in the order one, two, three, so positions
                // can shift: with picOne null and picTwo set, picTwo sits at index 0.
                val data = arrayListOf<String>()
                if(item.picOne!=null){
                    data.add(item.picOne!!)
                }
                if(item.picTwo!=null){
                    data.add(item.picTwo!!)
                }
                if(item.picThre!=null){
                    data.add(item.picThre!!)
                }
                val headView = helper.getView<CircleImageView>(R.id.ivUserImg)
                val firstImgView = helper.getView<RoundImageView>(R.id.tvImgOne)
                val threeImgView = helper.getView<RoundImageView>(R.id.tvImgTwo)
                val fourImgView = helper.getView<RoundImageView>(R.id.tvImgThree)

                // Every slot is loaded with a placeholder mipmap whether or not its URL is null;
                // visibility is decided further down.
                ImageLoaderUtils.load(mContext,item.userLogo.isEmptyDef(),R.mipmap.center_head,headView)
                ImageLoaderUtils.load(mContext,item.picOne.isEmptyDef(),R.mipmap.img_defect,firstImgView)
                ImageLoaderUtils.load(mContext,item.picTwo.isEmptyDef(),R.mipmap.img_defect,threeImgView)
                ImageLoaderUtils.load(mContext,item.picThre.isEmptyDef(),R.mipmap.img_defect,fourImgView)

                // Cutting starts only above 51 characters. A 60-character text shows its first 50
                // characters plus "...", while a 51-character text is shown whole.
                var isFlag = item.content!=null&&
                        item.content!!.length>51
                // Stays null when the text is not cut, and that hides the expand toggle below.
                var itemText:String?=null
                try {
                    if(isFlag){
                        itemText = item.content!!.substring(0,50)+"..."
                    }
                }catch (ex:Exception){
                    // If cutting throws, the row falls back to showing the full text.
                    isFlag = false
                }

                // A null status counts as 0. Status 2 shows the item's own reason as the badge
                // text, and any value other than 0, 1 or 2 sets nothing on the badge.
                when(item.status?:0){
                    0->{
                        helper.setBackgroundRes(R.id.tvSeeExamine, R.drawable.shape_social_tongguo_bg)
                                .setText(R.id.tvSeeExamine, getStr(R.string.social_circles_push_title2))
                                .setTextColor(R.id.tvSeeExamine,mContext.getCol(R.color.base_head_color))
                    }
                    1->{
                        helper.setBackgroundRes(R.id.tvSeeExamine, R.drawable.shape_social_shenhe_bg)
                                .setText(R.id.tvSeeExamine, getStr(R.string.social_circles_push_title3))
                                .setTextColor(R.id.tvSeeExamine,mContext.getCol(R.color.color_FF0528))
                    }
                    2->{
                        helper.setBackgroundRes(R.id.tvSeeExamine,R.drawable.shape_social_dahui_bg)
                                .setText(R.id.tvSeeExamine,item.reason.isEmptyDef())
                                .setTextColor(R.id.tvSeeExamine, mContext.getCol(R.color.color_717685))
                    }
                }

                // In this library setGone shows the view when its flag is true and sets GONE
                // otherwise, so topic and content disappear only for null values. The picture
                // slots use setVisible, which leaves an INVISIBLE slot that keeps its space, and
                // the whole picture row is removed only when all three are null.
                helper.setText(R.id.tvConfession,item.userName.isEmptyDef())
                        .setText(R.id.tvNewsExplan,"${item.createTime}${getStr(R.string.social_circles_push_to_title)}[${item.zoneName}]")
                        .setText(R.id.tvTeamLeague,item.topic.isEmptyDef())
                        .setGone(R.id.tvTeamLeague,item.topic != null)

                        .setText(R.id.tvPrediction,if(!isFlag||item.isOpen) item.content.isEmptyDef() else itemText)
                        .setGone(R.id.tvPrediction,item.content != null )
                        .setText(R.id.tvTextContentShow,if(item.isOpen) R.string.home_social_circles_text_close else R.string.home_social_circles_text_all)
                        .setGone(R.id.tvTextContentShow,itemText!=null)

                        .setText(R.id.tvFabulous,"${item.likeNum}${getStr(R.string.user_vip_interests_fabulous_title2)}")
                        .setText(R.id.tvChat,"${item.commentNum}${getStr(R.string.betting_recommend_expert_info_commend_title)}")

                        .setVisible(R.id.tvImgOne,item.picOne != null)
                        .setVisible(R.id.tvImgTwo,item.picTwo != null)
                        .setVisible(R.id.tvImgThree,item.picThre != null)
                        .setGone(R.id.llImageContent,item.picOne != null || item.picTwo != null || item.picThre != null)

                        .setOnClickListener(R.id.tvTextContentShow,object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                // Flips the flag on the item and rewrites both views in place
                                // without notifying the adapter; itemText was captured during this
                                // bind, so it matches the content being shown.
                                item.isOpen = !item.isOpen
                                helper.setText(R.id.tvTextContentShow,if(item.isOpen) R.string.home_social_circles_text_close else R.string.home_social_circles_text_all)
                                        .setText(R.id.tvPrediction,if(item.isOpen) item.content.isEmptyDef() else itemText)
                            }
                        })
                        .setOnClickListener(R.id.tvImgOne,object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                // The first slot always reports index 0 together with the filtered
                                // list.
                                imageListener?.onClick(0,data)
                            }
                        })
                        .setOnClickListener(R.id.tvImgTwo,object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                // The index comes from item.pictureIndex rather than from the slot
                                // number, and is paired with the filtered data list.
                                imageListener?.onClick(item.pictureIndex(1),data)
                            }
                        })
                        .setOnClickListener(R.id.tvImgThree,object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                imageListener?.onClick(item.pictureIndex(2),data)
                            }
                        })
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Fires on every bind of the final position, before the row is filled, so scrolling back
        // to the end more than once calls it more than once.
        if(position==itemCount-1){
            pullUpLoading?.onPullUpLoading()
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * 添加滑动底部回调监听
     */
    fun setPullUpLoading(pullUpLoading: PullUpLoadingListener){
        this.pullUpLoading = pullUpLoading
    }

    /**
     * 设置图片点击监听
     */
    fun setSocialCirclesPhotoViewListener(socialCirclesPhotoViewListener: SocialCirclesPhotoViewListener){
        this.imageListener = socialCirclesPhotoViewListener
    }
}
