/*
 * Carries an optional group label and a nullable list of RaceMatchListBean through a Parcel.
 * writeToParcel writes the label, a presence flag, the size and then each element, and the Parcel
 * constructor reads them back in that order, so the two must change together.
 */
package com.melvavio.data.bean.databasefootballbean

import android.os.Parcel
import android.os.Parcelable

data class RaceMatchBean(
    val groupType: String?,
    val list: MutableList<RaceMatchListBean>?,
) :
    Parcelable {
    constructor(list: MutableList<RaceMatchListBean>?) : this(null, list)

    /**
     * A nonzero flag means a sized list follows, while zero restores null rather than an empty
     * list.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), if (parcel.readInt() != 0) {
        ArrayList<RaceMatchListBean>().apply {
            repeat(parcel.readInt()) {
                add(RaceMatchListBean.CREATOR.createFromParcel(parcel))
            }
        }
    } else null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupType)
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                // Elements are written inline and rebuilt by RaceMatchListBean.CREATOR, so that
                // class's write and read must also match.
                it.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<RaceMatchBean> {
        override fun createFromParcel(parcel: Parcel): RaceMatchBean {
            return RaceMatchBean(parcel)
        }

        override fun newArray(size: Int): Array<RaceMatchBean?> {
            return arrayOfNulls(size)
        }
    }

}
