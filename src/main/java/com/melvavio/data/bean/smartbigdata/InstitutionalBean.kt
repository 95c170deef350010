package com.melvavio.data.bean.smartbigdata

import java.util.ArrayList

/**
 * 描    述:机构与流水
 */
data class InstitutionalBean(
    val code: String?,
    val msg: String?,
    val data: ArrayList<InstitutionalDataBean>?
)
