/*
 * Parcelable menu item of five nullable strings; there is no Parcel constructor, so CREATOR reads
 * the fields itself, in the same order writeToParcel writes them.
 */
package com.melvavio.data.bean.mainbean

import android.os.Parcel
import android.os.Parcelable

/**
 * One home menu icon: its picture, its title and where a tap leads (see notifyClickJump).
 */
data class MenuListBean(
    val tag_logo: String?,
    val tag_name: String?,
    val jump_model: String?,
    val jump_value: String?,
    val jump_type: String?
) : Parcelable {

    /**
     * Write order logo, name, model, value, type must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag_logo)
        parcel.writeString(tag_name)
        parcel.writeString(jump_model)
        parcel.writeString(jump_value)
        parcel.writeString(jump_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuListBean> {
        override fun createFromParcel(parcel: Parcel): MenuListBean {
            // Five reads in writing order; swapping any two would swap those fields after
            // unparcelling.
            return MenuListBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MenuListBean?> {
            return arrayOfNulls(size)
        }
    }
}
