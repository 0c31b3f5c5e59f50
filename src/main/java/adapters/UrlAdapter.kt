package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.CtaButton
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The call-to-action button of a property detail: only its url, as LinkAdapter reads a menu.
 */
public object UrlAdapter : Adapter<CtaButton> {
  private val RESPONSE_NAMES: List<String> = listOf("url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CtaButton {
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CtaButton(
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CtaButton) {
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
