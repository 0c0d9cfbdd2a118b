/*
 * Holds a shop's express delivery fee settings and lets them cross Android component boundaries as
 * a Parcelable. writeToParcel flattens the fields into a fixed sequence, and
 * Creator.createFromParcel rebuilds an instance by reading that same sequence back. Both methods
 * must stay in step whenever a field is added or moved.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

/**
 * 是否满足起送条件="satisfied":"false":口,=="true",否
 *
 * 是否包邮="feeType":"0" 口否,"1" 口是,"2" 口满------limit
 * @param startSendAmount 起送金额
 * @param freeAmountLimit 包邮金额
 * 快递配送邮费（设置了重量后）feeType==0|1 || satisfied==false
 * @param baseFreight 投递半径/公里内运费
 * @param baseWeight 基础重量
 * @param excessStepFreight 超出部分每重量邮费
 * @param overweightStep 超出部分邮费每（）克增加,/kg
 */
data class ShopExpressDeliveryConfig(
        val baseFreight:String = "0",
        val baseWeight:Int = 0,
        val excessStepFreight:String = "0",
        val overweightStep:Int = 0,
        val feeType:Int = 0,
        val satisfied:Boolean = false,
        val freeAmountLimit:String = "",
        val startSendAmount: String = ""
):Parcelable{

    /**
     * Fields are written in constructor order because createFromParcel passes its reads
     * positionally to the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseFreight)
        parcel.writeInt(baseWeight)
        parcel.writeString(excessStepFreight)
        parcel.writeInt(overweightStep)
        parcel.writeInt(feeType)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (satisfied) 1 else 0)
        parcel.writeString(freeAmountLimit)
        parcel.writeString(startSendAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShopExpressDeliveryConfig> {
        override fun createFromParcel(parcel: Parcel): ShopExpressDeliveryConfig {
            // The non-null assertions hold because every String field is non-nullable when
            // written.
            return ShopExpressDeliveryConfig(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShopExpressDeliveryConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopExpressDeliveryConfig> = Creator()
    }
}
