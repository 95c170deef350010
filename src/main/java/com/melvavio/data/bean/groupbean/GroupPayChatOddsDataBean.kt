/*
 * Holds one betting odds entry as a Parcelable, with mutable position and checked flag and fixed
 * other fields.
 */
package com.melvavio.data.bean.groupbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *@describe 投注赔率DataBean
 */
@Parcelize
data class GroupPayChatOddsDataBean(
    val oddType: Int,
    val odd: String?,
    var position: Int,
    var isChecked: Boolean,
    val title: String?
): Parcelable {
    /**
     * Builds a title-only entry with oddType and position 0, a null odd, and unchecked.
     */
    constructor(title: String): this(0,null,0,false,title)
}
