/*
 * Holds one navigation entry with an id, display text, link type and URL.
 */
package com.melvavio.data.bean.information

data class NavigationValueBean(
    val id: Int,
    val linkText: String?,
    val linkType: Int,
    val linkUrl: String?
) {
    /**
     * Entries built from id and text alone get linkType 0 and a null linkUrl.
     */
    constructor(id: Int, linkText: String?) : this(id, linkText, 0, null)
}
