package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.DefaultRate
import app.hotel.graphql.HotelRoomRateFields
import app.hotel.graphql.RoomRateAdapter

/**
 * Builds DefaultRate the same way RatingAdapter builds DefaultRateAlt; keep the two in step.
 */
internal object PhotoAdapter : qx.a_2<DefaultRate> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      DefaultRate {
    var __typename: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> __typename = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment reads the same object
    reader.q()
    // This runs after __typename is taken, and the rate fields come from this same object.
    val hotelRoomRateFields: HotelRoomRateFields = RoomRateAdapter.a(reader,
        customScalarAdapters)
    return DefaultRate(
    	__typename = __typename ?: qx.f_2.a(reader, "__typename"),
    	hotelRoomRateFields = hotelRoomRateFields
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: DefaultRate,
  ) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.__typename)
    // No key is written first, so the rate fields sit beside __typename.
    RoomRateAdapter.b(writer, customScalarAdapters, value.hotelRoomRateFields)
  }
}
