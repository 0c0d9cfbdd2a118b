/*
 * Carries one mutable page type value and nothing else.
 */
package app.zalletix.entity.resulte

data class LotteryH5ResultData(var pageType: Int)
