/*
 * Holds a price breakdown (base fee, packing fee, an optional C2M delivery fee and an optional
 * list of O2O delivery fees) and moves it through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, or the reader falls out of
 * step with the writer.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class PriceInfo( // 基础费用
    val baseFee: BaseFee? = BaseFee(),
    val packingFee: PackingFee? = PackingFee(),
    // C2M 费用
    val c2mDeliveryFee: DeliveryFee? = null,
    // O2O 费用
    val o2oDeliveryFeeList: List<O2ODeliveryFee>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is preceded by 1 when present or 0 when null. Dropping or reordering a
     * flag shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (baseFee != null) {
            parcel.writeInt(1)
            baseFee.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        if (packingFee != null) {
            parcel.writeInt(1)
            packingFee.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        if (c2mDeliveryFee != null) {
            parcel.writeInt(1)
            c2mDeliveryFee.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        if (o2oDeliveryFeeList != null) {
            parcel.writeInt(1)
            // The size follows the flag. For example, two fees are written as 1, 2, then each fee
            // in list order.
            parcel.writeInt(o2oDeliveryFeeList.size)
            o2oDeliveryFeeList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<PriceInfo> {
        override fun createFromParcel(parcel: Parcel): PriceInfo {
            // Reads mirror the write order. A 0 flag yields null even where the constructor
            // default is non-null.
            return PriceInfo(
                baseFee = if (parcel.readInt() != 0) BaseFee.CREATOR.createFromParcel(parcel) else null,
                packingFee = if (parcel.readInt() != 0) PackingFee.CREATOR.createFromParcel(parcel) else null,
                c2mDeliveryFee = if (parcel.readInt() != 0) DeliveryFee.CREATOR.createFromParcel(
                    parcel
                ) else null,
                o2oDeliveryFeeList = if (parcel.readInt() != 0) arrayListOf<O2ODeliveryFee>().apply {
                    var size = parcel.readInt()
                    while (size != 0) {
                        // The element creator comes by reflection from the static CREATOR field. A
                        // size of 0 gives an empty, non-null list.
                        add((O2ODeliveryFee::class.java.getField("CREATOR").get(null) as Parcelable.Creator<O2ODeliveryFee>).createFromParcel(parcel))
                        size--
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<PriceInfo?> {
            return arrayOfNulls(size)
        }

    }
}
