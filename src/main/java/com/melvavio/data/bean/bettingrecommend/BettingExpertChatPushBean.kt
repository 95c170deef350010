package com.melvavio.data.bean.bettingrecommend

/**
 * 贴聊消息数据
 */
data class BettingExpertChatPushBean(val code:String?,//消息代码
                                     val amount:String?,//贴聊价格
                                     val need:String?,//消息类型
                                     val data : ExpertChatInfoBean?,
)
