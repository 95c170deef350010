/*
 * Holds an outgoing message text and its required type, with no session id.
 */
package com.melvavio.data.bean.groupbean

data class SendOnLineMsgBean(val message:String?
                           ,val messageType:String
)
