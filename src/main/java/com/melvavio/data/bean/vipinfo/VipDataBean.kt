/*
 * Plain data holder for three nullable strings: name, pic, code.
 */
package com.melvavio.data.bean.vipinfo

data class VipDataBean(
    val name: String?, val pic: String?, val code: String?
)
