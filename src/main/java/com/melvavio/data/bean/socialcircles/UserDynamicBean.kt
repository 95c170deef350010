/*
 * Holds one user's detail, their dynamics list and league names; every field may be null.
 */
package com.melvavio.data.bean.socialcircles

import java.util.ArrayList

data class UserDynamicBean(
        val tjUserDetail:UserDataBean?,
        val tjUserDynamics:ArrayList<HomeDataBean>?,
        val maxRedNum:String?,
        val goodLeague:ArrayList<String>?
)
