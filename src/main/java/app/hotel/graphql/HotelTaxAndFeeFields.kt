/*
 * Holds one tax or fee entry as fragment data. Only frequency, percentage, amount and description
 * may be null.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment
import decimal.Decimal

data class HotelTaxAndFeeFields(
  val type: String,
  val startDate: String,
  val endDate: String,
  val currencyCode: String,
  val frequency: String?,
  val percentage: Decimal?,
  val amount: Decimal?,
  val description: Description?,
) : Fragment.Data {
  data class Description(
    val shortText: String,
    val longText: String?,
  )
}
