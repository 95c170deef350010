/*
 * Pairs an oddsId with a nullable list of DataOddInfoItemBean rows.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class DataOddInfoBean(val oddsId: String?, val oddsData: List<DataOddInfoItemBean>?)
