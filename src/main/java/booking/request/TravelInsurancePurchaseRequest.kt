/*
 * Describes a travel insurance purchase. totalPrice and both coverage fields default to Absent, so
 * named arguments can omit them.
 */
package booking.request

import com.apollographql.apollo.api.Optional

data class TravelInsurancePurchaseRequest(
    val productCode: String,
    val productName: String,
    val totalPrice: Optional<Double?> = Optional.Absent,
    val quoteId: String,
    val offerId: String,
    val coverageAmount: Optional<Double?> = Optional.Absent,
    val coverageCurrency: Optional<String?> = Optional.Absent
)
