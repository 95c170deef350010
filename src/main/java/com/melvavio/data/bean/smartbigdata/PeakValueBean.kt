package com.melvavio.data.bean.smartbigdata

//峰值
data class PeakValueBean(
        val code: String?,
        val msg: String?,
        val data: ArrayList<PeakValueDataBean>?,
)
