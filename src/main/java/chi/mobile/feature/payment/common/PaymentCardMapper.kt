/*
 * Converts a guest profile card into a PaymentCard2 by copying eight fields one to one, with no
 * change to their values.
 */
package chi.mobile.feature.payment.common

import app.guestprofile2.GuestPaymentCard
import chi.mobile.model.PaymentCard2

/**
 * The public entry point used when reading profile cards. It only delegates to the private mapper
 * below.
 */
fun GuestPaymentCard.toPaymentCard(): PaymentCard2 {
    return this.mapToPaymentCard()
}

private fun GuestPaymentCard.mapToPaymentCard(): PaymentCard2 {
    return PaymentCard2(
        cardName = cardName,
        cardProductType = cardProductType,
        cardType = cardType,
        creditCardNumber = creditCardNumber,
        expirationMonth = expirationMonth,
        expirationYear = expirationYear,
        preferredCard = preferredCard,
        signupDate = signupDate,
    )
}
