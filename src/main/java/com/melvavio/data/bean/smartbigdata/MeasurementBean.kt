package com.melvavio.data.bean.smartbigdata

import java.util.ArrayList

/**
 * 历史赔率动画(测量值)
 */
data class MeasurementBean(
    val code: String?,
    val msg: String?,
    val data: ArrayList<MeasurementInfoBean>?
)
