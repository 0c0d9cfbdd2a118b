/*
 * Carries the details of a gift card that is about to be given away, and passes them between
 * Android components through a Parcel. toastMsg turns cardStatus into a refusal message. The
 * Parcel holds the six strings and then the status int, and CREATOR must read them back in that
 * same order.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

/**
 * 礼品卡赠送页面
 */
data class MyGiftCardSendDetailBean(
    val cardNo: String,
    val cardCover: String,
    val cardTemplateName: String,
    val cardFaceAmount: String,
    val cardOwner: String,
    val cardMessage: String,
    val cardStatus: Int
) : Parcelable {

    /**
     * Each known blocking status (-1 and 1 through 6) has its own message. Status 0, or any
     * unlisted value such as 7, falls to the generic 不可分享 text.
     */
    val toastMsg: String
        get() = when (cardStatus) {
            -1->"该卡片为非法卡(卡未支付)，无法赠送好友"
            1->"该卡片已赠送，无法继续赠送好友"
            2->"该卡片已领取，无法赠送好友"
            3->"该卡片已充值，无法赠送好友"
            4->"该卡片已失效，无法赠送好友"
            5->"该卡片正在退卡中，无法赠送好友"
            6->"该卡片已退卡，无法赠送好友"
            else ->"不可分享"
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyGiftCardSendDetailBean> {
            override fun createFromParcel(parcel: Parcel): MyGiftCardSendDetailBean {
                // The fields are read in write order, so swapping two reads would put, say, the
                // owner text into cardCover.
                return MyGiftCardSendDetailBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<MyGiftCardSendDetailBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNo)
        parcel.writeString(cardCover)
        parcel.writeString(cardTemplateName)
        parcel.writeString(cardFaceAmount)
        parcel.writeString(cardOwner)
        parcel.writeString(cardMessage)
        parcel.writeInt(cardStatus)
    }

    override fun describeContents(): Int {
        return 0
    }


}
