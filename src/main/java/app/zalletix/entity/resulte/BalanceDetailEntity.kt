/*
 * Holds one month's group of balance-detail records: the month label, the signed out and in
 * totals, and the item list. It acts both as a multi-type list row and as a Parcelable. The totals
 * are kept as strings and turned into two-decimal text only when read. writeToParcel and
 * Creator.createFromParcel must keep the same field order: resultType, monthTime, outAmount,
 * inAmount, the item count, then each item.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.math.BigDecimal
import java.math.RoundingMode

data class BalanceDetailEntity(

        val resultType:Int,
        var monthTime:String,

        //outAmount	是	string	支出的金额，不包括退款流水支出，自己带正负号，3.02或-3.02
        val outAmount:String,
        //	inAmount	是	string	收入的金额，包括退款流水收入，自己带正负号，5.98或+5.98
        val inAmount:String,
        val list:ArrayList<BalanceDetailItemEntity>


): Parcelable, MultiItemEntity {

    companion object{

        @JvmField val CREATOR: Parcelable.Creator<BalanceDetailEntity> = Creator()
    }




    /**
     * Scales to two decimals, rounding away from zero, so "3.021" gives "3.03" and "-3.021" gives
     * "-3.03"; a non-numeric string throws NumberFormatException.
     */
    val formatOutAmount:String
    get() = BigDecimal(outAmount).divide(BigDecimal(1),2,RoundingMode.UP).toPlainString()

    val formatInAmount:String
    get() = BigDecimal(inAmount).divide(BigDecimal(1),2,RoundingMode.UP).toPlainString()


    override val itemType: Int
        get() = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(resultType)
            writeString(monthTime)
            writeString(outAmount)
            writeString(inAmount)
            // The count goes first so that createFromParcel knows how many nested items to read
            // back.
            writeInt(list.size)
            for (x in list) {
                x.writeToParcel(parcel,0)
            }
        }
    }

    class Creator : Parcelable.Creator<BalanceDetailEntity> {
        override fun createFromParcel(source: Parcel): BalanceDetailEntity {
            val resultType = source.readInt()
            val monthTime = source.readString()
            val outAmount = source.readString()
            val inAmount = source.readString()
            val size = source.readInt()
            val list = ArrayList<BalanceDetailItemEntity>(size)
            for (x in 0 until size) {
                list.add(BalanceDetailItemEntity.CREATOR.createFromParcel(source))
            }
            return BalanceDetailEntity(resultType, monthTime, outAmount, inAmount, list)
        }

        override fun newArray(size: Int): Array<BalanceDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
