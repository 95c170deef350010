/*
 * Makes an action record with nullable fields Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must agree on the field order: five
 * strings, then three marker-prefixed ints, then subName.
 */
package com.melvavio.data.bean.scorelistfootballbean

import android.os.Parcel
import android.os.Parcelable

data class ActionDataBean(
    val activeId: String?,
    val shortName: String?,
    val wordUnderCupton: String?,
    val wordOnCupton: String?,
    val wordExplain: String?,
    val getFlag: Int?,
    val useFlag: Int?,
    val awardBean: Int?,
    val subName: String?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them. Each nullable Int is a marker followed
     * by its value only when the marker is nonzero, so a null getFlag consumes one int and a
     * getFlag of 7 consumes two.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activeId)
        parcel.writeString(shortName)
        parcel.writeString(wordUnderCupton)
        parcel.writeString(wordOnCupton)
        parcel.writeString(wordExplain)
        // A 1 or 0 marker precedes each Int so that null survives the round trip.
        parcel.writeInt(getFlag?.let { 1 } ?: 0)
        getFlag?.let { parcel.writeInt(it) }
        parcel.writeInt(useFlag?.let { 1 } ?: 0)
        useFlag?.let { parcel.writeInt(it) }
        parcel.writeInt(awardBean?.let { 1 } ?: 0)
        awardBean?.let { parcel.writeInt(it) }
        parcel.writeString(subName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActionDataBean> {
        override fun createFromParcel(parcel: Parcel): ActionDataBean {
            return ActionDataBean(parcel)
        }

        override fun newArray(size: Int): Array<ActionDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
