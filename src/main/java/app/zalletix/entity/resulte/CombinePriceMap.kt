/*
 * Carries a final price and an original price as strings that default to "0", and lets them cross
 * Android components in a Parcel. Both fields are written and read in the same field order.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class CombinePriceMap(
    val finalPrice: String = "0",//最终价格
    val sourcePrice: String = "0", //原价
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(finalPrice)
        parcel.writeString(sourcePrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CombinePriceMap> {
        override fun createFromParcel(parcel: Parcel): CombinePriceMap {
            // Reads finalPrice, then sourcePrice, mirroring the order of writeToParcel.
            return CombinePriceMap(
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CombinePriceMap?> {
            return arrayOfNulls(size)
        }
    }

}
