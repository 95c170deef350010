/*
 * Makes eleven nullable, mutable string fields transferable through an Android Parcel.
 * writeToParcel writes them in declaration order, and Creator.createFromParcel reads them back by
 * position into the constructor, so both sequences must match the constructor's parameter order.
 * The CREATOR field exposes that Creator for unparceling.
 */
package com.melvavio.data.bean.vipinfo

import android.os.Parcel
import android.os.Parcelable

data class HedgeBetInfoVo(
    var bettingA: String?,
    var bettingB: String?,
    var bettingCount: String?,
    var bonusA: String?,
    var bonusB: String?,
    var bonusC: String?,
    var profitA: String?,
    var profitB: String?,
    var profitC: String?,
    var minRatio: String?,
    var maxRatio: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any new field must be written here and read at the same position in createFromParcel, or
     * every later value shifts into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(bettingA)
            writeString(bettingB)
            writeString(bettingCount)
            writeString(bonusA)
            writeString(bonusB)
            writeString(bonusC)
            writeString(profitA)
            writeString(profitB)
            writeString(profitC)
            writeString(minRatio)
            writeString(maxRatio)
        }
    }

    class Creator : Parcelable.Creator<HedgeBetInfoVo> {
        override fun createFromParcel(`in`: Parcel): HedgeBetInfoVo {
            return with(`in`) {
                HedgeBetInfoVo(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<HedgeBetInfoVo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a true static field rather than a getter, as Parcelable lookup
         * needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HedgeBetInfoVo> = Creator()
    }
}
