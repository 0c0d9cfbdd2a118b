package app.zalletix.entity.resulte

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Defaults allow a no-argument instance: an ordinary order with type 0.
 */
@Parcelize
data class OrderInfo(
    /**
     *  订单类型 (0普通 1预售)
     */
    val orderType: Int = 0,
    /**
     * @property type  订单类型（默认为0 entityOrder默认为0特殊跨界商品为 1）
     * 跨界供应链类型（收货地址）
     * 1:非跨界
     * 2:跨界奶粉 -- 地址只支持国内顺丰物流
     * 3: 跨界普通商品 -- 地址只支持使用国外收货地址
     * 4: 特殊商品 -- 地址只支持使用国内址，支持默认物流（中通等）
     */
    val type: Int = 0
) : Parcelable
