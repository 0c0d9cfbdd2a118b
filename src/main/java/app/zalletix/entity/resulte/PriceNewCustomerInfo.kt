/*
 * Wraps a single commodity-limit count as a Parcelable, stored in the parcel as one int.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

/**
 * The field has no default, so callers must supply it.
 */
data class PriceNewCustomerInfo(
    val limitCommodityNum: Int
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(limitCommodityNum)
    }

    companion object CREATOR : Parcelable.Creator<PriceNewCustomerInfo> {
        override fun createFromParcel(parcel: Parcel): PriceNewCustomerInfo {
            // The value is read back by position from the single int written above.
            return PriceNewCustomerInfo(parcel.readInt())
        }

        override fun newArray(size: Int): Array<PriceNewCustomerInfo?> {
            return arrayOfNulls(size)
        }

    }
}
