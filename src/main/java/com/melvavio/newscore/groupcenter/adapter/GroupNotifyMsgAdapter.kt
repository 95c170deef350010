/*
 * Binds group notification messages into list rows. It shows the icon, title and content, then
 * picks the action area from `noticeType` and `isRead`. Clicks on agree, refuse or the single
 * button go to the optional `GroupNotifyMsgListener` with action codes 1, 2 and 3 and the notice
 * id. Clicks on rows already marked read (`isRead == 1`) send nothing.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.GroupNotifyMsgDataBean
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.listener.GroupNotifyMsgListener
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 *@desc : 通知消息适配器
 */
class GroupNotifyMsgAdapter(data: MutableList<GroupNotifyMsgDataBean>) :
    BaseQuickAdapter<GroupNotifyMsgDataBean, BaseViewHolder>(R.layout.item_group_notify_msg, data) {

    /**
     * Optional receiver for button actions; while it is null, clicks are silently dropped.
     */
    private var mGroupNotifyMsgListener: GroupNotifyMsgListener? = null


    fun setGroupNotifyMsgListener(groupNotifyMsgListener: GroupNotifyMsgListener) {
        mGroupNotifyMsgListener = groupNotifyMsgListener
    }

    /**
     * BaseQuickAdapter calls this for each row as it is bound, so all visibility and listener
     * state must be set here for recycled views.
     */
    override fun convert(helper: BaseViewHolder?, item: GroupNotifyMsgDataBean?) {
        if (helper == null || item == null) return
        val iconImg = helper.getView<ImageView>(R.id.iv_group_head_icon)
        ImageLoaderUtils.load(mContext, isEmptyDef(item.img), R.mipmap.group_head_bg_def, iconImg)
        helper.setText(R.id.tv_group_name, isEmptyDef(item.title))
            .setText(R.id.tv_group_msg_desc, isEmptyDef(item.content))
        val btnContentLay = helper.getView<LinearLayout>(R.id.ll_btn_content)
        val btnOkTxt = helper.getView<TextView>(R.id.tv_over_ok)

        // Type 0 always shows the single text button, labelled by read state; type 1 shows the
        // agree/refuse row only while unread. Other types leave both views' visibility as they
        // already were.
        when (item.noticeType) {
            0 -> {
                btnContentLay.visibility = View.GONE
                btnOkTxt.visibility = View.VISIBLE
                btnOkTxt.text =
                    if (item.isRead == 1) getStr(R.string.group_notify_msg_item_read) else getStr(R.string.group_notify_msg_item_over)
            }
            1 -> {
                if (item.isRead == 1) {
                    btnContentLay.visibility = View.GONE
                    btnOkTxt.visibility = View.VISIBLE
                    btnOkTxt.text = getStr(R.string.group_notify_msg_item_read)
                } else {
                    btnContentLay.visibility = View.VISIBLE
                    btnOkTxt.visibility = View.GONE
                }

            }
            else -> {

            }
        }
        // These values are captured when the row is bound, so a later change to the bean's
        // `isRead` is not seen by the click handlers until the row is bound again.
        val notifyId = item.noticeId
        val cityIsRead = item.isRead
        // Agree sends code 1 with the notice id.
        helper.setOnClickListener(
            R.id.tv_agree,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (cityIsRead != 1) {
                        mGroupNotifyMsgListener?.btnOnClickListener(1, notifyId)
                    }

                }
            }
        )
        // Refuse sends code 2.
        helper.setOnClickListener(
            R.id.tv_refuse,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (cityIsRead != 1) {
                        mGroupNotifyMsgListener?.btnOnClickListener(2, notifyId)
                    }

                }
            }
        )
        // The single text button sends code 3, but only while unread, so a row showing the read
        // label ignores taps.
        helper.setOnClickListener(
            R.id.tv_over_ok,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (cityIsRead != 1) {
                        mGroupNotifyMsgListener?.btnOnClickListener(3, notifyId)
                    }
                }
            }
        )
    }
}
