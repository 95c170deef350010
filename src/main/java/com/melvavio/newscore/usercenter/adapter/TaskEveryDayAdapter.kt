/*
 * Fills each daily-task row from a TaskBean with an icon, title, progress bar, reward text and an
 * action button, and sends row taps to a VipMenuItemOnClickListener. convert builds the reward
 * string from up to three award fields, sets the bar's cap before its progress, and sets the
 * button label and alpha from status. The click lambda reads the listener field when the tap
 * happens, so setVipMenuItemOnClickListener can run before or after rows are bound; a tap with no
 * listener set does nothing.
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
 * 升级任务 - 每日任务列表
 *
 */
class TaskEveryDayAdapter(data: List<TaskBean>) : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_task_every_day_layout, data) {
    //回调
    private var listener: VipMenuItemOnClickListener? = null

    /**
     * A null holder or item leaves the recycled row showing whatever it last held.
     */
    override fun convert(helper: BaseViewHolder?, item: TaskBean?) {
        if (null != helper && null != item) {
            val iv = helper.getView<ImageView>(R.id.ivTaskIcon)//左侧图标
            ImageLoaderUtils.load(mContext, item.missionLogo, R.mipmap.img_defect, iv)
            //积分拼接
            val sb = StringBuilder()
            // The first non-empty award gets "+" and later ones get "/": awardPoint "10", empty
            // awardCoin and awardBean "5" give "+10/5"; with all three empty the reward text is
            // blank.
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

            // setMax runs before setProgress because ProgressBar clamps progress to the current
            // max, which on a recycled row may be a previous task's cap; the label shows the same
            // pair, e.g. "3/5".
            helper.setText(R.id.tvTaskTitle, item.missionDes.isEmptyDef())
                    .setMax(R.id.pbTask, item.daylyUpper)
                    .setProgress(R.id.pbTask, item.complete)
                    .setText(R.id.tvTaskProgress, "${item.complete}/${item.daylyUpper}")
                    .setText(R.id.tvGotoBtn, if (item.status == 1) mContext.getString(R.string.user_task_other_btn_title_ok) else mContext.getString(R.string.user_task_other_btn_title))
                    .setAlpha(R.id.tvGotoBtn, if (item.status == 1) 0.3f else 1f)
                    .setText(R.id.tvTaskIntegral, sb.toString())//任务奖励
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
        // Replaces any earlier listener, and rows already on screen use the new one on their next
        // tap.
        listener = vipMenuItemOnClickListener
    }
}
