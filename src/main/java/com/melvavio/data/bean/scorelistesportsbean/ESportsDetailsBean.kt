/*
 * Pairs a string code with a nullable ESDataBean payload for esports match details.
 */
package com.melvavio.data.bean.scorelistesportsbean

data class ESportsDetailsBean(
    val code: String?,
    val data: ESDataBean?
)
