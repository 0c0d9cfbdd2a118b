/*
 * One gift card template entry; all five fields, amount included, are Strings.
 */
package app.zalletix.entity.resulte

data class GiftCardItem(
        var cardTemplateId: String,
        var cardTemplateName: String,
        var cardCover: String,
        var cardLabel: String,
        var cardFaceAmount: String

)
