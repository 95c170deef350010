/*
 * Holds one row of the hot list as either a header row (adverts, matches, notices, menu icons) or
 * a news row (author, title, time, images, counts), with itemType telling them apart. Each
 * secondary constructor fills the other half with nulls and zeros, so readers must check itemType
 * or nulls first.
 */
package com.melvavio.data.bean.mainbean

/**
 * commNum and likeNum default to 0 only when the primary constructor omits them; the header
 * constructor also passes id 0.
 */
data class HotListItemBean(
    //轮播图
    val advertList: List<AdvertBean>?,
    //比赛集合
    val matchList:  List<HotMatchBean>?,
    //消息
    val notice: ArrayList<NoticeBean>?,
    val menueIcons: ArrayList<MenuListBean>?,
    //资讯
    var author: String?,
    var newsTitle: String?,
    var insertTime: String?,
    var smallImage: String?,
    val smallImage1: String?,
    val smallImage2: String?,
    val smallImage3: String?,
    var id: Int,
    val commNum: Int? = 0,
    val likeNum: Int? = 0,
    var itemType: Int,
) {
    //资讯
    constructor(
        author: String?,
        newsTitle: String?,
        insertTime: String?,
        smallImage: String?,
        smallImage1: String?,
        smallImage2: String?,
        smallImage3: String?,
        id: Int,
        commNum: Int,
        likeNum: Int,
        itemType: Int,
    ) : this(
        null, null,
        null, null,
        author, newsTitle, insertTime,
        smallImage, smallImage1, smallImage2, smallImage3,
        id,
        commNum, likeNum,
        itemType
    )

    //轮播图
    constructor(
        advertList: List<AdvertBean>?,
    matchBean: List<HotMatchBean>?,
        notice: ArrayList<NoticeBean>?,
        menueIcons: ArrayList<MenuListBean>?,
        itemType: Int
    ) : this(
        advertList, matchBean, notice,  menueIcons,
        null, null, null,
        null, null, null, null,
        0, 0, 0, itemType
    )

}
