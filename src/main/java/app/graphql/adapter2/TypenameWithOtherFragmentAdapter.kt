package app.graphql.adapter2

import app.hotel.graphql.AmenityAdapter
import app.hotel.query.GetHotelQuery
import qx.b_2

/**
 * AmenityAdapter here is the explicit import from app.hotel.graphql, which takes precedence over
 * the AmenityAdapter in this package.
 */
object TypenameWithOtherFragmentAdapter : qx.a_2<GetHotelQuery.Amenity> {
  private val RESPONSE_KEYS = listOf("__typename")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      GetHotelQuery.Amenity {
    var typename: kotlin.String? = null

    loop@ while (true) {
      when (reader.o1(RESPONSE_KEYS)) {
        // Only __typename is matched, and the fragment adapter reads the other fields after the
        // rewind.
        0 -> typename = b_2.a.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.q()
    val hotelAmenityFields =
        AmenityAdapter.a(reader, customScalarAdapters)

    return GetHotelQuery.Amenity(
      typename = typename ?: qx.f_2.a(reader, "__typename"),
      hotelAmenityFields = hotelAmenityFields
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value_: GetHotelQuery.Amenity
  ) {
    writer.A0("__typename")
    b_2.a.b(writer, customScalarAdapters, value_.typename)
    // No key is written before the fragment's fields, so they come straight after __typename.
    AmenityAdapter.b(writer, customScalarAdapters, value_.hotelAmenityFields)
  }
}
