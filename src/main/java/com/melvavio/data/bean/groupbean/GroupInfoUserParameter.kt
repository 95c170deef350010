/*
 * Carries one group member's identifiers as a request parameter. Each secondary constructor fills
 * the fields it does not take with 0 or null.
 */
package com.melvavio.data.bean.groupbean

data class GroupInfoUserParameter(
    val id: Int,
    val memberId: String?,//成员id
    val nickName: String?,//群名片
    val pinyin: String?,
    val roomId: Int?,
) {
    /**
     * Leaves id at 0 and pinyin null, and sets the room, member and group card name.
     */
    constructor(
        roomId: Int?,
        memberId: String?,
        nickName: String?,
    ) : this(0, memberId, nickName, null, roomId)

    /**
     * 选择成员时参数模型
     */
    constructor(
        roomId: Int?,
        id: Int,
        memberId: String?,
    ) : this(id, memberId, null, null, roomId)

    /**
     * 更改群成员属性时
     */
    constructor(
        roomId: Int?,
        memberId: String?
    ) : this(0, memberId, null, null, roomId)
}
