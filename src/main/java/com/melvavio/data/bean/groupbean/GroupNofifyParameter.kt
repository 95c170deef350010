/*
 * Carries notice read and status parameters; each secondary constructor sets the fields it omits
 * to 0.
 */
package com.melvavio.data.bean.groupbean

data class GroupNofifyParameter(
    val isRead: Int,
    val memberId: String?,
    val noticeId: Int,
    val noticeStatus: Int,
    val roomId: Int
) {
    /**
     * isRead and roomId become 0.
     */
    constructor(
        memberId: String,
        noticeId: Int,
        noticeStatus: Int
    ) : this(
        0, memberId, noticeId, noticeStatus, 0
    )

    /**
     * noticeStatus and roomId become 0; an Int first argument selects this overload over the
     * String-first one.
     */
    constructor(
        isRead: Int,
        memberId: String,
        noticeId: Int
    ) : this(
        isRead, memberId, noticeId, 0, 0
    )
}
