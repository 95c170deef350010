/*
 * Fills each "other task" row from a TaskBean with an icon, title, description text, reward string
 * and action button, and sends taps to a VipMenuItemOnClickListener. The reward string uses the
 * same joining as the daily list, and the button label and alpha follow status. Taps go to the
 * listener only when status is not 1; the lambda reads the field at tap time, so the listener can
 * be set after binding.
 */
package com.melvavio.newscore.usercenter.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.userinfobean.TaskBean
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.VipMenuItemOnClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * description:任务列表适配器 - 其他任务
 */
class TaskOtherAdapter(data: List<TaskBean>) : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_task_other_layout, data) {

    //回调
    private var listener: VipMenuItemOnClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: TaskBean?) {
        if (null != helper && null != item) {
            val iv = helper.getView<ImageView>(R.id.ivTaskIcon)//左侧图标
            ImageLoaderUtils.load(mContext, item.missionLogo, R.mipmap.img_defect, iv)
            //积分拼接
            val sb = StringBuilder()
            // Only the first non-empty award gets "+"; empty awardPoint, awardCoin "20" and
            // awardBean "5" give "+20/5".
            if (!TextUtils.isEmpty(item.awardPoint)) {//积分
                sb.append("+" + item.awardPoint)
            }
            if (!TextUtils.isEmpty(item.awardCoin)) {//金币
                if (TextUtils.isEmpty(item.awardPoint)) {
                    sb.append("+" + item.awardCoin)
                } else {
                    sb.append("/" + item.awardCoin)
                }
            }
            if (!TextUtils.isEmpty(item.awardBean)) {//竞猜币
                if (TextUtils.isEmpty(item.awardPoint) && TextUtils.isEmpty(item.awardCoin)) {
                    sb.append("+" + item.awardBean)
                } else {
                    sb.append("/" + item.awardBean)
                }
            }

            // Every view is set on each bind, so a recycled row keeps nothing from its last task;
            // status 1 gets the other label and 0.3 alpha.
            helper.setText(R.id.tvTaskTitle, item.missionDes.isEmptyDef())
                    .setText(R.id.tvTaskDesc, item.missionInfo.isEmptyDef())
                    .setText(R.id.tvTaskIntegral, sb.toString())
                    .setText(R.id.tvGotoBtn, if (item.status == 1) mContext.getString(R.string.user_task_other_btn_title_ok) else mContext.getString(R.string.user_task_other_btn_title))
                    .setAlpha(R.id.tvGotoBtn, if (item.status == 1) 0.3f else 1f)
                    .itemView.setOnClickListener {
                        //未完成时才回调
                        if (item.status != 1) {
                            // A null missionId is sent as an empty string.
                            listener?.menuItemOnClick(item.missionId ?: "")
                        }
                    }
        }
    }

    //任务点击回调
    fun setVipMenuItemOnClickListener(vipMenuItemOnClickListener: VipMenuItemOnClickListener) {
        // Replaces any earlier listener for all rows.
        listener = vipMenuItemOnClickListener
    }
}
