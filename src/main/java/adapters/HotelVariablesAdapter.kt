/*
 * Writes the variables of the photo gallery images query: one key, hotelId, holding value.hotelId
 * as a string. The writer must already be inside an open JSON object.
 */
package adapters

import app.hotel.availability.GetHotelPhotoGalleryImagesQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object HotelVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: GetHotelPhotoGalleryImagesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("hotelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)
  }
}
