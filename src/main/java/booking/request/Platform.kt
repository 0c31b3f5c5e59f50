/*
 * Maps platform strings to ANDROID or IOS, and anything else to UNKNOWN__.
 */
package booking.request

import com.apollographql.apollo.api.EnumType

public enum class Platform(
  public val rawValue: String,
) {
  ANDROID("ANDROID"),
  IOS("IOS"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * The descriptor lists only the server values and leaves out UNKNOWN__.
     */
    private val descriptor: EnumType = EnumType("Platform", listOf("ANDROID", "IOS"))

    public fun fromRawValue(rawValue: String): Platform = Platform.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
