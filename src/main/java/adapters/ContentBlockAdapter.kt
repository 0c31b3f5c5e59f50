/*
 * Converts one JSON object with title, bodyText and additionalBodyText to and from a
 * HotelSummaryContent, and hands the two nested objects to HtmlSnippetAdapter and
 * HtmlFragmentAdapter. fromJson collects the fields in whatever order they arrive and builds the
 * result once the loop ends. toJson writes the three names in a fixed order and leaves opening and
 * closing the enclosing object to its caller.
 */
package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.AdditionalBodyText
import app.hotel.availability.GetPropertyDetailsPageQuery.BodyText
import app.hotel.availability.GetPropertyDetailsPageQuery.HotelSummaryContent
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object ContentBlockAdapter : Adapter<HotelSummaryContent> {
  /**
   * Each index here must line up with a when branch below, because selectName reports a match as
   * its position in this list.
   */
  private val RESPONSE_NAMES: List<String> = listOf("title", "bodyText", "additionalBodyText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelSummaryContent {
    var title: String? = null
    var bodyText: BodyText? = null
    var additionalBodyText: AdditionalBodyText? = null

    // No field is required, so a field that is absent from the JSON stays null in the result.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> bodyText = HtmlSnippetAdapter.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        2 -> additionalBodyText = HtmlFragmentAdapter.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return HotelSummaryContent(
        title = title,
        bodyText = bodyText,
        additionalBodyText = additionalBodyText
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HotelSummaryContent
  ) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("bodyText")
    HtmlSnippetAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.bodyText)
    writer.name("additionalBodyText")
    HtmlFragmentAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.additionalBodyText)
  }
}
