/*
 * Carries six nullable percentage strings and six integer counts so the set can be passed between
 * Android components through a Parcel. writeToParcel writes the fields in declaration order,
 * alternating string and int, and CREATOR rebuilds the object by reading them back in that same
 * order into the primary constructor. The write order and the read order must stay identical, or
 * values end up in the wrong fields.
 */
package com.melvavio.data.bean.intelligencebean

import android.os.Parcel
import android.os.Parcelable

/**
 * 附加统计数据
 * @param noGoalPer 零球占比
 * @param noGoal 零球
 * @param fourMorePer 四球或以上占比
 * @param fourMore 四球或以上
 * @param homeWinTwoMorePer 主胜两个或以上占比
 * @param homeWinTwoMore 主胜两个或以上
 * @param homeWinOnePer 主胜一个占比
 * @param homeWinOne 主胜一个
 * @param homeLoseTwoMorePer 主负两个或以上占比
 * @param homeLoseTwoMore 主负两个或以上
 * @param homeLoseOnePer 主负一个占比
 * @param homeLoseOne 主负一个
 */
data class AdditionalDataBean(
    val noGoalPer: String?,
    val noGoal: Int,
    val fourMorePer: String?,
    val fourMore: Int,
    val homeWinTwoMorePer: String?,
    val homeWinTwoMore: Int,
    val homeWinOnePer: String?,
    val homeWinOne: Int,
    val homeLoseTwoMorePer: String?,
    val homeLoseTwoMore: Int,
    val homeLoseOnePer: String?,
    val homeLoseOne: Int
): Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
       return 0
    }

    /**
     * The flags are ignored. writeString accepts null, so a null percentage string comes back as
     * null after the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.let {
          dest.writeString(noGoalPer)
          dest.writeInt(noGoal)
          dest.writeString(fourMorePer)
          dest.writeInt(fourMore)
          dest.writeString(homeWinTwoMorePer)
          dest.writeInt(homeWinTwoMore)
          dest.writeString(homeWinOnePer)
          dest.writeInt(homeWinOne)
          dest.writeString(homeLoseTwoMorePer)
          dest.writeInt(homeLoseTwoMore)
          dest.writeString(homeLoseOnePer)
          dest.writeInt(homeLoseOne)
      }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalDataBean> = object : Parcelable.Creator<AdditionalDataBean> {
            override fun createFromParcel(source: Parcel): AdditionalDataBean {
               return source.let {
                    // Kotlin evaluates the constructor arguments left to right, so each read lines
                    // up with the matching write in writeToParcel.
                    AdditionalDataBean(
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        source.readInt()
                    )
               }
            }

            // Returns an array of nulls of the requested size.
            override fun newArray(size: Int): Array<AdditionalDataBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
