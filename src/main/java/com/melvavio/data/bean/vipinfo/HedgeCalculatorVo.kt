package com.melvavio.data.bean.vipinfo

/**
 * The data of HedgeCalculator; no field of it is read.
 */
class HedgeCalculatorVo
