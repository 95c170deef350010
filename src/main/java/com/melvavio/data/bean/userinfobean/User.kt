/*
 * Holds a user's profile data with nullable fields, some mutable so callers can update status,
 * image, nickname and balances.
 */
package com.melvavio.data.bean.userinfobean

data class User constructor(
    var expertsStatus: Int?,
    var verifyStatus: Int?,
    var imageSrc: String?,
    var nickName: String?,
    val phoneNum: String?,
    val userId: String = "",
    val expertLevel: Int? = 0,
    val level: Int? = 0,
    var jd: Long? = 0,
    var jb: Long? = 0,
    val veimpe: Int? = 0,
    val passEmp: Int? = 1
)
{
    /**
     * No-argument form sets both statuses to 0, the four strings to empty, and lets the rest take
     * declared defaults.
     */
    constructor() : this(0,0,"","","","")
}
