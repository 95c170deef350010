/*
 * Defines one recommendation list entry that Android can pass through a Parcel. The entry's values
 * are written as a flat sequence: writeToParcel emits them in constructor order, and
 * CREATOR.createFromParcel reads them back positionally in that same order. The two methods must
 * therefore change together, or every later value is misread. The nested matchs list is stored as
 * a presence flag, then a count, then each item through its own parcel code, and sporttype comes
 * last.
 */
package com.melvavio.data.bean.recommend

import android.os.Parcel
import android.os.Parcelable

/**
 * 推荐
 */
data class ReCommendListBean(val id: String?, val type: Int, val nickname: String?, val orderStatus: String?
                             , val winPoint: Int, val errPoint: Int, val levels: Int, val isExpert: Int
                             , val photoUrl: String?, val releaseDate: String?, val expert: String?
                             , val lookStatus: Int, val count: Int, val weekWinsRate: String?
                             , val earningsRate: String?, val matchStatus: Int, val context: String?
                             , val title: String?, val expertId: String?, val typeStr: String?
                             , val status: Int, val giveback: Int, val price: Int
                             , val matchs: List<SubAndIssueRecordMatchsBean>?, val sporttype: Int = 0):Parcelable {
    /**
     * Parcelable lookup needs a static member named CREATOR, which naming the companion object
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<ReCommendListBean> {
        override fun createFromParcel(parcel: Parcel): ReCommendListBean {
            // Arguments are positional and match the write order exactly, so adding or moving a
            // field means editing both methods at the same spot.
            return ReCommendListBean(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) {
                        // For example, with flag 1 and count 2, exactly two items are read before
                        // sporttype.
                        parcel.run {
                            val matchs = ArrayList<SubAndIssueRecordMatchsBean>()
                            // The count is read once, when the range is built, and before any item
                            // bytes.
                            for (i in 0 until readInt()) {
                                // Each item consumes its own bytes from the shared parcel, so its
                                // read and write formats must agree.
                                matchs.add(SubAndIssueRecordMatchsBean.CREATOR.createFromParcel(this))
                            }
                            // A flag of 0 restores null, while flag 1 with count 0 restores an
                            // empty list, so the two cases stay distinct.
                            matchs
                        }
                    } else null,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReCommendListBean?> {
            return arrayOfNulls(size)
        }
    }



    /**
     * Zero declares that no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(type)
        parcel.writeString(nickname)
        parcel.writeString(orderStatus)
        parcel.writeInt(winPoint)
        parcel.writeInt(errPoint)
        parcel.writeInt(levels)
        parcel.writeInt(isExpert)
        parcel.writeString(photoUrl)
        parcel.writeString(releaseDate)
        parcel.writeString(expert)
        parcel.writeInt(lookStatus)
        parcel.writeInt(count)
        parcel.writeString(weekWinsRate)
        parcel.writeString(earningsRate)
        parcel.writeInt(matchStatus)
        parcel.writeString(context)
        parcel.writeString(title)
        parcel.writeString(expertId)
        parcel.writeString(typeStr)
        parcel.writeInt(status)
        parcel.writeInt(giveback)
        parcel.writeInt(price)
        // presence flag for matchs, then its size and items
        if(matchs != null){
            // This 1 is the presence flag that createFromParcel tests before reading the count.
            parcel.writeInt(1)
            parcel.run {
                writeInt(matchs.size)
                matchs.forEach {
                    // Flags of 0 are passed on rather than the incoming flags.
                    it.writeToParcel(this,0)
                }
            }
        } else parcel.writeInt(0)
        // This value is written after the match block, matching the final readInt in
        // createFromParcel.
        parcel.writeInt(sporttype)
    }

}
