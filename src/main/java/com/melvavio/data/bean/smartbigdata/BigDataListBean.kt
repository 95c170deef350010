/*
 * Response wrapper pairing code and message strings with a nullable match list.
 */
package com.melvavio.data.bean.smartbigdata

import java.util.ArrayList

data class BigDataListBean(
        val code:String?,
        val msg:String?,
        val data:ArrayList<BigMatchDataBean>?
)
