/*
 * Wraps a single trade number so it can pass through an Android Parcel; writeToParcel writes it
 * and Creator reads it back.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class PetCardRechargeBalanceResult(
        val tradeNo: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PetCardRechargeBalanceResult> = Creator()
    }

    class Creator : Parcelable.Creator<PetCardRechargeBalanceResult> {
        override fun createFromParcel(source: Parcel): PetCardRechargeBalanceResult =
                PetCardRechargeBalanceResult(source.readString())

        override fun newArray(size: Int): Array<PetCardRechargeBalanceResult?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(tradeNo)
    }
}
