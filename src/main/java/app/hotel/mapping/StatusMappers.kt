package app.hotel.mapping

import app.hotel.graphql.PaymentDetailFields
import chi.mobile.model.ChargeType
import chi.mobile.model.DirectBillPayment
import chi.mobile.model.PaymentCard2
import chi.mobile.model.PaymentDetails
import guest.profile.LoyaltyDetails

/**
 * Mapping between GraphQL DTOs (from generated fragments) and Domain models.
 * Payment status mappers.
 */

fun PaymentDetailFields.toStatus(): PaymentDetails = PaymentDetails(
    paymentType = this.payment?.paymentType,
    paymentCard = this.payment?.paymentCard?.let {
        // The card number is copied from the payload as it arrives.
        PaymentCard2(
            cardName = it.cardName,
            cardType = it.cardType,
            creditCardNumber = it.cardNumber,
            expirationMonth = it.expirationMonth,
            expirationYear = it.expirationYear
        )
    },
    directBillPayment = this.payment?.directBillPayment?.let {
        // A missing department code becomes an empty string.
        DirectBillPayment(
            chargeType = ChargeType.fromValue(it.chargeType),
            departmentCode = it.departmentCode ?: ""
        )
    },
    loyaltyDetails = this.payment?.loyaltyDetails?.let {
        // status is always null from this mapper: the payload carries none.
        LoyaltyDetails(
            accountNumber = it.accountNumber,
            programCode = it.programCode,
            status = null
        )
    }
)
