/*
 * Holds a company's ids and odds rows plus a mutable checked flag, false by default.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class CompanyOddBean(
        val oddsId: String?,
        val company: String?,
        val companyId: String?,
        val nyId: String?,
        val oddsData: List<DataOddItemBean>?,
        var checked: Boolean = false
)
