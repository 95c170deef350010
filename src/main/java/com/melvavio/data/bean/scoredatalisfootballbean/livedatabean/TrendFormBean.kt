package com.melvavio.data.bean.scoredatalisfootballbean.livedatabean

/**
 * Every trend series is nullable, so each chart must cope with its own series being missing.
 */
data class TrendFormBean(
    /** 射门: 趋势图 */
    val shot: TrenAllBean?,
    /** 射正: 趋势图 */
    val shepian: TrenAllBean?,
    /** 危险进攻： 趋势图 */
     val dangerousAttack: TrenAllBean?,
    /** 进攻: 趋势图 */
     val attack: TrenAllBean?,
)
