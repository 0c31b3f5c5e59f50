/*
 * Maps a Video2, four optional fields describing one video, to and from a JSON object. roomCodes
 * is a nullable list whose entries may also be null, and url, category and title are nullable
 * strings. No field falls back to missingField, so any subset of keys can be absent. toJson writes
 * all four keys every time and fills absent values with JSON null.
 */
package adapters

import app.hotel.availability.GetHotelPhotoGalleryImagesQuery.Video2
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object VideoAdapter : Adapter<Video2> {
  private val RESPONSE_NAMES = listOf("roomCodes", "url", "category", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Video2 {
    // For example ["A", null] reads as a list of "A" and null, while a missing key or a JSON null
    // for the whole field gives a null list.
    var roomCodes: List<String?>? = null
    var url: String? = null
    var category: String? = null
    var title: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Entries in roomCodes may be null; toJson uses the same wrapper chain, so change both
        // together.
        0 -> roomCodes =
            NullableStringAdapter.list().nullable().fromJson(reader,
            customScalarAdapters)
        1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Video2(
    	roomCodes = roomCodes,
    	url = url,
    	category = category,
    	title = title
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Video2,
  ) {
    writer.name("roomCodes")
    NullableStringAdapter.list().nullable().toJson(writer,
        customScalarAdapters, value.roomCodes)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("category")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
