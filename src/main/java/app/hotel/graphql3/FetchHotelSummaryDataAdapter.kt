package app.hotel.graphql3

import app.hotel.images.HotelImagesQuery

object FetchHotelSummaryDataAdapter : qx.a_2<HotelImagesQuery.Data> {

  private val RESPONSE_NAMES = listOf("fetchHotelSummary")

  /**
   * Only index 0 is handled. Any other result from o1 ends the loop, and the list stays null if
   * the field never appears.
   */
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelImagesQuery.Data {
    var fetchHotelSummary: List<HotelImagesQuery.FetchHotelSummary?>? = null

    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        // Uses the same adapter chain as b, with the true flag, so reading and writing stay
        // symmetric.
        0 -> fetchHotelSummary = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(HotelSummaryCodeAdapter, true)))).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return HotelImagesQuery.Data(

      fetchHotelSummary = fetchHotelSummary
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelImagesQuery.Data) {
    writer.A0("fetchHotelSummary")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(HotelSummaryCodeAdapter, true)))).b(writer, customScalarAdapters, value.fetchHotelSummary)
  }
}
