/*
 * Immutable chat message record holding sender, recipient, text, time, numeric codes and flags.
 */
package com.melvavio.data.bean.groupbean

data class ChatHistoryBean(
    val isAite: Boolean,
    val msgId: String?,
    val msgCode: Int,
    val fromUser: ChatUserBean?,
    val toUser: ChatUserBean?,
    val message: String?,
    val sourceType: Int,
    val time: String?,
    val msgType: Int,
    val onlineNum: String?,
    val thirdId: String?,
    val vipJoin: Boolean
) {
    /**
     * This shorter constructor takes thirdId first and message before the users. It sets isAite
     * and vipJoin to false, sourceType and msgType to 0, and onlineNum to null.
     */
    constructor(thirdId: String?, msgId: String?, msgCode: Int, message: String?, fromUser: ChatUserBean?, toUser: ChatUserBean?, time: String?) : this(false, msgId, msgCode, fromUser, toUser, message, 0, time, 0, null, thirdId, false)
}
