/*
 * Maps a content block with title, bodyText, additionalBodyText and highlightText to and from
 * GetHotelQuery.HotelSummaryContent. title is a plain nullable string. The three text keys are
 * nested objects handed to their own adapters, each wrapped in obj() and nullable(), so an absent
 * or null object leaves that field null.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TextBlockAdapter : Adapter<GetHotelQuery.HotelSummaryContent> {
  /**
   * Indices 0 to 3 here are what the when branches below match on, so this order and those
   * branches must change together.
   */
  private val RESPONSE_FIELDS = listOf("title", "bodyText", "additionalBodyText", "highlightText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelQuery.HotelSummaryContent {
    var title: String? = null
    var bodyText: GetHotelQuery.BodyText? = null
    var additionalBodyText: GetHotelQuery.AdditionalBodyText? = null
    var highlightText: GetHotelQuery.HighlightText? = null

    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> bodyText = HtmlTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> additionalBodyText = HtmlBodyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // highlightText is read by HtmlAdapter2, which fills HighlightText from its single html
        // key.
        3 -> highlightText = HtmlAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHotelQuery.HotelSummaryContent(
      title = title,
      bodyText = bodyText,
      additionalBodyText = additionalBodyText,
      highlightText = highlightText,
    )
  }

  /**
   * Writes all four keys in list order, including those whose value is null, which are written as
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelQuery.HotelSummaryContent) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("bodyText")
    HtmlTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bodyText)

    writer.name("additionalBodyText")
    HtmlBodyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.additionalBodyText)

    writer.name("highlightText")
    HtmlAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.highlightText)
  }
}
