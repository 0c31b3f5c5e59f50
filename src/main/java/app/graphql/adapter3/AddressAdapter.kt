package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * No field here is required, so an empty address object reads as three nulls rather than failing.
 */
object AddressAdapter : a_2<RoomInfoQuery.Address2> {
  override fun a(reader: f_2, customScalarAdapters: k_2): RoomInfoQuery.Address2 {
    var city: String? = null
    var subdivision: String? = null
    var country: String? = null

    while (true) {
      // Case numbers follow RESPONSE_NAMES order. Reordering that list without renumbering swaps
      // city, subdivision and country.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> city = b_2.i.a(reader, customScalarAdapters)
        1 -> subdivision = b_2.i.a(reader, customScalarAdapters)
        2 -> country = b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return RoomInfoQuery.Address2(
      city = city,
      subdivision = subdivision,
      country = country
    )
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, value: RoomInfoQuery.Address2) {
    writer.A0("city")
    b_2.i.b(writer, customScalarAdapters, value.city)
    writer.A0("subdivision")
    b_2.i.b(writer, customScalarAdapters, value.subdivision)
    writer.A0("country")
    b_2.i.b(writer, customScalarAdapters, value.country)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "city",
    "subdivision",
    "country"
  )
}
