/*
 * Hotel tax result: whether prices include tax (null if unknown) plus charges.
 */
package pricing.hotel

import chi.mobile.model.Charge

data class HotelTaxResponse(
    val taxInclusive: Boolean?,
    val taxes: List<Charge>
)
