/*
 * Builds the payload for sending a group message. The secondary constructors fill the version,
 * channel and device fields from PreferenceUtil, passing an empty default. They read these values
 * at creation time, so later preference changes do not alter an existing instance.
 */
package com.melvavio.data.bean.groupbean

import com.melvavio.data.utils.PreferenceUtil

data class GroupMsgSendBean(
    //消息内容
    val msg: String?,
    //聊天室id
    val roomId: Int,
    //发送人id
    val senderId: String?,
    //接收人id
    val targetId: String?,
    //消息类型
    val msgType: Int,
    val sendVersion: String?,
    val sendChannel: String?,
    val sendDevice: String?,
    val loginToken: String?,
    val appType: String = "2"

) {
    /**
     * Leaves targetId null. An Int fourth argument selects this overload, so (msg, 5, id, 1,
     * token) gives msgType 1.
     */
    constructor(
        msg: String?,
        roomId: Int,
        senderId: String,
        msgType: Int,
        loginToken: String?
    ) : this(
        msg, roomId, senderId, null, msgType,
        PreferenceUtil.getString("versionKey", ""),
        PreferenceUtil.getString("channelNumberKey", ""),
        PreferenceUtil.getString("deviceToken", ""), loginToken
    )

    /**
     * Forces msgType 0. A null fourth argument picks this overload, since null cannot be an Int.
     */
    constructor(
        msg: String?,
        roomId: Int,
        senderId: String,
        targetId: String?,
        loginToken: String?
    ) : this(
        msg, roomId, senderId, targetId, 0,
        PreferenceUtil.getString("versionKey", ""),
        PreferenceUtil.getString("channelNumberKey", ""),
        PreferenceUtil.getString("deviceToken", ""), loginToken
    )

    /**
     * Sends with no target and msgType 0.
     */
    constructor(
        msg: String?,
        roomId: Int,
        senderId: String,
        loginToken: String?
    ) : this(
        msg, roomId, senderId, null, 0,
        PreferenceUtil.getString("versionKey", ""),
        PreferenceUtil.getString("channelNumberKey", ""),
        PreferenceUtil.getString("deviceToken", ""), loginToken
    )
}
