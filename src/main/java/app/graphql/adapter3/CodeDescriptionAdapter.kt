package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * code is required and read with b_2.a. description is optional and read with b_2.i, the same
 * split the other adapters use.
 */
object CodeDescriptionAdapter : a_2<RoomInfoQuery.Amenity> {
  override fun a(reader: f_2, customScalarAdapters: k_2): RoomInfoQuery.Amenity {
    var code: String? = null
    var description: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> code = b_2.a.a(reader, customScalarAdapters)
        1 -> description = b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing code is handed to qx.f_2.a with its field name instead of being stored as null.
    return RoomInfoQuery.Amenity(
      code = code ?: qx.f_2.a(reader, "code"),
      description = description
    )
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, value: RoomInfoQuery.Amenity) {
    writer.A0("code")
    b_2.a.b(writer, customScalarAdapters, value.code)
    writer.A0("description")
    b_2.i.b(writer, customScalarAdapters, value.description)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "code",
    "description"
  )
}
