package app.rates4

import app.datetime.EpochTimestamp
import app.datetime.IsoDuration
import app.datetime2.isoDateTimeFormat
import app.hotel.graphql.HotelRatePlanDetailsFields
import chi.mobile.model.DateSpan2
import app.rates2.ChildStayDetails
import app.rates2.GuaranteePolicy
import app.rates2.PaymentPolicy2
import app.rates2.RoomTypeInfo
import app.time.parse

data class RatePlanAdapter(
  private val ratePlanFields: HotelRatePlanDetailsFields
) : RoomTypeInfo {

  /**
   * Always non-null. Both fields are null when childStay is missing.
   */
  private val pricing: ChildStayDetails by lazy {
    ChildStayDetails(
      isFree = ratePlanFields.childStay?.childStayFree,
      startedAgeOfFreeStay = ratePlanFields.childStay?.childStayFreeAge
    )
  }

  /**
   * Keeps source order and duplicates. Drops null entries, and a null list gives an empty one.
   */
  private val tags: List<String> by lazy {
    ratePlanFields.ratePlanCategories?.filterNotNull().orEmpty()
  }

  private val cancelPolicies: List<DateSpan2> by lazy {
    // A window is kept only when both startDate and duration are present. Its end is start plus
    // the duration, so P2D ends two days after start.
    ratePlanFields.bookingWindows?.filterNotNull()?.mapNotNull {
      it.startDate?.let { startDate ->
        it.duration?.let { duration ->
          val start = EpochTimestamp.parse(startDate, isoDateTimeFormat)
          val end = start + IsoDuration.parse(duration)
          DateSpan2(
            start = start,
            end = end
          )
        }
      }
    } ?: emptyList()
  }

  /**
   * Always non-null. Mode is null when the payment policy is missing, and the guarantee code below
   * works the same way.
   */
  private val deposit: PaymentPolicy2 by lazy {
    PaymentPolicy2(mode = ratePlanFields.paymentPolicy?.paymentType)
  }

  private val fees: GuaranteePolicy by lazy {
    GuaranteePolicy(code = ratePlanFields.guaranteePolicy?.code)
  }

  override fun getRoomTypeItems(): List<DateSpan2> = cancelPolicies

  override fun getCode(): String? = ratePlanFields.code

  override fun getRoomNotes(): List<String> = tags
}
