/*
 * Holds one picker group: a title, a strategy text and an optional list of child entries, exposed
 * through IPickParentData. getChildList turns a null list into an empty one, so callers never see
 * null. writeToParcel writes the title, the strategy text, a presence flag of 0 or 1, and then, if
 * the list is present, its size followed by each child's own fields. The Parcel constructor
 * mirrors this layout exactly. For two children the parcel holds the two strings, then 1, then 2,
 * then each child's fields.
 */
package app.zalletix.zpage.settlement.pick

import android.os.Parcel
import android.os.Parcelable

import app.zalletix.view.controls.pick.base.IPickParentData

data class SettlementPickDialogParentEntity(private val content: String,
                                            private val strategyContent: String,
                                            private val childList: List<SettlementPickDialogChildEntity>? = null) : Parcelable, IPickParentData {

    override fun realContent(): String = content

    override fun strategyContent(): String = strategyContent

    override fun getChildList(): List<SettlementPickDialogChildEntity> = childList ?: emptyList()

    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readInt().takeIf { it != 0 }?.let {
                ArrayList<SettlementPickDialogChildEntity>(it).apply {
                    // Reads the child count and builds that many children through the child
                    // CREATOR. A count of 0 gives an empty list, so an empty list that is not null
                    // comes back as empty and not null.
                    addAll(source.readInt().takeIf { it != 0 }?.let { 0.until(it).map { SettlementPickDialogChildEntity.CREATOR.createFromParcel(source) } }
                            ?: emptyList<SettlementPickDialogChildEntity>())
                }
            }
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeString(content)
        writeString(strategyContent)
        // Writing 0 for a null list makes the reader restore null. Writing 0 for an empty list
        // would instead be read back as null.
        if(childList == null){
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(childList.size)
            childList.forEach {
                it.writeToParcel(this, 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettlementPickDialogParentEntity> = object : Parcelable.Creator<SettlementPickDialogParentEntity> {
            override fun createFromParcel(source: Parcel): SettlementPickDialogParentEntity = SettlementPickDialogParentEntity(source)
            override fun newArray(size: Int): Array<SettlementPickDialogParentEntity?> = arrayOfNulls(size)
        }
    }
}
