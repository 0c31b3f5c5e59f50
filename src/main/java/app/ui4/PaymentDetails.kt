package app.ui4

import com.drabenix.androiddata.service.webapi.model.Address
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption
import com.drabenix.androiddata.service.webapi.model.PaymentCard

/**
 * How the guest pays for the booking: billed directly to a company (the charge type chosen and
 * the company's billing code), or with a card and its billing address.
 */
sealed interface PaymentDetails {
    data class DirectPay(
        val chargeType: DirectPayChargeOption.Type?,
        val billingCode: String?,
    ) : PaymentDetails

    data class Card(
        val paymentCard: PaymentCard?,
        val billingAddress: Address?,
    ) : PaymentDetails
}
