/*
 * Maps AbstractText1, a single optional html string, to and from a JSON object. fromJson leaves
 * html null both when the key is absent and when it holds null. toJson always writes the html key,
 * so an absent key reads back as an explicit null after a round trip.
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.AbstractText1
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object HtmlDescriptionAdapter : Adapter<AbstractText1> {
  private val RESPONSE_NAMES = listOf("html")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AbstractText1 {
    var html: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AbstractText1(
    	html = html
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AbstractText1,
  ) {
    writer.name("html")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
  }
}
