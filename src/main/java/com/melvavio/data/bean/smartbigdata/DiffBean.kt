/*
 * Response wrapper pairing code and message strings with a nullable list of DiffDataBean rows.
 */
package com.melvavio.data.bean.smartbigdata

import java.util.ArrayList

data class DiffBean(
        val code:String?,
        val msg:String?,
        val data:ArrayList<DiffDataBean>?
)
