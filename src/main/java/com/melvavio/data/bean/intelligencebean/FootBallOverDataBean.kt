/*
 * Pairs a result string with an optional FinishDataBean and parcels both. An int flag is written
 * before the nested data to mark whether it is present. The writer and the Creator must agree on
 * this layout.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

data class FootBallOverDataBean(val result: String?, val finishData: FinishDataBean?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
        if (finishData != null) {
            // A 1 means a FinishDataBean follows, written by its own writeToParcel. A 0 means
            // nothing follows.
            parcel.writeInt(1)
            finishData.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<FootBallOverDataBean> {
        override fun createFromParcel(`in`: Parcel): FootBallOverDataBean {
            val result: String? = `in`.readString()
            var finishData: FinishDataBean? = null
            // The flag is read after result. When it is 0, finishData stays null and nothing more
            // is read from the parcel.
            if (`in`.readInt() != 0) {
                finishData = FinishDataBean.CREATOR.createFromParcel(`in`)
            }
            return FootBallOverDataBean(result, finishData)
        }

        override fun newArray(size: Int): Array<FootBallOverDataBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FootBallOverDataBean> = Creator()
    }
}
