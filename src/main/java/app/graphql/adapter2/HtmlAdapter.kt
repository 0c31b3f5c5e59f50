/*
 * Maps a JSON object holding an optional "html" string to GetHotelQuery.AbstractText and back.
 * fromJson keeps only that key and leaves html null when it is absent. toJson always writes the
 * key, as JSON null when the value is null.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HtmlAdapter : Adapter<GetHotelQuery.AbstractText> {
  private val RESPONSE_KEYS = listOf("html")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHotelQuery.AbstractText {
    var html: String? = null

    // "html" is the only key, at index 0, and any other selectName result ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetHotelQuery.AbstractText(
      html = html
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHotelQuery.AbstractText
  ) {
    writer.name("html")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
  }
}
