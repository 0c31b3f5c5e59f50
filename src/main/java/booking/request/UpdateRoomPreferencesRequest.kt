/*
 * Sets room preferences for smoking, bed type and bed count, and any preference left at
 * Optional.Absent is omitted from the input.
 */
package booking.request

import com.apollographql.apollo.api.Optional

data class UpdateRoomPreferencesRequest(
  val smokingPreference: Optional<Boolean?> = Optional.Absent,

  val bedPreference: Optional<BedPreference?> = Optional.Absent,

  val numberOfBedsPreference: Optional<Int?> = Optional.Absent,
)
