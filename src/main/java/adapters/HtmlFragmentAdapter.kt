package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.AdditionalBodyText
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The additional body text of a hotel summary content: only its html.
 */
internal object HtmlFragmentAdapter : Adapter<AdditionalBodyText> {
  private val RESPONSE_NAMES = listOf("html")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AdditionalBodyText {
    var html: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AdditionalBodyText(
    	html = html
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AdditionalBodyText,
  ) {
    writer.name("html")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
  }
}
