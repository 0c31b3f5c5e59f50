package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.Content
import app.hotel.availability.GetPropertyDetailsPageQuery.HotelSummaryContent
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The content of a hotel summary: its hotelSummaryContent, read by ContentBlockAdapter.
 */
internal object HotelSummaryContentAdapter : Adapter<Content> {
  private val RESPONSE_NAMES = listOf("hotelSummaryContent")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content {
    var hotelSummaryContent: HotelSummaryContent? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hotelSummaryContent = ContentBlockAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Content(
        hotelSummaryContent = hotelSummaryContent
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Content) {
    writer.name("hotelSummaryContent")
    ContentBlockAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.hotelSummaryContent)
  }
}
