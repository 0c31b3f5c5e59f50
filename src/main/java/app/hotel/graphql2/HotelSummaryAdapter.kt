package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery

object HotelSummaryAdapter : qx.a_2<FetchHotelQuery.Data> {
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FetchHotelQuery.Data {
      var fetchHotelSummary: List<FetchHotelQuery.Hotel?>? = null

      while (true) {
        when (reader.o1(FIELD_NAMES)) {
          // The wrapper chain around HotelAdapter yields List<Hotel?>?.
          0 -> fetchHotelSummary = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(HotelAdapter, true)))).a(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchHotelQuery.Data(
        fetchHotelSummary = fetchHotelSummary
      )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: FetchHotelQuery.Data) {
      writer.A0("fetchHotelSummary")
      // The write side must repeat the exact wrapper chain used when reading, or the two shapes
      // will differ.
      qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(HotelAdapter, true)))).b(writer, customScalarAdapters, value.fetchHotelSummary)
    }

    private val FIELD_NAMES = listOf(
      "fetchHotelSummary"
    )
  }
