/*
 * Pairs a nullable string code with a nullable, mutable list of CompanyData entries.
 */
package com.melvavio.data.bean.smartbigdata

data class SmartBigDataCompanyBean(
    val code: String?,
    val data: ArrayList<CompanyData>?,
)
