/*
 * Carries a discount's string list and its price across Android components through a Parcel.
 * writeToParcel and the CREATOR's createFromParcel must keep the same order: null flag, list size,
 * items, then price.
 */
package com.melvavio.data.bean.bettingrecommend

import android.os.Parcel
import android.os.Parcelable

/**
 * 优惠
 *@params 优惠列表 折扣
 */
data class BettingDiscountDataBean(
    val list: ArrayList<String>?,val price:String?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BettingDiscountDataBean> {
        override fun createFromParcel(parcel: Parcel): BettingDiscountDataBean {
            // 列表前有一个是否为空的标记，随后是长度和各项
            val list: ArrayList<String>? = if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                val result = ArrayList<String?>(size)
                // Counting size down to zero reads exactly as many strings as were written; a size
                // of 3 reads three.
                while (size != 0) {
                    result.add(parcel.readString())
                    size--
                }
                @Suppress("UNCHECKED_CAST")
                result as ArrayList<String>
            } else {
                null
            }
            // Price is read last because writeToParcel writes it after the list.
            return BettingDiscountDataBean(list, parcel.readString())
        }

        override fun newArray(size: Int): Array<BettingDiscountDataBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = this.list
        if (list != null) {
            // A flag of 1 or 0 keeps a null list apart from an empty one after a round trip.
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (s in list) {
                parcel.writeString(s)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(price)
    }

}
