package booking.request

import com.apollographql.apollo.api.EnumType

/**
 * Enum for the various states an online account may have
 */
public enum class OnlineAccountStatus2(
  public val rawValue: String,
) {
  /**
   * Account is active
   */
  ACTIVE("ACTIVE"),
  /**
   * Token is invalid
   */
  INVALID_TOKEN("INVALID_TOKEN"),
  /**
   * Password has expired
   */
  PASSWORD_EXPIRED("PASSWORD_EXPIRED"),
  /**
   * Password has been reset
   */
  PASSWORD_RESET("PASSWORD_RESET"),
  /**
   * Account is in recovery mode
   */
  RECOVERY("RECOVERY"),
  /**
   * Account is not found
   */
  NOT_FOUND("NOT_FOUND"),
  /**
   * Account is locked out
   */
  LOCKED_OUT("LOCKED_OUT"),
  /**
   * Fallback from safeValueOf for any unmatched or differently cased raw value; it has no
   * descriptor entry.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  /**
   * Descriptor is named OnlineAccountStatus, differing from this class's name; match on that
   * string, not the class name.
   */
  public companion object {
    /**
     * Type descriptor listing the known raw values.
     */
    private val type: EnumType = EnumType(
      "OnlineAccountStatus",
      listOf("ACTIVE", "INVALID_TOKEN", "PASSWORD_EXPIRED", "PASSWORD_RESET", "RECOVERY", "NOT_FOUND",
          "LOCKED_OUT"),
    )

    /**
     * Returns the entry with the given raw value, or [UNKNOWN__] if there is none.
     */
    public fun safeValueOf(rawValue: String): OnlineAccountStatus2 =
      entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
