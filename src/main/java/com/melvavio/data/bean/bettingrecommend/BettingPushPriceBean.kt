/*
 * Holds one title with a mutable checked flag, and can be passed between Android components as a
 * Parcelable.
 */
package com.melvavio.data.bean.bettingrecommend

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BettingPushPriceBean(
    var title: String?,
    var check: Boolean
) :
    Parcelable
