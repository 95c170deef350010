package com.melvavio.data.bean.mainbean

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of HomePagerBean.hotNews, handed to HomePagerHotFragment in its arguments. No field of
 * it is read.
 */
class HotNews() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotNews> {
        override fun createFromParcel(parcel: Parcel): HotNews {
            return HotNews(parcel)
        }

        override fun newArray(size: Int): Array<HotNews?> {
            return arrayOfNulls(size)
        }
    }
}
