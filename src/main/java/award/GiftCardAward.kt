package award

import decimal.Decimal

/**
 * A redeemed gift card award, as the confirmation screen shows it: built by the gift card
 * repository from the guest's profile and the merchant's award once an order is submitted.
 *
 * @property shippingAddress the guest's address as formatted lines (street lines, then city,
 * state, postal code and country), or null when the profile has no address.
 * @property pointValue the points the order costs (points per card times the quantity).
 * @property remainingPoints the guest's available points as the profile gives them.
 */
data class GiftCardAward(
    val guestFullName: String?,
    val merchantName: String?,
    val redemptionDescription: String?,
    val emailAddress: String?,
    val shippingAddress: String?,
    val termsAndConditionsText: String?,
    val pointValue: Decimal?,
    val remainingPoints: Decimal?,
) {
    val termsConditions: String? get() = termsAndConditionsText

    val awardDescription: String? get() = redemptionDescription

    val pointsRedeemed: Decimal? get() = pointValue

    val email: String? get() = emailAddress

    private val addressLines: List<String>
        get() = shippingAddress?.lines()?.filter { it.isNotBlank() }.orEmpty()

    /** The first line of the shipping address, empty when there is none. */
    val addressLine1: String get() = addressLines.firstOrNull().orEmpty()

    /** The rest of the shipping address on one line each, or null when the first line is all. */
    val addressLine2: String?
        get() = addressLines.drop(1).takeIf { it.isNotEmpty() }?.joinToString(separator = "\n")
}
