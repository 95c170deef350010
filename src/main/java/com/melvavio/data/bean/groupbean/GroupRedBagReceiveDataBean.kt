/*
 * Red-bag receive payload of type and money, parceled by generated @Parcelize code.
 */
package com.melvavio.data.bean.groupbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupRedBagReceiveDataBean(
    val type: Int,
    val money: String?
) : Parcelable
