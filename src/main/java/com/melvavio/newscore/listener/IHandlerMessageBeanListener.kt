/*
 * Callback passing one non-null MatchTextLive through onMsg.
 */
package com.melvavio.newscore.listener

import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive

interface IHandlerMessageBeanListener {
    fun onMsg(pushBean: MatchTextLive)
}
