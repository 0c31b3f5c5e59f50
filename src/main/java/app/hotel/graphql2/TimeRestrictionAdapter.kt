package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery

object TimeRestrictionAdapter : qx.a_2<FetchHotelQuery.CheckInPolicy> {
    /**
     * Both fields are optional and stay null when absent. Branch numbers follow the order of
     * FIELD_NAMES.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FetchHotelQuery.CheckInPolicy {
      var time: kotlin.String? = null
      var unrestricted: kotlin.Boolean? = null

      while (true) {
        when (reader.o1(FIELD_NAMES)) {
          0 -> time = qx.b_2.i.a(reader, customScalarAdapters)
          1 -> unrestricted = qx.b_2.l.a(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchHotelQuery.CheckInPolicy(
        time = time,
        unrestricted = unrestricted
      )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: FetchHotelQuery.CheckInPolicy) {
      // Keys are written in FIELD_NAMES order, time first, then unrestricted.
      writer.A0("time")
      qx.b_2.i.b(writer, customScalarAdapters, value.time)
      writer.A0("unrestricted")
      qx.b_2.l.b(writer, customScalarAdapters, value.unrestricted)
    }

    private val FIELD_NAMES = listOf(
      "time",
      "unrestricted"
    )
  }
