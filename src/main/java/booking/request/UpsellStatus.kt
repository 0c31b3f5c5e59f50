package booking.request

import com.apollographql.apollo.api.EnumType

/**
 * Upsell status.
 */
public enum class UpsellStatus(
  public val rawValue: String,
) {
  AVAILABLE("AVAILABLE"),
  NOT_AVAILABLE("NOT_AVAILABLE"),
  NOT_ELIGIBLE("NOT_ELIGIBLE"),
  ERROR("ERROR"),
  PENDING("PENDING"),
  TIMED_OUT("TIMED_OUT"),
  /**
   * Fallback that safeValueOf returns for any raw value with no exact, case-sensitive match; the
   * descriptor list below leaves it out.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Type descriptor listing the known raw values.
     */
    private val type: EnumType = EnumType(
      "UpsellStatus",
      listOf("AVAILABLE", "NOT_AVAILABLE", "NOT_ELIGIBLE", "ERROR", "PENDING", "TIMED_OUT"),
    )

    /**
     * Returns the entry with the given raw value, or [UNKNOWN__] if there is none.
     */
    public fun safeValueOf(rawValue: String): UpsellStatus =
      entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
