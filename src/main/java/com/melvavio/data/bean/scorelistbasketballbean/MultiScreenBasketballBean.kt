/*
 * Pairs a nullable background URL with a nullable basketball match value.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class MultiScreenBasketballBean(val bgUrl: String?, val match: MultiScreenBasketMatchBean?)
