/*
 * Carries the values for editing a room between Android components as a Parcelable. @Parcelize
 * builds the parcel code from the eleven primary-constructor properties. The two secondary
 * constructors fill the trailing ones with null or 0. roomDesc, roomName and valiType are var, so
 * they can change after creation.
 */
package com.melvavio.data.bean.groupbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupEditParameter
    (val adminId: String?,
     var roomDesc: String?,
     val roomId: Int,
     val roomImg: String?,
     var roomName: String?,
     val nickName: String?,
     var valiType: Int,
     val token: String?,
     val  loginToken: String?,
     val productId: Int,
     val matchId:String?) :Parcelable{

    // roomName comes before roomImg in this overload
    constructor(adminId: String?,
                roomDesc: String?,
                roomId: Int,
                roomName: String?,
                roomImg: String?,
                nickName: String?,
                valiType: Int) : this(adminId, roomDesc, roomId, roomImg,roomName, nickName, valiType, null, null,0, null)


    // Takes arguments in the primary constructor's order, unlike the seven-argument overload. Only
    // productId and matchId get defaults, 0 and null.
    constructor(adminId: String?,
                roomDesc: String?,
                roomId: Int,
                roomImg: String?,
                roomName: String?,
                nickName: String?,
                valiType: Int,
                token: String?,
                loginToken: String?) : this(
        adminId, roomDesc, roomId, roomImg, roomName, nickName, valiType, token, loginToken,0, null
    )
}
