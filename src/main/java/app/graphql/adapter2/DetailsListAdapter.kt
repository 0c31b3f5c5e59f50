package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.b_2

object DetailsListAdapter : qx.a_2<GetHotelQuery.ContentValue> {
  private val RESPONSE_KEYS = listOf("details")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      GetHotelQuery.ContentValue {
    // This stays null when "details" is absent, and the list may also hold null entries.
    var details: kotlin.collections.List<GetHotelQuery.Detail?>? = null

    loop@ while (true) {
      when (reader.o1(RESPONSE_KEYS)) {
        // b uses this same adapter stack, so reading and writing agree on the list shape. Change
        // both together.
        0 -> details =
          b_2.b(b_2.a(b_2.b(b_2.d(AbstractTextAdapter,
              false)))).a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetHotelQuery.ContentValue(
      details = details
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value_: GetHotelQuery.ContentValue
  ) {
    writer.A0("details")
    b_2.b(b_2.a(b_2.b(b_2.d(AbstractTextAdapter,
        false)))).b(writer, customScalarAdapters, value_.details)
  }
}
