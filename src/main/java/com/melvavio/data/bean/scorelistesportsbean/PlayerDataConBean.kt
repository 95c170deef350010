/*
 * Pairs home and guest player data; either side may be null.
 */
package com.melvavio.data.bean.scorelistesportsbean

data class PlayerDataConBean(
    val home: ESportsPlayerBean?,
    val guest: ESportsPlayerBean?,
)
