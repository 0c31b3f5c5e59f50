/*
 * Maps a JSON object with a single html key to and from GetHotelQuery.HighlightText, and
 * TextBlockAdapter reads its highlightText key through this adapter.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HtmlAdapter2 : Adapter<GetHotelQuery.HighlightText> {
  private val RESPONSE_FIELDS = listOf("html")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelQuery.HighlightText {
    var html: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // html is a nullable string, so a JSON null or a missing html key both give
        // HighlightText(html = null).
        0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHotelQuery.HighlightText(
      html = html,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelQuery.HighlightText) {
    // Only the key pair is written, and the obj() wrapper used by TextBlockAdapter opens and
    // closes the object.
    writer.name("html")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
  }
}
