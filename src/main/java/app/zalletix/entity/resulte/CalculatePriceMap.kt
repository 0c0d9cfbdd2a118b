/*
 * Holds an order's price figures as strings that default to "0", and lets them pass between
 * Android components in a Parcel. writeToParcel writes the five fields in declaration order, and
 * CREATOR reads them back in that same order. The two lists must change together.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class CalculatePriceMap(
    val finalPrice: String = "0",//最终价格
    val itemTotalSourceAmount: String = "0", //商品原总价
    val promotionOnItemsPrice: String = "0",//单品总优惠
    val sourcePrice: String = "0", //原价
    val vipDiscountPrice: String = "0",//会员优惠价格
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(finalPrice)
        parcel.writeString(itemTotalSourceAmount)
        parcel.writeString(promotionOnItemsPrice)
        parcel.writeString(sourcePrice)
        parcel.writeString(vipDiscountPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalculatePriceMap> {
        /**
         * Fields are read by position, so this order must match writeToParcel exactly. Each !!
         * holds because every field is a non-null String and so was written non-null.
         */
        override fun createFromParcel(parcel: Parcel): CalculatePriceMap {
            return CalculatePriceMap(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CalculatePriceMap?> {
            return arrayOfNulls(size)
        }
    }

}
