package com.melvavio.data.bean.mainbean

/**
 * duration falls back to 0 when omitted, but an explicit null is still allowed.
 */
data class WelcomeUrl(val result: String?,
                      val url: String?,
                      val duration:Int? = 0)
