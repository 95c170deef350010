/*
 * Wraps a list of MsgBean that may be null.
 */
package com.melvavio.data.bean.groupbean

data class GroupMsgIdBean(
    val msgBeanList: List<MsgBean>?
)
