package com.melvavio.newscore.listener

import com.melvavio.data.bean.vipinfo.PeripheralHedgeVo

interface CalculatorOnClickListener {
    /**
     * 计算器点击
     * @param peripheralHedgeVo
     * @param handicapType    1 初盘 2 即时盘 3 终盘
     */
    fun onClick(peripheralHedgeVo: PeripheralHedgeVo, handicapType: Int)
}
