/*
 * Holds shooter rows in the same shape as SeasonPlayerBean; scope is non-null, unlike code and
 * data.
 */
package com.melvavio.data.bean.databasefootballbean

import java.util.ArrayList

data class SeasonShooterBean(
    var code: String?,
    var data: ArrayList<SeasonShooterDataBean>?,
    var scope: ArrayList<String>,
)
