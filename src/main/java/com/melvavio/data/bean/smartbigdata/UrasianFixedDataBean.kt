/*
 * Pairs a fixed-data string with an optional list of FixedDataBean entries.
 */
package com.melvavio.data.bean.smartbigdata

import java.util.ArrayList

data class UrasianFixedDataBean(
    val eurasianFixedData: String?,
    val list: ArrayList<FixedDataBean>?
)
