/*
 * Holds one delivery option that a pick control can list, with its description, enable flag and
 * type. It moves through a Parcel by writing these three values in a fixed order that the CREATOR
 * reads back in the same order.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable
import app.zalletix.view.controls.pick.base.IPickChildData

/**
 * description: 可选配送方式
 * @param desc 描述
 * @param type 类型
 */
data class SelectableDeliveryMethod(
    val desc: String = "",
    val isEnable: Boolean = false,
    val type: Int = 0,
) : Parcelable, IPickChildData {

    /**
     * Both the shown text and the strategy text come from desc, so an option with an empty desc
     * shows nothing in the picker.
     */
    override fun realContent(): String {
        return desc
    }

    override fun strategyContent(): String {
        return desc
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(desc)
        // The flag goes out as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (isEnable) 1 else 0)
        dest.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<SelectableDeliveryMethod> {
        override fun createFromParcel(parcel: Parcel): SelectableDeliveryMethod {
            return SelectableDeliveryMethod(
                desc = parcel.readString()!!,
                isEnable = parcel.readInt() != 0,
                type = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SelectableDeliveryMethod?> {
            return arrayOfNulls(size)
        }
    }
}
