/*
 * Reads and writes the wrapper object around a hotel's general data. The nested hotel object goes
 * to HotelDetailsAdapter, wrapped by obj(), which supplies the object's braces.
 */
package app.hotel.graphql

import app.hotel.graphql.GeneralHotelDataFields.Hotel2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object HotelDataAdapter : Adapter<GeneralHotelDataFields> {
  private val RESPONSE_NAMES: List<String> = listOf("hotel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GeneralHotelDataFields {
    var hotel: Hotel2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hotel = HotelDetailsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // hotel is required. missingField throws when the key never appeared, which also lets hotel be
    // passed below as non-null.
    if (hotel == null) {
      missingField(reader, RESPONSE_NAMES[0])
    }
    return GeneralHotelDataFields(hotel = hotel)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GeneralHotelDataFields,
  ) {
    writer.name("hotel")
    HotelDetailsAdapter.obj().toJson(writer, customScalarAdapters, value.hotel)
  }
}
