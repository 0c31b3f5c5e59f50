package adapters

import app.hotel.availability.GetFullscreenMapDetailsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes the single variable of GetFullscreenMapDetailsQuery, hotelCode, whatever
 * withDefaultValues is.
 */
internal object HotelVariablesWriter {
  fun writeVariables(writer: JsonWriter, value: GetFullscreenMapDetailsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("hotelCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
  }
}
