/*
 * Carries a payment code together with its bar-code and QR-code URLs across an Android Parcel;
 * writeToParcel writes the three strings and Creator rebuilds the object by reading them back in
 * the same order.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class PayCode(
        val payCode: String,
        val barCodeUrl: String,
        val qrCodeUrl: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<app.zalletix.entity.resulte.PayCode> = Creator()
    }

    class Creator : Parcelable.Creator<app.zalletix.entity.resulte.PayCode> {
        override fun createFromParcel(source: Parcel): app.zalletix.entity.resulte.PayCode =
                app.zalletix.entity.resulte.PayCode(source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<app.zalletix.entity.resulte.PayCode?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(payCode)
        writeString(barCodeUrl)
        writeString(qrCodeUrl)
    }
}
