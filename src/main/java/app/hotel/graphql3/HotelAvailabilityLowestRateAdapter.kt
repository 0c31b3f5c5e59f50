package app.hotel.graphql3

import app.hotel.graphql.RatePlanAdapter2
import app.hotel.images.HotelLowestRateQuery

/**
 * Handles DefaultRate. The rate fields themselves come from RatePlanAdapter.
 */
object HotelAvailabilityLowestRateAdapter : qx.a_2<HotelLowestRateQuery.DefaultRate> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelLowestRateQuery.DefaultRate {
    var typename: String? = null

    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The rate fields are read from the same reader after __typename, so keep this after the loop.
    reader.q()
    val rateFields = RatePlanAdapter2.a(reader, customScalarAdapters)

    return HotelLowestRateQuery.DefaultRate(
      typename = typename ?: qx.f_2.a(reader, "__typename"),
      rateFields = rateFields
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelLowestRateQuery.DefaultRate) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.typename)
    RatePlanAdapter2.b(writer, customScalarAdapters, value.rateFields)
  }
}
