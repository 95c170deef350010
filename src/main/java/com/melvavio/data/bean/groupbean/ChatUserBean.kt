/*
 * Chat participant's id, logo and nickname; the no-argument constructor leaves all three null.
 */
package com.melvavio.data.bean.groupbean

data class ChatUserBean(
    val userId: String?,
    val userLogo: String?,
    val userNick: String?
) {
    constructor() : this(null, null, null)
}
