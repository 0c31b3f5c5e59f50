package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery

object AgeRequiredAdapter : qx.a_2<FetchHotelQuery.ChildAge> {
    /**
     * ageRequired stays null when the field is absent, not false.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FetchHotelQuery.ChildAge {
      var ageRequired: kotlin.Boolean? = null

      while (true) {
        when (reader.o1(FIELD_NAMES)) {
          0 -> ageRequired = qx.b_2.l.a(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchHotelQuery.ChildAge(
        ageRequired = ageRequired
      )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: FetchHotelQuery.ChildAge) {
      // The key must match the single FIELD_NAMES entry.
      writer.A0("ageRequired")
      qx.b_2.l.b(writer, customScalarAdapters, value.ageRequired)
    }

    private val FIELD_NAMES = listOf(
      "ageRequired"
    )
  }
