/*
 * Exposes one rate plan's GraphQL fields through the RoomTypeInfo interface, giving its code, its
 * category list and its booking windows turned into time spans. The derived values are computed
 * lazily, once per instance.
 */
package app.rates4

import kotlin.time.Duration
import kotlin.time.Instant
import app.datetime2.isoDateTimeFormat
import app.hotel.graphql.HotelRatePlanDetailsFields
import chi.mobile.model.DateSpan2
import app.rates2.ChildStayDetails
import app.rates2.GuaranteePolicy
import app.rates2.PaymentPolicy
import app.rates2.RoomTypeInfo
import kotlinx.datetime.parse

data class RatePlanAdapter(
  private val ratePlanFields: HotelRatePlanDetailsFields
) : RoomTypeInfo {

  private val pricing: ChildStayDetails by lazy {
    ChildStayDetails(
      childStayFree = ratePlanFields.childStay?.childStayFree,
      childStayFreeAge = ratePlanFields.childStay?.childStayFreeAge
    )
  }

  private val tags: List<String> by lazy {
    // Nulls are removed, but order and duplicates are kept.
    ratePlanFields.ratePlanCategories?.filterNotNull().orEmpty()
  }

  private val cancelPolicies: List<DateSpan2> by lazy {
    // A window is kept only if both its start date and its duration are present, and missing
    // either drops it without notice.
    ratePlanFields.bookingWindows?.filterNotNull()?.mapNotNull {
      it.startDate?.let { startDate ->
        it.duration?.let { duration ->
          val start = Instant.parse(startDate, isoDateTimeFormat)
          // The end is start plus the parsed duration, so a duration of PT48H ends 48 hours after
          // start. A malformed start or duration throws on first read instead of being skipped.
          val end = start + Duration.parse(duration)
          DateSpan2(
            start = start,
            end = end
          )
        }
      }
    } ?: emptyList()
  }

  private val deposit: PaymentPolicy by lazy {
    PaymentPolicy(paymentType = ratePlanFields.paymentPolicy?.paymentType)
  }

  private val fees: GuaranteePolicy by lazy {
    GuaranteePolicy(code = ratePlanFields.guaranteePolicy?.code)
  }

  override val roomTypeItems: List<DateSpan2> get() = cancelPolicies

  override val code: String get() = ratePlanFields.code

  override val roomNotes: List<String> get() = tags
}
