/*
 * Reads and writes a Menu that holds one nullable url string. Only the url name is read into the
 * result, and when url is missing the Menu's url is null.
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.Menu
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object LinkAdapter : Adapter<Menu> {
  private val RESPONSE_NAMES: List<String> = listOf("url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Menu {
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Menu(
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Menu) {
    // The url key is written even when its value is null, so the output always carries it.
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
