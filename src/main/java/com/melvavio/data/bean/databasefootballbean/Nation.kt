/*
 * A country entity that travels between Android components as a Parcelable. writeToParcel writes
 * id, the optional Internation league list, name and pic in a fixed order, and the nested Creator
 * reads them back in exactly that order. The league list is written with a presence flag and a
 * count before its elements, and each element is written and read by Internation's own methods.
 */
package com.melvavio.data.bean.databasefootballbean

import android.os.Parcel
import android.os.Parcelable

/*
 * 国家 数据实体类
 */
data class Nation(
        /** 国家id */
        val id: Int,

        /** 此国家的所有有联赛的列表 */
        val leagueMenues: ArrayList<Internation>?,
        /** 国家名称 */
        val name: String?,
        /** 此国家图片地址 */
        val pic: String?
) : Parcelable {

    /**
     * Builds a Nation with a null league list and pic, so writeToParcel writes a single 0 for the
     * list.
     */
    constructor(id: Int, name: String) : this(id, null, name, null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Null is written as a single 0; a list of 2 is written as 1, 2 and then both leagues. An
        // empty list is written as 1, 0, so it reads back as empty, not null.
        if (leagueMenues != null) {
            parcel.writeInt(1)
            parcel.writeInt(leagueMenues.size)
            leagueMenues.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else
            parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(pic)
    }

    class Creator : Parcelable.Creator<Nation> {
        override fun createFromParcel(parcel: Parcel): Nation {
            val id = parcel.readInt()
            var leagueMenues: ArrayList<Internation>? = null
            // Reads in write order; a 0 flag leaves the list null and the next value read is name.
            if (parcel.readInt() != 0) {
                leagueMenues = ArrayList()
                var size = parcel.readInt()
                while (size != 0) {
                    leagueMenues.add(Internation.CREATOR.createFromParcel(parcel))
                    size--
                }

            }
            val name = parcel.readString()
            val pic = parcel.readString()
            return Nation(id, leagueMenues, name, pic)
        }

        override fun newArray(size: Int): Array<Nation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Nation> = Nation.Creator()
    }
}
