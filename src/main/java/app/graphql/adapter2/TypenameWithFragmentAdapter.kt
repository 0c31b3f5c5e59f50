package app.graphql.adapter2

import app.hotel.graphql.AddressAdapter2
import app.hotel.query.GetHotelQuery
import qx.b_2

object TypenameWithFragmentAdapter : qx.a_2<GetHotelQuery.Address2> {
  private val RESPONSE_KEYS = listOf("__typename")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      GetHotelQuery.Address2 {
    var typename: kotlin.String? = null

    loop@ while (true) {
      when (reader.o1(RESPONSE_KEYS)) {
        // Only __typename is gathered here, and the fragment's own fields are read after the
        // rewind below.
        0 -> typename = b_2.a.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.q()
    val addressFields =
        AddressAdapter2.a(reader, customScalarAdapters)

    // If __typename never turned up, qx.f_2.a is called with that key instead of passing null on.
    return GetHotelQuery.Address2(
      typename = typename ?: qx.f_2.a(reader, "__typename"),
      addressFields = addressFields
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value_: GetHotelQuery.Address2
  ) {
    writer.A0("__typename")
    b_2.a.b(writer, customScalarAdapters, value_.typename)
    // No key is written before the fragment adapter, so its output comes straight after
    // __typename.
    AddressAdapter2.b(writer, customScalarAdapters, value_.addressFields)
  }
}
