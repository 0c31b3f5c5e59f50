/*
 * Display data for the gift card checkout screen, where every field has a default, so
 * GiftCardCheckoutContent() yields a blank instance with zero points.
 */
package chi.mobile.feature.giftcards.checkout

import app.banner.model.ImageSource
import ui.displaytext.DisplayText

/**
 * Data class equality compares all nine fields, including the plain-string terms.
 */
internal data class GiftCardCheckoutContent(
    val appBarTitle: DisplayText = DisplayText.empty(),
    val appBarSubtitle: DisplayText = DisplayText.empty(),
    val awardLabel: DisplayText = DisplayText.empty(),
    val mailingAddress: DisplayText = DisplayText.empty(),
    val merchantName: DisplayText = DisplayText.empty(),
    val merchantImage: ImageSource = ImageSource.none(),
    val email: DisplayText = DisplayText.empty(),
    val totalAwardPoints: Int = 0,
    val termsConditions: String = ""
)
