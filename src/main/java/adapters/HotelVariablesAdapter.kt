package adapters

import app.hotel.availability.GetHotelPhotoGalleryImagesQuery

internal object HotelVariablesAdapter {
  fun writeVariables(
    writer: ux.g_2,
    value: GetHotelPhotoGalleryImagesQuery,
    customScalarAdapters: qx.k_2,
    withDefaultValues: Boolean,
  ) {
    // hotelId is the only variable this query writes.
    writer.A0("hotelId")
    qx.b_2.a.b(writer, customScalarAdapters, value.hotelId)
  }
}
