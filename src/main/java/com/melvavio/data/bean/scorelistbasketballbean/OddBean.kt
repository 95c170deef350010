/*
 * Groups two nullable odds items, one under sizeOdds and one under letOdds.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class OddBean(val sizeOdds: OddItemBean?, val letOdds: OddItemBean?)
