package hotel.summary.graphql

import hotel.summary.query.HotelSummaryQueryData
import qx.k_2
import ux.g_2

public object HotelIdVariablesAdapter {
  /**
   * Writes a single entry, hotelId, taken from the query data.
   */
  fun writeVariables(
    writer: g_2,
    value: HotelSummaryQueryData,
    customScalarAdapters: k_2,
    withDefaultValues: Boolean,
  ) {
    writer.A0("hotelId")
    qx.a.b(writer, customScalarAdapters,
        value.hotelId)
  }
}
