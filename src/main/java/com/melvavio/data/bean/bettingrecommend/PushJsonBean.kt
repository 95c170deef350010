/*
 * Holds nullable text fields, two Int codes and a PushJsonMatchBean list; all fields except the
 * list are var.
 */
package com.melvavio.data.bean.bettingrecommend

import java.util.ArrayList

data class PushJsonBean(
    var issuNumber: String?,
    var userId: String?,
    var title: String?,
    var content: String?,
    var price: String?,
    var type: Int,
    var releaseType: Int,
    val matchChoose: ArrayList<PushJsonMatchBean>
)
