/*
 * Maps a JSON object with a contents array to and from GetHotelQuery.GetHotelExtrasContent,
 * reading each array element as an object through KeyValueAdapter.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Builds GetHotelQuery.GetHotelExtrasContent. contents is a nullable list of ExtrasContentEntry
 * entries, each handled by KeyValueAdapter.
 */
object ContentsAdapter : Adapter<GetHotelQuery.GetHotelExtrasContent> {
  private val RESPONSE_FIELDS = listOf("contents")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelQuery.GetHotelExtrasContent {
    var contents: List<GetHotelQuery.ExtrasContentEntry>? = null

    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // list() sits inside nullable(), so the array itself may be null or absent, which leaves
        // contents null. The elements get no nullable() wrapper, so the element type is non-null,
        // unlike HotelAdapter's fees or amenities lists.
        0 -> contents = KeyValueAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHotelQuery.GetHotelExtrasContent(
      contents = contents,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelQuery.GetHotelExtrasContent) {
    // The writer uses the same wrapping chain as the reader, so its output can be read back by
    // fromJson.
    writer.name("contents")
    KeyValueAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.contents)
  }
}
