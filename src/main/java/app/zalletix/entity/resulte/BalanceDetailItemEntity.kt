/*
 * A balance-history row that a multi-item list adapter can show and that Android can pass between
 * components as a Parcel. Its ten fields are written and read back in one fixed order.
 * formatAmount turns the raw amount text into a display string with two decimals.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.math.RoundingMode

//余额明细
data class BalanceDetailItemEntity (
    val balanceTradeNo: String,
    val tradeTime: String,
    val tradeTimeStr: String,
    val tradeAmount: String,
    val type: Int,
    val typeName: String,
    var orderNo: String? = "",
    val rechargeCardNo: String? = null,
    val iconUrl: String,
    val tradeWay: String
    ): Parcelable, MultiItemEntity {

    /**
     * Parses tradeAmount, so text that is not a number throws. The result rounds away from zero to
     * two places: "12.341" gives "12.35" and "-3.001" gives "-3.01".
     */
    val formatAmount:String
        get() = (tradeAmount.toBigDecimal() / 1.toBigDecimal()).setScale(2,RoundingMode.UP)
            .toPlainString()


    override fun describeContents()=0

    /**
     * A Parcel stores values without names, so this field order must match createFromParcel
     * exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int){
        with(dest){
            writeString(balanceTradeNo)
            writeString(tradeTime)
            writeString(tradeTimeStr)
            writeString(tradeAmount)
            writeInt(type)
            writeString(typeName)
            writeString(orderNo)
            writeString(rechargeCardNo)
            writeString(iconUrl)
            writeString(tradeWay)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceDetailItemEntity> = object : Parcelable.Creator<BalanceDetailItemEntity> {
            // Only orderNo and rechargeCardNo may come back null; every other string is asserted
            // non-null.
            override fun createFromParcel(source: Parcel) = BalanceDetailItemEntity(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readString()!!

            )

            override fun newArray(size: Int): Array<BalanceDetailItemEntity?> {

                return arrayOfNulls(size)
            }
        }
    }

    override val itemType get()=1

}
