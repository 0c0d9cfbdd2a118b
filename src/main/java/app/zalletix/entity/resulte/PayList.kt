/*
 * Describes one payment option (name, deposit, card number, code and a default flag) and parcels
 * it: writeToParcel writes four strings and then an int, and Creator reads them back in that exact
 * order. payCode and isDefaultPayWay are var, so they can change after construction.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class PayList(
    val strPayName: String = "",
    val decDeposit: String = "",
    val strCardNo: String? = null,
    var payCode:String?=null,
    var isDefaultPayWay:Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayList> = Creator()
    }

    class Creator : Parcelable.Creator<PayList> {
        override fun createFromParcel(source: Parcel): PayList =
                PayList(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt() != 0
                )

        override fun newArray(size: Int): Array<PayList?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(strPayName)
        writeString(decDeposit)
        writeString(strCardNo)
        writeString(payCode)
        // isDefaultPayWay is stored as an int, 1 for true and 0 for false. createFromParcel turns
        // any nonzero int back into true.
        writeInt((if (isDefaultPayWay) 1 else 0))
    }
}
