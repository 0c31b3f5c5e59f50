/*
 * Holds the strikethrough-price fragment: six optional fields, four of them Decimal amounts or
 * points.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment
import decimal.Decimal

data class StrikethroughDetailsFields(
  val amount: Decimal?,
  val points: Decimal?,
  val avgNightlyAmount: Decimal?,
  val avgNightlyPoints: Decimal?,
  val ratePlanCode: String?,
  val currencyCode: String?,
) : Fragment.Data
