package app.graphql.adapter4

import app.hotel.graphql.ChargeItemAdapter
import app.hotel4.RoomQueueQuery

object TaxAdapter: qx.a_2<RoomQueueQuery.Tax> {
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): RoomQueueQuery.Tax {
    var typename: String? = null
    while (true) {
      // Only __typename is collected here; ChargeItemAdapter reads the tax fields from the same
      // reader afterwards.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // rewind before reading the fragment fields
    reader.q()
    // Must run after the typename loop and the rewind above.
    val taxFields = ChargeItemAdapter.a(reader, customScalarAdapters)

    return RoomQueueQuery.Tax(
      typeName = typename ?: qx.f_2.a(reader, "__typename"),
      taxFields = taxFields)
  }

  /**
   * Writes __typename followed by the fragment's fields in the same object.
   */
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: RoomQueueQuery.Tax) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.typeName)

    // fragment fields are written inline
    ChargeItemAdapter.b(writer, customScalarAdapters, value.taxFields)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
