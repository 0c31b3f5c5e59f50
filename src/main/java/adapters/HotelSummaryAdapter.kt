package adapters

import app.hotel.availability.GetFullscreenMapDetailsQuery.Data
import app.hotel.availability.GetFullscreenMapDetailsQuery.FetchHotelSummary

internal object HotelSummaryAdapter : qx.a_2<Data> {
  private val RESPONSE_NAMES = listOf("fetchHotelSummary")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Data {
    var fetchHotelSummary: List<FetchHotelSummary?>? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        // The list and each entry may be null; every non-null entry is read by HotelAdapter.
        0 ->
            fetchHotelSummary =
            qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(HotelAdapter)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // fetchHotelSummary stays null when the key never appears.
    return Data(
    	fetchHotelSummary = fetchHotelSummary
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: Data,
  ) {
    writer.A0("fetchHotelSummary")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(HotelAdapter)))).b(writer, customScalarAdapters,
        value.fetchHotelSummary)
  }
}
