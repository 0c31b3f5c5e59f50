package chi.mobile.feature.giftcards.checkout

import app.banner.model.ImageSource
import ui.displaytext.DisplayText

/**
 * Every field has an empty or zero default, so a blank checkout can be built with no arguments.
 */
internal data class GiftCardCheckoutContent(
    val appBarTitle: DisplayText = DisplayText.Empty,
    val appBarSubtitle: DisplayText = DisplayText.Empty,
    val awardLabel: DisplayText = DisplayText.Empty,
    val mailingAddress: DisplayText = DisplayText.Empty,
    val merchantName: DisplayText = DisplayText.Empty,
    val merchantImage: ImageSource = ImageSource.empty,
    val email: DisplayText = DisplayText.Empty,
    val totalAwardPoints: Int = 0,
    val termsConditions: String = ""
)
