/*
 * Holds one row of a group member list, with itemType telling model types apart. A secondary
 * constructor builds rows that carry only pinyin and itemType.
 */
package com.melvavio.data.bean.groupbean

/**
 * select is the only var, so selection can change without copying the row; isAdmin and
 * isSuperAdmin hold 0 or 1.
 */
data class GroupMemberListDataBean (
    val id:Int,
    val roomId:Int,
    val memberId:String?,
    val nickName:String?,
    val memberImg:String?,
    val pinyin:String?,//拼音
    val isAdmin:Int,//是否为群管理员 0否 1是
    val isSuperAdmin:Int,//是否为群主 0否 1是
    val createTime:String?,
    val isForbid:String?,
    val itemType: Int,//模型类型
    var select: Boolean
        ) {
    /*
    * 可为索引传入的构造方法
    * */
    constructor(pinyin: String?,itemType: Int) : this(
        0,0,null,
        null,null,
        pinyin,
        0,
        0,
        null,
        null,itemType, false
    )
}
