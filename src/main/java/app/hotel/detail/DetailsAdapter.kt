package app.hotel.detail

import app.hotel.detail.HotelDetailFields.Details

object DetailsAdapter: qx.a_2<Details> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Details {
    var typename: String? = null

    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // rewind to read the summary fields from the same object
    reader.q()
    // Summary fields come from the same object as __typename, not from a nested key.
    val hotelSummaryFields = HotelAdapter.a(reader, customScalarAdapters)

    return Details(
      __typename = typename ?: qx.f_2.a(reader, "__typename"),
      hotelSummaryFields = hotelSummaryFields
    )
  }

  /**
   * Write mirrors read: __typename, then the summary fields flattened into the same object.
   */
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Details) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.__typename)
    HotelAdapter.b(writer, customScalarAdapters, value.hotelSummaryFields)
  }
}
