package app.graphql.adapter4

import app.hotel4.RoomQueueQuery

/**
 * Maps Room2 entries; unlike the other key/value adapters here, both key and value are required.
 */
object RoomFeatureEntryAdapter: qx.a_2<RoomQueueQuery.Room2> {
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      RoomQueueQuery.Room2 {
    var key: String? = null
    var value: RoomQueueQuery.RoomInfo2? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> key = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> value = qx.b_2.c(RoomAdapter2).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields fall back to qx.f_2.a with their name when null.
    return RoomQueueQuery.Room2(key = key ?: qx.f_2.a(reader, "key"),
        value = value ?: qx.f_2.a(reader, "value"))
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2,
      value: RoomQueueQuery.Room2) {
    writer.A0("key")
    qx.b_2.a.b(writer, customScalarAdapters, value.key)
    writer.A0("value")
    qx.b_2.c(RoomAdapter2).b(writer, customScalarAdapters, value.value)
  }

  private val RESPONSE_NAMES = listOf("key", "value")
}
