package app.hotel.mapping

import app.hotel.graphql.PaymentDetailFields
import chi.mobile.model.ChargeType
import app.mobile.model.DirectBillPayment
import app.mobile.model.PaymentCard2
import chi.mobile.model.PaymentDetails
import app.profile.LoyaltyDetails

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
            chargeType = ChargeType.fromRawValue(it.chargeType),
            departmentCode = it.departmentCode ?: ""
        )
    },
    loyaltyDetails = this.payment?.loyaltyDetails?.let {
        // expirationDate is always null from this mapper.
        LoyaltyDetails(
            accountNumber = it.accountNumber,
            programCode = it.programCode,
            expirationDate = null
        )
    }
)
