package app.graphql.adapter4

import app.hotel4.RoomQueueQuery

/**
 * Maps RatePlan2 entries: a required string key and a nullable value.
 */
object StringKeyValueAdapter: qx.a_2<RoomQueueQuery.RatePlan2> {

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): RoomQueueQuery.RatePlan2 {
    var key: String? = null
    var value: RoomQueueQuery.RatePlanValue? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> key = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> value = qx.b_2.b(qx.b_2.c(TypenameAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only key falls back to qx.f_2.a; value stays null when absent.
    return RoomQueueQuery.RatePlan2(key = key ?: qx.f_2.a(reader, "key"), value = value)
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: RoomQueueQuery.RatePlan2) {
    writer.A0("key")
    qx.b_2.a.b(writer, customScalarAdapters, value.key)
    // Reading and writing value use the same TypenameAdapter chain.
    writer.A0("value")
    qx.b_2.b(qx.b_2.c(TypenameAdapter, true)).b(writer, customScalarAdapters, value.value)
  }

  private val RESPONSE_NAMES = listOf("key", "value")
}
