/*
 * Holds a message, code and optional GroupRedBagReceiveDataBean, and moves them through an Android
 * Parcel. writeToParcel writes msg, code, then a 1 or 0 flag and the nested bean's fields. The
 * private constructor, reached through CREATOR, reads them back in that same order.
 */
package com.melvavio.data.bean.groupbean

import android.os.Parcel
import android.os.Parcelable

data class GroupRedBagReceiveBean(val msg:String?,val code:String?,val data:GroupRedBagReceiveDataBean?):Parcelable{
    /**
     * The nested bean's int and string are read here directly, so this only matches while
     * GroupRedBagReceiveDataBean writes type first, then money.
     */
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        // a leading int flag marks whether the nested bean follows
        if (source.readInt() != 0) GroupRedBagReceiveDataBean(source.readInt(), source.readString()) else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(msg)
        writeString(code)
        if (data != null) {
            writeInt(1)
            data.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupRedBagReceiveBean> = object : Parcelable.Creator<GroupRedBagReceiveBean> {
            override fun createFromParcel(source: Parcel): GroupRedBagReceiveBean = GroupRedBagReceiveBean(source)
            override fun newArray(size: Int): Array<GroupRedBagReceiveBean?> = arrayOfNulls(size)
        }
    }
}
