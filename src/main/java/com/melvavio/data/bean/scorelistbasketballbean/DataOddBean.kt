/*
 * Pairs a thirdId with a nullable list of per-company odds entries.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class DataOddBean(val thirdId: String?, val companyOdds: List<CompanyOddBean>?)
