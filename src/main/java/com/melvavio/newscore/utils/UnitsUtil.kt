package com.melvavio.newscore.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Number formatting: one or two decimals, and money between fen (the server's unit) and yuan.
 */
object UnitsUtil {

    fun decimalToOne(value: Number): String = BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP).toPlainString()

    fun decimalToTwo(value: Number): String = BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /** 1234 fen -> "12.34"; null counts as 0. */
    fun fenToYuan(fen: Number?): String = fenToYuan(fen?.toString())

    fun fenToYuan(fen: String?): String {
        val value = if (fen.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(fen)
        return value.divide(BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    /** "12.34" yuan -> "1234" fen; null stays null. */
    fun yuanToFen(yuan: String?): String? {
        if (yuan.isNullOrEmpty()) return yuan
        return BigDecimal(yuan).multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toPlainString()
    }
}
