/*
 * Holds one invalid item record, with a default for every field so that it can be built from
 * partial data and passed between Android components as a Parcelable.
 */
package app.zalletix.entity.resulte

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel write and read code from the primary constructor properties, so
 * any field added there is carried automatically.
 */
@Parcelize
data class InvalidItems(val itemId: String = "0",
                        val commodityName: String = "",
                        val picUrl:String = "",
                        val invalidType: Int = 0,
                        val invalidReason: String = "",
                        val priceMap: PriceMap = PriceMap(),
                        val quantity:Int = 0,
                        val combinationId:Int =0,

                        /**
                         * 组合活动业务所需
                         */
                        val combinationName:String = "",
                        val combinationLimitNum:Int = -1,
                        val combinationRemainNum:Int = 0,
                        val combinationQuantity:Int = 0,
                        val combinePriceMap: CombinePriceMap = CombinePriceMap()):Parcelable
