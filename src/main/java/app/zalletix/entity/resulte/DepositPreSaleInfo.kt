/*
 * Holds a deposit presale's prices, deposit and final-payment time windows, time-remaining text,
 * deposit refund flag and display texts, and is parcelable so it can pass between Android
 * components.
 */
package app.zalletix.entity.resulte

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so the class can be built with no arguments; prices start as "0",
 * and the refund flag stays false unless set.
 */
@Parcelize
data class DepositPreSaleInfo(
        //定金支付金额
        var depositPrice:String="0",
        //定金抵扣后最终支付金额
        var depositFinalPrice:String="0",
        //支付定金开始时间
        var payDepositStartTime: String = "",
        //支付定金结束时间
        var payDepositEndTime: String = "",
        //支付尾款开始时间
        var finalPayStartTime: String = "",
        //支付尾款结束时间
        var finalPayEndTime: String = "",
        //活动距离现在距离x天x时(跟结束时间的距离)
        var afterDate: String = "",
        //退货时是否退定金
        var isReturnDeposit:Boolean=false,
        //定金支付文字描述
        var depositText:String="",
        //定金抵扣文字描述
        var depositDeductionText:String="",
        //尾款支付描述
        var finalPayText:String=""


) : Parcelable
