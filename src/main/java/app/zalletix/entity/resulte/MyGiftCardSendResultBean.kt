/*
 * Wraps a single send identifier string so it can travel in an Android Parcel. writeToParcel
 * writes only that string, and CREATOR reads it back as the sole field.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

/**
 * 分享
 */
data class MyGiftCardSendResultBean(
   val sendId:String
    ):Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyGiftCardSendResultBean> {
            override fun createFromParcel(parcel: Parcel): MyGiftCardSendResultBean {
                // Nothing else is stored, so the one readString fills sendId.
                return MyGiftCardSendResultBean(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MyGiftCardSendResultBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sendId)

    }

    override fun describeContents(): Int {
        return 0
    }


}
