/*
 * Carries an incoming message, its type and a session id; only messageType is non-null.
 */
package com.melvavio.data.bean.groupbean

data class ReceiveOnLineMsgBean(val message:String?
                           ,val messageType:String
                           ,val sessionId:String?
)
