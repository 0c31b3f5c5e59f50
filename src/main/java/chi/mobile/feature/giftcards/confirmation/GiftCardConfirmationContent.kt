package chi.mobile.feature.giftcards.confirmation

import decimal.Decimal
import ui.displaytext.DisplayText

// GiftCard confirmation content - data class for view
data class GiftCardConfirmationContent(
    val termsConditions: String? = null,
    val awardDescription: String = "",
    val pointsRedeemed: Decimal = Decimal.zero,
    val remainingPoints: Decimal = Decimal.zero,
    val mailTo: DisplayText = DisplayText.none(),
    val confirmationAddress: DisplayText = DisplayText.none(),
)
