/*
 * Holds two date strings, a deposit scale and an optional day count, and parcels them. The
 * nullable afterDays needs a presence flag, so writeToParcel and Creator must agree on that
 * layout.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class PreSaleInfoBean(
        val afterDate:String,
        val endDate:String,
        val depositScale:Int,
        val afterDays:Int?
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreSaleInfoBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(afterDate)
        parcel.writeString(endDate)
        parcel.writeInt(depositScale)
        // presence flag, then the value (0 when absent)
        if (afterDays != null) {
            parcel.writeInt(1)
            parcel.writeInt(afterDays)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<PreSaleInfoBean> {
        override fun createFromParcel(parcel: Parcel): PreSaleInfoBean {
            // Arguments are evaluated left to right, so the reads run in write order. The flag is
            // read first and the value only when the flag is nonzero; for example, a flag of 0
            // gives afterDays null.
            return PreSaleInfoBean(parcel.readString(), parcel.readString(), parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<PreSaleInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
