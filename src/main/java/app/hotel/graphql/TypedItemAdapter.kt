package app.hotel.graphql

import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object TypedItemAdapter : a_2<RoomComplement> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(
    reader: f_2,
    customScalarAdapters: k_2,
  ): RoomComplement {
    var typename: String? = null

    // Only "__typename" is taken here, and the loop ends on the first result other than 0. A
    // repeated "__typename" keeps its last value.
    while (reader.o1(RESPONSE_NAMES) == 0) {
      typename = b_2.a.a(reader, customScalarAdapters)
    }

    // Read the fragment fields from the start of the same object
    reader.q()
    val subcode = RoomComplementRuleFieldsAdapter.a(reader, customScalarAdapters)

    // This check comes after RoomComplementRuleFieldsAdapter has read the same object, so the
    // fragment is parsed even when "__typename" is absent.
    if (typename == null) {
      qx.f_2.a(reader, "__typename")
    }

    return RoomComplement(
      typename = typename,
      roomComplementRuleFields = subcode
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    value: RoomComplement,
  ) {
    writer.A0("__typename")
    b_2.a.b(writer, customScalarAdapters, value.typename)
    // The fragment's fields go into the same object after "__typename", not nested under a key.
    RoomComplementRuleFieldsAdapter.b(writer, customScalarAdapters, value.roomComplementRuleFields)
  }
}
