/*
 * Holds four nullable strings for a home-page advert and makes them Parcelable. The Parcel
 * constructor reads them in the same order writeToParcel writes them, and CREATOR hands that
 * constructor to the framework.
 */
package com.melvavio.data.bean.mainbean

import android.os.Parcel
import android.os.Parcelable

/**
 *
 *首页广告
 */
data class AdvertBean(
    //图片
    val img: String?,
    //跳转
    val jumpType: String?,
    //url
    val url: String?,
    //modelType
    val model: String?
) : Parcelable {
    /**
     * The four readString calls map by position to img, jumpType, url and model, so null values
     * come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeString(jumpType)
        parcel.writeString(url)
        parcel.writeString(model)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdvertBean> {
            override fun createFromParcel(parcel: Parcel): AdvertBean {
                return AdvertBean(parcel)
            }

            // Returns an array of nulls for the framework to fill when unparcelling arrays.
            override fun newArray(size: Int): Array<AdvertBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
