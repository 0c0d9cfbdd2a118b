/*
 * Carries the tip text for the list row shown when a balance-detail filter leaves nothing to
 * display, as a multi-type row and Parcelable holding only that one string.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class BalanceDetailFilterNoData(
        val tip:String
):Parcelable, MultiItemEntity {

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<BalanceDetailFilterNoData> = Creator()
    }

    /**
     * Type 2 keeps this row apart from the month group rows, which report 0.
     */
    override val itemType: Int
        get() = 2

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(tip)
        }
    }

    class Creator : Parcelable.Creator<BalanceDetailFilterNoData> {
        override fun createFromParcel(source: Parcel): BalanceDetailFilterNoData {
            // A null read from the parcel becomes an empty tip.
            return BalanceDetailFilterNoData(
                    source.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<BalanceDetailFilterNoData?> {
            return arrayOfNulls(size)
        }
    }
}
