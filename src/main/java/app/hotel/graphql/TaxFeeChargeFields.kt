/*
 * Holds one tax or fee charge as fragment data; only startDate, endDate and a Description's
 * shortText are non-null.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment
import decimal.Decimal

data class TaxFeeChargeFields(
  val type: String?,
  val frequency: String?,
  val percentage: Double?,
  val amount: Decimal?,
  val description: Description?,
  val currencyCode: String?,
  val startDate: String,
  val endDate: String
) : Fragment.Data {
  data class Description(
    val shortText: String,
    val longText: String?
  )
}
