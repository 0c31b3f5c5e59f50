/*
 * Input for creating an online profile linked to a loyalty account, where only the language can be
 * omitted.
 */
package booking.request

import com.apollographql.apollo.api.Optional

data class CreateOnlineProfileRequest(
  val email: String,

  val loyaltyAccountNumber: String,

  val loyaltyProgramId: String,

  val preferredLanguageCode: Optional<String?> = Optional.Absent,
)
