/*
 * Holds a nullable mutable list of JiuBaItemBean entries plus an optional totalPlaying count.
 */
package com.melvavio.data.bean.groupbean

data class JiuBaInfoBean(val jiubaInfoList: ArrayList<JiuBaItemBean>?,val totalPlaying:Int?)
