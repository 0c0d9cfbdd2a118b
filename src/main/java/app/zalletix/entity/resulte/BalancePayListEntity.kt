/*
 * A balance view result that pairs a list of pay entries with one pay code. It is parceled as a
 * count, then each entry in turn, then the code, and reading takes the same sequence.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

//查看余额
data class BalancePayListEntity(
    val payList: List<PayList>,
    val payCode: PayCode
): Parcelable {
    override fun describeContents()=0

    override fun writeToParcel(dest: Parcel, flags: Int){
        // The count tells the reader how many entries to consume before the pay code starts.
        dest.writeInt(payList.size)
        for (i in payList){
            i.writeToParcel(dest,0)
        }
        payCode.writeToParcel(dest,0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalancePayListEntity> = object : Parcelable.Creator<BalancePayListEntity> {
            override fun createFromParcel(source: Parcel): BalancePayListEntity {
                val payList:MutableList<PayList> = mutableListOf()
                var size = source.readInt()
                // Counts down from the written size; an empty list writes 0 and goes straight to
                // the pay code.
                while (size != 0){
                    payList.add(PayList.CREATOR.createFromParcel(source))
                    size--
                }
                val payCode:PayCode
                payCode = PayCode.CREATOR.createFromParcel(source)

                return BalancePayListEntity(
                    payList,
                    payCode
                )

            }

            override fun newArray(size: Int): Array<BalancePayListEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
