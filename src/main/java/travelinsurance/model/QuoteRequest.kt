/*
 * Serializable quote request; the checkout context is read and written under the JSON key
 * "checkout", not under its property name.
 */
package travelinsurance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuoteRequest(
    @SerialName("checkout")
    val checkoutContext: CheckoutContext,
    val deviceDetails: DeviceDetails
)
