/*
 * Pairs the home and guest map statistics; either side may be null.
 */
package com.melvavio.data.bean.scorelistesportsbean

data class MapDataConBean(
    val home: ESportsMapStatBean?,
    val guest: ESportsMapStatBean?
)
