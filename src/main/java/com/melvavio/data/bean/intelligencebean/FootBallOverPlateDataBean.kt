/*
 * Holds a match's plate statistics and carries them through an Android Parcel: an optional goal
 * plate, an optional size plate, two counts, and three optional lists of per-plate rows.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. Any field that is added or moved must therefore change in both places together.
 * Each nullable object or list is preceded by an int flag, 1 for present and 0 for null. A list
 * then writes its size followed by its items, which readPlateList consumes.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

data class FootBallOverPlateDataBean(
        val goalPlate: GoalPlateBean?,
        val sizePlate: SizePlateBean?,
        val asiaPlateCount: Int,
        val allSizePlateCount: Int,
        val homeLetPlateList: List<FootBallOverPlateListBean>?,
        val homeBeLetPlateList: List<FootBallOverPlateListBean>?,
        val allSizePlateList: List<FootBallOverPlateListBean>?
) : Parcelable {

    /**
     * The reads must mirror writeToParcel exactly. For example, a null goalPlate writes only a 0,
     * so the first readInt returns 0, nothing else is read for it, and the next int is the
     * sizePlate flag.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) GoalPlateBean.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) SizePlateBean.CREATOR.createFromParcel(parcel) else null,
            parcel.readInt(),
            parcel.readInt(),
            readPlateList(parcel),
            readPlateList(parcel),
            readPlateList(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (goalPlate != null) {
            parcel.writeInt(1)
            goalPlate.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (sizePlate != null) {
            parcel.writeInt(1)
            sizePlate.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The two counts are non-null Int values, so they are written without a presence flag.
        parcel.writeInt(asiaPlateCount)
        parcel.writeInt(allSizePlateCount)
        // A list of two items writes 1, 2 and then both items. An empty list writes 1, 0 and reads
        // back as an empty list, not null.
        if (homeLetPlateList != null) {
            parcel.writeInt(1)
            parcel.writeInt(homeLetPlateList.size)
            for (bean in homeLetPlateList) {
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (homeBeLetPlateList != null) {
            parcel.writeInt(1)
            parcel.writeInt(homeBeLetPlateList.size)
            for (bean in homeBeLetPlateList) {
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (allSizePlateList != null) {
            parcel.writeInt(1)
            parcel.writeInt(allSizePlateList.size)
            for (bean in allSizePlateList) {
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR is exposed to Java as the static CREATOR field that
     * Parcelable needs to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<FootBallOverPlateDataBean> {
        override fun createFromParcel(parcel: Parcel): FootBallOverPlateDataBean {
            return FootBallOverPlateDataBean(parcel)
        }

        override fun newArray(size: Int): Array<FootBallOverPlateDataBean?> {
            return arrayOfNulls(size)
        }

        // Items are written back to back without per-item null markers
        private fun readPlateList(parcel: Parcel): ArrayList<FootBallOverPlateListBean>? {
            if (parcel.readInt() == 0) {
                return null
            }
            // The loop counts size down to zero and reads one item per pass, so exactly size items
            // are consumed. A negative size makes the ArrayList constructor throw.
            var size = parcel.readInt()
            val list = ArrayList<FootBallOverPlateListBean>(size)
            while (size != 0) {
                list.add(FootBallOverPlateListBean.CREATOR.createFromParcel(parcel))
                size--
            }
            return list
        }
    }
}
