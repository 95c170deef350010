/*
 * Holds the room, user and paging values for a chat request.
 */
package com.melvavio.data.bean.groupbean

data class GroupMsgChatParameter(
    val lastScore: Int,
    val page: Int,
    val pageSize: Int,
    val position: Int,
    val roomId: Int,
    val userId: String
) {
    /**
     * Sets lastScore and position to 0, so (5, 1, 20, u) gives roomId 5, page 1 and pageSize 20.
     */
    constructor(roomId: Int, page: Int, pageSize: Int, userId: String) : this(
        0,
        page,
        pageSize,
        0,
        roomId,
        userId
    )

    /**
     * The order differs from the primary constructor: lastScore comes first and roomId comes
     * before page. Position stays 0.
     */
    constructor(
        lastScore: Int,
        roomId: Int,
        page: Int,
        pageSize: Int,
        userId: String
    ) : this(lastScore, page, pageSize, 0, roomId, userId)
}
