package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.b_2
import qx.k_2
import ux.g_2

internal object HotelIdSerializer {
  fun write(
    writer: g_2,
    value: GetHotelQuery,
    customScalarAdapters: k_2,
    withDefaultValues: Boolean
  ) {
    // hotelId is the only variable written, and withDefaultValues does not change the output.
    writer.A0("hotelId")
    b_2.a.b(writer, customScalarAdapters, value.hotelId)
  }
}
