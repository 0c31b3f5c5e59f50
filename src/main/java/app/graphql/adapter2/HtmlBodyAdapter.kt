/*
 * Maps a JSON object holding an optional "html" string to GetHotelQuery.AdditionalBodyText and
 * back. The shape matches the other html adapters here, but the result type differs, so each type
 * keeps its own adapter.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HtmlBodyAdapter : Adapter<GetHotelQuery.AdditionalBodyText> {
  private val RESPONSE_KEYS = listOf("html")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHotelQuery.AdditionalBodyText {
    var html: String? = null

    // Index 0 stores html, and any other result ends the loop. A repeated "html" key keeps its
    // last value.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetHotelQuery.AdditionalBodyText(
      html = html
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHotelQuery.AdditionalBodyText
  ) {
    writer.name("html")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
  }
}
