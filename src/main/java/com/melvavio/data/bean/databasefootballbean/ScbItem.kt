/*
 * Carries two nested tables of ScbItemScoreBean rows, a list of string lists, two strings and a
 * checked flag, and copies them through an Android Parcel by hand. writeToParcel emits the fields
 * in the order cupScoreRank, itemId, itemName, quaTypes, scoreRank, isCheck, and the Parcel
 * constructor reads them back in exactly that order. Every nullable level of the row tables is
 * preceded by a 1 or 0 presence marker and, when present, by its size. The rows themselves go
 * through ScbItemScoreBean's own parcel methods, so a layout change there also shifts this stream.
 */
package com.melvavio.data.bean.databasefootballbean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Description: 积分bean
 */
@Keep
data class ScbItem(
    val cupScoreRank: ArrayList<List<ScbItemScoreBean>?>?,
    val itemId: String?,
    val itemName: String?,
    val quaTypes: List<List<String?>?>?,
    val scoreRank: List<List<List<ScbItemScoreBean>?>?>?,
    var isCheck: Boolean
    ) :
    Parcelable {
    /**
     * This reads cupScoreRank. A 0 marker gives null; otherwise a size n follows, then n entries,
     * and each entry is again either a 0 marker for null or a 1, a size and that many rows.
     */
    constructor(parcel: Parcel) : this( (if (parcel.readInt()!=0){
        val size = parcel.readInt()
        val list = ArrayList<List<ScbItemScoreBean>?>(size)
        repeat(size) {
            list.add(if (parcel.readInt()!=0){
                val size = parcel.readInt()
                val list1 = ArrayList<ScbItemScoreBean>(size)
                repeat(size) {
                    list1.add(ScbItemScoreBean.createFromParcel(parcel))
                }
                list1

            }else {
                null
            })
        }
        list

    } else {
        null
    }), parcel.readString(), parcel.readString(),
        (if (parcel.readInt()!=0){
            val size = parcel.readInt()
            val list = ArrayList<List<String?>?>(size)
            repeat(size) {
                list.add(parcel.createStringArrayList())
            }
            list

        } else {
            null
        }),
        (if (parcel.readInt()!=0){
            val size = parcel.readInt()
            val list = ArrayList<List<List<ScbItemScoreBean>?>?>(size)
            repeat(size) {
                list.add(if (parcel.readInt()!=0){
                    val size = parcel.readInt()
                    val list1 = ArrayList<List<ScbItemScoreBean>?>(size)
                    repeat(size) {
                        list1.add(if (parcel.readInt()!=0){
                            val size = parcel.readInt()
                            val list2 = ArrayList<ScbItemScoreBean>(size)
                            repeat(size) {
                                list2.add(ScbItemScoreBean.createFromParcel(parcel))
                            }
                            list2

                        }else {
                            null
                        })
                    }
                    list1

                } else {
                    null
                })
            }
            list

        } else {
            null
        }),
        parcel.readInt()!=0) {

    }

    /**
     * The flags argument is not used, and nested rows are always written with flags 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cupScoreRank!=null){
            parcel.writeInt(1)
            parcel.writeInt(cupScoreRank.size)
            cupScoreRank.forEach {cupScoreRanks->
                if (cupScoreRanks!=null){
                    parcel.writeInt(1)
                    parcel.writeInt(cupScoreRanks.size)
                    cupScoreRanks.forEach { cupScoreRank->
                        cupScoreRank.writeToParcel(parcel, 0)
                    }
                }else{
                    parcel.writeInt(0)
                }

            }
        }else{
            parcel.writeInt(0)

        }
        parcel.writeString(itemId)
        parcel.writeString(itemName)
        if (quaTypes!=null){
            parcel.writeInt(1)
            parcel.writeInt(quaTypes.size)
            // There is no per-entry marker here, because writeStringList encodes a null inner list
            // itself.
            quaTypes.forEach { parcel.writeStringList(it) }
        }else{
            parcel.writeInt(0)
        }

        // The marker and size layout written here must mirror the three nested reads in the
        // constructor, level by level.
        if (scoreRank!=null){
            parcel.writeInt(1)
            parcel.writeInt(scoreRank.size)

            scoreRank.forEach {scoreRanks->
                if (scoreRanks!=null){
                    parcel.writeInt(1)
                    parcel.writeInt(scoreRanks.size)
                    scoreRanks.forEach { scoreRank->
                        if (scoreRank!=null){
                            parcel.writeInt(1)
                            parcel.writeInt(scoreRank.size)
                            scoreRank.forEach { it.writeToParcel(parcel,0) }
                        }else{
                            parcel.writeInt(0)
                        }

                    }
                }else{
                    parcel.writeInt(0)

                }

            }
        }else{
            parcel.writeInt(0)

        }
        // This is written last, so the Parcel constructor must also read it last.
        parcel.writeInt(if (isCheck)1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScbItem> {
        override fun createFromParcel(parcel: Parcel): ScbItem {
            return ScbItem(parcel)
        }

        override fun newArray(size: Int): Array<ScbItem?> {
            return arrayOfNulls(size)
        }
    }
}
