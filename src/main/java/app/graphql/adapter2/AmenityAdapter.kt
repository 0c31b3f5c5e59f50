package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.b_2

/**
 * A separate AmenityAdapter exists in app.hotel.graphql, and files that import it explicitly get
 * that one instead of this.
 */
object AmenityAdapter : qx.a_2<GetHotelQuery.AmenityGroup> {
  private val RESPONSE_KEYS = listOf(
    "code",
    "description",
    "displayIndex",
    "iconCode",
    "amenityCodes"
  )

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      GetHotelQuery.AmenityGroup {
    var code: String? = null
    var description: String? = null
    var displayIndex: Int? = null
    var iconCode: String? = null
    // amenityCodes may be null as a whole and may also hold null entries.
    var amenityCodes: kotlin.collections.List<String?>? = null

    loop@ while (true) {
      // Branch numbers follow positions in RESPONSE_KEYS. amenityCodes is 4, so adding a key
      // earlier in the list shifts it.
      when (reader.o1(RESPONSE_KEYS)) {
        0 -> code = b_2.i.a(reader, customScalarAdapters)
        1 -> description = b_2.i.a(reader, customScalarAdapters)
        2 -> displayIndex = b_2.k.a(reader, customScalarAdapters)
        3 -> iconCode = b_2.i.a(reader, customScalarAdapters)
        4 -> amenityCodes =
          b_2.b(b_2.a(b_2.i)).a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetHotelQuery.AmenityGroup(
      code = code,
      description = description,
      displayIndex = displayIndex,
      iconCode = iconCode,
      amenityCodes = amenityCodes
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value_: GetHotelQuery.AmenityGroup
  ) {
    writer.A0("code")
    b_2.i.b(writer, customScalarAdapters, value_.code)

    writer.A0("description")
    b_2.i.b(writer, customScalarAdapters, value_.description)

    writer.A0("displayIndex")
    b_2.k.b(writer, customScalarAdapters, value_.displayIndex)

    writer.A0("iconCode")
    b_2.i.b(writer, customScalarAdapters, value_.iconCode)

    // Writing uses the same list stack as reading, so a change to one needs the same change to the
    // other.
    writer.A0("amenityCodes")
    b_2.b(b_2.a(b_2.i)).b(writer, customScalarAdapters,
        value_.amenityCodes)
  }
}
