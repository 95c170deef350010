/*
 * Holds an info string, currentLvl as an Int, and an ArrayList of InterestsBean entries, each
 * nullable.
 */
package com.melvavio.data.bean.userinfobean

data class LvInterestsDataBean(
    val info: String?,
    val currentLvl: Int?,
    val levelModels: ArrayList<InterestsBean>?
)
