package com.melvavio.data.bean.groupbean

import java.util.ArrayList

/**
 * 在线聊天数据
 */

data class OnLineMsgDataBean(
    val code: String?,
    val data: ArrayList<ReceiveOnLineMsgBean>?
)
