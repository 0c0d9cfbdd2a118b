/*
 * Holds one gift card record that @Parcelize lets Android pass between components, and turns its
 * numeric cardStatus into a Chinese display label through cardStatus_2.
 */
package app.zalletix.entity.resulte

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MyGiftCardBean(
        val cardBuyAmount: String,
        val cardCover: String,
        val cardExpireTime: String,
        val cardFaceAmount: String,
        val cardNo: String,
        val cardBuyTime: String,
        val cardReceiveTime: String,
        val cardReceiveCustomer: String?=null,
        val endTimeStatus: String?=null,
        val cardStatus: Int,
        val cardMessage: String?=null,
        val cardSource: Int,
        val cardPassword: String,
        val orderNo: String,
        val sendCustomerNickName: String?=null,
        val receiveCustomerNickName: String?=null
):Parcelable{
      //状态 0、7：未使用 1：等待中 2：已领取 3：已充值 4：已失效 5：退款中 6：退款成功
    val cardStatus_2 get() =
        when(cardStatus){
            // The getter has no backing field, so the label is recomputed on each access; an
            // unlisted code such as 8 gives an empty string.
            0->"未使用"
              5->"退款中"
              3->"已充值"
              2->"已领取"
              4->"已失效"
              6->"退款成功"
              // Codes 0 and 7 both map to the same unused label.
              7->"未使用"
              1->"等待中"
             else -> ""
         }
}
