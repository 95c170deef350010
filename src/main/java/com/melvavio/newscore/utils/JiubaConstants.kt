/*
 * Lists six mipmap cover image resource ids, indexed 0 to 5, for selection.
 */
package com.melvavio.newscore.utils

import com.melvavio.newscore.R

object JiubaConstants {

    var choosePicList = intArrayOf(R.mipmap.jiuba_fengmian_a, R.mipmap.jiuba_fengmian_b,
            R.mipmap.jiuba_fengmian_c, R.mipmap.jiuba_fengmian_d, R.mipmap.jiuba_fengmian_e,
            R.mipmap.jiuba_fengmian_f)
}
