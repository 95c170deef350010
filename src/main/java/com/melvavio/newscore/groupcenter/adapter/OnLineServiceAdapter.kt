/*
 * Binds chat messages for an online service screen, placing each on the user's side or the service
 * side. A message counts as the user's own when its sessionId equals the logged-in userId; that
 * side's layout is shown and the other is gone. Within the chosen side, messageType "1" shows text
 * and "2" loads an image from the message value.
 */
package com.melvavio.newscore.groupcenter.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melvavio.data.bean.groupbean.ReceiveOnLineMsgBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * 在线客服
 */
class OnLineServiceAdapter(data: List<ReceiveOnLineMsgBean>):
    BaseQuickAdapter<ReceiveOnLineMsgBean,BaseViewHolder>(R.layout.item_online_service_item_layout,data) {

    override fun convert(helper: BaseViewHolder?, item: ReceiveOnLineMsgBean?) {
        // A null holder or item leaves the row unbound.
        if (helper!=null && item!=null){
            val sendMsg=item.sessionId== MyApp.userInfo.user.userId
            helper.setGone(R.id.llServiceContent,!sendMsg)
                .setGone(R.id.llUserContent,sendMsg)
            if (sendMsg){//客户消息
                //加载我的头像
                ImageLoaderUtils.load(mContext,MyApp.userInfo.user.imageSrc,helper.getView<ImageView>(R.id.ivUserHead))
                //1:文本，2:图片
                helper.setGone(R.id.tvUserMsg,item.messageType=="1")
                    .setGone(R.id.ivUserImg,item.messageType=="2")
                when(item.messageType){
                    "1"->helper.setText(R.id.tvUserMsg,isEmptyDef(item.message))
                    "2"->ImageLoaderUtils.load(mContext,item.message,helper.getView<ImageView>(R.id.ivUserImg))
                }
            }else{//平台客服
                //1:文本，2:图片
                helper.setGone(R.id.tvServiceMsg,item.messageType=="1")
                    .setGone(R.id.ivServiceImg,item.messageType=="2")
                when(item.messageType){
                    "1"->helper.setText(R.id.tvServiceMsg,isEmptyDef(item.message))
                    "2"->ImageLoaderUtils.load(mContext,item.message,helper.getView<ImageView>(R.id.ivServiceImg))
                }
            }
        }
    }

}
