/*
 * Converts an object with optional name and caption strings to and from Image2. Fields are read in
 * any order and written as name, then caption.
 */
package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery.Image2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object NameCaptionAdapter : Adapter<Image2> {
  private val FIELD_NAMES = listOf("name", "caption")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image2 {
    var _name: String? = null
    var _caption: String? = null
    // Either field may be absent or null, and an object with neither gives an Image2 with both
    // values null rather than an error.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Image2(
    	name = _name,
    	caption = _caption
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Image2,
  ) {
    // Both names are written even when their values are null, so the keys stay present after a
    // round trip.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("caption")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
  }
}
