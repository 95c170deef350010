/*
 * Pairs a code and a nullable player stat list with a non-null scope list.
 */
package com.melvavio.data.bean.databasefootballbean

import java.util.ArrayList

data class SeasonPlayerBean(
    var code: String?,
    var data: ArrayList<SeasonPlayerDataBean>?,
    var scope: ArrayList<String>,
)
