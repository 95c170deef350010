/*
 * Holds one entry of a news-style list, with article text, image links, counters, a hotTitle list
 * of NavigationValueBean and paging values in one nullable-heavy data class. The three secondary
 * constructors each fill only the fields one kind of entry needs and pass null or 0 for the rest.
 * The first always sets itemType to 0, while the other two take it from the caller.
 */
package com.melvavio.data.bean.information

/**
 * The generated equals, hashCode and copy cover all 36 properties. itemType is the only var, so it
 * alone can be reassigned after construction.
 */
data class ValueInfo(
    val author: String?,
    val authorId: String?,
    val id: Int,
    val insertTime: String?,
    val isDelete: String?,
    val modifyTime: String?,
    val newsContentUrl: String?,
    val newsNo: String?,
    val newsRemark: String?,
    val newsTitle: String?,
    val newsType: String?,
    val ntRelationId: String?,
    val optUser: String?,
    val publishTime: String?,
    val smallImage: String?,
    val smallImage1: String?,
    val smallImage2: String?,
    val smallImage3: String?,
    val commNum: Int? = 0,
    val likeNum: Int? = 0,
    val newsShowType: Int? = 0,
    val sortIndex: Int?,
    val source: String?,
    val sourceWebUrl: String?,
    val state: String?,
    val tagsId: String?,
    val tagsName: String?,
    val tagName: String?,
    val top: String?,
    val version: String?,
    val viewNum: String?,
    val hotTitle:List<NavigationValueBean>?,
    var itemType: Int,
    val pages: Int,
    val time: String?,
    val currentPage: Int?,
) {
    /**
     * Builds an article entry from ten values. Every other text field and hotTitle are null, and
     * the three counters, itemType, pages and currentPage are 0. The non-null sortIndex is stored
     * in the nullable property.
     */
    constructor(
        author: String?, id: Int, insertTime: String?, newsNo: String?,
        newsRemark: String?, newsTitle: String?, ntRelationId: String?,
        publishTime: String?, smallImage: String?, sortIndex: Int,
    ) : this(
        author,
        null,
        id,
        insertTime,
        null,
        null,
        null,
        newsNo,
        newsRemark,
        newsTitle,
        null,
        ntRelationId,
        null,
        publishTime,
        smallImage,
        null,
        null,
        null,
        0,
        0,
        0,
        sortIndex,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        0,
        0,
        null,
        0
    )

    /**
     * Keeps only hotTitle and the caller's itemType. id, sortIndex, the counters, pages and
     * currentPage become 0, and all text fields are null. The ArrayList argument is stored under
     * the read-only List type.
     */
    constructor(hotTitle: ArrayList<NavigationValueBean>, itemType: Int) : this(
        null,
        null,
        0,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        0,
        0,
        0,
        0,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        hotTitle,itemType,0,null,0)

    /**
     * Fills the last four primary parameters, itemType, pages, time and currentPage. id, sortIndex
     * and the counters are 0, and hotTitle and every text field are null. time must be non-null
     * here even though the property allows null.
     */
    constructor(itemType: Int,pages: Int,time: String,currentPage: Int?):this(null,
        null, 0, null, null, null, null, null,
        null, null, null, null, null,null,null,null,
        null,null,0,0,0,
        0,null,null, null, null, null,null,null,null,
        null,null,itemType,pages,time,currentPage
        )
}
