/*
 * Pairs a nullable code with a nullable list of AdvertBean entries.
 */
package com.melvavio.data.bean.bettingrecommend

import com.melvavio.data.bean.mainbean.AdvertBean

data class BettingAdvertBean(val code: String?, val indexAdvert: List<AdvertBean>?)
