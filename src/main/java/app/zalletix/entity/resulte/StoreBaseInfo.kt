/*
 * Carries a store's delivery and packing settings and makes them Parcelable so they can be passed
 * in a Bundle or Intent. writeToParcel writes the fields in a fixed order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in that same order. configList is written
 * as a presence flag followed by its items.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class StoreBaseInfo(
    val channelId: Int =0,
    val deliveryMode: Int = 0,
    val deliveryPackingExpense: String ="",
    val name: String ="",
    val selfPackingExpense: String ="",
    val storeId : Int = 0,
    val configList: List<DeliveryConfigList>? = null,
    val freeAmountLimit :String? = null,
    val startSendAmount :String = ""
) : Parcelable {
    /**
     * Reads must match writeToParcel exactly; each !! throws if a non-null String field arrives as
     * null.
     */
    private constructor(source: Parcel) : this(
    source.readInt(),
    source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        if (source.readInt() != 0) {
                // Items were written as a count followed by each item's own parcel data
                var size = source.readInt()
                val list = ArrayList<DeliveryConfigList>(size)
                while (size != 0) {
                    list.add(DeliveryConfigList.CREATOR.createFromParcel(source))
                    size--
                }
                list
        } else null,
        source.readString(),
        source.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(channelId)
        dest.writeInt(deliveryMode)
        dest.writeString(deliveryPackingExpense)
        dest.writeString(name)
        dest.writeString(selfPackingExpense)
        dest.writeInt(storeId)
        // The flag keeps null apart from empty: an empty list writes 1 then 0 and reads back as an
        // empty ArrayList, not null.
        if (configList != null) {
            dest.writeInt(1)
            dest.writeInt(configList.size)
            configList.forEach { it.writeToParcel(dest, 0) }
        }else{
            dest.writeInt(0)
        }
        // freeAmountLimit is nullable, so the constructor reads it without !!.
        dest.writeString(freeAmountLimit)
        dest.writeString(startSendAmount)
    }

    class Creator : Parcelable.Creator<StoreBaseInfo> {
        override fun createFromParcel(source: Parcel): StoreBaseInfo = StoreBaseInfo(source)
        override fun newArray(size: Int): Array<StoreBaseInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreBaseInfo> = Creator()
    }
}
