/*
 * Holds a module's group type, selectable delivery methods, title, label and two optional
 * time-zone lists, and lets them cross Android process or component boundaries as a Parcelable.
 * writeToParcel writes the fields in a fixed order and the private parcel constructor reads them
 * back in that same order, so the two must change together. Each nullable list is written as a 1/0
 * presence flag, then a size, then its elements; the delivery-method list gets only a size. The
 * CREATOR companion sends Android unparceling to the private constructor.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class ModuleBaseInfo(
    val moduleGroupType: ModuleGroupType = ModuleGroupType(),
    val selectableDeliveryMethods: List<SelectableDeliveryMethod> = emptyList(),
    val title: String="",
    val label: String?="",
    var toStoreSelectableTimeZones: List<ToStoreSelectableTimeZone>? = null,
    val deliverySelectableTimeZones: List<ToStoreSelectableTimeZone>? = null
):Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts every later
     * read.
     */
    private constructor(parcel: Parcel) : this(
            ModuleGroupType.CREATOR.createFromParcel(parcel),
        parcel.let {
            val size = it.readInt()
            // Pre-sizes the list with the written count, then reads that many elements; a count of
            // zero gives an empty list.
            ArrayList<SelectableDeliveryMethod>(size).apply {  repeat(size) { add(SelectableDeliveryMethod.CREATOR.createFromParcel(parcel)) } }
        },
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // A nonzero flag means a list was written, and the next int is its element count.
                List(parcel.readInt()) {
                    ToStoreSelectableTimeZone.CREATOR.createFromParcel(parcel)
                }
            } else null,
            if (parcel.readInt() != 0) {
                List(parcel.readInt()) {
                    ToStoreSelectableTimeZone.CREATOR.createFromParcel(parcel)
                }
            } else null
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        moduleGroupType.writeToParcel(parcel, 0)
        parcel.writeInt(selectableDeliveryMethods.size)
        selectableDeliveryMethods.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(title)
        parcel.writeString(label)
        // Flag 1 plus a size marks a present list, while a lone 0 stands for null, so null and an
        // empty list stay distinct after a round trip; for example, a two-element list writes 1, 2
        // and then both elements.
        if (toStoreSelectableTimeZones!=null){
            parcel.writeInt(1)
            parcel.writeInt(toStoreSelectableTimeZones!!.size)
            toStoreSelectableTimeZones!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }
        if (deliverySelectableTimeZones!=null){
            parcel.writeInt(1)
            parcel.writeInt(deliverySelectableTimeZones.size)
            deliverySelectableTimeZones.forEach {
                it.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ModuleBaseInfo> {
        override fun createFromParcel(parcel: Parcel): ModuleBaseInfo {
            return ModuleBaseInfo(parcel)
        }

        override fun newArray(size: Int): Array<ModuleBaseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
