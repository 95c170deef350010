package com.melvavio.data.bean.websocketbean

/**
 * WebSocket接收推送状态变化的数据实体类
 */
data class WebSocketMatchStatusNewDataBean(
    val type: Int = 0,  //主动推送比赛数据更新类型
    val data: String?, //文字直播固定返回推送"粤语,泰语,国语,英语"（文字直播专用）;非文字直播的是返回 改变的属性名
    val thirdId: String?) //改变赛事的id
