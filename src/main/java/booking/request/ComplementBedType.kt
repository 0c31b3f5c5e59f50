/*
 * Maps the bed types a room complement can have to their raw string values.
 */
package booking.request

import kotlin.collections.listOf
import com.apollographql.apollo.api.EnumType

/**
 * The bed type options available
 */
public enum class ComplementBedType(
  public val rawValue: String
) {
  CRIB("CRIB"),
  ROLLAWAY("ROLLAWAY"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * The descriptor lists only CRIB and ROLLAWAY and leaves out UNKNOWN__.
     */
    public val bedTypeDescriptor: EnumType =
        EnumType("ComplementBedType", listOf("CRIB", "ROLLAWAY"))

    /**
     * Any string matching no entry returns UNKNOWN__ instead of throwing.
     */
    public fun fromRawValue(rawValue: String): ComplementBedType =
        entries.find{it.rawValue == rawValue} ?: UNKNOWN__
  }
}
