/*
 * Lists the points-plus-cash status codes, serialized under a fixed qualified name that does not
 * follow this Kotlin package.
 */
package app.guestprofile2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.guestprofile.model.PointsPlusCashStatusCode")
enum class PointsPlusCashStatusCode {
  ELIGIBLE,
  DENIED,
  INELIGIBLE_REWARD_PROGRAM,
  MINIMUM_POINT_BALANCE_NOT_MET,
  REACHED_MAX_ANNUAL_BOOKINGS,
  BLOCKED
}
