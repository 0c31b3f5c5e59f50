package adapters

import app.hotel.availability.GetHotelLowestRateQuery.HotelAvailabilityLowestRate
import app.hotel.availability.GetHotelLowestRateQuery.LowestRate
import app.hotel.availability.GetHotelLowestRateQuery.RequestedRate

/**
 * startDate, endDate and nights are checked after reading; lowestRate and requestedRates are not
 * and may stay null when absent.
 */
object RateRequestAdapter : qx.a_2<HotelAvailabilityLowestRate> {
  private val fieldNames = listOf("startDate", "endDate", "nights", "lowestRate", "requestedRates")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelAvailabilityLowestRate {
    var startDate: String? = null
    var endDate: String? = null
    var nights: Int? = null
    var lowestRate: LowestRate? = null
    var requestedRates: List<RequestedRate?>? = null
    while (true) {
      // Branch numbers follow positions in fieldNames, so the list and these branches must change
      // together.
      when (reader.o1(fieldNames)) {
        0 -> startDate = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> endDate = qx.b_2.a.a(reader, customScalarAdapters)
        2 -> nights = qx.b_2.b.a(reader, customScalarAdapters)
        3 -> lowestRate = qx.b_2.b(qx.b_2.d(DefaultMemberRateAdapter)).a(reader, customScalarAdapters)
        4 -> requestedRates = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(RateSummaryAdapter)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The checks run only after the loop ends, so the fields may arrive in any order.
    if (startDate == null) {
      qx.f_2.a(reader, "startDate")
    }
    if (endDate == null) {
      qx.f_2.a(reader, "endDate")
    }
    if (nights == null) {
      qx.f_2.a(reader, "nights")
    }
    return HotelAvailabilityLowestRate(
      startDate = startDate,
      endDate = endDate,
      nights = nights,
      lowestRate = lowestRate,
      requestedRates = requestedRates
    )
  }

  /**
   * Every field is written, even when its value is null, with the same adapter chain used to read
   * it. Change both sides together, or written data will not read back the same.
   */
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: HotelAvailabilityLowestRate) {
    writer.A0("startDate")
    qx.b_2.a.b(writer, customScalarAdapters, value.startDate)
    writer.A0("endDate")
    qx.b_2.a.b(writer, customScalarAdapters, value.endDate)
    writer.A0("nights")
    qx.b_2.b.b(writer, customScalarAdapters, value.nights)
    writer.A0("lowestRate")
    qx.b_2.b(qx.b_2.d(DefaultMemberRateAdapter)).b(writer, customScalarAdapters, value.lowestRate)
    writer.A0("requestedRates")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(RateSummaryAdapter)))).b(writer, customScalarAdapters, value.requestedRates)
  }
}
