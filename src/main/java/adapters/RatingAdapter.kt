package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.DefaultRateAlt
import app.hotel.graphql.HotelRoomRateFields
import app.hotel.graphql.RoomRateAdapter

/**
 * Same layout as PhotoAdapter but for DefaultRateAlt; both hand the rate fields to
 * RoomRateAdapter.
 */
internal object RatingAdapter : qx.a_2<DefaultRateAlt> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      DefaultRateAlt {
    var __typename: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> __typename = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment reads the same object
    reader.q()
    // This runs after __typename is taken, and RoomRateAdapter reads the rate fields from this
    // same object.
    val hotelRoomRateFields: HotelRoomRateFields = RoomRateAdapter.a(reader,
        customScalarAdapters)
    return DefaultRateAlt(
    	__typename = __typename ?: qx.f_2.a(reader, "__typename"),
    	hotelRoomRateFields = hotelRoomRateFields
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: DefaultRateAlt,
  ) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.__typename)
    // The rate fields are written unkeyed, next to __typename.
    RoomRateAdapter.b(writer, customScalarAdapters, value.hotelRoomRateFields)
  }
}
