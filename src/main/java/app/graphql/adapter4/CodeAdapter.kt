package app.graphql.adapter4

import app.hotel4.RoomQueueQuery

/**
 * Maps the Amenity object, which carries a single field, code.
 */
object CodeAdapter: qx.a_2<RoomQueueQuery.Amenity> {

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): RoomQueueQuery.Amenity {
    var code: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> code = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // code is required: a null falls back to qx.f_2.a with "code".
    return RoomQueueQuery.Amenity(
      code = code ?: qx.f_2.a(reader, "code"))
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: RoomQueueQuery.Amenity) {
    writer.A0("code")
    qx.b_2.a.b(writer, customScalarAdapters, value.code)
  }

  private val RESPONSE_NAMES = listOf("code")
}
