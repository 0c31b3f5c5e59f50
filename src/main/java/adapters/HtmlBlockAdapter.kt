package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.AbstractText
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The abstract text of a property detail section; HtmlDescriptionAdapter reads a detail's own.
 */
internal object HtmlBlockAdapter : Adapter<AbstractText> {
  private val RESPONSE_NAMES = listOf("html")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AbstractText {
    var html: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AbstractText(
    	html = html
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AbstractText,
  ) {
    writer.name("html")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
  }
}
