/*
 * A fee summary whose defaults make an empty BaseFee mean a zero amount with no discounts and no
 * presale info. Parceling writes the two amount strings, the integral, a counted discount list,
 * then a presence flag ahead of the optional presale info.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class BaseFee(
    val amount: String = "0",
    val totalAmount: String = "0",
    val integral: Int = 0,
    val discountMap: List<DiscountMap> = emptyList(),
    val depositPreSaleInfo: DepositPreSaleInfo? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        dest.writeString(totalAmount)
        dest.writeInt(integral)
        dest.writeInt(discountMap.size)
        this.discountMap.forEach { discountMap ->
            discountMap.writeToParcel(dest,0)
        }
        // Writes 1 followed by the object, or only 0, so the reader knows whether presale data
        // follows.
        if (depositPreSaleInfo != null){
            dest.writeInt(1)
            depositPreSaleInfo.writeToParcel(dest,0)
        }else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BaseFee>{
        override fun createFromParcel(source: Parcel): BaseFee {
            // Arguments are evaluated left to right, matching the write order. Presale info is
            // built through the CREATOR found by reflection, and only when the flag read is
            // non-zero.
            return BaseFee(
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt().let { size ->
                    mutableListOf<DiscountMap>().also {
                        for (i in 0 until size){
                            it.add(DiscountMap.CREATOR.createFromParcel(source))
                        }
                    }
                },
                if (source.readInt() != 0){
                    (DepositPreSaleInfo::class.java.getField("CREATOR").get(null) as Parcelable.Creator<DepositPreSaleInfo>).createFromParcel(source)
                }else { null }
            )
        }

        override fun newArray(size: Int): Array<BaseFee?> {
            return arrayOfNulls(size)
        }

    }


}
