/*
 * Holds a single pickable entry for the picker: a displayed text, a strategy text and a timely
 * flag, returned through IPickChildData. It is parcelled as the two strings followed by the flag
 * as an int, and the Parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package app.zalletix.zpage.settlement.pick

import android.os.Parcel
import android.os.Parcelable

import app.zalletix.view.controls.pick.base.IPickChildData

data class SettlementPickDialogChildEntity(private val realContent: String,
                                           private val strategyContent: String,
                                           val isTimeLy: Boolean = false): Parcelable, IPickChildData {

    override fun realContent(): String = realContent

    override fun strategyContent(): String = strategyContent


    /**
     * Any nonzero int is read back as true, matching the 1 or 0 that writeToParcel writes.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(realContent)
        writeString(strategyContent)
        writeInt((if (isTimeLy) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettlementPickDialogChildEntity> = object : Parcelable.Creator<SettlementPickDialogChildEntity> {
            override fun createFromParcel(source: Parcel): SettlementPickDialogChildEntity = SettlementPickDialogChildEntity(source)
            override fun newArray(size: Int): Array<SettlementPickDialogChildEntity?> = arrayOfNulls(size)
        }
    }
}
