package app.hotel.graphql3

import app.hotel.images.HotelImagesQuery

object HotelIdsVariablesAdapter {
  /**
   * Writes only hotelIds. withDefaultValues is ignored.
   */
  fun serializeVariables(writer: ux.g_2, value: HotelImagesQuery, customScalarAdapters: qx.k_2, withDefaultValues: Boolean) {
    writer.A0("hotelIds")
    qx.b_2.a(qx.b_2.a).b(writer, customScalarAdapters, value.hotelIds)
  }
}
