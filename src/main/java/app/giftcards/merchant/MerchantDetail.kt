/*
 * Holds the merchant card's name, image, category text and available delivery kinds.
 */
package app.giftcards.merchant

import app.banner.model.ImageSource
import ui.displaytext.DisplayText

data class MerchantDetail(
    val name: DisplayText,
    val image: ImageSource,
    val description: DisplayText,
    val hasDigitalOption: Boolean,
    val hasPlasticOption: Boolean,
)
