package booking.request

import com.apollographql.apollo.api.EnumType

/**
 * Elite Level Name.
 */
public enum class EliteLevelName(
  public val rawValue: String,
) {
  MEMBER("MEMBER"),
  GOLD("GOLD"),
  PLATINUM("PLATINUM"),
  DIAMOND("DIAMOND"),
  TITANIUM("TITANIUM"),
  /**
   * Returned by safeValueOf when no entry matches exactly, including case; not among the known
   * values listed in the descriptor.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Type descriptor listing the known raw values.
     */
    private val type: EnumType = EnumType(
      "EliteLevelName",
      listOf("MEMBER", "GOLD", "PLATINUM", "DIAMOND", "TITANIUM"),
    )

    /**
     * Returns the entry with the given raw value, or [UNKNOWN__] if there is none.
     */
    public fun safeValueOf(rawValue: String): EliteLevelName =
      entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
