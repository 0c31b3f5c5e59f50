package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery

object TimeRestrictionV2Adapter : qx.a_2<FetchHotelQuery.CheckOutPolicy> {
    /**
     * Same shape as the check-in policy, but builds CheckOutPolicy. Both fields stay null when
     * absent.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FetchHotelQuery.CheckOutPolicy {
      var time: kotlin.String? = null
      var unrestricted: kotlin.Boolean? = null

      while (true) {
        when (reader.o1(FIELD_NAMES)) {
          0 -> time = qx.b_2.i.a(reader, customScalarAdapters)
          1 -> unrestricted = qx.b_2.l.a(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchHotelQuery.CheckOutPolicy(
        time = time,
        unrestricted = unrestricted
      )
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: FetchHotelQuery.CheckOutPolicy) {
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
