package booking.request

import com.apollographql.apollo.api.EnumType

/**
 * Loyalty Payment Option Code.
 */
public enum class LoyaltyOptionCode(
  public val rawValue: String,
) {
  GP("GP"),
  MC("MC"),
  CN("CN"),
  AU("AU"),
  CE("CE"),
  /**
   * Any raw value other than these five exact codes maps here through safeValueOf; absent from the
   * descriptor list.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Type descriptor listing the known raw values.
     */
    private val type: EnumType = EnumType(
      "LoyaltyOptionCode",
      listOf("GP", "MC", "CN", "AU", "CE"),
    )

    /**
     * Returns the entry with the given raw value, or [UNKNOWN__] if there is none.
     */
    public fun safeValueOf(rawValue: String): LoyaltyOptionCode =
      entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
