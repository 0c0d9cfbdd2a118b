package app.zalletix.entity.resulte

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Function: O2O 运费
 */
@Parcelize
data class O2ODeliveryFee(
    val deliveryType: Int = 0,
    val deliveryDesc: String = "",
    val freightFee: FreightFee = FreightFee(),
    /**
     * 运费顺工补贴
     */
    val deliveryFreightVo: DeliveryFee? = null,
    /*** 重量*/
    val itemTotalWeight: String = ""
) : Parcelable
