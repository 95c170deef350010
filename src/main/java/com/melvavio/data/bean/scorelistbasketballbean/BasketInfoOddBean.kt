/*
 * Holds three var BasketOddBean slots, each nullable and reassignable after construction.
 */
package com.melvavio.data.bean.scorelistbasketballbean

data class BasketInfoOddBean(
   var asiaLet:BasketOddBean?, //让分
    var asiaSize:BasketOddBean?,//大小
    var euro:BasketOddBean?//欧赔
)
