/*
 * Carries six prices for one item as strings, each defaulting to "0", and writes them to and reads
 * them from an Android Parcel.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class PriceMap(
    val blackGoldVipPrice: String = "0",
    val normalPrice: String = "0",
    val platinumVipPrice: String = "0",
    val postedPrice: String = "0",
    val salesPrice: String = "0",
    val promotionPrice: String = "0"
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The strings are written in declaration order with no flags, so createFromParcel must read
     * them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(blackGoldVipPrice)
        parcel.writeString(normalPrice)
        parcel.writeString(platinumVipPrice)
        parcel.writeString(postedPrice)
        parcel.writeString(salesPrice)
        parcel.writeString(promotionPrice)
    }

    companion object CREATOR : Parcelable.Creator<PriceMap> {
        override fun createFromParcel(parcel: Parcel): PriceMap {
            // Each readString is asserted with !!, so a null at any position throws a
            // NullPointerException rather than taking the "0" default.
            return PriceMap(
                blackGoldVipPrice = parcel.readString()!!,
                normalPrice = parcel.readString()!!,
                platinumVipPrice = parcel.readString()!!,
                postedPrice = parcel.readString()!!,
                salesPrice = parcel.readString()!!,
                promotionPrice = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PriceMap?> {
            return arrayOfNulls(size)
        }

    }
}
