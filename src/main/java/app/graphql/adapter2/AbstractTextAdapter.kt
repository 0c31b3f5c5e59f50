/*
 * Converts a JSON object to and from GetHotelQuery.Detail by handing the value under abstractText
 * to HtmlAdapter, wrapped in obj() and nullable(). A JSON null or a missing key both give a null
 * abstractText.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads and writes GetHotelQuery.Detail. Its single abstractText field holds an AbstractText
 * object, not a string.
 */
object AbstractTextAdapter : Adapter<GetHotelQuery.Detail> {
  private val RESPONSE_FIELDS = listOf("abstractText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelQuery.Detail {
    var html: GetHotelQuery.AbstractText? = null

    // The loop ends at the first selectName result that is not 0, and a repeated abstractText key
    // overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> html = HtmlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHotelQuery.Detail(
      abstractText = html,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelQuery.Detail) {
    writer.name("abstractText")
    HtmlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.abstractText)
  }
}
