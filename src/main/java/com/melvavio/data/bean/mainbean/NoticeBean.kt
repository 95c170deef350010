package com.melvavio.data.bean.mainbean

import android.os.Parcel
import android.os.Parcelable

data class NoticeBean(
    val id: String?,
    val msgContent: String?,
    val insertTime: String?,
    val msgPlatform: Int,
    val pushUserName: String?,
    val sortIndex: Int,
    val relationStr: String?,
    val relationTitle: String?,
    val relationType: Int
) : Parcelable {
    /**
     * Fills every other field with null or 0, so msgPlatform, sortIndex and relationType read as
     * 0.
     */
    constructor(id: String?, msgContent: String?) : this(id, msgContent, null, 0, null, 0, null, null, 0)

    /**
     * The write order must match the read order in createFromParcel, because fields are paired by
     * position; reordering one side corrupts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(msgContent)
        parcel.writeString(insertTime)
        parcel.writeInt(msgPlatform)
        parcel.writeString(pushUserName)
        parcel.writeInt(sortIndex)
        parcel.writeString(relationStr)
        parcel.writeString(relationTitle)
        parcel.writeInt(relationType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NoticeBean> {
        override fun createFromParcel(parcel: Parcel): NoticeBean {
            return NoticeBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NoticeBean?> {
            return arrayOfNulls(size)
        }
    }

}
