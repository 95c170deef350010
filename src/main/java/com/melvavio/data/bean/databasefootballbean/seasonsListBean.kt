package com.melvavio.data.bean.databasefootballbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//赛季管理
@Parcelize
data class seasonsListBean(val date:String?, var isCheck:Boolean):Parcelable
