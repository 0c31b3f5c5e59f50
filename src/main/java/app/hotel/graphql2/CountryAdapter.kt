package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery

object CountryAdapter : qx.a_2<FetchHotelQuery.Address2> {
    /**
     * Branch numbers follow the order of FIELD_NAMES. If the field never matches, country stays
     * null.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FetchHotelQuery.Address2 {
      var country: kotlin.String? = null

      while (true) {
        when (reader.o1(FIELD_NAMES)) {
          0 -> country = qx.b_2.i.a(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchHotelQuery.Address2(
        country = country
      )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: FetchHotelQuery.Address2) {
      // Written keys must use the same names as FIELD_NAMES.
      writer.A0("country")
      qx.b_2.i.b(writer, customScalarAdapters, value.country)
    }

    private val FIELD_NAMES = listOf(
      "country"
    )
  }
