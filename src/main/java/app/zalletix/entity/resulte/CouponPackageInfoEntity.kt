/*
 * Holds one coupon package's details, including its nested coupons, and lets Android pass it
 * between components as a Parcelable. writeToParcel flattens the coupon list first, then eighteen
 * strings and two ints. The Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order, so the two sequences must always change together.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field has a default, so the class can be built with no arguments; only currentBuyCount is
 * mutable, starting at 1, and it travels through the parcel like the rest.
 */
data class CouponPackageInfoEntity(
	val couponList: List<Coupon> = emptyList(),
	val couponMoney: String = "",
	val couponPackageBillCover: String = "",
	val couponPackageBuyDesc: String = "",
	val couponPackageBuyEndTime: String = "",
	val couponPackageBuyStartTime: String = "",
	val couponPackageCover: String = "",
	val couponPackageFinalPrice: String = "",
	val couponPackageLabel: String = "",
	val couponPackageLimitBuyNum: String = "0",
	val couponPackageNo: String = "",
	val couponPackageRemark: String = "",
	val couponPackageSimpleName: String = "",
	val couponPackageName: String = "",
	val couponPackageSource: String = "",
	val couponPackageSourcePrice: String = "",
	val couponPackageStatus: String = "",
	val couponPackageUseDesc: String = "",
	val couponSize: String = "",
	val id: Int = 0,
	var currentBuyCount: Int = 1
) : Parcelable {
	/**
	 * The !! checks hold for parcels written by writeToParcel, because every string field is
	 * non-null and so is never written as null.
	 */
	constructor(parcel: Parcel) : this(
		// count followed by each coupon's own parcel data
		List(parcel.readInt()) { Coupon.CREATOR.createFromParcel(parcel) },
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readInt()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The size goes first so the constructor knows how many Coupon records to read; each
		// coupon writes with flags 0 and must match what Coupon.CREATOR reads.
		parcel.writeInt(couponList.size)
		for (coupon in couponList) {
			coupon.writeToParcel(parcel, 0)
		}
		parcel.writeString(couponMoney)
		parcel.writeString(couponPackageBillCover)
		parcel.writeString(couponPackageBuyDesc)
		parcel.writeString(couponPackageBuyEndTime)
		parcel.writeString(couponPackageBuyStartTime)
		parcel.writeString(couponPackageCover)
		parcel.writeString(couponPackageFinalPrice)
		parcel.writeString(couponPackageLabel)
		parcel.writeString(couponPackageLimitBuyNum)
		parcel.writeString(couponPackageNo)
		parcel.writeString(couponPackageRemark)
		parcel.writeString(couponPackageSimpleName)
		parcel.writeString(couponPackageName)
		parcel.writeString(couponPackageSource)
		parcel.writeString(couponPackageSourcePrice)
		parcel.writeString(couponPackageStatus)
		parcel.writeString(couponPackageUseDesc)
		parcel.writeString(couponSize)
		// These two ints close the record, matching the constructor's last two readInt calls.
		parcel.writeInt(id)
		parcel.writeInt(currentBuyCount)
	}

	/**
	 * Returns 0 because none of the written values is a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Naming the companion CREATOR gives the class the static CREATOR field Android looks up when
	 * rebuilding the object from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<CouponPackageInfoEntity> {
		override fun createFromParcel(parcel: Parcel): CouponPackageInfoEntity {
			return CouponPackageInfoEntity(parcel)
		}

		override fun newArray(size: Int): Array<CouponPackageInfoEntity?> {
			return arrayOfNulls(size)
		}
	}
}
