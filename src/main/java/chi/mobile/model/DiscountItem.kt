/*
 * Holds a discount charge as a percentage valid over a date range, and is serializable with
 * kotlinx.serialization. Because this is a plain class rather than a data class, equality, hashing
 * and text form are written by hand.
 */
package chi.mobile.model

import decimal.Decimal
import decimal.DecimalSerializer
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
class DiscountItem(
  @Serializable(with = DecimalSerializer::class)
  val percentage: Decimal,
  override val type: Charge.Type,
  override val startDate: LocalDate,
  override val endDate: LocalDate,
  override val description: Charge.Description
) : Charge {

  /**
   * Two items are equal only when all five properties match, and an identical reference returns
   * true at once.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DiscountItem) return false

    if (percentage != other.percentage) return false
    if (type != other.type) return false
    if (startDate != other.startDate) return false
    if (endDate != other.endDate) return false
    if (description != other.description) return false

    return true
  }

  /**
   * This combines the same five properties as equals, with the multiplier 31, so equal items
   * always hash alike.
   */
  override fun hashCode(): Int {
    var result = percentage.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + startDate.hashCode()
    result = 31 * result + endDate.hashCode()
    result = 31 * result + description.hashCode()
    return result
  }

  override fun toString(): String {
    return "DiscountItem(percentage=$percentage, type=$type, startDate=$startDate, endDate=$endDate, description=$description)"
  }
}
