package com.melvavio.data.bean.userinfobean

import com.melvavio.data.bean.mainbean.AdvertBean

//广告
data class AdvertsBean(
        val code: String?,
        val data: ArrayList<AdvertBean>?,
        val wjjAd: String?)
