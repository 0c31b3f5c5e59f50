package app.graphql.adapter4

import app.hotel4.RoomQueueQuery

object RoomFeaturesAdapter: qx.a_2<RoomQueueQuery.Features> {
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): RoomQueueQuery.Features {
    var accessible: Boolean? = null
    var efficiency: Boolean? = null
    var smoking: Boolean? = null
    var suite: Boolean? = null
    while (true) {
      // Branch numbers are positions in RESPONSE_NAMES, so reordering the list means renumbering
      // these branches.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> accessible = qx.b_2.l.a(reader, customScalarAdapters)
        1 -> efficiency = qx.b_2.l.a(reader, customScalarAdapters)
        2 -> smoking = qx.b_2.l.a(reader, customScalarAdapters)
        3 -> suite = qx.b_2.l.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // All four flags stay null when absent; none falls back to qx.f_2.a.
    return RoomQueueQuery.Features(accessible = accessible, efficiency = efficiency, smoking = smoking,
      suite = suite)
  }

  /**
   * Every flag is written, including null ones, in RESPONSE_NAMES order.
   */
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: RoomQueueQuery.Features) {
    writer.A0("accessible")
    qx.b_2.l.b(writer, customScalarAdapters, value.accessible)
    writer.A0("efficiency")
    qx.b_2.l.b(writer, customScalarAdapters, value.efficiency)
    writer.A0("smoking")
    qx.b_2.l.b(writer, customScalarAdapters, value.smoking)
    writer.A0("suite")
    qx.b_2.l.b(writer, customScalarAdapters, value.suite)
  }

  private val RESPONSE_NAMES = listOf("accessible", "efficiency", "smoking", "suite")
}
