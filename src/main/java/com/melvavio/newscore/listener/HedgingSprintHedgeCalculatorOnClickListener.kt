/*
 * Callback handing one non-null SprintHedgeVo to the implementer through onClick.
 */
package com.melvavio.newscore.listener

import com.melvavio.data.bean.vipinfo.SprintHedgeVo

interface HedgingSprintHedgeCalculatorOnClickListener {
    fun onClick(sprintHedgeVo: SprintHedgeVo)
}
