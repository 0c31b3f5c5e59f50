/*
 * Maps server account match status strings to enum entries and falls back to UNKNOWN__ for
 * anything it does not recognise.
 */
package booking.request

import com.apollographql.apollo.api.EnumType

public enum class AccountMatchStatus(
  public val rawValue: String,
) {
  FULL_MATCH("FULL_MATCH"),
  PARTIAL_MATCH("PARTIAL_MATCH"),
  EMAIL_MATCH("EMAIL_MATCH"),
  NO_MATCH("NO_MATCH"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    private val descriptor: EnumType = EnumType("AccountMatchStatus", listOf("FULL_MATCH", "PARTIAL_MATCH", "EMAIL_MATCH", "NO_MATCH"))

    /**
     * Compares each entry's rawValue exactly, so "full_match" differs in case and yields
     * UNKNOWN__.
     */
    public fun fromRawValue(rawValue: String): AccountMatchStatus = AccountMatchStatus.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
