/*
 * Packs the entity into an Android Parcel and rebuilds it from one, field by field in a fixed
 * order. Each nullable field starts with an int presence flag (0 for null, 1 for present),
 * followed by its value: Booleans as 0/1 ints, and lists as an element count followed by each
 * DetailsEntity written through its own writeToParcel. The nested list writes an outer count, then
 * for each inner list its own count and elements. The CREATOR reads everything back in exactly the
 * write order, so any change to one side must be mirrored on the other.
 */
package com.melvavio.data.bean.oddsbean

import android.os.Parcel
import android.os.Parcelable

data class ListOddEntity(
        val id: String?,
        val name: String?,
        var checked: Boolean?,
        var open: Boolean?,
        val details: List<DetailsEntity>?,
        val fpDetails: List<List<DetailsEntity>>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(id)
        parcel?.writeString(name)
        // The flag comes before the value so that null and false stay distinct: null writes 0,
        // false writes 1,0 and true writes 1,1.
        if (checked == null) {
            parcel?.writeInt(0)
        } else {
            parcel?.writeInt(1)
            if (checked!!) {
                parcel?.writeInt(1)
            } else {
                parcel?.writeInt(0)
            }
        }
        if (open == null) {
            parcel?.writeInt(0)
        } else {
            parcel?.writeInt(1)
            if (open!!) {
                parcel?.writeInt(1)
            } else {
                parcel?.writeInt(0)
            }
        }
        // An empty list writes 1,0 and reads back as an empty list, not as null.
        if (details == null) {
            parcel?.writeInt(0)
        } else {
            parcel?.writeInt(1)
            parcel?.writeInt(details.size)
            for (item: DetailsEntity in details) {
                // Each element is written inline, so DetailsEntity.createFromParcel must read
                // exactly what this writes, or every later field is misread.
                item.writeToParcel(parcel, 0)
            }
        }
        if (fpDetails == null) {
            parcel?.writeInt(0)
        } else {
            parcel?.writeInt(1)
            parcel?.writeInt(fpDetails.size)
            // For example, [[a],[b,c]] writes 1, 2, 1, a, 2, b, c.
            for (item: List<DetailsEntity> in fpDetails) {
                parcel?.writeInt(item.size)
                for (item1: DetailsEntity in item) {
                    item1.writeToParcel(parcel, 0)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListOddEntity> {
        override fun createFromParcel(parcel: Parcel): ListOddEntity {
            val id = parcel.readString()
            val name = parcel.readString()
            // The second readInt runs only when the flag is non-zero, which matches the writer.
            val checked = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val open = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val detailList = if (parcel.readInt() == 0) null
            else {
                val count = parcel.readInt()
                var detailsList = ArrayList<DetailsEntity>(count)
                // Counts down from the stored size, so a count of zero adds nothing.
                var index = count
                while (index != 0) {
                    detailsList.add(DetailsEntity.createFromParcel(parcel))
                    index -= 1
                }
                detailsList
            }

            val fpDetailsList = if (parcel.readInt() == 0) null
            else {
                val fpDetailCount = parcel.readInt()
                var fpDetailList = ArrayList<MutableList<DetailsEntity>>(fpDetailCount)
                var index = fpDetailCount
                while (index != 0) {
                    // Each inner list carries its own count before its elements.
                    val deltailCount = parcel.readInt()
                    val detailList = ArrayList<DetailsEntity>(deltailCount)
                    var index2 = deltailCount
                    while (index2 != 0) {
                        detailList.add(DetailsEntity.createFromParcel(parcel))
                        index2 -= 1
                    }
                    fpDetailList.add(detailList)
                    index -= 1
                }
                fpDetailList
            }
            // Restored lists are ArrayLists, passed back in constructor order.
            return ListOddEntity(id, name, checked, open, detailList, fpDetailsList)
        }

        override fun newArray(size: Int): Array<ListOddEntity?> {
            return arrayOfNulls(size)
        }
    }
}
