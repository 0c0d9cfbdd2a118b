/*
 * Carries a gift card template's display fields, with @Parcelize generating the Parcelable code so
 * it can be passed between Android components.
 */
package app.zalletix.entity.resulte

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MyGiftCardDetailBean(
        val cardTemplateId: String,
        val cardTemplateName: String,
        val cardCover: String,
        val cardLabel: String,
        val cardFaceAmount: String,
        val cardRemark: String,
        val cardExpireText: String
):Parcelable
