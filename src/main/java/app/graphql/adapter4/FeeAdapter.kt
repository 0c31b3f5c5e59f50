package app.graphql.adapter4

import app.hotel.graphql.ChargeItemAdapter
import app.hotel4.RoomQueueQuery

object FeeAdapter: qx.a_2<RoomQueueQuery.Fee> {
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): RoomQueueQuery.Fee {
    var typename: String? = null
    while (true) {
      // Only __typename is collected here; ChargeItemAdapter reads the fee fields from the same
      // reader afterwards.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // rewind before reading the fragment fields
    reader.q()
    // Must run after the typename loop and the rewind above.
    val feeFields = ChargeItemAdapter.a(reader, customScalarAdapters)

    return RoomQueueQuery.Fee(
      typeName = typename ?: qx.f_2.a(reader, "__typename"),
      feeFields = feeFields
    )
  }

  /**
   * Writes __typename followed by the fragment's fields in the same object.
   */
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: RoomQueueQuery.Fee) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.typeName)

    // fragment fields are written inline
    ChargeItemAdapter.b(writer, customScalarAdapters, value.feeFields)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
