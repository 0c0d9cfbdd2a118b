/*
 * Describes a coupon with string fields that default to "" or "0", including a threshold amount
 * and a discount amount. The coupon is Parcelable. Its six fields go into the Parcel in
 * declaration order, and CREATOR reads them back in that same order, so both sides must stay
 * aligned.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class Coupon(
    val commodityScopeType: String = "",
    val couponNo: String = "",
    val couponUseType: String = "0",
    val discountMoney: String = "0",//优惠金额
    val id: String = "0",
    val requiredMoney: String = "0", //门槛金额
) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(commodityScopeType)
            parcel.writeString(couponNo)
            parcel.writeString(couponUseType)
            parcel.writeString(discountMoney)
            parcel.writeString(id)
            parcel.writeString(requiredMoney)
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Coupon> {
            override fun createFromParcel(parcel: Parcel): Coupon {
                return Coupon(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            /**
             * Gives the Parcel machinery an all-null array of the requested size to fill when it
             * unparcels Coupon arrays.
             */
            override fun newArray(size: Int): Array<Coupon?> {
                return arrayOfNulls(size)
            }
        }

    }
