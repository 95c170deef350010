/*
 * @Parcelize generates the Parcelable code, so instances can travel in Android Bundles or Intents.
 */
package com.melvavio.data.bean.databasefootballbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SeasonPlayerTypeBean(
    var id: Int,
    var typeName: String,
    var chick: Boolean,
) : Parcelable
