package app.graphql.adapter2

import app.hotel.query.GetHotelQuery

/**
 * Builds GetHotelQuery.HotelType from two independent nullable Booleans. Nothing here stops both
 * being true or both being null, and a missing field stays null.
 */
object AudienceAdapter : qx.a_2<GetHotelQuery.HotelType> {
  private val RESPONSE_FIELDS = listOf("adultOnly", "familyFriendly")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelQuery.HotelType {
    var adultOnly: Boolean? = null
    var familyFriendly: Boolean? = null

    while (true) {
      when (reader.o1(RESPONSE_FIELDS)) {
        0 -> adultOnly = qx.b_2.l.a(reader, customScalarAdapters)
        1 -> familyFriendly = qx.b_2.l.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHotelQuery.HotelType(
      adultOnly = adultOnly,
      familyFriendly = familyFriendly,
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetHotelQuery.HotelType) {
    writer.A0("adultOnly")
    qx.b_2.l.b(writer, customScalarAdapters, value.adultOnly)

    writer.A0("familyFriendly")
    qx.b_2.l.b(writer, customScalarAdapters, value.familyFriendly)
  }
}
