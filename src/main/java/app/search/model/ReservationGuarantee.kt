/*
 * Works out which payment method applies to a reservation from its guarantee method and card
 * details.
 */
package app.search.model

import chi.mobile.model.PaymentMethod
import chi.mobile.model.enums.DirectPayChargeType
import chi.mobile.model.enums.GuaranteeMethod

fun Reservation.guaranteeType(): PaymentMethod {
    // Branches are checked in order, so the three guarantee methods win even when card data is
    // present.
    return when {
        // A missing charge type falls back to room and tax.
        guaranteeMethod == GuaranteeMethod.CENTRALLY_BILLED ->
            PaymentMethod.DirectPay(chargeType = centrallyDirectBillChargeType ?: DirectPayChargeType.ROOM_AND_TAX)

        guaranteeMethod == GuaranteeMethod.LOYALTY_POINTS ->
            PaymentMethod.Unavailable

        guaranteeMethod == GuaranteeMethod.PRE_PAYMENT ->
            PaymentMethod.Disabled

        // Needs card type, type name and number to be non-null, otherwise the result is Blocked.
        creditCardType != null && creditCardTypeName != null && creditCardNumber != null ->
            PaymentMethod.CreditCard(creditCardType, creditCardTypeName, creditCardNumber)

        else -> PaymentMethod.Blocked
    }
}
