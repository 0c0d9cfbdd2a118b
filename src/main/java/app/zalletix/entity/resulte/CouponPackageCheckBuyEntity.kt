/*
 * Carries the outcome of a coupon package purchase check as four strings and makes it a Parcelable
 * so it can pass between Android components.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class CouponPackageCheckBuyEntity(
        val couponPackageInfoId:String="0",
        val isCanBuy:String="0",
        val notBuyCode:String="",
        val notBuyReason:String=""
) : Parcelable {
        /**
         * Fields are written in constructor order, and createFromParcel reads them back by
         * position, so any reorder or new field must change both methods.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(couponPackageInfoId)
                parcel.writeString(isCanBuy)
                parcel.writeString(notBuyCode)
                parcel.writeString(notBuyReason)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<CouponPackageCheckBuyEntity> {
                override fun createFromParcel(parcel: Parcel): CouponPackageCheckBuyEntity {
                        // The !! assertions hold because every field is a non-null String when
                        // written.
                        return CouponPackageCheckBuyEntity(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CouponPackageCheckBuyEntity?> {
                        return arrayOfNulls(size)
                }
        }
}
