/*
 * Holds two packing-expense amounts as strings, both defaulting to "0", and carries them across an
 * Android Parcel; writeToParcel writes the two strings and Creator reads them back.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class PackingFee(val deliveryPackingExpense: String = "0",   //配送包装费
                      val selfPackingExpense: String = "0") : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackingFee> = Creator()
    }

    class Creator : Parcelable.Creator<PackingFee> {
        override fun createFromParcel(source: Parcel): PackingFee =
                PackingFee(source.readString(), source.readString())

        override fun newArray(size: Int): Array<PackingFee?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(deliveryPackingExpense)
        writeString(selfPackingExpense)
    }
}
