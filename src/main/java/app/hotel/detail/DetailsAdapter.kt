/*
 * Reads and writes a Details object whose __typename sits in the same JSON object as the summary
 * fields. fromJson reads __typename, rewinds, and hands that same object to HotelAdapter. toJson
 * writes __typename, then calls HotelAdapter.toJson without obj(), so its output goes into the
 * same open object. The rewind needs a reader that can replay the object, which
 * HotelDetailFieldsAdapter gets by wrapping this adapter with obj(true).
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.hotel.detail.HotelDetailFields.Details

object DetailsAdapter: Adapter<Details> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Details {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // rewind to read the summary fields from the same object
    reader.rewind()
    val hotelSummaryFields = HotelAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename makes missingField throw rather than give a null.
    return Details(
      __typename = typename ?: missingField(reader, "__typename"),
      hotelSummaryFields = hotelSummaryFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Details) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    HotelAdapter.toJson(writer, customScalarAdapters, value.hotelSummaryFields)
  }
}
