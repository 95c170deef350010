/*
 * Pairs two PeripheralHedgeVo entries with an integer result and makes the pair Parcelable. The
 * parcel holds, in order, a 1/0 flag and then hedgeinfoOne's fields if present, the same for
 * hedgeinfoTwo, and res last. createFromParcel reads them in exactly that order.
 */
package com.melvavio.data.bean.vipinfo

import android.os.Parcel
import android.os.Parcelable

/**
 * 对冲
 * 足彩对冲实体类
 * hedgeinfoOne:PeripheralHedgeVo,对冲信息其中一个实体
 * hedgeinfoTwo:PeripheralHedgeVo,对冲信息其中二个实体
 * res:INT,匹配结果
 */

data class SprintHedgeVo(val hedgeinfoOne: PeripheralHedgeVo?, val hedgeinfoTwo: PeripheralHedgeVo?, val res:Int) :Parcelable{
    companion object CREATOR : Parcelable.Creator<SprintHedgeVo>{
        override fun createFromParcel(parcel: Parcel): SprintHedgeVo {
            return SprintHedgeVo(
                if (parcel.readInt() != 0) {
                    PeripheralHedgeVo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    PeripheralHedgeVo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SprintHedgeVo?> {
            return arrayOfNulls(size)
        }

    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (null != hedgeinfoOne){
            parcel.writeInt(1)
            // No !! is needed here because val properties smart-cast after the null check.
            hedgeinfoOne.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
        if (null != hedgeinfoTwo){
            parcel.writeInt(1)
            hedgeinfoTwo.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeInt(res)
    }

}
