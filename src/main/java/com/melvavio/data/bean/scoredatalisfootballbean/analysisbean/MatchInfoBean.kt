/*
 * Six nullable string fields, so any id or name may be absent.
 */
package com.melvavio.data.bean.scoredatalisfootballbean.analysisbean

data class MatchInfoBean(val lgId: String?, val lgName: String?, val hoId: String?, val guId: String?, val hometeam: String?, val guestteam: String?)
