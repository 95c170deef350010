/*
 * Carries two optional league lists, Internation and Nation, through a Parcel. writeToParcel
 * writes a presence flag for each list, then its size and each element. The Creator reads the same
 * fields in the same order, so both sides must change together.
 */
package com.melvavio.data.bean.databasefootballbean

import android.os.Parcel
import android.os.Parcelable

data class DataItemBean (
    val internation: ArrayList<Internation>?,
    val nation: ArrayList<Nation>?
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: two Internation items and a null nation are written as 1, 2, item, item, 0.
        if (internation !=null){
            parcel.writeInt(1)
            parcel.writeInt(internation.size)
            for (itemListDTO in internation) {
                itemListDTO.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }
        if (nation !=null){
            parcel.writeInt(1)
            parcel.writeInt(nation.size)
            for (itemListDTO in nation) {
                itemListDTO.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }

    }

    class Creator : Parcelable.Creator<DataItemBean> {
        override fun createFromParcel(parcel: Parcel): DataItemBean {
            //每个列表先读非空标记，再读数量和各元素
            val internation = if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                // The capacity is set to the count just read, and the list is then filled by
                // reading that many elements in sequence.
                ArrayList<Internation>(count).also { list ->
                    repeat(count) { list.add(Internation.CREATOR.createFromParcel(parcel)) }
                }
            } else null
            val nation = if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                ArrayList<Nation>(count).also { list ->
                    repeat(count) { list.add(Nation.CREATOR.createFromParcel(parcel)) }
                }
            } else null
            return DataItemBean(internation, nation)
        }

        override fun newArray(size: Int): Array<DataItemBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * It is exposed as a static field, which is the form Android looks up for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DataItemBean> = Creator()
    }

}
