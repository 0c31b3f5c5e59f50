/*
 * Maps check-in status strings to constants, and fromRawValue falls back to UNKNOWN__ for any
 * unmatched string.
 */
package booking.request

import com.apollographql.apollo.api.EnumType

public enum class CheckInStatus2(
  public val rawValue: String,
) {
  ELIGIBLE("ELIGIBLE"),
  REQUESTED("REQUESTED"),
  PROCESSED("PROCESSED"),
  READY("READY"),
  INELIGIBLE("INELIGIBLE"),
  UNVERIFIED("UNVERIFIED"),
  UNKNOWN("UNKNOWN"),
  /**
   * Returned by fromRawValue for raw values that match no other constant.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Lists seven values and leaves out UNKNOWN__.
     */
    private val checkInStatusDescriptor: EnumType = EnumType("CheckInStatus", listOf("ELIGIBLE", "REQUESTED", "PROCESSED", "READY", "INELIGIBLE", "UNVERIFIED", "UNKNOWN"))

    public fun fromRawValue(rawValue: String): CheckInStatus2 {
      // Matching is exact and case-sensitive, so "ready" returns UNKNOWN__, not READY.
      return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
