package app.graphql.adapter4

import app.hotel4.RoomQueueQuery

object RoomRateEntryAdapter: qx.a_2<RoomQueueQuery.RoomRate2> {
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): RoomQueueQuery.RoomRate2 {
    var key: String? = null
    var values: List<RoomQueueQuery.DefaultRate?>? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> key = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> values = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(KeyValueAdapter)))).a(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // values may be null, and so may its entries; only key falls back to qx.f_2.a.
    return RoomQueueQuery.RoomRate2(key = key ?: qx.f_2.a(reader, "key"), values = values)
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: RoomQueueQuery.RoomRate2) {
    writer.A0("key")
    qx.b_2.a.b(writer, customScalarAdapters, value.key)
    // The written key is "value" though the property is values, because it must match
    // RESPONSE_NAMES.
    writer.A0("value")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(KeyValueAdapter)))).b(writer, customScalarAdapters, value.values)
  }

  private val RESPONSE_NAMES = listOf("key", "value")
}
