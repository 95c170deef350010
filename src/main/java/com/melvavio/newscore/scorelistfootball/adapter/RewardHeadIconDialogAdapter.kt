/*
 * Shows each string in the list as a head image, loaded into the row's circular image view through
 * ImageLoaderUtils.
 */
package com.melvavio.newscore.scorelistfootball.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.newscore.R
import com.melvavio.newscore.utils.ImageLoaderUtils
import de.hdodenhof.circleimageview.CircleImageView

class RewardHeadIconDialogAdapter(data:List<String>?):BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_ai_reward_info_head_img_layout,data){

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // Null rows are skipped, leaving the recycled view's previous image.
        if (helper == null || item == null) return
        ImageLoaderUtils.load(mContext,item,helper.getView<CircleImageView>(R.id.ivHeadView))
    }



}
