/*
 * Models a serializable charge with a date range, a short and long description, and a fee type.
 * Both description texts default to empty when absent.
 */
package chi.mobile.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface Charge {
  val type: Type
  val startDate: LocalDate
  val endDate: LocalDate
  val description: Description

  @Serializable
  data class Description(
    @SerialName("shortText") val short: String = "",
    @SerialName("longText") val long: String = "",
  )

  @Serializable
  enum class Type {
    NONE,
    HOTEL_FLAT_TAX,
    HOTEL_RESORT_FEE,
    HOTEL_TAX,
    HOTEL_SERVICE_FEE,
    HOTEL_URBAN_FEE,
    HOTEL_DESTINATION_FEE,
    HOTEL_DESTINATION_MARKETING_FEE;

    companion object {
      /**
       * Only an exact, case-sensitive match on a constant name succeeds, so null, unknown or
       * differently cased values resolve to NONE.
       */
      fun find(value: String?): Type = entries.find { it.name == value } ?: NONE
    }
  }
}
