/*
 * Holds one group chat message with sender, target, gift, tool and rank fields. Only isShowTime,
 * isShowRedBagMsg, isToolsSend and packGet are var, so only they can change after construction.
 */
package com.melvavio.data.bean.groupbean

data class GroupMsgChatItemBean(
    val msg: String?,
    val code: String?,
    val msgId: Long,
    val roomId: Int,
    val senderId: String?,
    val senderNick: String?,
    val senderImg: String?,
    val targetId: String?,
    val targetNick: String?,
    val targetImg: String?,
    val msgType: Int,
    val score: Int,
    val sendTime: String?,
    val isAdmin: Int,
    var isShowTime: Boolean,
    val sendId: String?,
    val sendNick: String?,
    val getId: String?,
    val getNick: String?,
    var isShowRedBagMsg: Boolean,
    var isToolsSend: Boolean,
    val expert: Int,
    val level: Int,
    val vip: Int,
    val vipJoin: Boolean,
    val totalTools: Int,
    val toolsName: String?,
    val toolsId: Int,
    val gifId: Int,
    var packGet: Int,
    val slevel: Int,
    val showRain: Int
) {

    /**
     * Sets only msg and vipJoin. Every other String is null, every number is 0 and every other
     * flag is false, so msgId and roomId are both 0.
     */
    constructor(msg: String?, vipJoin: Boolean) : this(
        msg, null, 0, 0, null, null, null,
        null, null, null, 0, 0, null,
        0, false, null, null, null,
        null, false, false, 0, 0,
        0, vipJoin, 0, null, 0,
        0, 0, 0, 0
    )

    /**
     * Builds a tools message from senderNick, toolsName, msg and isToolsSend. All remaining fields
     * get null, 0 or false, including vipJoin.
     */
    constructor(senderNick: String?, toolsName: String?, msg: String?, isToolsSend: Boolean) : this(
        msg, null, 0, 0, null, senderNick, null,
        null, null, null, 0, 0, null,
        0, false, null, null, null,
        null, false, isToolsSend, 0, 0,
        0, false, 0, toolsName, 0, 0, 0,
        0, 0
    )
}
