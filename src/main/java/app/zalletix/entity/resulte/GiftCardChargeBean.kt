/*
 * Carries one gift card recharge amount, stored as a String.
 */
package app.zalletix.entity.resulte

data class GiftCardChargeBean(var rechargeCardAmount: String)
