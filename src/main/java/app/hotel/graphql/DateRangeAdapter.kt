/*
 * Maps a BookingWindow to and from a JSON object holding startDate and duration, both kept as
 * plain nullable strings with no date parsing.
 */
package app.hotel.graphql

import app.hotel.graphql.HotelRatePlanBaseDetails.BookingWindow
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object DateRangeAdapter : Adapter<BookingWindow> {
  private val FIELD_NAMES = listOf("startDate", "duration")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BookingWindow {
    var startDate: String? = null
    var duration: String? = null
    // Keys may arrive in any order: {"duration":"a","startDate":null} hits branch 1 and then
    // branch 0, giving duration "a" and a null startDate.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> startDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> duration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return BookingWindow(
      startDate = startDate,
      duration = duration
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BookingWindow
  ) {
    // Both keys are always written, with JSON null for an unset value, into an object the caller
    // has opened.
    writer.name("startDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("duration")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.duration)
  }
}
